package com.caltenex.ble.conn.callback;

/** Replacement for the MOY band SDK's CRPDeviceSedentaryReminderCallback: whether the sedentary reminder is on. */
public interface CRPDeviceSedentaryReminderCallback {
    void onSedentaryReminder(boolean enable);
}
