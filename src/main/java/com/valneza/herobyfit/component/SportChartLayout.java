/*
 * Draws a titled line chart of IncomeBean values. It shows a title, a row of three formatted
 * min/average/max labels, a baseline, and a polyline whose points are spaced evenly by sample
 * index and scaled between the smallest and largest value. setValue stores everything and requests
 * a redraw. onDraw recomputes the whole layout from the view size, padding and text size on each
 * pass. An optional drawable is clipped to the area under the line, and the first and last sample
 * indexes can be labelled along the bottom.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.chart.IncomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:运动详情的曲线图：标题、最小/平均/最大值一行，下面是按样本序号绘制的折线和填充。
 * 横轴标签由 xFormatter 按序号格式化，yFormatter 为 null 时不画纵轴标签。
 */
public class SportChartLayout extends View {

    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final Path fillPath = new Path();
    private String title = "";
    private String[] labels = new String[0];
    private Drawable fillDrawable;
    private ValueFormatter xFormatter;
    private ValueFormatter yFormatter;
    private List<IncomeBean> dataList = new ArrayList<>();

    public SportChartLayout(Context context) {
        this(context, null);
    }

    public SportChartLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // scaledDensity converts sp to pixels, so the text follows the user's font size setting.
        float sp = getResources().getDisplayMetrics().scaledDensity;
        titlePaint.setTextSize(16 * sp);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(getResources().getColor(R.color.color_1A1A1A));
        textPaint.setTextSize(12 * sp);
        textPaint.setColor(getResources().getColor(R.color.color_50615D));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setValue(int titleId, int minTitleId, String min, int avgTitleId, String avg, int maxTitleId, String max,
                         Drawable fillDrawable, ValueFormatter xFormatter, ValueFormatter yFormatter,
                         List<IncomeBean> dataList, int color) {
        title = getResources().getString(titleId);
        // Each label id is a format string that receives the caller's already formatted value.
        labels = new String[]{getResources().getString(minTitleId, min),
                getResources().getString(avgTitleId, avg), getResources().getString(maxTitleId, max)};
        this.fillDrawable = fillDrawable;
        this.xFormatter = xFormatter;
        this.yFormatter = yFormatter;
        // The list is kept as passed, not copied; null becomes an empty list so onDraw can call
        // size() on it.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The plot is inset by one text size on both sides, leaving room for the edge labels.
        float left = getPaddingLeft() + textPaint.getTextSize();
        float right = getWidth() - getPaddingRight() - textPaint.getTextSize();
        float line = textPaint.getTextSize() * 1.6f;
        float y = getPaddingTop() + titlePaint.getTextSize() * 1.4f;
        canvas.drawText(title, left, y, titlePaint);
        y += line;
        for (int i = 0; i < labels.length; i++) {
            // With three labels, each one starts at 0, 1/3 and 2/3 of the plot width.
            canvas.drawText(labels[i], left + (right - left) * i / labels.length, y, textPaint);
        }
        float top = y + line;
        float bottom = getHeight() - getPaddingBottom() - line;
        canvas.drawLine(left, bottom, right, bottom, textPaint);

        int size = dataList.size();
        // Nothing more is drawn without data, or when the view is too short to leave any plot
        // height between the label row and the bottom line.
        if (size == 0 || bottom <= top) {
            return;
        }
        double minValue = dataList.get(0).getValue();
        double maxValue = minValue;
        for (IncomeBean bean : dataList) {
            minValue = Math.min(minValue, bean.getValue());
            maxValue = Math.max(maxValue, bean.getValue());
        }
        // When all values are equal the range falls back to 1, so every point sits on the bottom
        // line instead of dividing by zero.
        double range = maxValue > minValue ? maxValue - minValue : 1;
        // With a single sample the step is 0, so the path holds only a moveTo.
        float step = size > 1 ? (right - left) / (size - 1) : 0;
        linePath.reset();
        for (int i = 0; i < size; i++) {
            float px = left + step * i;
            // Example: values 60, 80 and 100 give min 60 and range 40, so 80 lands halfway between
            // bottom and top.
            float py = (float) (bottom - (dataList.get(i).getValue() - minValue) / range * (bottom - top));
            if (i == 0) {
                linePath.moveTo(px, py);
            } else {
                linePath.lineTo(px, py);
            }
        }
        if (fillDrawable != null) {
            fillPath.set(linePath);
            // The fill runs from the last point straight down to the bottom line and back to the
            // left edge, enclosing the area under the curve.
            fillPath.lineTo(left + step * (size - 1), bottom);
            fillPath.lineTo(left, bottom);
            fillPath.close();
            // save/restore limits the clip to the fill, so the line and labels drawn later are not
            // clipped.
            canvas.save();
            canvas.clipPath(fillPath);
            fillDrawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
            fillDrawable.draw(canvas);
            canvas.restore();
        }
        canvas.drawPath(linePath, linePaint);

        if (xFormatter != null) {
            // The x labels sit slightly above the bottom padding, in the strip below the bottom
            // line.
            float textY = getHeight() - getPaddingBottom() - textPaint.getTextSize() * 0.3f;
            canvas.drawText(xFormatter.getFormattedValue(0), left, textY, textPaint);
            String end = xFormatter.getFormattedValue(size - 1);
            // The end label is right-aligned by subtracting its measured width from the right
            // edge.
            canvas.drawText(end, right - textPaint.measureText(end), textY, textPaint);
        }
        if (yFormatter != null) {
            canvas.drawText(yFormatter.getFormattedValue((float) maxValue), left, top, textPaint);
            // The min label is lifted 4 px so its baseline sits just above the bottom line.
            canvas.drawText(yFormatter.getFormattedValue((float) minValue), left, bottom - 4, textPaint);
        }
    }
}
