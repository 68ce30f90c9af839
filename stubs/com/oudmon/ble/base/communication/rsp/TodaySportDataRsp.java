package com.oudmon.ble.base.communication.rsp;

import com.oudmon.ble.base.communication.entity.BleStepTotal;

/** Replacement for the QC band SDK's TodaySportDataRsp: today's step totals. */
public class TodaySportDataRsp extends SimpleStatusRsp {
    private final BleStepTotal sportTotal;

    public TodaySportDataRsp(BleStepTotal sportTotal) {
        this.sportTotal = sportTotal;
    }

    public BleStepTotal getSportTotal() {
        return sportTotal;
    }
}
