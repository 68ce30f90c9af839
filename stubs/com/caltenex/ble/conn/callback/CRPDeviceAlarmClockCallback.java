package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPAlarmClockInfo;

import java.util.List;

/** Replacement for the MOY band SDK's CRPDeviceAlarmClockCallback: the band's alarms. */
public interface CRPDeviceAlarmClockCallback {
    void onAlarmClock(List<CRPAlarmClockInfo> list);
}
