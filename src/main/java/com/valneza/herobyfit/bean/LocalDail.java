/*
 * Holds one resource id.
 */
package com.valneza.herobyfit.bean;

/**
 * 内置表盘，resId 为预览图资源
 */
public class LocalDail {
    private int resId;

    /**
     * The Integer is unboxed, so passing null throws NullPointerException.
     */
    public LocalDail(Integer resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
