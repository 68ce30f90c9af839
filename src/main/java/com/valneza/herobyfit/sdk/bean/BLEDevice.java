/*
 * Wraps one scan result for the device list: the Android BluetoothDevice, its signal strength and
 * a vendor tag, each with a getter and setter. getAddress and toString read through the wrapped
 * device and give null for it while no device is set.
 */
package com.valneza.herobyfit.sdk.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到的手环：蓝牙设备、信号强度和所属厂商(QC/MOY/UTE)
 */
public class BLEDevice {
    private BluetoothDevice device;
    /**
     * A plain int, 0 until setRssi is called.
     */
    private int rssi;
    private String company;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        // Null rather than an exception when no device has been set yet.
        return device == null ? null : device.getAddress();
    }

    @Override
    public String toString() {
        return "BLEDevice{" +
                "name=" + (device == null ? null : device.getName()) +
                ", address=" + getAddress() +
                ", rssi=" + rssi +
                ", company='" + company + '\'' +
                '}';
    }
}
