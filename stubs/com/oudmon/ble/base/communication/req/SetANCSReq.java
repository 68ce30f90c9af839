package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's SetANCSReq: turns on the band's message alerts (setting "ancs"). */
public class SetANCSReq extends BaseReqCmd {
    @Override
    public SimpleStatusRsp execute(Band band) {
        band.put("ancs", true);
        return new SimpleStatusRsp();
    }
}
