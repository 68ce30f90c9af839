package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's TargetSettingRsp: the band's status reply to the goals. */
public class TargetSettingRsp extends SimpleStatusRsp {
}
