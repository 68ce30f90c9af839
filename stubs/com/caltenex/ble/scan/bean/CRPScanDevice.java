package com.caltenex.ble.scan.bean;

import android.bluetooth.BluetoothDevice;

/** Replacement for the MOY band SDK's CRPScanDevice: a band found by a scan, with its signal strength. */
public class CRPScanDevice {

    private final BluetoothDevice device;
    private final int rssi;

    public CRPScanDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() { return device; }
    public int getRssi() { return rssi; }
}
