/*
 * Do-not-disturb setting for the band: an on/off flag and a start and end time of day, each kept
 * as hour and minute with a plain getter and setter.
 */
package com.valneza.herobyfit.sdk.bean;

/**
 * 勿扰模式
 */
public class DndMode {
    private boolean open;
    /**
     * No range checks: hours and minutes are stored as given, and all default to 0, so a new
     * setting runs from 00:00 to 00:00 and is off.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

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

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }
}
