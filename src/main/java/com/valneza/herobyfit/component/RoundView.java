/*
 * Custom view that animates a stroked ring growing clockwise from the top, in one of two modes
 * read from XML. In sport mode a centred bitmap is drawn, pressing the view grows the ring,
 * releasing cancels it, and a full circle calls the registered callback. In scan mode the owner
 * calls startDraw and endDraw, and a check mark appears once the ring completes. The bitmap sizes
 * the arc box in both modes. The animation loops between onDraw, which posts a delayed message
 * while the sweep is short of the end, and the handler, which advances the sweep and redraws.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.BitmapUtils;

/**
 * Describe:环绕动画
 */
public class RoundView extends View {

    //运动
    private static final int TYPE_SPORT = 0;
    //扫描
    private static final int TYPE_SCAN = 1;

    private ICallBack iCallBack;

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    private int type;
    private Paint mPaint;
    private Bitmap bitmap;
    //布局参数
    private float barWidth, bleft, btop;
    private float left, top, right, bottom;
    private int bgColor;

    /**
     * Runs on the main looper. Each message adds one step to the sweep, clamps it to the end angle
     * and requests a redraw, and that redraw schedules the next message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                sweepAngle += spaceAngle;
                if (sweepAngle > endAngle) {
                    sweepAngle = endAngle;
                }
                postInvalidate();
            }
        }
    };

    /**
     * While this is true, onDraw stops after the bitmap, so no new message is posted and the loop
     * ends.
     */
    private boolean isCancel = true;

    //起始角度
    private float startAngle = -90;
    //需要绘制的角度
    private float sweepAngle = 0;
    //绘制到的角度
    private float endAngle = 360;
    //每次绘制的角度间隙
    private float spaceAngle = 20;

    /**
     * With the default 20° steps every 50 ms, a full ring takes 18 steps, about 900 ms plus
     * drawing time.
     */
    private long delayMillis = 50;

    private boolean isEnd = true;

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_round);
        bgColor = typedArray.getColor(1, 0);
        bitmap = BitmapUtils.drawableToBitmap(typedArray.getDrawable(2));
        type = typedArray.getInteger(3, TYPE_SPORT);
        barWidth = typedArray.getDimension(0, getTextSize(10));
        typedArray.recycle();

        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(barWidth);
        mPaint.setColor(bgColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc box sits halfway between the view edge and the bitmap edge; e.g. a 200×200 view
        // with a 100×100 bitmap gives a bitmap offset of 50 and an arc box of (25, 25, 175, 175).
        int bwidth = bitmap.getWidth(), bheight = bitmap.getHeight();
        bleft = (Math.abs(bwidth - w) * 1.0f) / 2;
        btop = (Math.abs(bheight - h) * 1.0f) / 2;
        //爆炸（扫描）动画宽高根据位图获取
        //左上角坐标
        left = bleft / 2;
        top = btop / 2;
        //右下角坐标
        right = getWidth() - left;
        bottom = getHeight() - top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type == TYPE_SPORT) {
            //绘制圆形进度条
            canvas.drawBitmap(bitmap, bleft, btop, mPaint);
        }
        if (isCancel) {
            return;
        }
        if (sweepAngle <= endAngle) {
            // The full background ring is stroked at reduced alpha. Alpha is restored to opaque
            // before the moving arc and check mark, which use the same paint.
            mPaint.setAlpha(100);
            //绘制底部圆环
            canvas.drawArc(left, top, right, bottom, startAngle, endAngle, false, mPaint);
            mPaint.setAlpha(255);
            //绘制运动圆环
            canvas.drawArc(left, top, right, bottom, startAngle, (sweepAngle > endAngle ? endAngle : sweepAngle), false, mPaint);
            if (type == TYPE_SCAN && sweepAngle >= endAngle) {
                //绘制对号
                float x1 = getWidth() * 6.0f / 20, y1 = getHeight() * 10.0f / 20;
                float x2 = getWidth() * 10.0f / 20, y2 = getHeight() * 13.0f / 20;
                float x3 = getWidth() * 14.0f / 20, y3 = getHeight() * 8.0f / 20;
                //绘制两根直线成一个对号
                canvas.drawLine(x1, y1, x2, y2, mPaint);
                canvas.drawLine(x2, y2, x3, y3, mPaint);
            }
            // The next step is scheduled from onDraw, so the animation advances only as redraws
            // happen. In sport mode the callback fires when a draw finds the sweep at the end.
            if (sweepAngle < endAngle) {
                mHandler.sendEmptyMessageDelayed(0, delayMillis);
            } else if (type == TYPE_SPORT) {
                if (null != iCallBack) {
                    iCallBack.unLock();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (type == TYPE_SPORT) {
                    isCancel = false;
                    sweepAngle = 0;
                    postInvalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (type == TYPE_SPORT) {
                    isCancel = true;
                    postInvalidate();
                }
                break;

        }
        // Consuming every event keeps the view receiving the ACTION_UP that cancels the sport
        // animation.
        return true;
    }

    /**
     * 开始绘制爆炸（扫描）动画
     */
    public void startDraw() {
        isCancel = false;
        isEnd = false;
        sweepAngle = 0;
        // These slower settings (4° every 100 ms, 90 steps, about nine seconds) stay in effect
        // afterwards, including for later touch animations.
        spaceAngle = 4;
        delayMillis = 100;
        postInvalidate();
    }

    /**
     * 隐藏View停止绘制爆炸（扫描）动画
     */
    public void endDraw() {
        isEnd = true;
        isCancel = true;
        // Removing pending messages stops the sweep from advancing. No redraw is posted here, so
        // the last frame stays until the view redraws.
        mHandler.removeMessages(0);
    }

    public interface ICallBack {
        void unLock();
    }

    private float getTextSize(float value) {
        Context cxt = getContext();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                (cxt == null ? Resources.getSystem() : cxt.getResources()).getDisplayMetrics());
    }
}
