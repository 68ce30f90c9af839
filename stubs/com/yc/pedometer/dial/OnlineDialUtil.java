package com.yc.pedometer.dial;

/** Replacement for the UTE band SDK's OnlineDialUtil: the kind of dial that the next transfer sends. */
public class OnlineDialUtil {
    public enum DialStatus { RegularDial }

    private static final OnlineDialUtil instance = new OnlineDialUtil();
    private DialStatus dialStatus = DialStatus.RegularDial;

    public static OnlineDialUtil getInstance() {
        return instance;
    }

    public void setDialStatus(DialStatus dialStatus) {
        this.dialStatus = dialStatus;
    }

    public DialStatus getDialStatus() {
        return dialStatus;
    }
}
