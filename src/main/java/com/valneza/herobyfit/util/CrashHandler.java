/*
 * Registers one shared uncaught-exception handler for the process; init must run before any crash
 * can be saved, and it keeps the application context so no activity is held. On a crash the report
 * is written first and the earlier default handler is called afterwards, whatever happened while
 * writing.
 */
package com.valneza.herobyfit.util;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to files/crash/crash-<time>.txt and then hands it to the handler
 * that was installed before (normally the system one, which ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // Without this check a second init would store this object as its own previous handler,
        // and uncaughtException would then call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while writing is caught so the previous handler still runs and the process
        // still ends normally.
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable t) {
            LogUtil.e("CrashHandler could not save the report: " + t.getMessage());
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        File dir = new File(mContext.getFilesDir(), "crash");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // Names only resolve to the second, so two crashes in the same second go to one file, the
        // later overwriting the earlier.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).format(new Date());
        File file = new File(dir, "crash-" + time + ".txt");
        try (PrintWriter pw = new PrintWriter(new FileWriter(file))) {
            pw.println("time: " + time);
            pw.println("thread: " + thread.getName());
            pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            pw.println("app: " + AppUtil.getVersionName(mContext) + " (" + AppUtil.getVersionCode(mContext) + ")");
            ex.printStackTrace(pw);
        }
        LogUtil.e("crash saved to " + file.getPath());
    }
}
