/*
 * Draws a bar or line chart for step, sleep and FLAG_HR/FLAG_BP/FLAG_BO style data, with axis
 * labels and a draggable vertical indicator. The setData overloads store the flag, items and
 * labels, recompute the layout through calcSpace and schedule a redraw; onSizeChanged recomputes
 * the same layout. That layout lives in shared fields (startX, endX, itemWidth, itemHeight,
 * centerY), which the calcX/calcY helpers read while drawing and while mapping touches to items.
 * onDraw paints, in order, the bars or charts, the x labels, the y ticks and the indicator. During
 * a drag, onTouchEvent moves the indicator, reports the item under it through CallBack and snaps
 * it into place on release.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.BitmapUtils;
import com.valneza.herobyfit.util.ViewUtil;

import java.util.List;

public class CustomBarLayout extends View {

    /**
     * Left and right margins as fractions of the view size; calcSpace resets both to 0.1 and 0.9
     * before every layout pass.
     */
    private float START = 0.1f;
    private float END = 0.9f;
    public static final int FLAG_SLEEP = 1;// 睡眠
    public static final int FLAG_HR_24HOUR = 2;// 心率   连接
    public static final int FLAG_BP = 3;// 血压
    public static final int FLAG_BO = 4;// 血氧
    public static final int FLAG_HR = 5;// 心率
    /**
     * Height fraction kept below the baseline for labels: centerY = h * (0.9 - 0.15) = 0.75h.
     */
    private static final float HEIGHT_LABEL = 0.15f;
    /**
     * The value range spans 0.65h, exactly the distance from centerY (0.75h) up to startY (0.1h),
     * so a value equal to the range lands on startY.
     */
    private static final float HEIGHT_VALUE = 0.65f;
    /**
     * Bar stroke width is clamped to 10..30 px after being taken as 22% of a slot's width.
     */
    private static final float BAR_MIN = 10f;
    private static final float BAR_MAX = 30f;
    private static final float BAR_WIDTH = 0.22f;
    public static final int FLAG_STEP = 0;//步数
    /**
     * A list of exactly 24 labels marks single-day hourly data; see isDay.
     */
    public static final int FLAG_DAY = 24;// 24小时数据
    /**
     * All three stages use the same factor, so awake, light and deep segments in drawSleepChart
     * share one top edge.
     */
    private static final float SLEEP_DEEP = 0.6f;
    private static final float SLEEP_LIGHT = 0.6f;
    private static final float SLEEP_AWAKE = 0.6f;
    // 间隔线
    private static final float SPILT_LINE = 2f;
    private Paint mPaint, mLinePaint, mChartPaint, mShaderPaint, mCirclePaint, mSpiltPaint;
    /**
     * Layout in pixels written by calcSpace (itemWidth also by setData and drawSleepChart);
     * bgLeft/bgRight hold the last slot checked during a drag and are read again on ACTION_UP.
     */
    private float itemHeight, itemWidth, barWidth, startX, endX, startY, endY, centerY, bgLeft, bgRight;
    private List<String> labels;
    private List<DataModel> items;
    private int end, start, flag;
    private Drawable bgEmpty, slide;
    private CallBack callBack;
    private DataModel mMoveItem;
    private Path path;
    /**
     * moveX of -1 means no indicator is shown; moveSpace is the minimum drag, in pixels, before
     * the indicator is moved again.
     */
    private float moveX = -1f, moveSpace = 10;
    private boolean isSpilt, isHome;
    private int startColor, endColor, bgColor, valueColor, textColor, spiltColor;

    public CustomBarLayout(Context context) {
        this(context, null);
    }

    public CustomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paths and paints are built once here and reused in every frame to avoid allocations in
     * onDraw.
     */
    public CustomBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.path = new Path();
        this.flag = FLAG_STEP;
        initViews(context, attrs);
        initPaint();
    }

    /**
     * Reads the styled attributes, each with a fallback; start and end default to 0 and 100 and
     * set the value range that calcSpace divides the height by.
     */
    private void initViews(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.custom_bar_layout);
        startColor = mTypedArray.getColor(R.styleable.custom_bar_layout_startColor, Color.parseColor("#F0F0F0"));
        endColor = mTypedArray.getColor(R.styleable.custom_bar_layout_endColor, Color.parseColor("#F0F0F0"));
        bgColor = mTypedArray.getColor(R.styleable.custom_bar_layout_bgColor, Color.parseColor("#F0F0F0"));
        valueColor = mTypedArray.getColor(R.styleable.custom_bar_layout_valueColor, Color.parseColor("#333333"));
        textColor = mTypedArray.getColor(R.styleable.custom_bar_layout_textColor, Color.parseColor("#666666"));
        spiltColor = mTypedArray.getColor(R.styleable.custom_bar_layout_spiltColor, Color.parseColor("#999999"));
        // Every y position is computed as value minus start, so start is the value drawn on the
        // baseline.
        start = mTypedArray.getInteger(R.styleable.custom_bar_layout_start, 0);
        end = mTypedArray.getInteger(R.styleable.custom_bar_layout_end, 100);
        isSpilt = mTypedArray.getBoolean(R.styleable.custom_bar_layout_isSpilt, true);
        isHome = mTypedArray.getBoolean(R.styleable.custom_bar_layout_isHome, false);
        bgEmpty = mTypedArray.getDrawable(R.styleable.custom_bar_layout_bgEmpty);
        slide = mTypedArray.getDrawable(R.styleable.custom_bar_layout_slide);
        mTypedArray.recycle();
    }

    /**
     * Every paint is antialiased; mPaint's round cap gives bars rounded ends, and mLinePaint's
     * shader is replaced in drawLine before the indicator is drawn.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);

        int[] lineShaderColor = new int[]{Color.WHITE, valueColor, Color.WHITE};
        float[] lineShaderPosition = new float[]{0f, 0.5f, 1.0f};
        LinearGradient lineGradient = new LinearGradient(startX, startY, startX, endY, lineShaderColor, lineShaderPosition, Shader.TileMode.MIRROR);
        mLinePaint.setShader(lineGradient);

        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        mChartPaint.setStyle(Paint.Style.FILL);

        mShaderPaint = new Paint();
        mShaderPaint.setAntiAlias(true);
        mShaderPaint.setStyle(Paint.Style.FILL);

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeWidth(10);

        mSpiltPaint = new Paint();
        mSpiltPaint.setAntiAlias(true);
        mSpiltPaint.setStyle(Paint.Style.FILL);
        mSpiltPaint.setStrokeWidth(SPILT_LINE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calcSpace(w, h);
    }

    /**
     * Turns view size into slot width, pixels per value unit and the vertical anchors. Example:
     * w=1000, h=400, 7 items, not home: itemWidth = 800/7 ≈ 114.3, startX=100, endX=900,
     * itemHeight = 260/100 = 2.6 for a 0..100 range, startY=40, centerY=300, barWidth ≈ 25.1.
     */
    private void calcSpace(int w, int h) {
        START = 0.1f;
        END = 0.9f;
        if (items != null && items.size() > 0) {
            if (isHome) {
                // Home mode spreads the slots over the full width with no side margins.
                itemWidth = w * 1.0f / items.size();
                startX = 0 * w;
                endX = 1 * w;
            } else {
                itemWidth = w * (END - START) / items.size();
                startX = START * w * 1.0f;
                endX = END * w * 1.0f;
            }
            // Pixels per unit of value: the 0.65h value area divided by the size of the start..end
            // range.
            itemHeight = h * HEIGHT_VALUE / Math.abs(end - start);
            startY = h * START;
            endY = h * END;
            centerY = h * (END - HEIGHT_LABEL);
            // With 24 slots at w=1000 the raw width is 33.3 * 0.22 ≈ 7.3 px, which the clamp
            // raises to BAR_MIN.
            barWidth = itemWidth * BAR_WIDTH;
            if (barWidth < BAR_MIN) {
                barWidth = BAR_MIN;
            } else if (barWidth > BAR_MAX) {
                barWidth = BAR_MAX;
            }
        } else {
            // With no items the whole 80% width counts as a single slot, and one value unit takes
            // the full 0.65h value area.
            itemWidth = w * 1.0f;
            itemHeight = h * HEIGHT_VALUE;
            itemWidth = w * (END - START);
            startX = START * w * 1.0f;
            endX = END * w * 1.0f;
            startY = h * START;
            endY = h * END;
            centerY = h * (END - HEIGHT_LABEL);
            barWidth = BAR_MIN;
        }
    }

    /**
     * Rises from the baseline by the value's magnitude, so a negative value is drawn like its
     * positive one; results above startY are clamped to startY, so large values stop at the top of
     * the chart.
     */
    protected float calcY(int value) {
        float y = centerY - Math.abs(value) * itemHeight;
        return y < startY ? startY : y;
    }

    /**
     * hr is the fraction across slot position; 0 is its left edge, 0.5 its center.
     */
    protected float calcX(int position, float hr) {
        return startX + ((position + hr) * itemWidth);
    }

    protected float calcX(int position) {
        return calcX(position, 0.5f);
    }

    /**
     * Uses the itemWidth passed in, not the field, so drawXLabel can place labels on a grid other
     * than the item grid.
     */
    protected float calcXHR(int position, float itemWidth) {
        return startX + ((position + 0.5f) * itemWidth);
    }

    /**
     * Mirror of calcX measured from endX, so position 0 is the center of the last slot.
     */
    protected float calcXEnd(int position) {
        return endX - ((position + 0.5f) * itemWidth);
    }

    protected float calcXEnd(int position, float bf) {
        return endX - ((position + bf) * itemWidth);
    }

    /**
     * Left or right edge of a slot; the right edge of slot i is the left edge of slot i+1.
     */
    protected float calcX(int position, boolean isLeft) {
        return startX + ((position + (isLeft ? 0 : 1)) * itemWidth);
    }

    /**
     * Later steps paint over earlier ones, so labels cover bars and the indicator ends up on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawBar(canvas);
        drawXLabel(canvas);
        drawYLabel(canvas);
        drawMoveLine(canvas);
    }

    /**
     * Picks which labels to draw and where, depending on whether the data is a 24-label day and on
     * the flag.
     */
    private void drawXLabel(Canvas canvas) {
        mPaint.setColor(textColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Text is 12sp only when the display language is not "português", labels is not null and
        // there are not exactly 12 labels; in every other case it is 10sp.
        if (!getResources().getConfiguration().locale.getDisplayLanguage().equals("português") && labels != null && labels.size() != 12)
            mPaint.setTextSize(getTextSize(12));
        else
            mPaint.setTextSize(getTextSize(10));
        if (isDay()) {
            switch (flag) {
                case FLAG_STEP:
                case FLAG_HR_24HOUR:
                case FLAG_BP:
                case FLAG_BO:
                case FLAG_HR:
                    // isDay guarantees labels is not null here; positions come from a 24-slot grid
                    // over 80% of the width, whatever the number of items.
                    int size = labels.size();
                    float itemWidth = (END - START) * getWidth() / size;
                    for (int i = 0; i < size; i++) {
                        if (i == size - 1) {
                            drawXCoordinateText(canvas, labels.get(i), calcXHR(i, itemWidth));
                        } else {
                            if (i % 6 == 0)
                                drawXCoordinateText(canvas, labels.get(i), calcXHR(i, itemWidth));
                        }
                    }
                    break;
                case FLAG_SLEEP:
                    if (items != null && items.size() > 0) {
                        DataModel dataModel = items.get(0);
                        // value3 and value4 of the first item are read as minutes of the day, so
                        // 1350 becomes "22:30" and 420 becomes "07:00".
                        String startTime = String.format("%02d:%02d", dataModel.getValue3() / 60, dataModel.getValue3() % 60);
                        String endTime = String.format("%02d:%02d", dataModel.getValue4() / 60, dataModel.getValue4() % 60);
                        drawXCoordinateText(canvas, startTime, calcX(0));
                        drawXCoordinateText(canvas, endTime, calcXEnd(0));
                    }
                    break;
            }
        } else {
            // type 0 keeps indexes where i % 5 == 2 (2, 7, 12, ...), type 1 keeps every sixth
            // index plus the last one, and type 2 keeps all of them.
            if (labels != null && labels.size() != 0) {
                int size = labels.size();
                int type = 0;
                if (size > 24) {
                    type = 0;
                } else if (size == 24) {
                    type = 1;
                } else {
                    type = 2;
                }
                for (int i = 0; i < size; i++) {
                    // 月: i % 5 == 2; 天: 每6个及最后一个; 周 其他: 全部
                    if ((type != 0 || i % 5 == 2) && (type != 1 || i == size - 1 || i % 6 == 0)) {
                        // In home mode the label text is not used: only index 0, index 5 and the
                        // last index draw, as fixed 00:00, 12:00 and 24:00 marks.
                        if (isHome) {
                            int xLabel;
                            String timeStr;
                            // The previous iteration may have left the alignment at LEFT or RIGHT,
                            // so it is set back to CENTER first.
                            mPaint.setTextAlign(Paint.Align.CENTER);
                            if (i == 0 || i == size - 1) {
                                xLabel = i == 0 ? 0 : 24;
                                timeStr = String.format("%02d:%02d", xLabel, 0);
                                if (i == 0) {
                                    mPaint.setTextAlign(Paint.Align.LEFT);
                                    drawXCoordinateText(canvas, timeStr, startX, true);
                                } else {
                                    mPaint.setTextAlign(Paint.Align.RIGHT);
                                    drawXCoordinateText(canvas, timeStr, endX, true);
                                }
                            } else if (i == 5) {
                                xLabel = 12;
                                timeStr = String.format("%02d:%02d", xLabel, 0);
                                drawXCoordinateText(canvas, timeStr, getWidth() / 2f, true);
                            }
                        } else {
                            drawXCoordinateText(canvas, labels.get(i), calcX(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the tick values in a column at 6% of the width, then dashed guide lines across the
     * chart at each tick.
     */
    private void drawYLabel(Canvas canvas) {
        if (!isHome) {
            // 画横向坐标轴线
            int[] ys = getValues();
            if (ys == null || ys.length == 0) return;
            // Dashes start at 10% of the width and step 20 px (spiltWidth * count); each dash is
            // 12 px long (SPILT_LINE * 6). At w=1000 they start at 100, 120, ..., 880.
            float startSpilt = getWidth() * 0.1f, spiltWidth = 10f, count = 2f;
            float endSpilt = getWidth() * 0.1f;
            float maxSpilt = getWidth() * 0.90f;
            mSpiltPaint.setColor(spiltColor);
            mSpiltPaint.setTextAlign(Paint.Align.CENTER);
            mSpiltPaint.setTextSize(getTextSize(12));
            // setColor also sets alpha from spiltColor, so forcing 255 keeps the tick text opaque;
            // the dashes below then use alpha 60.
            mSpiltPaint.setAlpha(255);
            // 画坐标
            for (int i = 0; i < ys.length; i++) {
                String str = String.valueOf(ys[i]);
                canvas.drawText(str, startSpilt * 0.6f, calcY(ys[i] - start) + ViewUtil.getTextHeight(str, mSpiltPaint) / 2f, mSpiltPaint);
            }
            // 画间隔线
            mSpiltPaint.setTextAlign(Paint.Align.LEFT);
            mSpiltPaint.setAlpha(60);
            // do-while draws at least one row of dashes; the last dash may run up to 12 px past
            // 90% of the width.
            do {
                endSpilt = startSpilt + SPILT_LINE * 6;
                for (int i = 0; i < ys.length; i++) {
                    canvas.drawLine(startSpilt, calcY(ys[i] - start), endSpilt,
                            calcY(ys[i] - start), mSpiltPaint);
                }
                startSpilt += spiltWidth * count;
            } while (startSpilt < maxSpilt);
        }
    }

    /**
     * Variant of the axis drawing with 10sp text and 10 px dashes in a 20 px period; it keeps the
     * alpha taken from spiltColor.
     */
    private void drawSpiltLine(Canvas canvas) {
        if (!isHome) {
            // 画横向坐标轴线
            int[] ys = getValues();
            if (ys == null || ys.length == 0) return;
            float startSpilt = getWidth() * 0.1f;
            float spiltWidth = 10f;//width 10
            float endSpilt = getWidth() * 0.1f;
            float maxSpilt = getWidth() * 0.90f;
            mSpiltPaint.setColor(spiltColor);
            mSpiltPaint.setTextAlign(Paint.Align.CENTER);
            mSpiltPaint.setTextSize(getTextSize(10));
            // 画坐标
            for (int i = 0; i < ys.length; i++) {
                String str = String.valueOf(ys[i]);
                canvas.drawText(str, startSpilt * 0.6f, calcY(ys[i] - start) + ViewUtil.getTextHeight(str, mSpiltPaint) / 2f, mSpiltPaint);
            }
            // 画间隔线
            mSpiltPaint.setTextAlign(Paint.Align.LEFT);
            do {
                endSpilt = startSpilt + spiltWidth;
                for (int i = 0; i < ys.length; i++) {
                    canvas.drawLine(startSpilt, calcY(ys[i] - start), endSpilt,
                            calcY(ys[i] - start), mSpiltPaint);
                }
                startSpilt += spiltWidth * 2f;//space 10
            } while (startSpilt < maxSpilt);
        }
    }

    /**
     * Clamping writes back into moveX, so the indicator stays between startX and endX on later
     * frames as well.
     */
    private void drawMoveLine(Canvas canvas) {
        if (moveX != -1) {
            if (moveX < startX)
                moveX = startX;
            if (moveX > endX)
                moveX = endX;
            mLinePaint.setStrokeWidth(3f);
            mLinePaint.setColor(valueColor);
            drawLine(canvas, moveX);
            drawSlide(canvas, moveX, getHeight());
            // The matched item's value is marked with a white ring of radius 20 and a dot of
            // radius 12 on top; an item whose value1 is 0 gets no marker.
            if (isDay() && isFunction(FLAG_HR_24HOUR)) {
                // 绘制最中间的点
                if (mMoveItem != null && mMoveItem.getValue1() != 0) {
                    mCirclePaint.setColor(Color.WHITE);
                    canvas.drawCircle(moveX, calcY(Math.abs(mMoveItem.getValue1() - start)), 20, mCirclePaint);
                    mCirclePaint.setColor(valueColor);
                    canvas.drawCircle(moveX, calcY(Math.abs(mMoveItem.getValue1() - start)), 12, mCirclePaint);
                }
            }
        }
    }

    /**
     * The line runs from the top of the view to three text heights below the baseline, with
     * startColor at its middle and endColor at both ends; a new gradient is built for each x.
     */
    private void drawLine(Canvas canvas, float x) {
        float y = centerY + ViewUtil.getTextHeight("aa", mLinePaint) * 3f;
        int[] shaderColor = new int[]{endColor, startColor, endColor};
        float[] shaderPosition = new float[]{0f, 0.5f, 1.0f};
        LinearGradient linearGradient = new LinearGradient(x, 0, x, y, shaderColor, shaderPosition, Shader.TileMode.MIRROR);
        mLinePaint.setShader(linearGradient);
        canvas.drawLine(x, 0, x, y, mLinePaint);
    }


    // 获取Y坐标
    private int[] getValues() {
        // Tick values for the y axis by flag; null for FLAG_SLEEP or any other flag, which makes
        // the axis drawers return early.
        int[] ys = null;
        switch (flag) {
            case FLAG_STEP:
                // Integer division, so end=7501 gives ticks 0, 3750 and 7501.
                ys = new int[]{0, end / 2, end};
                break;
            case FLAG_SLEEP:
                break;
            case FLAG_HR_24HOUR:
                ys = new int[]{0, 50, 100, 150, 200};
                break;
            case FLAG_BP:
                ys = new int[]{0, 100, 200};
                break;
            case FLAG_BO:
                ys = new int[]{90, 95, 100};
                break;
            case FLAG_HR:
                ys = new int[]{0, 50, 100, 150, 200};
                break;
        }
        return ys;
    }

    // 判断数据类型
    private boolean isDay() {
        // Exactly 24 labels means hourly data for one day.
        return labels != null && labels.size() == FLAG_DAY;
    }

    private boolean isFunction(int flag) {
        return this.flag == flag;
    }

    /**
     * Centers the bgEmpty drawable at 55% of the width with its bottom edge at 75% of the height.
     */
    private void drawEmpty(Canvas canvas) {
        drawBitmap(canvas, bgEmpty, getWidth() * 11f / 20, getHeight() * 3f / 4);
    }

    private void drawSlide(Canvas canvas, float x, float y) {
        drawBitmap(canvas, slide, x, y);
    }

    /**
     * The drawable is converted to a bitmap on each call and drawn centered on x, with its bottom
     * edge at y.
     */
    private void drawBitmap(Canvas canvas, Drawable drawable, float x, float y) {
        if (drawable != null) {
            Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), mLinePaint);
        }
    }

    /**
     * Chooses between the day charts for sleep and 24-hour data and the per-item bars used in
     * every other case.
     */
    private void drawBar(Canvas canvas) {
        // Home mode draws bars 1.5 times as wide; the width is set on every frame because the day
        // chart changes mPaint's stroke width.
        mPaint.setStrokeWidth(isHome ? barWidth * 1.5f : barWidth);
        if (isDay() && (isFunction(FLAG_SLEEP) || isFunction(FLAG_HR_24HOUR))) {
            switch (flag) {
                case FLAG_SLEEP:
                    drawSleepChart(canvas);
                    break;
                case FLAG_HR_24HOUR:
                    // 画24小时某项数据
                    draw24HourHRChart(canvas);
                    break;
            }
        } else {
            // Each item first gets a background track, then its value bar is drawn over it.
            if (items != null && items.size() > 0) {
                int size = items.size();
                for (int i = 0; i < items.size(); i++) {
                    drawDefBar(canvas, i);
                    if (size > i) {
                        switch (flag) {
                            case FLAG_SLEEP:
                                drawSleep(canvas, items.get(i), i);
                                break;
                            case FLAG_HR_24HOUR:
                            case FLAG_BP:
                            case FLAG_BO:
                            case FLAG_HR:
                                drawCommon(canvas, items.get(i), i);
                                break;
                            case FLAG_STEP:
                                drawStep(canvas, items.get(i), i);
                                break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Draws dots joined by lines at each nonzero value1, and fills the area beneath them with a
     * vertical gradient.
     */
    private void draw24HourHRChart(Canvas canvas) {
        // 1.5sp in pixels sets both the line width and the dot diameter (radius circleR * 0.5).
        float circleR = getTextSize(1.5f);
        mPaint.setColor(valueColor);
        mPaint.setStrokeWidth(circleR);
        path.reset();
        // With one item the path goes from calcX(0) to calcXEnd(0); at w=1000, not home, both are
        // 100 + 0.5 * 800 = 900 - 400 = 500, the same x as the dot at getWidth()/2.
        if (items.size() == 1) {
            path.moveTo(calcX(0), centerY);
            path.lineTo(calcX(0), calcY(items.get(0).getValue1() - start));
            path.lineTo(calcXEnd(0), calcY(items.get(0).getValue1() - start));
            path.lineTo(calcXEnd(0), centerY);
            canvas.drawCircle(getWidth() / 2f, calcY(items.get(0).getValue1() - start), circleR * 0.5f, mPaint);
        } else {
            // Items with value1 of 0 are skipped, so the line joins the nearest nonzero
            // neighbours; lastPosition is -1 until the first nonzero item opens the path at the
            // baseline.
            int lastPosition = -1;
            for (int i = 0; i < items.size(); i++) {
                DataModel dataModel = items.get(i);
                if (dataModel.getValue1() != 0) {
                    if (lastPosition == -1)
                        path.moveTo(calcX(i), centerY);
                    // 画折线
                    path.lineTo(calcX(i), calcY(dataModel.getValue1() - start));
                    // 画实心圆
                    canvas.drawCircle(calcX(i), calcY(dataModel.getValue1() - start), circleR * 0.5f, mPaint);
                    if (lastPosition != -1) {
                        //画线
                        canvas.drawLine(calcX(lastPosition), calcY(items.get(lastPosition).getValue1() - start),
                                calcX(i), calcY(dataModel.getValue1() - start), mPaint);
                    }
                    lastPosition = i;
                }
            }
            // Drops the fill outline back to the baseline under the last point; close() then joins
            // it to the starting baseline point. If every value is 0 the path stays empty.
            if (lastPosition != -1) {
                path.lineTo(calcX(lastPosition), centerY);
            }
        }
        path.close();
        // 画渐变色
        LinearGradient linearGradient = new LinearGradient(startX, startY, startX, centerY, startColor, endColor, Shader.TileMode.MIRROR);
        // The gradient runs from startColor at startY to endColor at the baseline.
        mShaderPaint.setShader(linearGradient);
        canvas.drawPath(path, mShaderPaint);
    }

    /**
     * Lays the sleep segments end to end across 80% of the width, each as wide as its share of the
     * summed value1.
     */
    private void drawSleepChart(Canvas canvas) {
        // 获取总的时间
        int sumTime = 0;
        if (items != null) {
            for (DataModel dataModel : items) {
                sumTime += dataModel.getValue1();
            }
        }
        if (sumTime > 0) {
            // Overwrites the shared itemWidth with pixels per unit of value1, the same scale
            // setData sets, so touch mapping and drawing agree. Example: 800 px for a sum of 480
            // gives about 1.67 px per unit.
            itemWidth = getWidth() * (END - START) / sumTime;
            float currentX = startX;
            for (int i = 0; i < items.size(); i++) {
                DataModel dataModel = items.get(i);
                float newCurrentX = currentX + dataModel.getValue1() * itemWidth;
                mChartPaint.setStrokeWidth(dataModel.getValue1() * itemWidth);
                switch (dataModel.getValue2()) {
                    case 0:
                        // 清醒
                        mChartPaint.setColor(getResources().getColor(R.color.color_sleep_awake));
                        // Each rectangle is widened by 0.15 px on both sides so that neighbours
                        // overlap; its top is startX * 0.6, 60 px at w=1000. A value2 outside 0..2
                        // draws nothing but still advances x.
                        canvas.drawRect(currentX - 0.15f, startX * SLEEP_AWAKE, newCurrentX + 0.15f, centerY, mChartPaint);
                        break;
                    case 1:
                        // 轻度睡眠
                        mChartPaint.setColor(getResources().getColor(R.color.color_sleep_light));
                        canvas.drawRect(currentX - 0.15f, startX * SLEEP_LIGHT, newCurrentX + 0.15f, centerY, mChartPaint);
                        break;
                    case 2:
                        // 深度睡眠
                        mChartPaint.setColor(getResources().getColor(R.color.color_sleep_deep));
                        canvas.drawRect(currentX - 0.15f, startX * SLEEP_DEEP, newCurrentX + 0.15f, centerY, mChartPaint);
                        break;
                }
                currentX = newCurrentX;
            }
        } else {
            // A sum of 0, including a null list, shows the no-data string in the center instead.
            String noData = getResources().getString(R.string.str_no_data);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(getTextSize(15));
            //画 无数据 字样
            canvas.drawText(noData, getWidth() / 2f, getHeight() / 2f, mPaint);
        }
    }

    // default
    private void drawDefBar(Canvas canvas, int position) {
        // The track always runs the full value area, from the baseline up to startY.
        mPaint.setColor(bgColor);
        canvas.drawLine(calcX(position), startY, calcX(position), centerY, mPaint);
    }

    // bp bo hr
    private void drawCommon(Canvas canvas, DataModel dataModel, int position) {
        // Draws from value1 down to value2, or down to the baseline when value2 is 0; an item with
        // both values at or below 0 draws nothing.
        if (dataModel.getValue1() > 0 || dataModel.getValue2() > 0) {
            mPaint.setColor(valueColor);
            canvas.drawLine(calcX(position), calcY(dataModel.getValue1() - start), calcX(position),
                    dataModel.getValue2() == 0 ? centerY : calcY(dataModel.getValue2() - start), mPaint);
        }
    }

    // sleep
    private void drawSleep(Canvas canvas, DataModel dataModel, int position) {
        // value2, value3 and value4 are stacked upward from the baseline in deep, light and awake
        // colors, each starting where the previous one ends; none of them is offset by start.
        if (dataModel.getValue1() > 0) {
            if (dataModel.getValue2() > 0) {
                mPaint.setColor(getResources().getColor(R.color.color_sleep_deep));
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawLine(calcX(position), centerY, calcX(position),
                        calcY(dataModel.getValue2()), mPaint);
            }
            if (dataModel.getValue3() > 0) {
                mPaint.setColor(getResources().getColor(R.color.color_sleep_light));
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawLine(calcX(position), calcY(dataModel.getValue2()), calcX(position),
                        calcY(dataModel.getValue2() + dataModel.getValue3()), mPaint);
                if (dataModel.getValue2() > 0) {
                    mPaint.setColor(getResources().getColor(R.color.color_sleep_deep));
                    // The cap set here stays on mPaint, so later strokes that do not set a cap,
                    // such as the next drawDefBar, use it too.
                    mPaint.setStrokeCap(Paint.Cap.BUTT);
                    canvas.drawLine(calcX(position), calcY(dataModel.getValue2()), calcX(position),
                            calcY(dataModel.getValue2()), mPaint);
                }
            }
            if (dataModel.getValue4() > 0) {
                mPaint.setColor(getResources().getColor(R.color.color_sleep_awake));
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawLine(calcX(position), calcY(dataModel.getValue2() + dataModel.getValue3()), calcX(position),
                        calcY(dataModel.getValue2() + dataModel.getValue3() + dataModel.getValue4()), mPaint);
                if (dataModel.getValue3() > 0) {
                    mPaint.setColor(getResources().getColor(R.color.color_sleep_light));
                    mPaint.setStrokeCap(Paint.Cap.BUTT);
                    canvas.drawLine(calcX(position), calcY(dataModel.getValue2() + dataModel.getValue3()), calcX(position),
                            calcY(dataModel.getValue2() + dataModel.getValue3()), mPaint);
                }
            }
        }
    }

    // step
    private void drawStep(Canvas canvas, DataModel dataModel, int position) {
        // Bar from the baseline to value1, not offset by start, so it relies on start being 0.
        if (dataModel.getValue1() > 0) {
            mPaint.setColor(valueColor);
            canvas.drawLine(calcX(position), centerY, calcX(position), calcY(dataModel.getValue1()), mPaint);
        }
    }

    /**
     * Scaled labels sit 2.1 text heights below the baseline; others sit at centerY / 8 below it,
     * e.g. 337.5 for centerY=300.
     */
    private void drawXCoordinateText(Canvas canvas, String text, float cx, boolean isScale) {
        if (isScale)
            canvas.drawText(text, cx, centerY + ViewUtil.getTextHeight(text, mPaint) * 2.1f, mPaint);
        else
            canvas.drawText(text, cx, centerY + centerY / 8f, mPaint);
    }

    private void drawXCoordinateText(Canvas canvas, String text, float cx) {
        drawXCoordinateText(canvas, text, cx, false);
    }

    /**
     * Clears the indicator and the matched item, stores the new data and recomputes the layout
     * from the current size, which is 0 before the first layout pass; onSizeChanged recomputes it
     * later.
     */
    public void setData(int flag, List<DataModel> items, List<String> labels) {
        this.moveX = -1f;
        this.mMoveItem = null;
        this.flag = flag;
        this.items = items;
        this.labels = labels;
        calcSpace(getWidth(), getHeight());
        // Day sleep data needs itemWidth as pixels per unit of value1 rather than per item,
        // because touch mapping and the sleep chart place segments by summed value1.
        if (flag == FLAG_SLEEP && isDay()) {
            if (items != null && items.size() > 0) {
                int sumTime = 0;
                for (DataModel dataModel : items) {
                    sumTime += dataModel.getValue1();
                }
                if (sumTime > 0) {
                    itemWidth = getWidth() * (END - START) / sumTime;
                } else {
                    itemWidth = getWidth() * (END - START);
                }
            } else {
                itemWidth = getWidth() * (END - START);
            }
        }
        // postInvalidate lets this be called from any thread.
        postInvalidate();
    }

    /**
     * Sets the value range before the layout pass in the delegate, because calcSpace reads start
     * and end.
     */
    public void setData(int end, int start, int flag, List<DataModel> items, List<String> labels) {
        this.end = end;
        this.start = start;
        setData(flag, items, labels);
    }

    /**
     * Fixes start at 0 and, for steps and sleep, raises end to the largest value1; e.g. end=10000
     * with a value of 12000 gives ticks 0, 6000 and 12000.
     */
    public void setData(int end, int flag, List<DataModel> items, List<String> labels) {
        end = calcMax(end, flag, items);
        setData(end, 0, flag, items, labels);
    }


    /**
     * Only raises end, and only for FLAG_STEP and FLAG_SLEEP; for any other flag, or an empty or
     * null list, end is returned unchanged.
     */
    private int calcMax(int end, int flag, List<DataModel> items) {
        if ((flag == FLAG_STEP || flag == FLAG_SLEEP) && items != null && items.size() > 0) {
            for (DataModel model : items) {
                if (model.getValue1() > end) end = model.getValue1();
            }
        }
        return end;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Per-item values whose meaning depends on the flag: value1 is a bar height, a range top or a
     * sleep duration; value2 a range bottom, a sleep stage or the first stacked segment; value3
     * and value4 stacked segments or start and end minutes.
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
    }

    /**
     * onResult receives the item under the indicator during a drag; onScrollingEnabled(false) on
     * touch down and true on up or cancel lets a parent pause its own scrolling.
     */
    public interface CallBack {
        void onResult(DataModel item);

        void onScrollingEnabled(boolean enabled);
    }

    /**
     * When isSpilt is true, every event is consumed so the view keeps getting MOVE and UP events
     * after DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If ACTION_UP arrives with no MOVE, moveX is still -1, which is at or below startX, so a
        // tap places the indicator on the first slot.
        if (isSpilt) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (callBack != null)
                        callBack.onScrollingEnabled(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only drags of more than 10 px from the current indicator are handled; the
                    // first move after -1 almost always passes.
                    if (Math.abs(moveX - event.getX()) > moveSpace) {
                        moveX = event.getX();
                        if (items != null && items.size() > 0) {
                            // Segment i spans calcX(sum, true) to calcX(sum + value1, false), one
                            // unit past its end. Example: startX 100, 2 px per unit, value1 60
                            // gives 100..222.
                            if (flag == FLAG_SLEEP && isDay()) {
                                int sumTime = 0;// 计算时间之和
                                for (int i = 0; i < items.size(); i++) {
                                    DataModel dataModel = items.get(i);
                                    // The first segment containing moveX is reported; mMoveItem is
                                    // not set in this branch, so the 24-hour marker stays off.
                                    bgLeft = calcX(sumTime, true);
                                    bgRight = calcX(sumTime + dataModel.getValue1(), false);
                                    if (moveX >= bgLeft && moveX <= bgRight) {
                                        dataModel = items.get(i);
                                        if (callBack != null)
                                            callBack.onResult(dataModel);
                                        break;
                                    }
                                    sumTime += dataModel.getValue1();
                                }
                                int totalTime = 0;
                                for (DataModel model : items) totalTime += model.getValue1();
                                // With a total of 0 the event returns before postInvalidate, so
                                // the indicator is not redrawn.
                                if (totalTime == 0) return true;
                            } else {
                                // Slot i spans startX + i * itemWidth to the next slot's edge; a
                                // slot that does not contain moveX clears mMoveItem, and the loop
                                // stops at the first match.
                                for (int i = 0; i < items.size(); i++) {
                                    bgLeft = calcX(i, true);
                                    bgRight = calcX(i, false);
                                    if (moveX >= bgLeft && moveX <= bgRight) {
                                        DataModel dataModel = items.get(i);
                                        mMoveItem = items.get(i);
                                        if (callBack != null)
                                            callBack.onResult(dataModel);
                                        break;
                                    } else {
                                        mMoveItem = null;
                                    }
                                }
                            }
                        }
                        postInvalidate();
                    }
                    break;
                // On release the indicator snaps into place: past either edge it moves to the
                // first or last slot, and otherwise to the middle of the bgLeft..bgRight slot from
                // the last move.
                case MotionEvent.ACTION_UP:
                    if (flag == FLAG_SLEEP && isDay()) {
                        // Sleep day data snaps exactly to the chart edges, and a position inside
                        // them is kept as it is.
                        if (moveX <= startX) {
                            moveX = calcX(0, 0f);
                        } else if (moveX >= endX) {
                            moveX = calcXEnd(0, 0f);
                        }
                    } else {
                        if (moveX <= startX) {
                            moveX = calcX(0);
                        } else if (moveX >= endX) {
                            moveX = calcXEnd(0);
                        } else {
                            // bgLeft and bgRight belong to the matched slot, or to the last slot
                            // checked if none matched.
                            moveX = Math.abs(bgLeft + bgRight) / 2;
                        }
                    }
                    if (callBack != null)
                        callBack.onScrollingEnabled(true);
                    postInvalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (callBack != null)
                        callBack.onScrollingEnabled(true);
                    break;
            }
            // Returning true also consumes ACTION_CANCEL and other actions so the gesture stays
            // with this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Converts sp to pixels with the context's display metrics, or the system metrics when there
     * is no context; 12sp at a scaled density of 3 gives 36 px.
     */
    private float getTextSize(float size) {
        Context mContext = getContext();
        Resources res = null;
        if (mContext == null) {
            res = Resources.getSystem();
        } else {
            res = mContext.getResources();
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, res.getDisplayMetrics());
    }
}
