/*
 * Grid view that records which layout pass it is in. A public flag turns true when measuring
 * starts and false when layout starts, so code holding the view can tell the two passes apart.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Describe:在线表盘GridView，绘制时区分onMeasure和onLayout
 */
public class OnlineDialGridView extends GridView {

    public boolean isOnMeasure = false;


    public OnlineDialGridView(Context context) {
        super(context);
    }

    public OnlineDialGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineDialGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The flag is set before the super call so it already holds while GridView measures its
        // children.
        isOnMeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);

    }
}
