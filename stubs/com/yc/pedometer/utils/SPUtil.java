package com.yc.pedometer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import standin.Band;

/**
 * Replacement for the UTE band SDK's SPUtil: the SDK's prefs (GlobalVariable.SettingSP), which keep the link state
 * and what the band told about itself. The band's values come from its settings, by the names of the getters.
 */
public class SPUtil {
    private static SPUtil instance;
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(GlobalVariable.SettingSP, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance(Context context) {
        if (instance == null) instance = new SPUtil(context);
        return instance;
    }

    public boolean getBleConnectStatus() {
        return sp.getBoolean("ble_connected", false);
    }

    public String getResolutionWidthHeight() {
        return sp.getString("resolutionWidthHeight", "");
    }

    public String getDialMaxDataSize() {
        return sp.getString("dialMaxDataSize", "");
    }

    public int getDialScreenType() {
        return sp.getInt("dialScreenType", 0);
    }

    public int getDialScreenCompatibleLevel() {
        return sp.getInt("dialScreenCompatibleLevel", 0);
    }

    public boolean getRKPlatform() {
        return sp.getBoolean("rkPlatform", false);
    }

    public void setSmsReceivedNumber(String number) {
        sp.edit().putString("smsReceivedNumber", number).apply();
    }

    // ---- written by the SDK itself ----

    public void setBleConnectStatus(boolean connected) {
        sp.edit().putBoolean("ble_connected", connected).apply();
    }

    /** On connect: the band's MAC, firmware, platform and feature bitmaps. */
    public void saveBandInfo(Band band) {
        sp.edit().putString("bleMac", band.mac).putString("bleVersionName", band.firmware)
                .putBoolean("rkPlatform", Boolean.parseBoolean(String.valueOf(band.settings.get("rkPlatform"))))
                .putInt("function", number(band, "function")).putInt("functionSecond", number(band, "functionSecond"))
                .putInt("functionThird", number(band, "functionThird")).putInt("functionFifth", number(band, "functionFifth"))
                .apply();
    }

    public void saveBleVersionName(String version) {
        sp.edit().putString("bleVersionName", version).apply();
    }

    /** The band's online-dial configuration. */
    public void saveDialConfiguration(Band band) {
        Object size = band.settings.get("dialMaxDataSize");
        sp.edit().putString("resolutionWidthHeight", text(band, "resolutionWidthHeight"))
                .putString("dialMaxDataSize", size instanceof Number ? String.valueOf(((Number) size).longValue()) : text(band, "dialMaxDataSize"))
                .putInt("dialScreenType", number(band, "dialScreenType"))
                .putInt("dialScreenCompatibleLevel", number(band, "dialScreenCompatibleLevel")).apply();
    }

    String getString(String key) {
        return sp.getString(key, "");
    }

    int getInt(String key) {
        return sp.getInt(key, 0);
    }

    private static String text(Band band, String setting) {
        Object v = band.settings.get(setting);
        return v == null ? "" : v.toString();
    }

    /** A numeric band setting (Gson reads numbers as Double), 0 when absent. */
    private static int number(Band band, String setting) {
        Object v = band.settings.get(setting);
        return v instanceof Number ? ((Number) v).intValue() : v == null ? 0 : Integer.parseInt(v.toString());
    }
}
