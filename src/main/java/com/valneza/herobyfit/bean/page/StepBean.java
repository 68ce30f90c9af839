/*
 * A mutable pair of a long timestamp and an int step count, each 0 until its setter runs.
 */
package com.valneza.herobyfit.bean.page;

/**
 * 一个时间段的步数
 */
public class StepBean {
    private long timeStamp;
    private int value;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
