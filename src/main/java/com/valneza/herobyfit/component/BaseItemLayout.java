package com.valneza.herobyfit.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Single value cell (sport and heart-rate figures): a HomeCardItemLayout under the name the sport screens use.
 */
public class BaseItemLayout extends HomeCardItemLayout {

    public BaseItemLayout(Context context) {
        super(context);
    }

    public BaseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
