package com.valneza.herobyfit.network.bean;

/**
 * Weather of the current place as the server sends it. festival starts with the day it was made
 * for (yyyy-MM-dd), which DataManager uses to drop a stale cache. tmr* are tomorrow's values; api is
 * the air quality index.
 */
public class Weather {
    private String city;
    private String festival;
    private String lunar;
    private int temp;
    private int max;
    private int min;
    private int tmrMax;
    private int tmrMin;
    private Integer code;
    private Integer tmrCode;
    private Integer weatherId;
    private int pm25;
    private int api;

    public String getCity() {
        return city;
    }

    public String getFestival() {
        return festival;
    }

    public String getLunar() {
        return lunar;
    }

    public int getTemp() {
        return temp;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getTmrMax() {
        return tmrMax;
    }

    public int getTmrMin() {
        return tmrMin;
    }

    public Integer getCode() {
        return code;
    }

    public Integer getTmrCode() {
        return tmrCode;
    }

    public Integer getWeatherId() {
        return weatherId;
    }

    public int getPm25() {
        return pm25;
    }

    public int getApi() {
        return api;
    }
}
