package com.caltenex.ble.conn.callback;

/** Replacement for the MOY band SDK's CRPDeviceTimingMeasureHeartRateCallback: the timed heart-rate interval in minutes (0 off). */
public interface CRPDeviceTimingMeasureHeartRateCallback {
    void onTimingMeasure(int interval);
}
