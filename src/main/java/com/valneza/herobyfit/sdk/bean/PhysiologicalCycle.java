package com.valneza.herobyfit.sdk.bean;

import java.util.Date;

/**
 * Menstrual cycle: startDate is the first day of the last period (calendar is the same day as
 * yyyyMMdd), duration its length in days, period the cycle length in days; reminders at
 * reminderHour:reminderMinute.
 */
public class PhysiologicalCycle {
    private boolean open;
    private Date startDate;
    private String calendar;
    private int duration;
    private int period;
    private int reminderHour;
    private int reminderMinute;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getReminderHour() {
        return reminderHour;
    }

    public void setReminderHour(int reminderHour) {
        this.reminderHour = reminderHour;
    }

    public int getReminderMinute() {
        return reminderMinute;
    }

    public void setReminderMinute(int reminderMinute) {
        this.reminderMinute = reminderMinute;
    }
}
