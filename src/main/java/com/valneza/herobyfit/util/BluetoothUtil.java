package com.valneza.herobyfit.util;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtil {
    public static final int STATE_ON = 0;
    public static final int STATE_OFF = 1;
    public static final int STATE_NOT_SUPPORTED = -1;

    public static boolean isOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * STATE_ON (0) when Bluetooth is on, STATE_OFF when it is off, STATE_NOT_SUPPORTED without an
     * adapter.
     */
    public static int checkState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return STATE_NOT_SUPPORTED;
        }
        return adapter.isEnabled() ? STATE_ON : STATE_OFF;
    }

    /**
     * Switches Bluetooth on; the state broadcast reports when it is on.
     */
    public static void open() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || adapter.isEnabled()) {
            return;
        }
        try {
            adapter.enable();
        } catch (SecurityException e) {
            LogUtil.e("BluetoothUtil.open: " + e.getMessage());
        }
    }
}
