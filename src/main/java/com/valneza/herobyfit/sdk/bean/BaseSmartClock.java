/*
 * Shared state of the band's alarms and reminders: the kind, an id, a time of day, an on/off flag
 * and the weekly repeat flags. The kind is fixed by the subclass through the constructor and has
 * no setter. Being Serializable, a clock and its fields can be written with Java serialization.
 */
package com.valneza.herobyfit.sdk.bean;

import java.io.Serializable;

/**
 * Common part of alarms (SmartClock, type 0) and reminders (RemindClock, type 1). repeatMode holds
 * one flag per weekday; all false means the clock rings once.
 */
public abstract class BaseSmartClock implements Serializable {
    protected int type;
    protected int id;
    protected int hour;
    protected int minute;
    protected boolean enable;
    /**
     * Seven entries, one per weekday, all false for a new clock; which index is which day is up to
     * the code that reads it.
     */
    protected boolean[] repeatMode = new boolean[7];

    public BaseSmartClock(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Returns the array itself, so a change made by the caller changes this clock.
     */
    public boolean[] getRepeatMode() {
        return repeatMode;
    }

    /**
     * Stores the given array as it is; length and null are not checked here.
     */
    public void setRepeatMode(boolean[] repeatMode) {
        this.repeatMode = repeatMode;
    }
}
