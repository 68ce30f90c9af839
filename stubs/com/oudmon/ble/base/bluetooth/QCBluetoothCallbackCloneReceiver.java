package com.oudmon.ble.base.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Replacement for the QC band SDK's QCBluetoothCallbackCloneReceiver: decodes the BleAction broadcasts. */
public abstract class QCBluetoothCallbackCloneReceiver extends BroadcastReceiver {

    /** The link to the band came up or went down; device is null when its address is unknown. */
    public abstract void connectStatue(BluetoothDevice device, boolean connected);

    /** A characteristic read: uuid string and raw value. */
    public abstract void onCharacteristicRead(String uuid, byte[] value);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BleAction.ACTION_CHARACTERISTIC_READ.equals(action)) {
            onCharacteristicRead(intent.getStringExtra(BleAction.EXTRA_UUID),
                    intent.getByteArrayExtra(BleAction.EXTRA_VALUE));
        } else if (BleAction.ACTION_CONNECTED.equals(action) || BleAction.ACTION_DISCONNECTED.equals(action)) {
            connectStatue(device(intent.getStringExtra(BleAction.EXTRA_ADDRESS)),
                    BleAction.ACTION_CONNECTED.equals(action));
        }
    }

    private static BluetoothDevice device(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) return null;
        return adapter.getRemoteDevice(address);
    }
}
