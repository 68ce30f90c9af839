/*
 * One blood-oxygen record for a sync, holding a reading, the time it belongs to and a details
 * text, each with a plain getter and setter.
 */
package com.valneza.herobyfit.network.bean;

/**
 * 血氧同步数据，字段名即服务器JSON的键名
 */
public class BloodOxygenData {
    private int value;
    /**
     * Boxed, so it can be null, while value falls back to 0 when unset.
     */
    private Long timeStamp;
    private String details;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
