package com.caltenex.ble.utils;

import android.content.Context;

/**
 * Keeps the application context that the SDK was created with, for classes that have no Context
 * of their own (PrefsManager).
 */
public class AppContextHolder {

    private static Context context;

    private AppContextHolder() {
    }

    public static void init(Context context) {
        AppContextHolder.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }
}
