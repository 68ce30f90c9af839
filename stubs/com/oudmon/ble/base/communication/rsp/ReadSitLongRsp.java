package com.oudmon.ble.base.communication.rsp;

import com.oudmon.ble.base.communication.entity.StartEndTimeEntity;

/** Replacement for the QC band SDK's ReadSitLongRsp: the band's sedentary reminder (window and period in minutes). */
public class ReadSitLongRsp extends SimpleStatusRsp {
    private final StartEndTimeEntity startEndTimeEntity;
    private final int cycle;

    public ReadSitLongRsp(StartEndTimeEntity startEndTimeEntity, int cycle) {
        this.startEndTimeEntity = startEndTimeEntity;
        this.cycle = cycle;
    }

    public StartEndTimeEntity getStartEndTimeEntity() {
        return startEndTimeEntity;
    }

    public int getCycle() {
        return cycle;
    }
}
