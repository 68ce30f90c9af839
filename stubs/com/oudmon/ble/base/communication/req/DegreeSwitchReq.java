package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.BandState;
import com.oudmon.ble.base.communication.rsp.DegreeSwitchRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's DegreeSwitchReq: the temperature unit ("degreeSwitch", "celsius"). */
public class DegreeSwitchReq extends BaseReqCmd {
    private final boolean write, open, celsius;

    private DegreeSwitchReq(boolean write, boolean open, boolean celsius) {
        this.write = write;
        this.open = open;
        this.celsius = celsius;
    }

    public static DegreeSwitchReq getReadInstance() {
        return new DegreeSwitchReq(false, false, false);
    }

    public static DegreeSwitchReq getWriteInstance(boolean open, boolean celsius) {
        return new DegreeSwitchReq(true, open, celsius);
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        if (write) {
            band.put("degreeSwitch", open);
            band.put("celsius", celsius);
        }
        return new DegreeSwitchRsp(BandState.flag(band, "degreeSwitch", true), BandState.flag(band, "celsius", true));
    }
}
