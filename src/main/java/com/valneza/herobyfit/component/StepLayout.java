/*
 * Draws a progress ring: a grey full circle for the goal, a colored arc for the share of it
 * reached, and two lines of text with the step count and the percentage. setData stores both
 * counts and requests a redraw. onDraw derives the radius from the current size on each pass.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valneza.herobyfit.R;

/**
 * Describe:步数环：外环为目标，内弧为已走步数，中间显示步数和百分比。
 */
public class StepLayout extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int target;
    private int step;

    public StepLayout(Context context) {
        this(context, null);
    }

    public StepLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.color_1A1A1A));
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        setMinimumHeight((int) (160 * density));
    }

    /**
     * @param target 目标步数
     * @param step   已走步数
     */
    public void setData(int target, int step) {
        this.target = target;
        this.step = step;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the stroked ring, which straddles the radius, inside
        // the view.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        ringPaint.setColor(getResources().getColor(R.color.color_D8D8D8));
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // The percent is an integer capped at 100, and a target of 0 or less shows 0. Example:
        // 2000 of 8000 steps gives 25, which becomes an arc of 90 degrees.
        int percent = target > 0 ? Math.min(100, step * 100 / target) : 0;
        ringPaint.setColor(getResources().getColor(R.color.color_app));
        // Starting at -90 degrees puts the start of the arc at the top, and it sweeps clockwise.
        canvas.drawArc(rect, -90, 360f * percent / 100, false, ringPaint);

        canvas.drawText(getResources().getString(R.string.str_step, String.valueOf(step)), cx, cy, textPaint);
        // The percentage line sits 1.4 text sizes below the step line, whose baseline is at the
        // center.
        canvas.drawText(getResources().getString(R.string.str_step_percent, String.valueOf(percent)), cx, cy + textPaint.getTextSize() * 1.4f, textPaint);
    }
}
