package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;

/** Replacement for the MOY band SDK's CRPDevicePeriodTimeCallback: a period setting of the band (type 0 do-not-disturb). */
public interface CRPDevicePeriodTimeCallback {
    void onPeriodTime(int type, CRPPeriodTimeInfo info);
}
