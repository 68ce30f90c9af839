/*
 * A custom View that draws one rounded bar for each slot across its width; setConfig and setData
 * only store values and call invalidate, and onDraw does the layout. dataMax takes the larger of
 * the configured max and the biggest data value, so a tall bar raises the axis top instead of
 * being cut off. Labels show the top value, and 1 and count under the first and last slots.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:柱状图。setConfig 给出柱子颜色和纵轴范围；setData 给出柱子个数和每根柱子的值。
 * 超过纵轴最大值时按最大的值缩放。
 */
public class BarChart extends View {

    /**
     * One bar: value is its height in data units. x is stored, but onDraw places bars by list
     * index, not by x.
     */
    public static class DataModel {
        public int value;
        public int x;

        public DataModel(int value, int x) {
            this.value = value;
            this.x = x;
        }
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int minValue;
    private int maxValue = 1;
    private int count;
    private List<DataModel> dataList = new ArrayList<>();

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(Color.parseColor("#77ACF8"));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setConfig(int color, int minValue, int maxValue) {
        barPaint.setColor(color);
        this.minValue = minValue;
        this.maxValue = maxValue;
        invalidate();
    }

    /**
     * @param count 柱子个数 (24, 7, 一个月的天数或 12)
     */
    public void setData(int count, List<DataModel> dataList) {
        this.count = count;
        // Null becomes an empty list, so onDraw can iterate without checks; a non-null list is
        // kept by reference.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when count is 0 or less, because the slot width comes from dividing by
        // count.
        if (count <= 0) {
            return;
        }
        int top = dataMax();
        float textHeight = textPaint.getTextSize() * 1.5f;
        float chartTop = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        float left = getPaddingLeft();
        float slot = (getWidth() - left - getPaddingRight()) / (float) count;

        canvas.drawText(String.valueOf(top), left + textPaint.measureText(String.valueOf(top)) / 2, chartTop - 4, textPaint);
        canvas.drawLine(left, bottom, getWidth() - getPaddingRight(), bottom, textPaint);
        // Stops at whichever runs out first, so data beyond count is ignored and missing slots
        // stay empty.
        for (int i = 0; i < count && i < dataList.size(); i++) {
            // For example, min 0, top 200 and value 50 give a ratio of 0.25, so the bar reaches a
            // quarter of the plot height; values below min are clamped to 0.
            float ratio = (dataList.get(i).value - minValue) / (float) (top - minValue);
            float x = left + slot * i;
            // The bar covers the middle 60 percent of its slot, from 0.2 to 0.8 of its width.
            rect.set(x + slot * 0.2f, bottom - (bottom - chartTop) * Math.max(0, Math.min(1, ratio)), x + slot * 0.8f, bottom);
            canvas.drawRoundRect(rect, slot * 0.15f, slot * 0.15f, barPaint);
        }
        canvas.drawText("1", left + slot / 2, getHeight() - getPaddingBottom() - 4, textPaint);
        canvas.drawText(String.valueOf(count), left + slot * (count - 0.5f), getHeight() - getPaddingBottom() - 4, textPaint);
    }

    private int dataMax() {
        int top = maxValue;
        for (DataModel model : dataList) {
            top = Math.max(top, model.value);
        }
        // Forces top above minValue, so the ratio's divisor stays positive; for example, min 10
        // with max 5 and no data returns 11.
        return top > minValue ? top : minValue + 1;
    }
}
