package com.yc.pedometer.info;

/** Replacement for the UTE band SDK's SportsModesInfo: live data of a multi-sport session (the stand-in band
 * sends none, so it is only the parameter type of ICallback.OnResultSportsModes here). */
public class SportsModesInfo {
    private String startDateTime, endDateTime, calendar, bleAllRate;
    private int currentSportsModes, sportsModesRateCount, bleStepCount, bleSportsCount, bleSportsCalories;
    private int bleAverageRate, bleMaxRate, bleMinRate, bleAveragePace, bleTimeInterval, bleRateReal;
    private float bleSportsDistance;

    public String getStartDateTime() { return startDateTime; }
    public String getEndDateTime() { return endDateTime; }
    public String getCalendar() { return calendar; }
    public String getBleAllRate() { return bleAllRate; }
    public int getCurrentSportsModes() { return currentSportsModes; }
    public int getSportsModesRateCount() { return sportsModesRateCount; }
    public int getBleStepCount() { return bleStepCount; }
    public int getBleSportsCount() { return bleSportsCount; }
    public int getBleSportsCalories() { return bleSportsCalories; }
    public float getBleSportsDistance() { return bleSportsDistance; }
    public int getBleAverageRate() { return bleAverageRate; }
    public int getBleMaxRate() { return bleMaxRate; }
    public int getBleMinRate() { return bleMinRate; }
    public int getBleAveragePace() { return bleAveragePace; }
    public int getBleTimeInterval() { return bleTimeInterval; }
    public int getBleRateReal() { return bleRateReal; }
}
