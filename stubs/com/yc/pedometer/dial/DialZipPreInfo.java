package com.yc.pedometer.dial;

import android.graphics.Bitmap;

/** Replacement for the UTE band SDK's DialZipPreInfo: a custom-dial preview image and its shape type ("2" round). */
public class DialZipPreInfo {
    private final Bitmap bitmap;
    private final String type;

    public DialZipPreInfo(Bitmap bitmap, String type) {
        this.bitmap = bitmap;
        this.type = type;
    }

    public Bitmap getBitmap() { return bitmap; }
    public String getType() { return type; }
}
