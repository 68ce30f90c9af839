package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.BandState;
import com.oudmon.ble.base.communication.entity.AlarmEntity;
import com.oudmon.ble.base.communication.rsp.ReadAlarmRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's ReadDrinkAlarmReq: reads drink-water alarm "drinkAlarm.&lt;id&gt;". */
public class ReadDrinkAlarmReq extends BaseReqCmd {
    private final int id;

    public ReadDrinkAlarmReq(int id) {
        this.id = id;
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        return new ReadAlarmRsp(BandState.as(band.settings.get("drinkAlarm." + id), AlarmEntity.class));
    }
}
