package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * Replacement for the MOY band SDK's CRPHeartRateInfo: a day of timed heart-rate measuring: start of the day (ms), one value per
 * timeInterval minutes (0 = none), and which day it is.
 */
public class CRPHeartRateInfo {

    public enum HeartRateType { TODAY_HEART_RATE, YESTERDAY_HEART_RATE }

    private final long startTime;
    private final int timeInterval;
    private final List<Integer> heartRateList;
    private final HeartRateType heartRateType;

    public CRPHeartRateInfo(long startTime, int timeInterval, List<Integer> heartRateList, HeartRateType heartRateType) {
        this.startTime = startTime;
        this.timeInterval = timeInterval;
        this.heartRateList = heartRateList;
        this.heartRateType = heartRateType;
    }

    public long getStartTime() { return startTime; }
    public int getTimeInterval() { return timeInterval; }
    public List<Integer> getHeartRateList() { return heartRateList; }
    public HeartRateType getHeartRateType() { return heartRateType; }
}
