package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's SimpleStatusRsp: a reply carrying only its status (0 = success); base of all replies. */
public class SimpleStatusRsp {
    protected int status;

    public int getStatus() {
        return status;
    }
}
