package com.valneza.herobyfit.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Date and value cell above the details charts: setValue(date, value) from HomeCardBaseItemLayout.
 */
public class DataItemLayout extends HomeCardItemLayout {

    public DataItemLayout(Context context) {
        super(context);
    }

    public DataItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
