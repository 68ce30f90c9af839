package com.caltenex.ble.conn.callback;

/** Replacement for the MOY band SDK's CRPDeviceFirmwareVersionCallback: the band's firmware version string. */
public interface CRPDeviceFirmwareVersionCallback {
    void onDeviceFirmwareVersion(String version);
}
