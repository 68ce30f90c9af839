/*
 * An immutable option that pairs a drawable resource id with its label, both fixed at
 * construction.
 */
package com.valneza.herobyfit.bean;

/**
 * 佩戴方式/显示方式选项：图片和文字
 */
public class WearStyle {
    private int imageId;
    private String text;

    public WearStyle(int imageId, String text) {
        this.imageId = imageId;
        this.text = text;
    }

    public int getImageId() {
        return imageId;
    }

    public String getText() {
        return text;
    }
}
