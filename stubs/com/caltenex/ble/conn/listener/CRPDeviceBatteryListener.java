package com.caltenex.ble.conn.listener;

/** Replacement for the MOY band SDK's CRPDeviceBatteryListener: the band's battery level. */
public interface CRPDeviceBatteryListener {
    void onDeviceBattery(int battery);

    void onSubscribe(boolean subscribe);
}
