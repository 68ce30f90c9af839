package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yc.pedometer.utils.SPUtil;

import standin.Band;

/**
 * Replacement for the UTE band SDK's BLEServiceOperate: holds the SDK's BLE service, which links to the stand-in
 * band of a MAC. Every answer reaches the app on the main looper.
 */
public class BLEServiceOperate {
    /** Service status: ready, the ICallback can be set. */
    private static final int SERVICE_READY = 39;
    private static BLEServiceOperate instance;
    private static Handler main;
    private final Context context;
    private BluetoothLeService service;
    private DeviceScanInterfacer scanListener;
    private volatile boolean scanning;

    private BLEServiceOperate(Context context) {
        this.context = context.getApplicationContext();
        service = new BluetoothLeService(this.context);
        // A new service has no link yet, whatever the prefs kept from before.
        SPUtil.getInstance(this.context).setBleConnectStatus(false);
    }

    public static synchronized BLEServiceOperate getInstance(Context context) {
        if (instance == null) instance = new BLEServiceOperate(context);
        return instance;
    }

    public void setServiceStatusCallback(ServiceStatusCallback callback) {
        post(() -> {
            if (service != null) callback.OnServiceStatuslt(SERVICE_READY);
        });
    }

    public BluetoothLeService getBleService() {
        return service;
    }

    /** Starts linking to the band of that MAC; false when no service is bound or no such band is in range. */
    public boolean connect(String mac) {
        BluetoothLeService s = service;
        Band band = Band.find(mac);
        if (s == null || band == null) return false;
        post(() -> s.link(band));
        return true;
    }

    public void disConnect() {
        if (service != null) service.unlink();
    }

    public void unBindService() {
        disConnect();
        service = null;
    }

    public void setDeviceScanListener(DeviceScanInterfacer listener) {
        scanListener = listener;
    }

    /** Reports each stand-in band in range (it has no signal strength, so rssi is 0). */
    public void startLeScan() {
        scanning = true;
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        for (Band band : Band.inRange()) {
            post(() -> {
                if (scanning && scanListener != null) scanListener.LeScanCallback(adapter.getRemoteDevice(band.mac), 0, new byte[0]);
            });
        }
    }

    public void stopLeScan() {
        scanning = false;
    }

    static synchronized void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }
}
