package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's DisplayTimeReq: screen-on time and home style ("displayTime", "homeStyle", "displayFlags"). */
public class DisplayTimeReq extends BaseReqCmd {
    private final int seconds, homeStyle, flags;

    private DisplayTimeReq(int seconds, int homeStyle, int flags) {
        this.seconds = seconds;
        this.homeStyle = homeStyle;
        this.flags = flags;
    }

    public static DisplayTimeReq getWriteInstance(int backlightSeconds, int homeStyle, int displayFlags) {
        return new DisplayTimeReq(backlightSeconds, homeStyle, displayFlags);
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        band.put("displayTime", seconds);
        band.put("homeStyle", homeStyle);
        band.put("displayFlags", flags);
        return new SimpleStatusRsp();
    }
}
