package com.oudmon.ble.base.communication.dfu_temperature;

/** Replacement for the QC band SDK's TemperatureOnceEntity: named only as a file-callback list element type. */
public class TemperatureOnceEntity {
}
