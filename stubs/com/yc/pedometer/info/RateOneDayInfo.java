package com.yc.pedometer.info;

/** Replacement for the UTE band SDK's RateOneDayInfo: one heart-rate sample of a day (minute of day, bpm). */
public class RateOneDayInfo {
    public final int time, rate;

    public RateOneDayInfo(int time, int rate) {
        this.time = time;
        this.rate = rate;
    }
}
