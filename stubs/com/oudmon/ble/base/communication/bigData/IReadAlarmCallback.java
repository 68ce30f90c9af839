package com.oudmon.ble.base.communication.bigData;

/** Replacement for the QC band SDK's IReadAlarmCallback: receives the band's alarm list (null when it has none). */
public interface IReadAlarmCallback {
    void readAlarm(AlarmNewEntity alarmNewEntity);
}
