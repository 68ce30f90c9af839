package com.caltenex.ble.conn.callback;

/** Replacement for the MOY band SDK's CRPDeviceTimeSystemCallback: the band's time system (0 24-hour, 1 12-hour). */
public interface CRPDeviceTimeSystemCallback {
    void onTimeSystem(int timeSystem);
}
