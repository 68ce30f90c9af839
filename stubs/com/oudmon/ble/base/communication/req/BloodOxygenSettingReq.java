package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.BpSettingRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's BloodOxygenSettingReq: the blood-oxygen auto-measure switch ("oxygenSwitch"). */
public class BloodOxygenSettingReq extends BaseReqCmd {
    private final boolean open;

    private BloodOxygenSettingReq(boolean open) {
        this.open = open;
    }

    public static BloodOxygenSettingReq getWriteInstance(boolean open) {
        return new BloodOxygenSettingReq(open);
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        band.put("oxygenSwitch", open);
        return new BpSettingRsp();
    }
}
