/*
 * One installed music player for a picker: icon and display name are public mutable fields, while
 * the package name is fixed at construction.
 */
package com.valneza.herobyfit.bean;

import android.graphics.drawable.Drawable;

/**
 * 手机上可用的音乐播放器
 */
public class MusicPlayer {
    public Drawable icon;
    public String playName;
    private String packageName;

    public MusicPlayer(Drawable icon, String playName, String packageName) {
        this.icon = icon;
        this.playName = playName;
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
