package com.oudmon.ble.base.scan;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import java.util.List;

/** Replacement for the QC band SDK's ScanWrapperCallback: scan events. */
public interface ScanWrapperCallback {
    void onStart();

    void onStop();

    void onScanFailed(int errorCode);

    void onParsedData(BluetoothDevice device, ScanRecord scanRecord);

    void onBatchScanResults(List<ScanResult> results);

    void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);
}
