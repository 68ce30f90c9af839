/*
 * Heart-rate alert settings in one mutable holder: the on switch and the two limits, all three
 * given at construction and changeable one by one.
 */
package com.valneza.herobyfit.bean;

/**
 * 心率预警：心率高于max或低于min时提醒
 */
public class HeartRateRemind {
    private boolean open;
    private int max;
    private int min;

    public HeartRateRemind(boolean open, int max, int min) {
        this.open = open;
        this.max = max;
        this.min = min;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
