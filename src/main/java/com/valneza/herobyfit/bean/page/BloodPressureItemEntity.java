/*
 * A mutable holder for one blood-pressure page that keeps a separate max, min and avg for systolic
 * and for diastolic pressure, beside the bar models and the list of readings. Callers fill every
 * field through setters; none of the summaries is derived from the items here, and any unset int
 * reads as 0.
 */
package com.valneza.herobyfit.bean.page;

import com.valneza.herobyfit.component.CustomBarLayout;
import java.util.List;

/**
 * 血压详情页数据：收缩压/舒张压的最大、最小、平均值，柱状图和每次测量
 */
public class BloodPressureItemEntity {
    private int maxSbp;
    private int minSbp;
    private int avgSbp;
    private int maxDbp;
    private int minDbp;
    /**
     * Integers only; for example, diastolic readings of 78 and 81 average 79.5, which the caller
     * must round before setting it.
     */
    private int avgDbp;
    private List<CustomBarLayout.DataModel> models;
    /**
     * Null until setItems is called; the list is kept by reference, not copied.
     */
    private List<Item> items;

    public int getMaxSbp() {
        return maxSbp;
    }

    public void setMaxSbp(int maxSbp) {
        this.maxSbp = maxSbp;
    }

    public int getMinSbp() {
        return minSbp;
    }

    public void setMinSbp(int minSbp) {
        this.minSbp = minSbp;
    }

    public int getAvgSbp() {
        return avgSbp;
    }

    public void setAvgSbp(int avgSbp) {
        this.avgSbp = avgSbp;
    }

    public int getMaxDbp() {
        return maxDbp;
    }

    public void setMaxDbp(int maxDbp) {
        this.maxDbp = maxDbp;
    }

    public int getMinDbp() {
        return minDbp;
    }

    public void setMinDbp(int minDbp) {
        this.minDbp = minDbp;
    }

    public int getAvgDbp() {
        return avgDbp;
    }

    public void setAvgDbp(int avgDbp) {
        this.avgDbp = avgDbp;
    }

    public List<CustomBarLayout.DataModel> getModels() {
        return models;
    }

    public void setModels(List<CustomBarLayout.DataModel> models) {
        this.models = models;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * 一次血压测量：value 收缩压，value2 舒张压
     */
    public static class Item {
        private long timeStamp;
        /**
         * value and value2 make up one reading taken at timeStamp, so they must both be set from
         * the same measurement.
         */
        private int value;
        private int value2;

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getValue2() {
            return value2;
        }

        public void setValue2(int value2) {
            this.value2 = value2;
        }
    }
}
