package com.caltenex.ble.conn.callback;

/** Replacement for the MOY band SDK's CRPDeviceDfuStatusCallback: the band's firmware-update status (0 idle). */
public interface CRPDeviceDfuStatusCallback {
    void onDfuStatus(int status);
}
