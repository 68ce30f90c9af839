/*
 * A plain mutable holder for one blood-oxygen page: callers set the summary numbers, the bar
 * models and the measurement list, and the page reads them. Nothing here computes max, min or avg
 * from the items, so they agree only if the caller sets them together.
 */
package com.valneza.herobyfit.bean.page;

import com.valneza.herobyfit.component.CustomBarLayout;
import java.util.List;

/**
 * 血氧详情页数据：最大/最小/平均值、柱状图和每次测量
 */
public class BloodOxygenItemEntity {
    private int max;
    private int min;
    /**
     * An int, so an average such as 97.6 must be rounded or cut off by the caller before it is
     * set.
     */
    private int avg;
    private List<CustomBarLayout.DataModel> models;
    private List<Item> items;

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

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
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
     * 一次血氧测量
     */
    public static class Item {
        /**
         * Both fields read 0 until their setters run.
         */
        private long timeStamp;
        private int value;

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
    }
}
