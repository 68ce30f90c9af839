package com.caltenex.ble.conn.callback;

/** Replacement for the MOY band SDK's CRPDeviceLanguageCallback: the band's language and the languages it supports. */
public interface CRPDeviceLanguageCallback {
    void onDeviceLanguage(int language, int[] supportLanguages);
}
