/*
 * Runs a Bluetooth scan through the MOY manager and forwards each new, recognised watch to
 * ScanCallBack listeners. startScanDevice resets the per-scan address list, loads the known watch
 * list and starts scanning with crpScanCallback. Every found device goes through
 * onScanDeviceCallBack, which drops unnamed, repeated or unrecognised devices and wraps the rest
 * in a BLEDevice tagged with its company. The isScaning flag makes repeated start and stop calls
 * return early, and it is cleared again when a scan completes, stops or fails.
 */
package com.valneza.herobyfit.sdk.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;

import com.valneza.herobyfit.bean.SmartWatch;
import com.valneza.herobyfit.manager.CommonManager;
import com.valneza.herobyfit.sdk.bean.BLEDevice;
import com.valneza.herobyfit.sdk.callback.ScanCallBack;
import com.valneza.herobyfit.util.LogUtil;
import com.caltenex.ble.scan.bean.CRPScanDevice;
import com.caltenex.ble.scan.callback.CRPScanCallback;
import com.oudmon.ble.base.scan.ScanRecord;
import com.oudmon.ble.base.scan.ScanWrapperCallback;
import com.yc.pedometer.sdk.DeviceScanInterfacer;

import java.util.ArrayList;
import java.util.List;

public class ScanManager {
    private final String TAG = getClass().getSimpleName() + "--->>>";

    /**
     * volatile plus double-checked locking in getInstance ensures only one instance is created,
     * even if threads race on first use.
     */
    private static volatile ScanManager instance;

    private boolean isScaning;
    private List<SmartWatch> smartWatches;
    /**
     * Addresses already reported during the current scan. The list is cleared on each start, so a
     * device can be reported again in a new scan.
     */
    private List<String> stringList = new ArrayList<>();

    private ScanManager() {
    }

    public static ScanManager getInstance() {
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    instance = new ScanManager();
                }
            }
        }
        return instance;
    }

    public boolean isScaning() {
        return isScaning;
    }

    /**
     * 开始扫描
     */
    public void startScanDevice() {
        // A second start while scanning returns early, so the address list is not cleared mid-scan
        // and duplicates stay suppressed.
        if (isScaning) {
            return;
        }
        isScaning = true;
        stringList.clear();
        // Snapshot of the known watch list, which onScanDeviceCallBack uses to map an advertised
        // name to a company.
        smartWatches = CommonManager.getSmartWatchList();
        LogUtil.d(TAG + "开启扫描");
        ScanCallBack.onScanStart();
        MOYFunctionManager.getInstance().startScanDevice(crpScanCallback);
    }

    /**
     * 停止扫描
     */
    public void stopScanDevice() {
        if (!isScaning) {
            return;
        }
        // Clears the flag before stopping. In this class, listeners receive onScanStop from the
        // scan callbacks, not from this method.
        isScaning = false;
        LogUtil.d(TAG + "停止扫描");
        MOYFunctionManager.getInstance().stopScanDevice();
    }

    private DeviceScanInterfacer deviceScanInterfacer = (bluetoothDevice, rssi, scanRecord) -> {
        if (bluetoothDevice == null) {
            return;
        }
        onScanDeviceCallBack(bluetoothDevice, rssi);
    };

    private CRPScanCallback crpScanCallback = new CRPScanCallback() {
        @Override
        public void onScanning(CRPScanDevice scanDevice) {
            if (scanDevice == null) {
                return;
            }
            onScanDeviceCallBack(scanDevice.getDevice(), scanDevice.getRssi());
        }

        @Override
        public void onScanComplete(List<CRPScanDevice> devices) {
            // Resetting the flag when the scan completes keeps a later startScanDevice from being
            // ignored.
            isScaning = false;
            ScanCallBack.onScanStop();
        }
    };

    private ScanWrapperCallback scanCallBack = new ScanWrapperCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
            isScaning = false;
            ScanCallBack.onScanStop();
        }

        // A failed scan is handled like a stop: the flag resets and listeners are told the scan
        // ended.
        @Override
        public void onScanFailed(int errorCode) {
            isScaning = false;
            ScanCallBack.onScanStop();
        }

        @Override
        public void onParsedData(BluetoothDevice device, ScanRecord scanRecordData) {
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device == null) {
                return;
            }
            onScanDeviceCallBack(device, rssi);
        }
    };


    /**
     * Filters in order: null device, missing name or address, an address already reported, then a
     * name with no company. The address is recorded only after a company is found, so an
     * unrecognised device is checked again on each advertisement, while a recognised device that
     * advertises twice is reported once.
     */
    private void onScanDeviceCallBack(BluetoothDevice device, int rssi) {
        if (device == null) return;

        if (TextUtils.isEmpty(device.getName()) || TextUtils.isEmpty(device.getAddress())) {
            return;
        }

        if (stringList.contains(device.getAddress())) {
            return;
        }

        String company = CommonManager.getCompany(smartWatches, device.getName());
        if (TextUtils.isEmpty(company)) {
            return;
        }
        stringList.add(device.getAddress());

        BLEDevice bleDevice = new BLEDevice();
        bleDevice.setDevice(device);
        bleDevice.setRssi(rssi);
        bleDevice.setCompany(company);
        ScanCallBack.onScanDevice(bleDevice);
    }

}
