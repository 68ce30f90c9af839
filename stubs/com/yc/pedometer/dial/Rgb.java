package com.yc.pedometer.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Replacement for the UTE band SDK's Rgb: dial file and preview helpers. */
public class Rgb {
    private static final Rgb instance = new Rgb();

    public static Rgb getInstance() {
        return instance;
    }

    /** The bytes of a dial .bin file. */
    public byte[] readBinToByte(Context context, String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }

    public Bitmap zoomBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
