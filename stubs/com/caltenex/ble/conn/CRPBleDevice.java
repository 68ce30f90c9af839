package com.caltenex.ble.conn;

import standin.Band;

/**
 * Replacement for the MOY band SDK's CRPBleDevice: a band by MAC. connect() gives the connection
 * at once; its state listener hears 2 when the stand-in band with this MAC is in range and links,
 * or 0 when it is not.
 */
public class CRPBleDevice {

    private final String mac;

    public CRPBleDevice(String mac) {
        this.mac = mac;
    }

    public CRPBleConnection connect() {
        CRPBleConnection connection = new CRPBleConnection(mac);
        connection.open();
        return connection;
    }

    /** Drops the band's link; the connection of that band hears state 0. */
    public void disconnect() {
        Band band = Band.find(mac);
        if (band != null && band.connected) {
            band.setConnected(false);
        }
    }
}
