package com.yc.pedometer.info;

/** Replacement for the UTE band SDK's OxygenInfo: one synced blood-oxygen reading of a day. */
public class OxygenInfo {
    private final String calendar;
    private final int time;
    private final int oxygenValue;

    public OxygenInfo(String calendar, int time, int oxygenValue) {
        this.calendar = calendar;
        this.time = time;
        this.oxygenValue = oxygenValue;
    }

    public int getOxygenValue() { return oxygenValue; }
    /** Day as "yyyyMMdd". */
    public String getCalendar() { return calendar; }
    /** Day and time as "yyyyMMddHHmm". */
    public String getStartDate() { return calendar + String.format("%02d%02d", time / 60, time % 60); }
    /** Minute of the day. */
    public int getTime() { return time; }
}
