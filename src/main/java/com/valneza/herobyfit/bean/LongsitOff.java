/*
 * Settings for a sedentary reminder: an on/off switch, a start and end hour, and a repeat interval
 * in minutes.
 */
package com.valneza.herobyfit.bean;

public class LongsitOff {

   /**
    * All fields start at false or 0, and the setters store any int without checking it against an
    * hour or minute range.
    */
   private boolean off;// 开关
   private int startHour;//开始时间
   private int endHour;//结束时间
   private int repeatMinute;// 间隔时间

    public boolean isOff() {
        return off;
    }

    public void setOff(boolean off) {
        this.off = off;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getRepeatMinute() {
        return repeatMinute;
    }

    public void setRepeatMinute(int repeatMinute) {
        this.repeatMinute = repeatMinute;
    }

    /**
     * Lists all four fields and is used for logging and debugging.
     */
    @Override
    public String toString() {
        return "LongsitOff{" +
                "off=" + off +
                ", startHour=" + startHour +
                ", endHour=" + endHour +
                ", repeatMinute=" + repeatMinute +
                '}';
    }
}
