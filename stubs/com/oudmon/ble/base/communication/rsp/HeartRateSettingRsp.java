package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's HeartRateSettingRsp: the band's status reply to the heart-rate auto-measure switch. */
public class HeartRateSettingRsp extends SimpleStatusRsp {
}
