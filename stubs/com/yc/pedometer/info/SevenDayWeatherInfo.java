package com.yc.pedometer.info;

import java.util.LinkedHashMap;
import java.util.Map;

/** Replacement for the UTE band SDK's SevenDayWeatherInfo: the weather pushed to the band, kept by field name. */
public class SevenDayWeatherInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setCityName(String v) { values.put("cityName", v); }
    public void setTodayWeatherCode(String v) { values.put("todayWeatherCode", v); }
    public void setTodayTmpMax(int v) { values.put("todayTmpMax", v); }
    public void setTodayTmpMin(int v) { values.put("todayTmpMin", v); }
    public void setTodayAqi(int v) { values.put("todayAqi", v); }
    public void setTodayPm25(int v) { values.put("todayPm25", v); }
    public void setTodayTmpCurrent(int v) { values.put("todayTmpCurrent", v); }
    public void setSecondDayTmpMax(int v) { values.put("secondDayTmpMax", v); }
    public void setSecondDayTmpMin(int v) { values.put("secondDayTmpMin", v); }
    public void setSecondDayWeatherCode(String v) { values.put("secondDayWeatherCode", v); }
    public void setThirdDayTmpMax(int v) { values.put("thirdDayTmpMax", v); }
    public void setThirdDayTmpMin(int v) { values.put("thirdDayTmpMin", v); }
    public void setThirdDayWeatherCode(String v) { values.put("thirdDayWeatherCode", v); }
    public void setFourthDayTmpMax(int v) { values.put("fourthDayTmpMax", v); }
    public void setFourthDayTmpMin(int v) { values.put("fourthDayTmpMin", v); }
    public void setFourthDayWeatherCode(String v) { values.put("fourthDayWeatherCode", v); }
    public void setFifthDayTmpMax(int v) { values.put("fifthDayTmpMax", v); }
    public void setFifthDayTmpMin(int v) { values.put("fifthDayTmpMin", v); }
    public void setFifthDayWeatherCode(String v) { values.put("fifthDayWeatherCode", v); }
    public void setSixthDayTmpMax(int v) { values.put("sixthDayTmpMax", v); }
    public void setSixthDayTmpMin(int v) { values.put("sixthDayTmpMin", v); }
    public void setSixthDayWeatherCode(String v) { values.put("sixthDayWeatherCode", v); }
    public void setSeventhDayTmpMax(int v) { values.put("seventhDayTmpMax", v); }
    public void setSeventhDayTmpMin(int v) { values.put("seventhDayTmpMin", v); }
    public void setSeventhDayWeatherCode(String v) { values.put("seventhDayWeatherCode", v); }

    @Override
    public String toString() {
        return "SevenDayWeatherInfo" + values;
    }
}
