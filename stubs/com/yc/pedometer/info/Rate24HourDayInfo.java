package com.yc.pedometer.info;

/** Replacement for the UTE band SDK's Rate24HourDayInfo: a heart rate in a 10-minute slot of a day. */
public class Rate24HourDayInfo {
    private final int time, rate;

    public Rate24HourDayInfo(int time, int rate) {
        this.time = time;
        this.rate = rate;
    }

    /** Minute of the day at the end of the slot: 10 to 1440. */
    public int getTime() { return time; }
    public int getRate() { return rate; }
}
