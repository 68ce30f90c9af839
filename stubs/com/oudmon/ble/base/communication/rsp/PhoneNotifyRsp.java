package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's PhoneNotifyRsp: band event on an incoming call (reject pressed). */
public class PhoneNotifyRsp extends SimpleStatusRsp {
    private final boolean reject;

    public PhoneNotifyRsp(boolean reject) {
        this.reject = reject;
    }

    public boolean isReject() {
        return reject;
    }
}
