/*
 * One heart-rate record for a sync: the average, maximum and minimum of a period, its time and a
 * details text, each with a plain getter and setter.
 */
package com.valneza.herobyfit.network.bean;

/**
 * 心率同步数据，字段名即服务器JSON的键名
 */
public class HeartRateData {
    private int avg;
    private int max;
    private int min;
    /**
     * A primitive long here, so an unset time reads as 0 rather than null, unlike the boxed Long
     * in the blood and sleep records.
     */
    private long timeStamp;
    private String details;

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
