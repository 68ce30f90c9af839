/*
 * A GridView that marks the span from the start of measuring to the start of layout in the public
 * isOnMeasure flag. Code that runs in between, such as adapter calls made during measuring, can
 * read the flag to tell a measuring pass from a real layout.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MultiGridView extends GridView {
    public MultiGridView(Context context) {
        super(context);
    }
    public MultiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MultiGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //处于测量开始到布局之间时为true
    public boolean isOnMeasure;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The flag is set before super.onMeasure, so anything reached from the parent's measuring
        // already sees it as true.
        isOnMeasure=true;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The flag is cleared before super.onLayout, so views obtained during layout see it as
        // false.
        isOnMeasure=false;
        super.onLayout(changed, l, t, r, b);
    }

}
