/*
 * Holds the drink-water reminder's settings and today's cup count as plain fields, with a getter
 * and setter for each and no checks.
 */
package com.valneza.herobyfit.sdk.bean;

/**
 * Drink-water reminder: from startHour:startMinute, count reminders period minutes apart;
 * currentCups counts the cups drunk today.
 */
public class DrinkWaterRemind {
    /**
     * Every field starts at 0 or false, so a new reminder is off with no reminders and no interval
     * until its setters are called.
     */
    private boolean open;
    private int startHour;
    private int startMinute;
    private int count;
    private int period;
    /**
     * Kept apart from count; nothing in this class ties the two together or resets the cups for a
     * new day.
     */
    private int currentCups;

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

    public int getCurrentCups() {
        return currentCups;
    }

    public void setCurrentCups(int currentCups) {
        this.currentCups = currentCups;
    }
}
