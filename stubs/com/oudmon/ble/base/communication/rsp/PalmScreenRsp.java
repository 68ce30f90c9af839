package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's PalmScreenRsp: the band's raise-to-wake setting. */
public class PalmScreenRsp extends SimpleStatusRsp {
    private final boolean open, all;

    public PalmScreenRsp(boolean open, boolean all) {
        this.open = open;
        this.all = all;
    }

    @Override
    public String toString() {
        return "PalmScreenRsp{status=" + status + ", open=" + open + ", all=" + all + "}";
    }
}
