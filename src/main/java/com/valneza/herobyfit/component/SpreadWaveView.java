/*
 * Animates rings that spread out from the center of the view while it is running. Each entry in
 * waves is the uptime at which a ring was emitted. onDraw turns each ring's age into a progress
 * from 0 to 1, derives both radius and fade from it, and drops the ring once progress reaches 1.
 * While running, every frame requests the next with postInvalidateOnAnimation; stop clears the
 * rings and ends that loop.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Describe:搜索设备时的扩散波纹。start 后每隔 WAVE_INTERVAL 从初始半径发出一圈波纹，
 * 在 WAVE_DURATION 内扩到最大半径并淡出；setDefaultCircle 后始终画出初始半径的实心圆。
 */
public class SpreadWaveView extends View {

    /**
     * With a 2400 ms life and an 800 ms interval, at most three rings are visible at once.
     */
    private static final long WAVE_DURATION = 2400;
    private static final long WAVE_INTERVAL = 800;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> waves = new ArrayList<>();
    private int color = Color.BLUE;
    private float initialRadius;
    private float maxRadius;
    private boolean defaultCircle;
    private boolean running;
    private long lastWave;

    public SpreadWaveView(Context context) {
        this(context, null);
    }

    public SpreadWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setDefaultCircle() {
        defaultCircle = true;
        invalidate();
    }

    public void start() {
        if (!running) {
            running = true;
            // Resetting lastWave to 0 makes the first frame after start emit a ring at once,
            // because uptime is far past the interval.
            lastWave = 0;
            invalidate();
        }
    }

    public void stop() {
        running = false;
        // Clearing waves means a later start begins with no leftover rings.
        waves.clear();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach ends the frame loop for a view that is no longer shown.
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        if (running && now - lastWave >= WAVE_INTERVAL) {
            waves.add(now);
            lastWave = now;
        }
        // setColor also restores full alpha after the previous frame's setAlpha calls.
        paint.setColor(color);
        Iterator<Long> iterator = waves.iterator();
        while (iterator.hasNext()) {
            // Example: a ring emitted 1200 ms ago has progress 0.5, so it is drawn at half alpha
            // and halfway between the initial and maximum radius.
            float progress = (now - iterator.next()) / (float) WAVE_DURATION;
            if (progress >= 1) {
                iterator.remove();
                continue;
            }
            paint.setAlpha((int) (Color.alpha(color) * (1 - progress)));
            canvas.drawCircle(cx, cy, initialRadius + (maxRadius - initialRadius) * progress, paint);
        }
        if (defaultCircle) {
            // Setting the color again drops the last ring's alpha, so the center circle is drawn
            // at the color's own alpha.
            paint.setColor(color);
            canvas.drawCircle(cx, cy, initialRadius, paint);
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
