/*
 * A RelativeLayout whose constructors all chain into the three-argument form and whose onDraw adds
 * nothing to the parent's drawing. It measures, lays out and paints its children exactly as
 * RelativeLayout does.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HomeStepProgressLayout extends RelativeLayout {

    private float start;
    private static final long time = 1000;


    public HomeStepProgressLayout(Context context) {
        // Code-created instances pass no attributes and, through the two-argument constructor, a
        // default style attribute of 0.
        this(context, null);
    }

    public HomeStepProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeStepProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
