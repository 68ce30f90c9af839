/*
 * A plain mutable holder: callers fill the minute totals, the start and end values, the timestamp
 * and the segment list through setters and read them back, and no field is computed from another.
 */
package com.valneza.herobyfit.bean;

import java.util.List;

/**
 * Sleep of one day (or the sum of a week, month or year); times are in minutes, timeStamp is the
 * start of the period.
 */
public class SleepBean {
    /**
     * Not summed here; for example, deep 120, light 240 and awake 30 give a total of 390 only if
     * the caller sets 390.
     */
    private int totalTime;
    private int deepTime;
    private int lightTime;
    private int awakeTime;
    private int startTime;
    private int endTime;
    private long timeStamp;
    /**
     * Null until setSleepItems runs; the list is kept by reference, not copied, so later changes
     * by the caller show through.
     */
    private List<SleepItem> sleepItems;

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<SleepItem> getSleepItems() {
        return sleepItems;
    }

    public void setSleepItems(List<SleepItem> sleepItems) {
        this.sleepItems = sleepItems;
    }

    /**
     * 一段睡眠：时长(分钟)和状态
     */
    public static class SleepItem {
        private int total;
        private int status;

        public SleepItem(int total, int status) {
            this.total = total;
            this.status = status;
        }

        public int getTotal() {
            return total;
        }

        public int getStatus() {
            return status;
        }
    }
}
