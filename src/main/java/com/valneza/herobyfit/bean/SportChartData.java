/*
 * Bundles what one chart card needs: string resource ids for its title and three stat labels, the
 * min, avg and max texts, a fill drawable id, two axis formatters, the points and a line color.
 * Every value is fixed in the constructor and only read back through getters.
 */
package com.valneza.herobyfit.bean;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valneza.herobyfit.chart.IncomeBean;
import java.util.List;

/**
 * 运动详情中的一张曲线图（配速或海拔）
 */
public class SportChartData {
    private int titleId;
    private int minTitleId;
    private int avgTitleId;
    private int maxTitleId;
    /**
     * Kept as strings, so any number or unit formatting must happen before construction.
     */
    private String min;
    private String avg;
    private String max;
    private int fillDrawableId;
    /**
     * MPAndroidChart formatters that turn the axis float values into label text.
     */
    private ValueFormatter xValueFormatter;
    private ValueFormatter yValueFormatter;
    /**
     * Stored by reference, not copied, so changing the list afterwards changes the data this
     * object hands out.
     */
    private List<IncomeBean> dataList;
    private int color;

    public SportChartData(int titleId, int minTitleId, int avgTitleId, int maxTitleId, String min, String avg, String max,
                          int fillDrawableId, ValueFormatter xValueFormatter, ValueFormatter yValueFormatter,
                          List<IncomeBean> dataList, int color) {
        this.titleId = titleId;
        this.minTitleId = minTitleId;
        this.avgTitleId = avgTitleId;
        this.maxTitleId = maxTitleId;
        this.min = min;
        this.avg = avg;
        this.max = max;
        this.fillDrawableId = fillDrawableId;
        this.xValueFormatter = xValueFormatter;
        this.yValueFormatter = yValueFormatter;
        this.dataList = dataList;
        this.color = color;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getMinTitleId() {
        return minTitleId;
    }

    public int getAvgTitleId() {
        return avgTitleId;
    }

    public int getMaxTitleId() {
        return maxTitleId;
    }

    public String getMin() {
        return min;
    }

    public String getAvg() {
        return avg;
    }

    public String getMax() {
        return max;
    }

    public int getFillDrawableId() {
        return fillDrawableId;
    }

    public ValueFormatter getxValueFormatter() {
        return xValueFormatter;
    }

    public ValueFormatter getyValueFormatter() {
        return yValueFormatter;
    }

    public List<IncomeBean> getDataList() {
        return dataList;
    }

    public int getColor() {
        return color;
    }
}
