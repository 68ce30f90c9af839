/*
 * One blood-pressure record for a sync: two integer readings, sbp and dbp, and the time they
 * belong to, each with a plain getter and setter.
 */
package com.valneza.herobyfit.network.bean;

/**
 * 血压同步数据，字段名即服务器JSON的键名
 */
public class BloodPressureData {
    private int sbp;
    private int dbp;
    /**
     * Boxed and may be null; the two readings default to 0.
     */
    private Long timeStamp;

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
