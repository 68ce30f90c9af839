/*
 * Holds the hand-washing reminder settings as plain fields with getters and setters; no value is
 * checked on the way in.
 */
package com.valneza.herobyfit.sdk.bean;

/**
 * 洗手提醒：从 startHour:startMinute 开始，提醒 count 次，间隔 period 分钟
 */
public class WashHandRemind {
    private boolean open;
    /**
     * By the class comment, startHour 9, startMinute 0, count 3 and period 60 mean reminders at
     * 9:00, 10:00 and 11:00; hour and minute ranges are not enforced here.
     */
    private int startHour;
    private int startMinute;
    private int count;
    private int period;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
