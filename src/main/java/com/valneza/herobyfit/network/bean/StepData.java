/*
 * One step record for a sync: a step count, the time it belongs to and a details text, each with a
 * plain getter and setter.
 */
package com.valneza.herobyfit.network.bean;

/**
 * 步数同步数据，字段名即服务器JSON的键名
 */
public class StepData {
    private int steps;
    /**
     * Primitive, so an unset time is 0 rather than null.
     */
    private long timeStamp;
    private String details;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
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
