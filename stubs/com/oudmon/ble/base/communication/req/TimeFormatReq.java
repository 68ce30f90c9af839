package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.BandState;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;
import com.oudmon.ble.base.communication.rsp.TimeFormatRsp;

import standin.Band;

/** Replacement for the QC band SDK's TimeFormatReq: hour format and units ("timeFormat24", "metric"; unit byte 1 = imperial). */
public class TimeFormatReq extends BaseReqCmd {
    private final boolean write, is24;
    private final byte unit;

    private TimeFormatReq(boolean write, boolean is24, byte unit) {
        this.write = write;
        this.is24 = is24;
        this.unit = unit;
    }

    public static TimeFormatReq getReadInstance() {
        return new TimeFormatReq(false, false, (byte) 0);
    }

    public static TimeFormatReq getWriteInstance(boolean is24, byte unit) {
        return new TimeFormatReq(true, is24, unit);
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        if (write) {
            band.put("timeFormat24", is24);
            band.put("metric", unit == 0);
        }
        return new TimeFormatRsp(BandState.flag(band, "timeFormat24", true), BandState.flag(band, "metric", true));
    }
}
