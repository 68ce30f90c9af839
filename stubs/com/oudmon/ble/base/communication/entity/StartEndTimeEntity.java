package com.oudmon.ble.base.communication.entity;

/** Replacement for the QC band SDK's StartEndTimeEntity: a daily time window. */
public class StartEndTimeEntity {
    private int startHour, startMinute, endHour, endMinute;

    public StartEndTimeEntity(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }
}
