package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's DegreeSwitchRsp: the band's temperature-unit setting. */
public class DegreeSwitchRsp extends SimpleStatusRsp {
    private final boolean open, celsius;

    public DegreeSwitchRsp(boolean open, boolean celsius) {
        this.open = open;
        this.celsius = celsius;
    }

    @Override
    public String toString() {
        return "DegreeSwitchRsp{status=" + status + ", open=" + open + ", celsius=" + celsius + "}";
    }
}
