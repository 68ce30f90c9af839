package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's BindAncsReq: binds the band to the phone's notification service (setting "ancsBound"). */
public class BindAncsReq extends BaseReqCmd {
    @Override
    public SimpleStatusRsp execute(Band band) {
        band.put("ancsBound", true);
        return new SimpleStatusRsp();
    }
}
