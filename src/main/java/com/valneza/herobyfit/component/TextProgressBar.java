/*
 * Draws a horizontal progress bar and then a text string centered over it; setText changes the
 * string and redraws.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.valneza.herobyfit.R;

/**
 * Describe:在进度条中间显示文字（安装状态或百分比）的水平进度条
 */
public class TextProgressBar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private String text = "";

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        // Defaults to the platform horizontal style, so the two-argument constructor gives a bar
        // rather than a spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(getResources().getColor(R.color.color_1A1A1A));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Example: in a bar 40 px high with text bounds 12 px high, the baseline lands at 26 px,
        // which centers the bounds vertically; x centers the text horizontally the same way.
        canvas.drawText(text, (getWidth() - bounds.width()) / 2f, (getHeight() + bounds.height()) / 2f, textPaint);
    }
}
