package com.caltenex.ble.conn.callback;

/** Replacement for the MOY band SDK's CRPDeviceGoalStepCallback: the band's daily step goal. */
public interface CRPDeviceGoalStepCallback {
    void onGoalStep(int step);
}
