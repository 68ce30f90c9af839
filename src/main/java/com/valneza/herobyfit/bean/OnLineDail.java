/*
 * Serializable list entry for an online dial. It wraps an untyped payload with an int description,
 * install and edit flags, and a progress value.
 */
package com.valneza.herobyfit.bean;

import java.io.Serializable;

public class OnLineDail implements Serializable {
    /**
     * Serializing an entry also serializes this payload, so a non-serializable object here makes
     * writeObject fail.
     */
    private Object object;
    private int desc;//标题
    private boolean isInstall, isEdit;
    /**
     * Starts at -1 rather than 0, so a fresh entry is distinguishable from one whose progress was
     * set to 0.
     */
    private int progress = -1;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getDesc() {
        return desc;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
