package com.yc.pedometer.sdk;

/** Replacement for the UTE band SDK's BloodPressureChangeListener: live blood pressure, status 4 = final result. */
public interface BloodPressureChangeListener {
    void onBloodPressureChange(int highPressure, int lowPressure, int status);
}
