/*
 * Implements the library's file ICallback purely for logging. Each override, covering AGPS
 * requests, watch-face plate updates and deletions, temperature data, file names, progress,
 * completion and action results, writes one debug line through LogUtil and does nothing else. This
 * class forwards nothing to CallBackManager, so listeners registered there never hear these events
 * from it.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.LogUtil;
import com.oudmon.ble.base.communication.dfu_temperature.TemperatureEntity;
import com.oudmon.ble.base.communication.dfu_temperature.TemperatureOnceEntity;
import com.oudmon.ble.base.communication.file.ICallback;
import com.oudmon.ble.base.communication.file.PlateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘文件回调，仅打印日志
 */
public class QCDailMarketCallBack implements ICallback {
    /**
     * TAG is built per instance from the runtime class name, so a subclass logs under its own name
     * with the arrow suffix.
     */
    private final String TAG = getClass().getSimpleName() + "--->>>";

    @Override
    public void onRequestAGPS() {
        LogUtil.d(TAG + "onRequestAGPS()");
    }

    @Override
    public void onUpdatePlate(List<PlateEntity> list) {
        LogUtil.d(TAG + "onUpdatePlate()");
    }

    @Override
    public void onUpdatePlateError(int i) {
        LogUtil.d(TAG + "onUpdatePlateError()");
    }

    @Override
    public void onDeletePlate() {
        LogUtil.d(TAG + "onDeletePlate()");
    }

    @Override
    public void onDeletePlateError(int i) {
        LogUtil.d(TAG + "onDeletePlateError()");
    }

    @Override
    public void onUpdateTemperature(TemperatureEntity temperatureEntity) {
        LogUtil.d(TAG + "onUpdateTemperature()");
    }

    @Override
    public void onUpdateTemperatureList(List<TemperatureOnceEntity> list) {
        LogUtil.d(TAG + "onUpdateTemperatureList()");
    }

    @Override
    public void onFileNames(ArrayList<String> arrayList) {
        LogUtil.d(TAG + "onFileNames()");
    }

    @Override
    public void onProgress(int i) {
        // Only onProgress and onActionResult log their arguments; the other overrides ignore their
        // parameters, including the error codes.
        LogUtil.d(TAG + "onProgress(),percent = " + i);
    }

    @Override
    public void onComplete() {
        LogUtil.d(TAG + "onComplete()");
    }

    @Override
    public void onActionResult(int type, int errCode) {
        LogUtil.d(TAG + "onActionResult(),type = " + type + ",errCode = " + errCode);
    }
}
