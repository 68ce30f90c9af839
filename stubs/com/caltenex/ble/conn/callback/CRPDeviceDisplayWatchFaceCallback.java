package com.caltenex.ble.conn.callback;

/** Replacement for the MOY band SDK's CRPDeviceDisplayWatchFaceCallback: the face shown on the band (1 to 3). */
public interface CRPDeviceDisplayWatchFaceCallback {
    void onDisplayWatchFace(int watchFace);
}
