package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.entity.StartEndTimeEntity;
import com.oudmon.ble.base.communication.rsp.BpSettingRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's BpSettingReq: the blood-pressure auto-measure switch ("bpSwitch", "bpTime", "bpInterval"). */
public class BpSettingReq extends BaseReqCmd {
    private final boolean write, open;
    private final StartEndTimeEntity time;
    private final int interval;

    private BpSettingReq(boolean write, boolean open, StartEndTimeEntity time, int interval) {
        this.write = write;
        this.open = open;
        this.time = time;
        this.interval = interval;
    }

    public static BpSettingReq getReadInstance() {
        return new BpSettingReq(false, false, null, 0);
    }

    public static BpSettingReq getWriteInstance(boolean open, StartEndTimeEntity time, int intervalMinutes) {
        return new BpSettingReq(true, open, time, intervalMinutes);
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        if (write) {
            band.put("bpSwitch", open);
            band.put("bpTime", time);
            band.put("bpInterval", interval);
        }
        return new BpSettingRsp();
    }
}
