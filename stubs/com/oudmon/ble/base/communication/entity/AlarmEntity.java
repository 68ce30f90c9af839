package com.oudmon.ble.base.communication.entity;

/** Replacement for the QC band SDK's AlarmEntity: one drink-water alarm (id, on/off, time, weekday mask). */
public class AlarmEntity {
    private int id;
    private int enable;
    private int hour;
    private int minute;
    private byte weekMask;

    public AlarmEntity(int id, int enable, int hour, int minute, byte weekMask) {
        this.id = id;
        this.enable = enable;
        this.hour = hour;
        this.minute = minute;
        this.weekMask = weekMask;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "AlarmEntity{id=" + id + ", enable=" + enable + ", time=" + hour + ":" + minute
                + ", weekMask=" + (weekMask & 0xFF) + "}";
    }
}
