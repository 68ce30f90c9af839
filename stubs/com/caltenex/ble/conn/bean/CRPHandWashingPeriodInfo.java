package com.caltenex.ble.conn.bean;

/** Replacement for the MOY band SDK's CRPHandWashingPeriodInfo: hand-washing reminder (start, count of reminders, period in minutes). */
public class CRPHandWashingPeriodInfo {

    private boolean enable;
    private int startHour;
    private int startMinute;
    private int count;
    private int period;

    public void setEnable(boolean enable) { this.enable = enable; }
    public void setStartHour(int startHour) { this.startHour = startHour; }
    public void setStartMinute(int startMinute) { this.startMinute = startMinute; }
    public void setCount(int count) { this.count = count; }
    public void setPeriod(int period) { this.period = period; }
}
