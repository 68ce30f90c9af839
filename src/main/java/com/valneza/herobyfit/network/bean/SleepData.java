/*
 * One sleep record for a sync: total, deep, light and awake amounts, the time it belongs to and a
 * details text, each with a plain getter and setter.
 */
package com.valneza.herobyfit.network.bean;

/**
 * 睡眠同步数据，字段名即服务器JSON的键名
 */
public class SleepData {
    /**
     * Every amount is an Integer, so any of them can be null, and a reader must check each one
     * before unboxing it into arithmetic or a primitive.
     */
    private Integer total;
    private Integer deep;
    private Integer light;
    private Integer awake;
    private Long timeStamp;
    private String details;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getDeep() {
        return deep;
    }

    public void setDeep(Integer deep) {
        this.deep = deep;
    }

    public Integer getLight() {
        return light;
    }

    public void setLight(Integer light) {
        this.light = light;
    }

    public Integer getAwake() {
        return awake;
    }

    public void setAwake(Integer awake) {
        this.awake = awake;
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
