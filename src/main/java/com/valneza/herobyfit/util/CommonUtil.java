package com.valneza.herobyfit.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread through one shared main-looper Handler.
 */
public class CommonUtil {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static boolean isRunOnMainLooper() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once when already on the main thread, otherwise posts it there.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isRunOnMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeRunnable(Runnable runnable) {
        sHandler.removeCallbacks(runnable);
    }
}
