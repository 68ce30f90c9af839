/*
 * A mutable pair of daily goals, both set in the constructor; each setter changes one goal without
 * checking its range.
 */
package com.valneza.herobyfit.bean;

/**
 * 目标：每日步数，睡眠时长
 */
public class TargetConfig {
    private int step;
    private int sleep;

    public TargetConfig(int step, int sleep) {
        this.step = step;
        this.sleep = sleep;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }
}
