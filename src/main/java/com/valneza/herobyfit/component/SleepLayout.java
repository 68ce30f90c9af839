/*
 * Sleep summary view that inflates a ring and three labels and fills them from deep, light and
 * awake minutes. setData hands the raw minutes to the ring, which draws their shares. It also
 * formats each value as hours and minutes for its label through string resources and
 * SpanStringUtil. The child views are looked up in the constructor, so setData can be called as
 * soon as the view exists.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.SpanStringUtil;

/**
 * Describe:睡眠View
 */
public class SleepLayout extends RelativeLayout {

    private SleepProgress mSleepProgress;
    private TextView tvDeep;
    private TextView tvLight;
    private TextView tvAwake;

    public SleepLayout(Context context) {
        this(context, null);
    }

    public SleepLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_sleep, this);

        mSleepProgress = view.findViewById(R.id.sleep_progress);
        tvDeep = view.findViewById(R.id.tv_deep);
        tvLight = view.findViewById(R.id.tv_light);
        tvAwake = view.findViewById(R.id.tv_awake);
    }

    /**
     * Inputs are minutes, and each is split with integer division; e.g. 135 becomes 2 h 15 min,
     * and 45 becomes 0 h 45 min.
     */
    public void setData(int deep, int light, int awake) {
        mSleepProgress.setData(deep, light, awake);

        int deepHour = deep / 60;
        int deepMinute = deep % 60;
        String deepFormat = getResources().getString(R.string.str_sleep_deep, deepHour, deepMinute);
        tvDeep.setText(getSpannableString(deepFormat, deepHour, deepMinute));

        int lightHour = light / 60;
        int lightMinute = light % 60;
        String lightFormat = getResources().getString(R.string.str_sleep_light, lightHour, lightMinute);
        tvLight.setText(getSpannableString(lightFormat, lightHour, lightMinute));

        int awakeHour = awake / 60;
        int awakeMinute = awake % 60;
        String awakeFormat = getResources().getString(R.string.str_sleep_awake, awakeHour, awakeMinute);
        tvAwake.setText(getSpannableString(awakeFormat, awakeHour, awakeMinute));
    }

    private SpannableString getSpannableString(String format, int hour, int minute) {
        // The hour and minute strings, a colour and the 1.6 factor are passed to the utility
        // together with the formatted label, so the numbers it receives match those inserted by
        // the format string.
        return SpanStringUtil.createSpannableString(getResources(), R.color.color_1A1A1A, format, 1.6f, new String[]{String.valueOf(hour), String.valueOf(minute)});
    }
}
