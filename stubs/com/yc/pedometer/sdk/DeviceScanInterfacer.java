package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothDevice;

/** Replacement for the UTE band SDK's DeviceScanInterfacer: one band found by a scan. */
public interface DeviceScanInterfacer {
    void LeScanCallback(BluetoothDevice device, int rssi, byte[] scanRecord);
}
