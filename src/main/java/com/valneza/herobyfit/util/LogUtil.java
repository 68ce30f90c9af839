package com.valneza.herobyfit.util;

import android.util.Log;

/**
 * App-wide log wrapper; every message goes out under one tag.
 */
public class LogUtil {
    private static final String TAG = "HeroByFit";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Some screens pass a string resource id here; the id is logged as its number.
     */
    public static void i(int value) {
        i(String.valueOf(value));
    }

    public static void e(int value) {
        e(String.valueOf(value));
    }
}
