package com.caltenex.ble.conn.bean;

import java.util.List;

/** Replacement for the MOY band SDK's CRPFutureWeatherInfo: the coming days' weather, today first. */
public class CRPFutureWeatherInfo {

    private final List<FutureBean> future;

    public CRPFutureWeatherInfo(List<FutureBean> future) {
        this.future = future;
    }

    public static class FutureBean {
        private final int weatherId;
        private final int highTemperature;
        private final int lowTemperature;

        public FutureBean(int weatherId, int highTemperature, int lowTemperature) {
            this.weatherId = weatherId;
            this.highTemperature = highTemperature;
            this.lowTemperature = lowTemperature;
        }
    }
}
