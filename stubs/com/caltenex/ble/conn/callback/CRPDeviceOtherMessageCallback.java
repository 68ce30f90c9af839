package com.caltenex.ble.conn.callback;

/** Replacement for the MOY band SDK's CRPDeviceOtherMessageCallback: whether the band shows other apps' messages. */
public interface CRPDeviceOtherMessageCallback {
    void onOtherMessage(boolean enable);
}
