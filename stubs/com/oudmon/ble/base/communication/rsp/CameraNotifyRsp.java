package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's CameraNotifyRsp: camera mode reply or band event (0 entered, 1 UI tap, 2 shutter, 3 exit). */
public class CameraNotifyRsp extends SimpleStatusRsp {
    private final int action;

    public CameraNotifyRsp(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
