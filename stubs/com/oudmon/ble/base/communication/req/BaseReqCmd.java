package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's BaseReqCmd: a request to the band; execute is the stand-in band's handling of it. */
public abstract class BaseReqCmd {

    /** Applies the request to the band's state and returns the band's one reply (status 0 = success). */
    public abstract SimpleStatusRsp execute(Band band);
}
