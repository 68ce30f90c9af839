package com.yc.pedometer.sdk;

/** Replacement for the UTE band SDK's RateChangeListener: live heart rate, status 1 = final value. */
public interface RateChangeListener {
    void onRateChange(int rate, int status);
}
