/*
 * A mutable holder for one step page: the caller sets the counts, the calorie, the distance in
 * both units and the bar models, and the page reads them. distance and distanceMi are stored
 * separately and are not converted into each other here.
 */
package com.valneza.herobyfit.bean.page;

import com.valneza.herobyfit.component.CustomBarLayout;
import java.util.List;

/**
 * 步数详情页数据：总步数、平均步数、目标、热量、距离(km/mi)和柱状图
 */
public class StepItemEntity {
    private int total;
    private int avg;
    /**
     * The step goal; for example, a total of 6000 against a target of 8000 is 75 percent, a ratio
     * the caller works out.
     */
    private int target;
    private int calorie;
    /**
     * A float in km; distanceMi must be set on its own, for example about 3.11 for 5.0 km.
     */
    private float distance;
    private float distanceMi;
    private List<CustomBarLayout.DataModel> models;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDistanceMi() {
        return distanceMi;
    }

    public void setDistanceMi(float distanceMi) {
        this.distanceMi = distanceMi;
    }

    public List<CustomBarLayout.DataModel> getModels() {
        return models;
    }

    public void setModels(List<CustomBarLayout.DataModel> models) {
        this.models = models;
    }
}
