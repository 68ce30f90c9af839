package com.caltenex.ble.conn.bean;

/** Replacement for the MOY band SDK's CRPDrinkWaterPeriodInfo: drink-water reminder (start, count of reminders, period in minutes, cups so far). */
public class CRPDrinkWaterPeriodInfo {

    private boolean enable;
    private int startHour;
    private int startMinute;
    private int count;
    private int period;
    private int currentCups;

    public void setEnable(boolean enable) { this.enable = enable; }
    public void setStartHour(int startHour) { this.startHour = startHour; }
    public void setStartMinute(int startMinute) { this.startMinute = startMinute; }
    public void setCount(int count) { this.count = count; }
    public void setPeriod(int period) { this.period = period; }
    public void setCurrentCups(int currentCups) { this.currentCups = currentCups; }
}
