package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPSedentaryReminderPeriodInfo;

/** Replacement for the MOY band SDK's CRPDeviceSedentaryReminderPeriodCallback: the sedentary reminder's period. */
public interface CRPDeviceSedentaryReminderPeriodCallback {
    void onSedentaryReminderPeriod(CRPSedentaryReminderPeriodInfo info);
}
