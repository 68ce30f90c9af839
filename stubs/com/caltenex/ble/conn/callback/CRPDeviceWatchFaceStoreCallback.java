package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;

/** Replacement for the MOY band SDK's CRPDeviceWatchFaceStoreCallback: a page of the watch-face store. */
public interface CRPDeviceWatchFaceStoreCallback {
    void onWatchFaceStoreChange(CRPWatchFaceInfo info);

    void onError(String message);
}
