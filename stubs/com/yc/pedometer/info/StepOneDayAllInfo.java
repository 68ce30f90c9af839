package com.yc.pedometer.info;

import java.util.ArrayList;

/** Replacement for the UTE band SDK's StepOneDayAllInfo: a day's steps, distances (km), calories and hours. */
public class StepOneDayAllInfo {
    private final int step;
    private final float runDistance, walkDistance, calories;
    private final ArrayList<StepOneHourInfo> hours;

    public StepOneDayAllInfo(int step, float runDistance, float walkDistance, float calories, ArrayList<StepOneHourInfo> hours) {
        this.step = step;
        this.runDistance = runDistance;
        this.walkDistance = walkDistance;
        this.calories = calories;
        this.hours = hours;
    }

    public int getStep() { return step; }
    public float getRunDistance() { return runDistance; }
    public float getWalkDistance() { return walkDistance; }
    public float getCalories() { return calories; }
    public ArrayList<StepOneHourInfo> getStepOneHourArrayInfo() { return hours; }
}
