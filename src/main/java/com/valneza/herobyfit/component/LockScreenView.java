/*
 * A slide-to-unlock control. A bitmap thumb is dragged across a rounded track, and dragging it to
 * the right end calls ICallBack.unLock. onSizeChanged sizes the track from the thumb bitmap.
 * onTouchEvent moves moveX, and onDraw clamps moveX, draws the thumb and detects arrival at the
 * end. The draw pass is what fires the callback, not the touch handler.
 */
package com.valneza.herobyfit.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.BitmapUtils;

public class LockScreenView extends View {

    private Bitmap bitmap;
    private Paint mPaint;
    private int bgColor;
    private float left;//左边
    private float right;//右边

    /**
     * The larger bitmap side, used both as the thumb's travel width and as the track's height.
     */
    private float max;//图片宽高
    private float moveX;
    private float rx;
    private float ry;

    private float top;
    private float bottom;

    private ICallBack iCallBack;

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public LockScreenView(Context context) {
        this(context, null);
    }

    public LockScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.custom_lock_screen);
        // The thumb comes from the drawable attribute at index 1. calcSize reads this bitmap's
        // size, so the view relies on that attribute being set.
        bitmap = BitmapUtils.drawableToBitmap(array.getDrawable(1));
        bgColor = array.getColor(0, 0);
        array.recycle();

        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calcSize();
    }

    /**
     * The track spans the full view width and is as tall as the thumb. Its corner radii are half
     * the bitmap's width and height, so a square thumb gives fully round ends.
     */
    private void calcSize() {

        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();

        max = Math.max(bitmapW, bitmapH) * 1f;//图片宽高

        left = 0;//左边
        top = 0;
        right = getWidth();//右边
        bottom = max;

        moveX = left;

        rx = bitmapW / 2f;
        ry = bitmapH / 2f;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(bgColor);//底色

        canvas.drawRoundRect(left, top, right, bottom, rx, ry, mPaint);//底圆角矩形

        // Keeps moveX between left and right - max, so the thumb never leaves the track. With a
        // 600px view and a 100px thumb, the range is 0 to 500.
        if (moveX < left) {
            moveX = left;
        } else if (moveX > right - max) {
            moveX = right - max;
        }

        canvas.drawBitmap(bitmap, moveX, top, mPaint);//滑动圆

        // Exact float equality works because the clamp above assigns exactly right - max. After
        // unLock, moveX resets to the start, but the thumb is shown there only on the next redraw.
        if (moveX == right - max) {
            if (iCallBack != null) {
                iCallBack.unLock();
            }
            moveX = left;
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:
                // A move is followed only when the finger is within one thumb width of the thumb's
                // left edge. The thumb is then centred under the finger.
                if (Math.abs(moveX - event.getX()) < max) {
                    moveX = event.getX() - max / 2;
                    // A position beyond the ends is still stored but not redrawn yet. For example,
                    // a finger at 560 gives moveX 510, which is past the 500 end.
                    if (moveX >= left && moveX <= (right - max)) {//修正范围
                        postInvalidate();
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing short of the end snaps the thumb back; at or past the end the position
                // is kept, and the redraw clamps it to the end, which unlocks.
                if (moveX < right - max) {//未滑动到尽头则复位
                    moveX = left;
                }
                postInvalidate();
                break;
        }

        return true;
    }

    public interface ICallBack {
        void unLock();
    }
}
