package com.valneza.herobyfit.bean;

import android.text.TextUtils;

/**
 * Music player chosen for the band's music keys: its row in the player list and its package.
 */
public class MusicPlay {
    private int position;
    private String packageName;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Music control counts as open once a player has been chosen.
     */
    public boolean isOpen() {
        return !TextUtils.isEmpty(packageName);
    }
}
