/*
 * Ring chart of one night's sleep: a full background ring with three coloured arcs for the deep,
 * light and awake shares, laid end to end. setData turns the minute counts into angles and
 * requests a redraw. onSizeChanged fits a square arc box inside the view. onDraw strokes the arcs
 * in order, clockwise from the bottom.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valneza.herobyfit.R;

/**
 * Describe:睡眠进度View
 */
public class SleepProgress extends View {

    private int bgColor;
    private int deepColor;
    private int lightColor;
    private int awakeColor;
    private float strokeWidth;

    public SleepProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_sleep);
        bgColor = typedArray.getColor(1, Color.parseColor("#FFFFFF"));
        deepColor = typedArray.getColor(2, Color.parseColor("#333333"));
        lightColor = typedArray.getColor(3, Color.parseColor("#333333"));
        awakeColor = typedArray.getColor(0, Color.parseColor("#333333"));
        strokeWidth = typedArray.getDimension(4, 50);
        typedArray.recycle();

        //paint
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
    }

    private boolean isDraw = false;
    private Paint mPaint;
    private float deepAngle, lightAngle, awakeAngle;
    private RectF oval;

    public SleepProgress(Context context) {
        this(context, null);
    }

    public SleepProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //取宽高最小值
        float min = (w > h ? h : w) * 1.0f;
        //计算origin
        float left = (Math.abs(w - min) / 2) + (strokeWidth / 2);
        float top = (Math.abs(h - min) / 2) + (strokeWidth / 2);
        //圆弧外接矩形
        oval = new RectF(left, top, w - left, h - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArc(canvas, 0, 360, bgColor);
        if (!isDraw) {
            return;
        }

        // In Android's clockwise angles, 90° is the bottom of the circle; each arc starts where
        // the previous one ended.
        float startAngle = 90;
        drawArc(canvas, startAngle, deepAngle, deepColor);
        startAngle = startAngle + deepAngle;
        drawArc(canvas, startAngle, lightAngle, lightColor);
        startAngle = startAngle + lightAngle;
        drawArc(canvas, startAngle, awakeAngle, awakeColor);
    }

    private void drawArc(Canvas canvas, float startAngle, float sweepAngle, int color) {
        mPaint.setColor(color);
        canvas.drawArc(oval, startAngle, sweepAngle, false, mPaint);

    }

    public void setData(int deepSleep, int lightSleep, int awaken) {
        int total = deepSleep + lightSleep + awaken;
        // A zero or negative total leaves only the background ring and avoids dividing by zero.
        if (total <= 0) {
            isDraw = false;
        } else {
            isDraw = true;
            // Angles are proportional shares of 360; e.g. 240, 180 and 60 minutes give 0.75° per
            // minute, so 180°, 135° and 45°.
            float temp = 360.0f / total;
            deepAngle = deepSleep * temp;
            lightAngle = lightSleep * temp;
            awakeAngle = awaken * temp;
        }
        postInvalidate();
    }
}
