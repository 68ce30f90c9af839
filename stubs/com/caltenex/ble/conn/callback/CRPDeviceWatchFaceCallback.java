package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;

/** Replacement for the MOY band SDK's CRPDeviceWatchFaceCallback: one face of the watch-face store. */
public interface CRPDeviceWatchFaceCallback {
    void onWatchFaceChange(CRPWatchFaceInfo.WatchFaceBean watchFaceBean);

    void onError(String message);
}
