/*
 * Display settings for a watch face layout: where the time sits, what shows above and below it,
 * and the text colour.
 */
package com.valneza.herobyfit.bean;

import com.valneza.herobyfit.R;

public class FaceLayoutParams {
    /**
     * Values for timePosition; new objects start at 0, the top position.
     */
    public static final int POSITION_TOP = 0;//时间在顶部
    public static final int POSITION_BOTTOM = 1;//时间在底部
    /**
     * Values for topContent and bottomContent; both start at 0, which is CONTENT_CLOSE.
     */
    public static final int CONTENT_CLOSE = 0;//关闭
    public static final int CONTENT_DATE = 1;//日期
    public static final int CONTENT_SLEEP = 2;//睡眠
    public static final int CONTENT_HR = 3;
    public static final int CONTENT_STEP = 4;

    /**
     * These are colour resource ids, not ARGB values, so they must be resolved through Resources
     * before drawing.
     */
    public static final int COLOR_BLACK = R.color.color_black;
    public static final int COLOR_WHITE = R.color.color_white;
    public static final int COLOR_GREEN = R.color.color_green;
    public static final int COLOR_ORANGE = R.color.color_orange;
    public static final int COLOR_YELLOW = R.color.color_yellow;
    public static final int COLOR_BLUE = R.color.color_blue;
    public static final int COLOR_PURSE = R.color.color_purse;


    private int timePosition = 0;
    private int topContent = 0;
    private int bottomContent = 0;
    /**
     * Defaults to the same id as COLOR_BLACK; setTxcolor stores any int without checking it
     * against the COLOR constants.
     */
    private int txcolor = R.color.color_black;

    public int getTimePosition() {
        return timePosition;
    }

    public void setTimePosition(int timePosition) {
        this.timePosition = timePosition;
    }

    public int getTopContent() {
        return topContent;
    }

    public void setTopContent(int topContent) {
        this.topContent = topContent;
    }

    public int getBottomContent() {
        return bottomContent;
    }

    public void setBottomContent(int bottomContent) {
        this.bottomContent = bottomContent;
    }

    public int getTxcolor() {
        return txcolor;
    }

    public void setTxcolor(int txcolor) {
        this.txcolor = txcolor;
    }
}
