package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.BandState;
import com.oudmon.ble.base.communication.rsp.PalmScreenRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's PalmScreenReq: raise-to-wake ("palmScreen", "palmScreenAll"). */
public class PalmScreenReq extends BaseReqCmd {
    private final boolean write, open, all;

    private PalmScreenReq(boolean write, boolean open, boolean all) {
        this.write = write;
        this.open = open;
        this.all = all;
    }

    public static PalmScreenReq getReadInstance() {
        return new PalmScreenReq(false, false, false);
    }

    public static PalmScreenReq getWriteInstance(boolean open, boolean all) {
        return new PalmScreenReq(true, open, all);
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        if (write) {
            band.put("palmScreen", open);
            band.put("palmScreenAll", all);
        }
        return new PalmScreenRsp(BandState.flag(band, "palmScreen", false), BandState.flag(band, "palmScreenAll", false));
    }
}
