package com.oudmon.ble.base.communication;

import java.util.UUID;

/** Replacement for the QC band SDK's Constants: the standard Device Information revision characteristics. */
public class Constants {
    public static final UUID CHAR_FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_HW_REVISION = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
}
