package com.oudmon.ble.base.bluetooth;

import android.content.IntentFilter;

/** Replacement for the QC band SDK's BleAction: the local broadcasts by which the SDK reports the band's link and reads. */
public class BleAction {
    public static final String ACTION_CONNECTED = "com.oudmon.ble.base.ACTION_CONNECTED";
    public static final String ACTION_DISCONNECTED = "com.oudmon.ble.base.ACTION_DISCONNECTED";
    public static final String ACTION_CHARACTERISTIC_READ = "com.oudmon.ble.base.ACTION_CHARACTERISTIC_READ";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_VALUE = "value";

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(ACTION_CONNECTED);
        filter.addAction(ACTION_DISCONNECTED);
        filter.addAction(ACTION_CHARACTERISTIC_READ);
        return filter;
    }
}
