package com.caltenex.ble.conn.bean;

/** Replacement for the MOY band SDK's CRPPeriodTimeInfo: a daily period from start to end (do-not-disturb). */
public class CRPPeriodTimeInfo {

    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public CRPPeriodTimeInfo(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public int getStartHour() { return startHour; }
    public int getStartMinute() { return startMinute; }
    public int getEndHour() { return endHour; }
    public int getEndMinute() { return endMinute; }
}
