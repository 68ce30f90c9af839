/*
 * Draws one small chart for a home card from a HomeBar. setData copies its flag, item list and
 * value range start..end, recomputes the plot bounds and schedules a redraw, and onDraw then picks
 * a routine by flag. The plot area is the 5%–95% band of the view's width and height, set by
 * calcSpace from onSizeChanged and setData. Each routine sets the shared itemWidth and itemHeight
 * scales before using calcX, calcY or its own position helpers, so those helpers give valid
 * results only inside a draw. Each DataModel carries four int slots whose meaning depends on the
 * flag.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.HomeBar;

import java.util.List;

public class HomeBarLayout extends View {
    /**
     * Flag values come from HomeBar.getFlag(); onDraw has a routine only for FLAG_SLEEP, FLAG_HR,
     * FLAG_BP and FLAG_BO, and any other value passes through its switch without drawing.
     */
    public static final int FLAG_STEP = 0;
    public static final int FLAG_SLEEP = 1;
    public static final int FLAG_HR = 2;
    public static final int FLAG_BP = 3;
    public static final int FLAG_BO = 4;
    public static final int FLAG_ONE_KEY = 5;
    public static final int FLAG_CYCLE = 6;
    public static final int FLAG_SPORT = 7;
    public static final int FLAG_WEIGHT = 8;
    private static final float START = 0.05f;
    private static final float END = 0.95f;
    /**
     * mPaint draws the lines, bars and dots, while mShaderPaint holds only the gradient fill of
     * the FLAG_HR area, so its shader never touches the solid strokes.
     */
    private Paint mPaint;
    private Paint mShaderPaint;
    private List<DataModel> items;
    /**
     * Per-draw scale in pixels per item or per value step, overwritten by each drawing routine
     * before any position helper reads it.
     */
    private float itemWidth;
    private float itemHeight;
    /**
     * Plot bounds in pixels, set by calcSpace; they stay 0 until calcSpace has run while the item
     * list is non-empty.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    /**
     * Value range of the chart: FLAG_BP, FLAG_BO and FLAG_HR divide by end - start, and FLAG_SLEEP
     * divides by end alone.
     */
    private int start;
    private int end;
     /** 0: 步数, 1: 睡眠, 2: 心率, 3: 血压,4:血氧*/
    private int flag = FLAG_SLEEP;
    /**
     * Reused for the FLAG_HR fill and reset at the start of every drawHR call.
     */
    private Path path = new Path();

    public HomeBarLayout(Context context) {
        this(context, null);
    }

    public HomeBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mShaderPaint = new Paint();
        mShaderPaint.setAntiAlias(true);
        mShaderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calcSpace(w, h);
    }

    /**
     * Bounds change only while items is non-empty, so a resize that comes before setData leaves
     * them as they were, and setData fills them in later. Example: a 400×200 view gives startX 20,
     * endX 380, startY 10, endY 190.
     */
    private void calcSpace(int width, int height) {
        // 调整显示位置，统一在宽高基础上都按 5% - 95%的区域做显示
        if(items != null && items.size() > 0) {
            startX = 0.05f * width;
            endX = 0.95f * width;

            startY = 0.05f * height;
            endY = 0.95f * height;
        }
    }

    /**
     * Y grows upward from the endY baseline by (value - start) * itemHeight. Results above the plot top are
     * clamped to startY. itemHeight must already be set by the drawing method.
     */
    protected float calcY(int value) {
        // Example with endY 190, start 40 and itemHeight 1.125: a value of 120 gives 190 - 80 ×
        // 1.125 = 100. A value below start lands under endY, since only the upper edge is clamped.
        float y = endY - (value - start) * itemHeight;
        if(y < startY) {
            return startY;
        } else {
            return y;
        }
    }

    protected float calcX(int index) {
        // Columns run left to right from startX; with itemWidth set to plot width / n, index n - 1
        // lands one itemWidth short of endX.
        return startX + index * itemWidth;
    }

    protected float calcXEnd(int index) {
        // Mirror of calcX, measured from the right edge, so calcXEnd(0) is endX.
        return endX - index * itemWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The end == start check keeps the end - start divisors used by the FLAG_BP, FLAG_BO and
        // FLAG_HR routines away from zero.
        if(items == null || items.size() <= 0 || end == start)  {
            drawEmpty(canvas);
        } else {
            switch (flag) {
                case FLAG_SLEEP: {
                    drawSleep(canvas);

                    break;
                }
                case FLAG_BP: {
                    drawBP(canvas);

                    break;
                }
                case FLAG_BO: {
                    drawBO(canvas);

                    break;
                }
                case FLAG_HR: {
                    drawHR(canvas);

                    break;
                }

            }
        }
    }

    /**
     * 绘制血氧数
     * @param canvas
     */
    private void drawBO(Canvas canvas) {
        // Only the first item is used. The bar grows from startX by |value1 - start| columns. For
        // example, startX 20 and endX 380 with start 90 and end 100 give itemWidth 36, so a value
        // of 95 reaches 180 px past startX.
        DataModel model = items.get(0);

        // A value1 of 0 is treated as no reading.
        if(model.getValue1() == 0) {
            drawEmpty(canvas);
        } else {
            // itemHeight serves here as the stroke width, so the bar is 40% of the view height;
            // itemWidth is pixels per value step.
            itemHeight = getHeight() / 2.5f;
            itemWidth = (endX - startX) / Math.abs((end - start));

            mPaint.setStrokeWidth(itemHeight);

            // The full-width track is drawn first so the value bar paints over it; both are
            // centred on the view's vertical middle.
            mPaint.setColor(getResources().getColor(R.color.color_home_bg));
            canvas.drawLine(startX, getHeight() / 2f, endX, getHeight() / 2f, mPaint);

            mPaint.setColor(getResources().getColor(R.color.color_start_bo));
            canvas.drawLine(startX, getHeight() / 2f
                    , startX + Math.abs(model.getValue1() - start) * itemWidth
                    , getHeight() / 2f
                    , mPaint);
        }
    }

    /**
     * 绘制血压
     * @param canvas
     */
    private void drawBP(Canvas canvas) {
        DataModel model = items.get(0);

        // Same bar layout as drawBO, but the coloured segment runs between the positions of value1
        // and value2 instead of starting at startX.
        if(model.getValue1() == 0) {
            drawEmpty(canvas);
        } else {
            itemHeight = getHeight() / 2.5f;
            itemWidth = (endX - startX) / Math.abs((end - start));

            mPaint.setStrokeWidth(itemHeight);

            mPaint.setColor(getResources().getColor(R.color.color_home_bg));
            canvas.drawLine(startX, getHeight() / 2f, endX, getHeight() / 2f, mPaint);

            mPaint.setColor(getResources().getColor(R.color.color_start_bp));
            canvas.drawLine(getBPStartX(model.getValue1()), getHeight() / 2f
                    , getBPStartX(model.getValue2())
                    , getHeight() / 2f
                    , mPaint);
        }
    }

    /**
     * Linear map from a value to x. Example: startX 20, endX 380, start 40 and end 200 give
     * itemWidth 2.25, so value 80 maps to 110 and value 120 to 200; values outside start..end map
     * outside the track.
     */
    private float getBPStartX(int dasta) {
        return startX + (dasta - start) * itemWidth;
    }

    /**
     * Draws a dot at each non-zero value1, straight segments joining consecutive non-zero points,
     * and a gradient-filled area under them closed down to endY. The local itemHight, 1.5 sp in
     * pixels, is the stroke width and dot diameter and is separate from the itemHeight field.
     */
    private void drawHR(Canvas canvas) {
        // 1. 线宽及圆点大小
        float itemHight = getTextSize(1.5f);

        // 2. 计算曲线图
        itemWidth = Math.abs(endX - startX) / items.size();
        // Example: a plot height of 180 with start 40 and end 200 gives 1.125 px per step, and
        // four items across a 360 px plot give itemWidth 90, so x runs 20, 110, 200, 290.
        itemHeight = Math.abs(endY - startY) / Math.abs((end - start));

        mPaint.setColor(getResources().getColor(R.color.color_start_hr));
        mPaint.setStrokeWidth(itemHight);

        path.reset();

        // lastIndex holds the last item with a non-zero value, or -1 while none has been seen; it
        // decides where the path starts and which point each new segment joins.
        int lastIndex = -1;
        // A single item is drawn as a flat band from startX to endX at its value's height, with
        // one dot at the view's horizontal centre.
        if(items.size() == 1) {
            DataModel model = items.get(0);

            if(model.getValue1() > 0) {
                path.moveTo(calcX(0), endY);
                path.lineTo(calcX(0), calcY(model.getValue1()));

                path.lineTo(calcXEnd(0), calcY(model.getValue1()));

                path.lineTo(calcXEnd(0), endY);
                canvas.drawCircle(getWidth() / 2f, calcY(items.get(0).getValue1()), itemHight * 0.5f, mPaint);
            } else {
                drawEmpty(canvas);
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                DataModel model = items.get(i);

                // Zero values are skipped, so the line bridges straight across them to the next
                // non-zero point.
                if(model.getValue1() == 0) {
                    continue;
                }

                // The fill starts on the baseline under the first non-zero point, so the area
                // rises from endY.
                if(lastIndex == -1) {
                    path.moveTo(calcX(i), endY);
                }

                path.lineTo(calcX(i), calcY(model.getValue1()));
                canvas.drawCircle(calcX(i), calcY(model.getValue1()), itemHight * 0.5f, mPaint);

                if(lastIndex != -1) {
                    canvas.drawLine(
                            calcX(lastIndex), calcY(items.get(lastIndex).getValue1())
                            , calcX(i), calcY(model.getValue1()), mPaint);
                }

                lastIndex = i;
            }

            // Dropping back to endY under the last point lets close() seal the area along the
            // baseline; if every value was 0, the path stays empty.
            if(lastIndex != -1) {
                path.lineTo(calcX(lastIndex), endY);
            }
        }

        path.close();

        // The fill fades vertically from the start colour at startY to the end colour at endY.
        mShaderPaint.setShader(new LinearGradient(startX, startY
                , startX, endY
                , getResources().getColor(R.color.color_start_hr), getResources().getColor(R.color.color_end_hr)
                , Shader.TileMode.MIRROR));
        canvas.drawPath(path, mShaderPaint);
    }

    private void drawSleep(Canvas canvas) {
        DataModel model = items.get(0);

        if(model.getValue1() == 0) {
            drawEmpty(canvas);
        } else {
            // Five equal columns span the whole view width. Bars use columns 1 to 3, offset by an
            // eighth of a column and stroked three quarters of a column wide. itemHeight is pixels
            // per value unit up to end, so a value equal to end reaches startY.
            itemWidth = getWidth() * 1.0f / 5;
            itemHeight = Math.abs(startY - endY) / end;

            mPaint.setStrokeWidth(itemWidth - itemWidth / 8 * 2);

            // value2, value3 and value4 fill columns 1, 2 and 3 with the deep, light and awake
            // colours; each bar rises from the view's bottom edge, and a zero value leaves its
            // column empty. Example: width 400 gives x 90, 170 and 250 with 60 px strokes; with
            // endY 190, plot height 180 and end 480, a value of 240 reaches y 100.
            if(model.getValue2() > 0) {
                mPaint.setColor(getResources().getColor(R.color.color_sleep_deep));


                canvas.drawLine(getStartX(1), getHeight()
                        , getStartX(1)
                        , getEndY(model.getValue2())
                        , mPaint);
            }

            if(model.getValue3() > 0) {
                mPaint.setColor(getResources().getColor(R.color.color_sleep_light));

                canvas.drawLine(getStartX(2), getHeight()
                        , getStartX(2)
                        , getEndY(model.getValue3())
                        , mPaint);
            }

            if(model.getValue4() > 0) {
                mPaint.setColor(getResources().getColor(R.color.color_sleep_awake));

                canvas.drawLine(getStartX(3), getHeight()
                        , getStartX(3)
                        , getEndY(model.getValue4())
                        , mPaint);
            }
        }

    }

    private float getStartX(int i) {
        return i * itemWidth + itemWidth / 8;
    }

    private float getEndY(int value) {
        return endY - itemHeight * value;
    }

    private void drawEmpty(Canvas canvas) {
    }

    /**
     * Converts a size in sp to pixels with the display metrics, falling back to system resources
     * when there is no context.
     */
    private float getTextSize(float size) {
        int unit = TypedValue.COMPLEX_UNIT_SP;

        Context context = getContext();
        Resources r;

        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }
        float textSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());

        return textSize;
    }

    /**
     * Null input keeps the previous data, but a redraw is still scheduled, and postInvalidate may
     * be called from any thread. Before the first layout the size is 0, so the bounds computed
     * here are 0 until onSizeChanged recomputes them.
     */
    public void setData(HomeBar homeBar) {
        if (homeBar != null) {
            this.flag = homeBar.getFlag();
            this.items = homeBar.getItems();
            this.start = homeBar.getStart();
            this.end = homeBar.getEnd();
            calcSpace(getWidth(), getHeight());
        }

        postInvalidate();
    }

    /**
     * One data point: value1 is read by every drawing routine, value2 by FLAG_BP and FLAG_SLEEP,
     * and value3 and value4 by FLAG_SLEEP only.
     */
    public static class DataModel {
        private long timeStamp;
        private int value1;
        private int value2;
        private int value3;
        private int value4;

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public int getValue1() {
            return value1;
        }

        public void setValue1(int value1) {
            this.value1 = value1;
        }

        public int getValue2() {
            return value2;
        }

        public void setValue2(int value2) {
            this.value2 = value2;
        }

        public int getValue3() {
            return value3;
        }

        public void setValue3(int value3) {
            this.value3 = value3;
        }

        public int getValue4() {
            return value4;
        }

        public void setValue4(int value4) {
            this.value4 = value4;
        }

        @Override
        public String toString() {
            return "DataModel{" +
                    "timeStamp=" + timeStamp +
                    ", value1=" + value1 +
                    ", value2=" + value2 +
                    ", value3=" + value3 +
                    ", value4=" + value4 +
                    '}';
        }
    }
}
