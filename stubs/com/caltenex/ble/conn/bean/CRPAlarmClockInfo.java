package com.caltenex.ble.conn.bean;

/** Replacement for the MOY band SDK's CRPAlarmClockInfo: one alarm; repeatMode bit i = day i (0x7F every day). */
public class CRPAlarmClockInfo {

    private int id;
    private int hour;
    private int minute;
    private int repeatMode;
    private boolean enable;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
    public int getRepeatMode() { return repeatMode; }
    public void setRepeatMode(int repeatMode) { this.repeatMode = repeatMode; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
}
