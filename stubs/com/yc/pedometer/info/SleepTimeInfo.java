package com.yc.pedometer.info;

/**
 * Replacement for the UTE band SDK's SleepTimeInfo: one night's sleep. States 0 deep, 1 light, 2 awake;
 * durations and totals in minutes; begin and end as minutes of the day.
 */
public class SleepTimeInfo {
    private final int[] sleepStatueArray, durationTimeArray;
    private final int beginTime, endTime, deepTime, lightTime, awakeTime;

    public SleepTimeInfo(int[] sleepStatueArray, int[] durationTimeArray, int beginTime, int endTime,
                         int deepTime, int lightTime, int awakeTime) {
        this.sleepStatueArray = sleepStatueArray;
        this.durationTimeArray = durationTimeArray;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.deepTime = deepTime;
        this.lightTime = lightTime;
        this.awakeTime = awakeTime;
    }

    public int[] getSleepStatueArray() { return sleepStatueArray; }
    public int[] getDurationTimeArray() { return durationTimeArray; }
    public int getBeginTime() { return beginTime; }
    public int getEndTime() { return endTime; }
    /** Deep plus light sleep. */
    public int getSleepTotalTime() { return deepTime + lightTime; }
    public int getDeepTime() { return deepTime; }
    public int getLightTime() { return lightTime; }
    public int getAwakeTime() { return awakeTime; }
}
