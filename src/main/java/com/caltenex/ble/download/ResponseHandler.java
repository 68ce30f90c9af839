package com.caltenex.ble.download;

import android.os.Handler;
import android.os.Looper;

/**
 * Turns a download body into a result. Parsing runs on the download thread; progress is posted
 * to the main thread through mMainHandler.
 */
public abstract class ResponseHandler {

    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public abstract Object onParseResponse(DownloadResponse response);

    /** progress is a percentage of total bytes. */
    public abstract void onProgress(float progress, long total);
}
