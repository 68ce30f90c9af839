package com.caltenex.ble.scan.callback;

import com.caltenex.ble.scan.bean.CRPScanDevice;

import java.util.List;

/** Replacement for the MOY band SDK's CRPScanCallback: each band found, then the whole list when the scan ends. */
public interface CRPScanCallback {
    void onScanning(CRPScanDevice device);

    void onScanComplete(List<CRPScanDevice> devices);
}
