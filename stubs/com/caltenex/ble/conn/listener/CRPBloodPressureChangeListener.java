package com.caltenex.ble.conn.listener;

/** Replacement for the MOY band SDK's CRPBloodPressureChangeListener: blood-pressure readings. */
public interface CRPBloodPressureChangeListener {
    void onBloodPressureChange(int highPressure, int lowPressure);
}
