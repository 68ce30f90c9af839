package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.entity.AlarmEntity;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's SetDrinkAlarmReq: writes drink-water alarm "drinkAlarm.&lt;id&gt;". */
public class SetDrinkAlarmReq extends BaseReqCmd {
    private final AlarmEntity alarm;

    public SetDrinkAlarmReq(AlarmEntity alarm) {
        this.alarm = alarm;
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        band.put("drinkAlarm." + alarm.getId(), alarm);
        return new SimpleStatusRsp();
    }
}
