package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's FindDeviceReq: makes the band vibrate (kept in its received list). */
public class FindDeviceReq extends BaseReqCmd {
    @Override
    public SimpleStatusRsp execute(Band band) {
        band.receive(this);
        return new SimpleStatusRsp();
    }

    @Override
    public String toString() {
        return "FindDeviceReq";
    }
}
