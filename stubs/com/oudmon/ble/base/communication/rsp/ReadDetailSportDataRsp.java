package com.oudmon.ble.base.communication.rsp;

import com.oudmon.ble.base.communication.entity.BleStepDetails;

import java.util.ArrayList;

/** Replacement for the QC band SDK's ReadDetailSportDataRsp: a day's quarter-hour step details. */
public class ReadDetailSportDataRsp extends SimpleStatusRsp {
    private final ArrayList<BleStepDetails> bleStepDetailses;

    public ReadDetailSportDataRsp(ArrayList<BleStepDetails> bleStepDetailses) {
        this.bleStepDetailses = bleStepDetailses;
    }

    public ArrayList<BleStepDetails> getBleStepDetailses() {
        return bleStepDetailses;
    }
}
