package com.caltenex.ble.conn.callback;

/** Replacement for the MOY band SDK's CRPDeviceQuickViewCallback: whether raising the wrist lights the screen. */
public interface CRPDeviceQuickViewCallback {
    void onQuickView(boolean enable);
}
