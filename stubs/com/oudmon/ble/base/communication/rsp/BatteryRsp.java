package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's BatteryRsp: the band's battery level in percent. */
public class BatteryRsp extends SimpleStatusRsp {
    private final int batteryValue;

    public BatteryRsp(int batteryValue) {
        this.batteryValue = batteryValue;
    }

    public int getBatteryValue() {
        return batteryValue;
    }
}
