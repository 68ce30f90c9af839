/*
 * Results of one measurement as seven int fields (hr, sbp, dbp, bo, fatigue, score, lastTime),
 * each starting at 0 and set one by one without range checks.
 */
package com.valneza.herobyfit.bean;

/**
 * 一键测量结果；lastTime 为测量时间（秒）
 */
public class OneKeyMeasure {
    private int hr;
    private int sbp;
    private int dbp;
    private int bo;
    private int fatigue;
    private int score;
    private int lastTime;

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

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

    public int getBo() {
        return bo;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    public int getFatigue() {
        return fatigue;
    }

    public void setFatigue(int fatigue) {
        this.fatigue = fatigue;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Prints every field, e.g. OneKeyMeasure{hr=72, sbp=0, dbp=0, bo=0, fatigue=0, score=0,
     * lastTime=0} when only hr was set.
     */
    @Override
    public String toString() {
        return "OneKeyMeasure{" +
                "hr=" + hr +
                ", sbp=" + sbp +
                ", dbp=" + dbp +
                ", bo=" + bo +
                ", fatigue=" + fatigue +
                ", score=" + score +
                ", lastTime=" + lastTime +
                '}';
    }
}
