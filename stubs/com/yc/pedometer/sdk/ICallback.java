package com.yc.pedometer.sdk;

import com.yc.pedometer.info.CustomTestStatusInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;

/** Replacement for the UTE band SDK's ICallback: every band result, by status code. */
public interface ICallback {
    void OnResult(boolean result, int status);

    void OnDataResult(boolean result, int status, byte[] data);

    void onCharacteristicWriteCallback(int gattStatus);

    void onIbeaconWriteCallback(boolean result, int status, int param, String info);

    void onQueryDialModeCallback(boolean result, int status, int param1, int param2);

    void onControlDialCallback(boolean result, int status, int param);

    void onSportsTimeCallback(boolean result, String date, int totalSportCount, int totalSportTime);

    void OnResultSportsModes(boolean result, int status, int appSportType, int deviceSportsType, SportsModesInfo info);

    void OnResultHeartRateHeadset(boolean result, int status, int param1, int param2, HeartRateHeadsetSportModeInfo info);

    void OnResultCustomTestStatus(boolean result, int status, CustomTestStatusInfo info);
}
