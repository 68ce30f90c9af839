package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's MusicCommandRsp: band music key (1 play/pause, 2 prev, 3 next, 4 vol+, 5 vol-). */
public class MusicCommandRsp extends SimpleStatusRsp {
    private final int action;

    public MusicCommandRsp(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
