/*
 * List view that measures to the full height of its rows instead of scrolling itself, so it can
 * sit inside a scrolling parent.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Describe:scrollView和listview兼容类
 */
public class ScrollListView extends ListView{
    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST bound lets ListView measure every row rather than clipping to the
        // parent.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(536870911,
            View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
