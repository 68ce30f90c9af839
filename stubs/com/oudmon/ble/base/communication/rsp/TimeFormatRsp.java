package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's TimeFormatRsp: the band's hour format and unit system. */
public class TimeFormatRsp extends SimpleStatusRsp {
    private final boolean is24, metric;

    public TimeFormatRsp(boolean is24, boolean metric) {
        this.is24 = is24;
        this.metric = metric;
    }

    public boolean is24() {
        return is24;
    }

    public boolean isMetric() {
        return metric;
    }
}
