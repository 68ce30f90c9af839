/*
 * A mutable holder for one sleep page: total, deep, light and awake minutes plus a target, with
 * bar models for the chart. Nothing here checks that deep, light and awake add up to total.
 */
package com.valneza.herobyfit.bean.page;

import com.valneza.herobyfit.component.CustomBarLayout;
import java.util.List;

/**
 * 睡眠详情页数据（分钟）和柱状图
 */
public class SleepItemEntity {
    private int total;
    private int deep;
    private int light;
    private int awake;
    /**
     * The goal that total is compared against; for example, a total of 420 against a target of 480
     * leaves 60 minutes short, a figure the caller works out.
     */
    private int target;
    private List<CustomBarLayout.DataModel> models;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getAwake() {
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public List<CustomBarLayout.DataModel> getModels() {
        return models;
    }

    public void setModels(List<CustomBarLayout.DataModel> models) {
        this.models = models;
    }
}
