package com.yc.pedometer.utils;

import android.content.Context;

/** Replacement for the UTE band SDK's BLEVersionUtils: firmware version and MAC of the last connected band. */
public class BLEVersionUtils {
    private static BLEVersionUtils instance;
    private final SPUtil sp;

    private BLEVersionUtils(Context context) {
        sp = SPUtil.getInstance(context);
    }

    public static synchronized BLEVersionUtils getInstance(Context context) {
        if (instance == null) instance = new BLEVersionUtils(context);
        return instance;
    }

    public String getBleVersionName() {
        return sp.getString("bleVersionName");
    }

    public String getBleMac() {
        return sp.getString("bleMac");
    }
}
