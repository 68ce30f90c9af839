package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's ReadSleepDetailsRsp: the band's status reply to the sleep-details request (the app reads nothing from it). */
public class ReadSleepDetailsRsp extends SimpleStatusRsp {
}
