/*
 * time is fixed at construction, while value can be changed later through setValue, so a point can
 * be rescaled in place.
 */
package com.valneza.herobyfit.chart;

/**
 * 曲线图上的一个点：时间(毫秒)和数值
 */
public class IncomeBean {
    private long time;
    private double value;

    public IncomeBean(long time, double value) {
        this.time = time;
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
