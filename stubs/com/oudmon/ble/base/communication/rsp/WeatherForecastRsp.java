package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's WeatherForecastRsp: the band's status reply to a weather forecast entry. */
public class WeatherForecastRsp extends SimpleStatusRsp {
}
