package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;
import com.oudmon.ble.base.communication.rsp.WeatherForecastRsp;

import standin.Band;

/** Replacement for the QC band SDK's WeatherForecastReq: one forecast day, pushed to the band (its received list). */
public class WeatherForecastReq extends BaseReqCmd {
    private final WeatherForecastBuilder forecast;

    private WeatherForecastReq(WeatherForecastBuilder forecast) {
        this.forecast = forecast;
    }

    public static WeatherForecastReq getWriteInstance(WeatherForecastBuilder builder) {
        return new WeatherForecastReq(builder);
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        band.receive(forecast);
        return new WeatherForecastRsp();
    }

    /** One forecast day: index 0 = today, time stamp, weather type, degrees, humidity, umbrella. */
    public static class WeatherForecastBuilder {
        public int index, weatherType, minDegree, maxDegree, humidity;
        public long timeStamp;
        public boolean takeUmbrella;

        public WeatherForecastBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        public WeatherForecastBuilder setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WeatherForecastBuilder setWeatherType(int weatherType) {
            this.weatherType = weatherType;
            return this;
        }

        public WeatherForecastBuilder setMinDegree(int minDegree) {
            this.minDegree = minDegree;
            return this;
        }

        public WeatherForecastBuilder setMaxDegree(int maxDegree) {
            this.maxDegree = maxDegree;
            return this;
        }

        public WeatherForecastBuilder setHumidity(int humidity) {
            this.humidity = humidity;
            return this;
        }

        public WeatherForecastBuilder setTakeUmbrella(boolean takeUmbrella) {
            this.takeUmbrella = takeUmbrella;
            return this;
        }

        @Override
        public String toString() {
            return "Weather{index=" + index + ", time=" + timeStamp + ", type=" + weatherType + ", " + minDegree + ".."
                    + maxDegree + ", humidity=" + humidity + ", umbrella=" + takeUmbrella + "}";
        }
    }
}
