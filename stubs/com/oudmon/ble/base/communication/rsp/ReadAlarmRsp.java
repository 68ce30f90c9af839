package com.oudmon.ble.base.communication.rsp;

import com.oudmon.ble.base.communication.entity.AlarmEntity;

/** Replacement for the QC band SDK's ReadAlarmRsp: one drink-water alarm of the band (null when unset). */
public class ReadAlarmRsp extends SimpleStatusRsp {
    private final AlarmEntity alarmEntity;

    public ReadAlarmRsp(AlarmEntity alarmEntity) {
        this.alarmEntity = alarmEntity;
    }

    public AlarmEntity getAlarmEntity() {
        return alarmEntity;
    }
}
