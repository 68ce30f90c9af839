package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.HeartRateSettingRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's HeartRateSettingReq: the heart-rate auto-measure switch ("heartRateSwitch"). */
public class HeartRateSettingReq extends BaseReqCmd {
    private final boolean write, open;

    private HeartRateSettingReq(boolean write, boolean open) {
        this.write = write;
        this.open = open;
    }

    public static HeartRateSettingReq getReadInstance() {
        return new HeartRateSettingReq(false, false);
    }

    public static HeartRateSettingReq getWriteInstance(boolean open) {
        return new HeartRateSettingReq(true, open);
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        if (write) band.put("heartRateSwitch", open);
        return new HeartRateSettingRsp();
    }
}
