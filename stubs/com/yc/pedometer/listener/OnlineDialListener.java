package com.yc.pedometer.listener;

/**
 * Replacement for the UTE band SDK's OnlineDialListener. Status 0 dial configuration read, 1 band ready for the
 * dial data, 2 sent, 3 verify failed, 4 too large.
 */
public interface OnlineDialListener {
    void onlineDialStatus(int status);
}
