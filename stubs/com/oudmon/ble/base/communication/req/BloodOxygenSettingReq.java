package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.BpSettingRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's BloodOxygenSettingReq: the blood-oxygen auto-measure switch ("oxygenSwitch"). */
public class BloodOxygenSettingReq extends BaseReqCmd {
    private final boolean write, open;

    private BloodOxygenSettingReq(boolean write, boolean open) {
        this.write = write;
        this.open = open;
    }

    public static BloodOxygenSettingReq getReadInstance() {
        return new BloodOxygenSettingReq(false, false);
    }

    public static BloodOxygenSettingReq getWriteInstance(boolean open) {
        return new BloodOxygenSettingReq(true, open);
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        if (write) {
            band.put("oxygenSwitch", open);
        }
        return new BpSettingRsp();
    }
}
