/*
 * Compound view showing minimum, average and maximum heart rate in three BaseItemLayout children
 * inflated from custom_heart_rate. setData turns each number into display text, fills it into the
 * str_heart_rate_format string, and passes that string to SpanStringUtil.createSpannableString
 * together with the number text. The result goes to the matching child's setValue.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.SpanStringUtil;

public class HeartRateLayout extends LinearLayout {
    private BaseItemLayout silMin;
    private BaseItemLayout silAvg;
    private BaseItemLayout silMax;

    public HeartRateLayout(Context context) {
        this(context, null);
    }

    public HeartRateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartRateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_heart_rate, this);

        // The ids must resolve to BaseItemLayout views, or the cast throws; setData relies on all
        // three being set here.
        silMin = (BaseItemLayout) view.findViewById(R.id.sil_min);
        silAvg = (BaseItemLayout) view.findViewById(R.id.sil_avg);
        silMax = (BaseItemLayout) view.findViewById(R.id.sil_max);
    }

    public void setData(int minValue, int avgValue, int maxValue) {
        // A value of 0 is shown as "--" instead of a number. The same text is both inserted into
        // the format and passed as the span target, so 72 yields "72" in both places and 0 yields
        // "--".
        String minHR = minValue == 0 ? "--" : String.valueOf(minValue);
        CharSequence minValueTxt = SpanStringUtil.createSpannableString(getResources(), getResources().getString(R.string.str_heart_rate_format, minHR), new String[]{minHR});
        silMin.setValue(minValueTxt);

        String avgHR = avgValue == 0 ? "--" : String.valueOf(avgValue);
        CharSequence avgValueTxt = SpanStringUtil.createSpannableString(getResources(), getResources().getString(R.string.str_heart_rate_format, avgHR), new String[]{avgHR});
        silAvg.setValue(avgValueTxt);

        String maxHR = maxValue == 0 ? "--" : String.valueOf(maxValue);
        CharSequence maxValueTxt = SpanStringUtil.createSpannableString(getResources(), getResources().getString(R.string.str_heart_rate_format, maxHR), new String[]{maxHR});
        silMax.setValue(maxValueTxt);
    }
}
