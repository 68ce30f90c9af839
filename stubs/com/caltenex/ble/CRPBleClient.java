// Replacement for the MOY band SDK's CRPBleClient (see the class comment).
package com.caltenex.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caltenex.ble.conn.CRPBleDevice;
import com.caltenex.ble.scan.bean.CRPScanDevice;
import com.caltenex.ble.scan.callback.CRPScanCallback;
import com.caltenex.ble.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import standin.Band;

/**
 * Replacement for the MOY band SDK's CRPBleClient, the entry point: scans for bands and hands out
 * devices by MAC. A scan finds the stand-in bands in range (of every maker) as Android
 * BluetoothDevice objects, reported on the main thread, and completes after the scan period or
 * when cancelled.
 */
public class CRPBleClient {

    /** The stand-in bands carry no radio, so every band is reported at this signal strength. */
    private static final int RSSI = -60;
    /** Bands are heard a moment after the scan starts, as their advertisements come in. */
    private static final long HEARD_AFTER_MS = 300;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CRPScanCallback scanCallback;
    private final List<CRPScanDevice> found = new ArrayList<>();
    private final Runnable scanTimeout = this::completeScan;

    private CRPBleClient() {
    }

    public static CRPBleClient create(Context context) {
        AppContextHolder.init(context);
        return new CRPBleClient();
    }

    /** Starts a scan that lasts periodMs; a scan still running is cancelled first. */
    public boolean scanDevice(CRPScanCallback callback, long periodMs) {
        cancelScan();
        scanCallback = callback;
        found.clear();
        mainHandler.postDelayed(() -> {
            if (scanCallback != callback) return;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            for (Band band : Band.inRange()) {
                CRPScanDevice device = new CRPScanDevice(adapter.getRemoteDevice(band.mac), RSSI);
                found.add(device);
                callback.onScanning(device);
            }
        }, HEARD_AFTER_MS);
        mainHandler.postDelayed(scanTimeout, periodMs);
        return true;
    }

    public void cancelScan() {
        if (scanCallback != null) {
            completeScan();
        }
    }

    private void completeScan() {
        mainHandler.removeCallbacks(scanTimeout);
        CRPScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            callback.onScanComplete(new ArrayList<>(found));
        }
    }

    /** null when mac is not a Bluetooth address. */
    public CRPBleDevice getBleDevice(String mac) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        return new CRPBleDevice(mac);
    }
}
