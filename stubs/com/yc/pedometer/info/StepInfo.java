package com.yc.pedometer.info;

/** Replacement for the UTE band SDK's StepInfo: a day's step total. */
public class StepInfo {
    public final int step;

    public StepInfo(int step) {
        this.step = step;
    }
}
