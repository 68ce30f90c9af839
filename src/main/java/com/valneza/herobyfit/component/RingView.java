/*
 * Custom view that draws a single stroked circle centred in its bounds. Its colour, radius, stroke
 * width and an icon come from XML attributes. Each draw recomputes the centre from the current
 * size and strokes the ring in the background colour.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.BitmapUtils;

/**
 * Describe:单环开关
 */
public class RingView extends View {

    private Paint mPaint;
    private float cx;
    private float cy;
    private int bgColor;
    private int pressedColor;
    private float radius;
    private Drawable icon;
    private float barWidth;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_ring);
        bgColor = typedArray.getColor(1, 0);
        pressedColor = typedArray.getColor(3, 0);
        // The radius is read as a plain integer, so it is in pixels and not scaled by density; it
        // defaults to 10.
        radius = typedArray.getInteger(4, 10);
        icon = typedArray.getDrawable(2);
        barWidth = typedArray.getDimension(0, 10);
        typedArray.recycle();

        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(barWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The centre is recomputed on every draw, so the ring stays centred after a resize without
        // an onSizeChanged override.
        cx = getWidth() / 2f;
        cy = getHeight() / 2f;

        drawRing(canvas, bgColor);
    }

    private void drawRing(Canvas canvas, int color) {
        mPaint.setColor(color);
        canvas.drawCircle(cx, cy, radius, mPaint);
    }

    /**
     * 绘制Icon
     */
    private void drawIcon(Canvas canvas) {
        // Uses the centre stored by the last onDraw and offsets the bitmap by half its size so the
        // two centres match; e.g. a 40×40 bitmap in a 200×200 view is drawn at (80, 80).
        Bitmap bitmap = BitmapUtils.drawableToBitmap(icon);
        float left = cx - (bitmap.getWidth() / 2f);
        float top = cy - (bitmap.getHeight() / 2f);

        canvas.drawBitmap(bitmap, left, top, mPaint);
    }
}
