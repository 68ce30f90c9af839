package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPStepInfo;

/** Replacement for the MOY band SDK's CRPStepChangeListener: a day's steps (past: 1 one day back, 2 two days back). */
public interface CRPStepChangeListener {
    void onStepChange(CRPStepInfo info);

    void onPastStepChange(int dateType, CRPStepInfo info);
}
