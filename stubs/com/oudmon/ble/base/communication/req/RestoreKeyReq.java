package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's RestoreKeyReq: factory reset; the band forgets its settings, pushes and records. */
public class RestoreKeyReq extends BaseReqCmd {
    public RestoreKeyReq(byte key) {
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        band.settings.clear();
        band.received.clear();
        band.records.clear();
        return new SimpleStatusRsp();
    }
}
