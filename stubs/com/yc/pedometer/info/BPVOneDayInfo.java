package com.yc.pedometer.info;

/** Replacement for the UTE band SDK's BPVOneDayInfo: one synced blood-pressure reading of a day. */
public class BPVOneDayInfo {
    private final int hightBloodPressure, lowBloodPressure, bloodPressureTime;

    public BPVOneDayInfo(int hightBloodPressure, int lowBloodPressure, int bloodPressureTime) {
        this.hightBloodPressure = hightBloodPressure;
        this.lowBloodPressure = lowBloodPressure;
        this.bloodPressureTime = bloodPressureTime;
    }

    public int getHightBloodPressure() { return hightBloodPressure; }
    public int getLowBloodPressure() { return lowBloodPressure; }
    /** Minute of the day. */
    public int getBloodPressureTime() { return bloodPressureTime; }
}
