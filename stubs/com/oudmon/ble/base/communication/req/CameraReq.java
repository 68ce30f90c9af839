package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.CameraNotifyRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's CameraReq: 4 enters camera mode, 6 leaves it (setting "camera"), 5 keeps the screen on. */
public class CameraReq extends BaseReqCmd {
    private final byte action;

    public CameraReq(byte action) {
        this.action = action;
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        switch (action) {
            case 4:
                band.put("camera", true);
                return new CameraNotifyRsp(0);
            case 6:
                band.put("camera", false);
                return new CameraNotifyRsp(3);
            default:
                return new SimpleStatusRsp();
        }
    }
}
