/*
 * Draws a circular progress ring with a value from 0 to 100 and an optional centred percentage
 * label. The constructor reads stroke width, colours, style and text flag from the custom_progress
 * attributes, then builds two paints. onDraw always draws a full background circle. It then shows
 * progress in one of two ways, picked by whether styleType is even: as 100 radial tick marks drawn
 * by canvasSpace, or as a continuous arc. setProgress and setStyleType change state and schedule a
 * redraw with postInvalidate, so they may be called off the UI thread.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.ViewUtil;

public class ImageProgressView extends View {

    private Paint mBgPaint;
    private Paint mPaint;
    private int mProgress;
    private int circurWidth;
    private int bgColor;
    private int styleType;
    private int roundDefColor;
    private int roundProgressColor;
    /**
     * Degrees between neighbouring ticks: 100 ticks times 3.6 degrees covers the full 360, one
     * tick per percent.
     */
    private double smalAngle = 3.6;
    private boolean isText;

    public ImageProgressView(Context context) {
        this(context, null);
    }

    public ImageProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their position in the styleable array, so these indexes must
        // match the attribute order declared for custom_progress.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.custom_progress);
        // When no width is set, the ring stroke defaults to 5dp converted to pixels.
        circurWidth = array.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        bgColor = array.getColor(0, 0);
        // Defaults to 1, which is odd, so the plain arc style is used unless the attribute says
        // otherwise.
        styleType = array.getInteger(5, 1);
        roundDefColor = array.getColor(3, 0);
        roundProgressColor = array.getColor(4, 0);
        isText = array.getBoolean(2, false);
        array.recycle();

        initPaint();
    }

    private void initPaint() {

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(circurWidth);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(circurWidth);
        mPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Even styleType means tick style and a full-width background stroke. Odd means arc style
        // with the background stroke thinned to 90%, for example 10px becomes 9px.
        if (styleType % 2 == 0) {
            mBgPaint.setStrokeWidth(circurWidth);
        } else {
            mBgPaint.setStrokeWidth(circurWidth * 0.9f);
        }

        mBgPaint.setColor(bgColor);

        // The oval is inset by half the stroke width, because a stroke is centred on its path.
        // With a 10px stroke on a 200px view, the oval runs from 5 to 195, so the whole ring stays
        // inside the view.
        float off = (float) (circurWidth / 2.0);

        RectF oval = new RectF(
                off,
                off,
                getWidth() - off,
                getHeight() - off);

        canvas.drawArc(oval, 0, 360, false, mBgPaint);

        if (styleType % 2 == 0) {
            // All 100 ticks are first painted in the default colour, and then the first mProgress
            // ticks are repainted over them in the progress colour.
            canvasSpace(canvas, 0, 100);
            if (mProgress > 0) {
                canvasSpace(canvas, 1, mProgress);

            }
        } else {
            if (mProgress > 0) {
                mBgPaint.setColor(roundProgressColor);
                // The arc starts at -90 degrees, which is twelve o'clock, and sweeps clockwise 3.6
                // degrees per percent. Progress 25 gives a 90-degree sweep ending at three
                // o'clock, and 100 closes the circle.
                canvas.drawArc(oval, -90, mProgress * 3.6f, false, mBgPaint);
            }
        }

        if (isText) {
            mPaint.setColor(roundProgressColor);
            mPaint.setTextSize(getTextSize(20f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            String text = String.format("%d%%", mProgress);
            // With centre alignment, x marks the text's middle. The baseline is dropped by half
            // the height that ViewUtil.getTextHeight reports, so the label sits around the
            // vertical centre.
            canvas.drawText(text, getWidth() / 2.0f, getHeight() / 2.0f + ViewUtil.getTextHeight(text, mPaint) / 2.0f, mPaint);
        }

    }

    /**
     * The type argument selects the colour, 0 for the default colour and anything else for the
     * progress colour. spaceNum is how many ticks to draw, starting at twelve o'clock. Each tick
     * is a 3px line between two radii. The outer radius is 30% and the inner radius 70% of the
     * stroke width in from the half-width, so ticks span the middle of the ring band.
     */
    private void canvasSpace(Canvas canvas, int type, int spaceNum) {
        mPaint.setStrokeWidth(3.0f);
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float widthOut = getWidth() / 2.0f - circurWidth * 0.3f;
        float widthIn = getWidth() / 2.0f - circurWidth * 0.7f;
        if (type == 0) {
            mPaint.setColor(roundDefColor);
        } else {
            mPaint.setColor(roundProgressColor);
        }
        for (int i = 0; i < spaceNum; i++) {
            // Sine is used for x and minus cosine for y, so angle 0 points straight up and angles
            // grow clockwise. Tick 25 at 90 degrees lands at three o'clock.
            float xs = (float) Math.cos(Math.toRadians(smalAngle * i));
            float ys = (float) Math.sin(Math.toRadians(smalAngle * i));
            canvas.drawLine(cx + widthIn * ys, cy - widthIn * xs, cx + widthOut * ys, cy - widthOut * xs, mPaint);

        }

    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        postInvalidate();
    }

    public void setProgress(int progress, boolean isText) {
        this.mProgress = progress;
        this.isText = isText;
        postInvalidate();
    }

    /**
     * Each call flips the parity of styleType, which switches between the tick and arc styles.
     */
    public void setStyleType() {
        styleType++;
        postInvalidate();
    }

    /**
     * Converts a size in sp to pixels. When there is no context it falls back to the system
     * display metrics.
     */
    private float getTextSize(float size) {
        Context context = getContext();
        Resources r;

        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }

        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, r.getDisplayMetrics());
    }
}
