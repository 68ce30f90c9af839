package com.oudmon.ble.base.util;

import com.oudmon.ble.base.bean.SleepDisplay;

/** Replacement for the QC band SDK's ISleepCallback: receives a night's sleep (null when the band has none). */
public interface ISleepCallback {
    void sleepDisplay(SleepDisplay sleep);
}
