package com.caltenex.ble.conn.bean;

/** Replacement for the MOY band SDK's CRPTodayWeatherInfo: today's weather as shown on the band. */
public class CRPTodayWeatherInfo {

    private int weatherId;
    private int temp;
    private int pm25;
    private String lunar;
    private String festival;
    private String city;

    public int getWeatherId() { return weatherId; }
    public void setWeatherId(int weatherId) { this.weatherId = weatherId; }
    public void setTemp(int temp) { this.temp = temp; }
    public void setPm25(int pm25) { this.pm25 = pm25; }
    public void setLunar(String lunar) { this.lunar = lunar; }
    public void setFestival(String festival) { this.festival = festival; }
    public void setCity(String city) { this.city = city; }
}
