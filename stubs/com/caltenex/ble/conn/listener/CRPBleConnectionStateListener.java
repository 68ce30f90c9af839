package com.caltenex.ble.conn.listener;

/** Replacement for the MOY band SDK's CRPBleConnectionStateListener: link state changes (2 connected, 0 disconnected). */
public interface CRPBleConnectionStateListener {
    void onConnectionStateChange(int newState);
}
