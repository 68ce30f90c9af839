package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.ReadSleepDetailsRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's ReadSleepDetailsReq: the raw sleep request; sleep is read through SleepAnalyzerUtils. */
public class ReadSleepDetailsReq extends BaseReqCmd {
    public ReadSleepDetailsReq(int dayOffset, int startIndex, int endIndex) {
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        return new ReadSleepDetailsRsp();
    }
}
