package com.oudmon.ble.base.communication.entity;

/** Replacement for the QC band SDK's BleStepDetails: steps of one quarter hour (index 0..95) of a day. */
public class BleStepDetails {
    private final int year, month, day, timeIndex, walkSteps, runSteps, distance, calorie;

    /** month 1..12; distance in m; calorie in cal. */
    public BleStepDetails(int year, int month, int day, int timeIndex, int walkSteps, int runSteps, int distance,
                          int calorie) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.timeIndex = timeIndex;
        this.walkSteps = walkSteps;
        this.runSteps = runSteps;
        this.distance = distance;
        this.calorie = calorie;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalorie() {
        return calorie;
    }

    @Override
    public String toString() {
        return "BleStepDetails{" + year + "-" + month + "-" + day + ", timeIndex=" + timeIndex + ", walkSteps="
                + walkSteps + ", runSteps=" + runSteps + ", distance=" + distance + ", calorie=" + calorie + "}";
    }
}
