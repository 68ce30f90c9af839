package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.entity.StartEndTimeEntity;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's SetSitLongReq: sedentary reminder ("sitLong" window, "sitLongWeek" mask, "sitLongCycle" min). */
public class SetSitLongReq extends BaseReqCmd {
    private final StartEndTimeEntity time;
    private final byte weekMask;
    private final int cycle;

    public SetSitLongReq(StartEndTimeEntity time, byte weekMask, int cycleMinutes) {
        this.time = time;
        this.weekMask = weekMask;
        this.cycle = cycleMinutes;
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        band.put("sitLong", time);
        band.put("sitLongWeek", weekMask & 0xFF);
        band.put("sitLongCycle", cycle);
        return new SimpleStatusRsp();
    }
}
