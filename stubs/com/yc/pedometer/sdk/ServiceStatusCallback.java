package com.yc.pedometer.sdk;

/** Replacement for the UTE band SDK's ServiceStatusCallback: status 39 = BLE service ready. */
public interface ServiceStatusCallback {
    void OnServiceStatuslt(int status);
}
