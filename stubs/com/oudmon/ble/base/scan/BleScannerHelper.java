package com.oudmon.ble.base.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.oudmon.ble.base.communication.BandState;

import java.util.UUID;

import standin.Band;

/** Replacement for the QC band SDK's BleScannerHelper: reports the stand-in bands in range. */
public class BleScannerHelper {
    private static final BleScannerHelper INSTANCE = new BleScannerHelper();
    private ScanWrapperCallback callback;

    public static BleScannerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The service UUIDs are ignored, and each reported band has RSSI 0 and empty advertisement
     * bytes, where a real BLE scan gives measured values.
     */
    public void scanDevice(Context context, UUID[] serviceUuids, ScanWrapperCallback callback) {
        this.callback = callback;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            BandState.post(() -> callback.onScanFailed(1));
            return;
        }
        BandState.post(() -> {
            callback.onStart();
            for (Band band : Band.inRange()) {
                if (this.callback == callback) callback.onLeScan(adapter.getRemoteDevice(band.mac), 0, new byte[0]);
            }
        });
    }

    public void stopScan(Context context) {
        ScanWrapperCallback c = callback;
        callback = null;
        if (c != null) BandState.post(c::onStop);
    }
}
