package com.caltenex.ble.conn.callback;

/** Replacement for the MOY band SDK's CRPDeviceVersionCallback: the band's version setting. */
public interface CRPDeviceVersionCallback {
    void onDeviceVersion(int version);
}
