package com.yc.pedometer.utils;

/** Replacement for the UTE band SDK's GlobalVariable: its prefs file name and broadcast actions. */
public class GlobalVariable {
    public static final String SettingSP = "SettingSP";
    /** Broadcast with the firmware version as String extra "get_ble_version". */
    public static final String READ_BLE_VERSION_ACTION = "com.yc.pedometer.READ_BLE_VERSION_ACTION";
    /** Broadcast with the battery percent as int extra "get_ble_battery". */
    public static final String READ_BATTERY_ACTION = "com.yc.pedometer.READ_BATTERY_ACTION";
}
