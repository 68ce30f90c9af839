package com.valneza.herobyfit.sdk.bean;

/**
 * Sedentary reminder: between startHour and endHour, remind after period minutes of sitting.
 * A new one is off, from 9 to 18, every 60 minutes.
 */
public class LongsitRemind {
    private boolean open;
    private int startHour = 9;
    private int endHour = 18;
    private int period = 60;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getPeriod() {
        return period;
    }

    public void setStartHour(Integer startHour) {
        this.startHour = startHour;
    }

    public void setEndHour(Integer endHour) {
        this.endHour = endHour;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }
}
