package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPSleepInfo;

/** Replacement for the MOY band SDK's CRPSleepChangeListener: a night's sleep (past: 3 one day back, 4 two days back). */
public interface CRPSleepChangeListener {
    void onSleepChange(CRPSleepInfo info);

    void onPastSleepChange(int dateType, CRPSleepInfo info);
}
