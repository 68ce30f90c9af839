package com.yc.pedometer.info;

/** Replacement for the UTE band SDK's StepOneHourInfo: steps of one hour. */
public class StepOneHourInfo {
    /** Minute of the day at the end of the hour: 60 to 1440. */
    public int time;
    private final int step;

    public StepOneHourInfo(int time, int step) {
        this.time = time;
        this.step = step;
    }

    public int getTime() { return time; }
    public int getStep() { return step; }
}
