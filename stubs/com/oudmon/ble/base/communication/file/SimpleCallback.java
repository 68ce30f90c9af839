package com.oudmon.ble.base.communication.file;

import com.oudmon.ble.base.communication.dfu_temperature.TemperatureEntity;
import com.oudmon.ble.base.communication.dfu_temperature.TemperatureOnceEntity;

import java.util.ArrayList;
import java.util.List;

/** Replacement for the QC band SDK's SimpleCallback: an ICallback that ignores everything; override what you need. */
public class SimpleCallback implements ICallback {
    @Override
    public void onRequestAGPS() {
    }

    @Override
    public void onUpdatePlate(List<PlateEntity> plates) {
    }

    @Override
    public void onUpdatePlateError(int code) {
    }

    @Override
    public void onDeletePlate() {
    }

    @Override
    public void onDeletePlateError(int code) {
    }

    @Override
    public void onUpdateTemperature(TemperatureEntity temperature) {
    }

    @Override
    public void onUpdateTemperatureList(List<TemperatureOnceEntity> temperatures) {
    }

    @Override
    public void onFileNames(ArrayList<String> names) {
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onActionResult(int type, int errCode) {
    }
}
