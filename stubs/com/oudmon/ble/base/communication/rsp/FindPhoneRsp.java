package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's FindPhoneRsp: band event "find phone" (1 = start ringing, 0 = stop). */
public class FindPhoneRsp extends SimpleStatusRsp {
    private final int switchStatue;

    public FindPhoneRsp(int switchStatue) {
        this.switchStatue = switchStatue;
    }

    public int getSwitchStatue() {
        return switchStatue;
    }
}
