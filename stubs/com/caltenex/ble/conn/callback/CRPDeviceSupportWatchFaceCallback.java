package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPSupportWatchFaceInfo;

/** Replacement for the MOY band SDK's CRPDeviceSupportWatchFaceCallback: answer to querySupportWatchFace (the type is unnamed in the app). */
public interface CRPDeviceSupportWatchFaceCallback {
    void onSupportWatchFace(CRPSupportWatchFaceInfo info);
}
