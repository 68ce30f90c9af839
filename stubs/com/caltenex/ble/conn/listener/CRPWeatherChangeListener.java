package com.caltenex.ble.conn.listener;

/** Replacement for the MOY band SDK's CRPWeatherChangeListener: the band asking for weather, and its temperature unit (0 Celsius, 1 Fahrenheit). */
public interface CRPWeatherChangeListener {
    void onUpdateWeather();

    void onTempUnitChange(int unit);
}
