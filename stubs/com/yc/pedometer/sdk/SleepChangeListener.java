package com.yc.pedometer.sdk;

/** Replacement for the UTE band SDK's SleepChangeListener: the SDK's sleep store changed. */
public interface SleepChangeListener {
    void onSleepChange();
}
