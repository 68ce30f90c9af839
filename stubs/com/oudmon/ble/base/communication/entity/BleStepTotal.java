package com.oudmon.ble.base.communication.entity;

/** Replacement for the QC band SDK's BleStepTotal: a day's step totals (distance in m, calorie in cal). */
public class BleStepTotal {
    private final int year, month, day, totalSteps, walkDistance, calorie;

    public BleStepTotal(int year, int month, int day, int totalSteps, int walkDistance, int calorie) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.totalSteps = totalSteps;
        this.walkDistance = walkDistance;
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

    public int getTotalSteps() {
        return totalSteps;
    }

    public int getWalkDistance() {
        return walkDistance;
    }

    public int getCalorie() {
        return calorie;
    }
}
