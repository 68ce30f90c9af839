package com.yc.pedometer.listener;

/** Replacement for the UTE band SDK's WatchSyncProgressListener: percentage of a dial sent to the band. */
public interface WatchSyncProgressListener {
    void WatchSyncProgress(int percentage);
}
