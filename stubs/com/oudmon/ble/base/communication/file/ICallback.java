package com.oudmon.ble.base.communication.file;

import com.oudmon.ble.base.communication.dfu_temperature.TemperatureEntity;
import com.oudmon.ble.base.communication.dfu_temperature.TemperatureOnceEntity;

import java.util.ArrayList;
import java.util.List;

/** Replacement for the QC band SDK's file ICallback: results of the band's file transfers (watch faces). */
public interface ICallback {
    void onRequestAGPS();

    void onUpdatePlate(List<PlateEntity> plates);

    void onUpdatePlateError(int code);

    void onDeletePlate();

    void onDeletePlateError(int code);

    void onUpdateTemperature(TemperatureEntity temperature);

    void onUpdateTemperatureList(List<TemperatureOnceEntity> temperatures);

    void onFileNames(ArrayList<String> names);

    void onProgress(int percent);

    void onComplete();

    void onActionResult(int type, int errCode);
}
