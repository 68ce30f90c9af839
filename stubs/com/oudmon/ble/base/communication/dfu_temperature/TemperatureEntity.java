package com.oudmon.ble.base.communication.dfu_temperature;

/** Replacement for the QC band SDK's TemperatureEntity: named only as a file-callback parameter type. */
public class TemperatureEntity {
}
