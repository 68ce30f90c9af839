package com.caltenex.ble.conn.listener;

/** Replacement for the MOY band SDK's CRPFileTransListener: progress of a file sent to the band. */
public interface CRPFileTransListener {
    void onTransProgressStarting();

    void onTransProgressChanged(int percent);

    void onTransCompleted();

    void onError(int errorCode);
}
