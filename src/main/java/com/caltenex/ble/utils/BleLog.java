/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.caltenex.ble.utils;

import android.util.Log;

public class BleLog {

    private static final String TAG = "BleLog";

    private BleLog() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
