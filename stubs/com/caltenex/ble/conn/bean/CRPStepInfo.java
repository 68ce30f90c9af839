package com.caltenex.ble.conn.bean;

/** Replacement for the MOY band SDK's CRPStepInfo: one day's steps, distance in metres and kcal. */
public class CRPStepInfo {

    private final int steps;
    private final int distance;
    private final int calories;

    public CRPStepInfo(int steps, int distance, int calories) {
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
    }

    public int getSteps() { return steps; }
    public int getDistance() { return distance; }
    public int getCalories() { return calories; }
}
