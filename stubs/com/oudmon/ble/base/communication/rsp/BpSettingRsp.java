package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's BpSettingRsp: the band's status reply to a blood-pressure or blood-oxygen auto-measure switch. */
public class BpSettingRsp extends SimpleStatusRsp {
}
