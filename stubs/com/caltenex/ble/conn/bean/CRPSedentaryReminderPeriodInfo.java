package com.caltenex.ble.conn.bean;

/** Replacement for the MOY band SDK's CRPSedentaryReminderPeriodInfo: sedentary reminder every period minutes between two hours. */
public class CRPSedentaryReminderPeriodInfo {

    private int period;
    private int steps;
    private int startHour;
    private int endHour;

    public CRPSedentaryReminderPeriodInfo(byte period, byte steps, byte startHour, byte endHour) {
        this.period = period & 0xFF;
        this.steps = steps & 0xFF;
        this.startHour = startHour & 0xFF;
        this.endHour = endHour & 0xFF;
    }

    public int getPeriod() { return period; }
    public int getStartHour() { return startHour; }
    public int getEndHour() { return endHour; }
}
