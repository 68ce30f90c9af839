/*
 * Lays out three equal-width text tabs for a sport record and keeps one of them highlighted. Each
 * tab's listener first recolors the tabs and then tells the registered ICallBack which EventType
 * was chosen. Tab i maps to the enum constant with ordinal i, so TAB_NAMES and EventType must keep
 * the same order and length.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneza.herobyfit.R;

/**
 * Describe:运动记录详情的标签：轨迹、详情、图表。第一个标签默认选中。
 */
public class SportRecordTabLayout extends LinearLayout {

    public enum EventType {
        SPORT_PATH, SPORT_DETAILS, SPORT_CHART
    }

    public interface ICallBack {
        void onClickEvent(EventType type);
    }

    private static final String[] TAB_NAMES = {"Path", "Details", "Charts"};

    private final TextView[] tabs = new TextView[TAB_NAMES.length];
    private ICallBack iCallBack;

    public SportRecordTabLayout(Context context) {
        this(context, null);
    }

    public SportRecordTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportRecordTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 dp of padding converted to pixels and truncated.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.length; i++) {
            EventType type = EventType.values()[i];
            TextView view = new TextView(context);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setText(TAB_NAMES[i]);
            // The highlight changes even when no callback is set.
            view.setOnClickListener(v -> {
                setSelectedState(type);
                if (iCallBack != null) {
                    iCallBack.onClickEvent(type);
                }
            });
            // Width 0 with weight 1 splits the row equally among the three tabs.
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs[i] = view;
        }
        // The initial selection is applied directly, so no callback fires during construction.
        setSelectedState(EventType.SPORT_PATH);
    }

    private void setSelectedState(EventType type) {
        for (int i = 0; i < tabs.length; i++) {
            // The selection is kept only as colors; background 0 clears the highlight with a
            // transparent color.
            boolean selected = type.ordinal() == i;
            tabs[i].setTextColor(getResources().getColor(selected ? R.color.color_FFFFFF : R.color.color_333333));
            tabs[i].setBackgroundColor(selected ? getResources().getColor(R.color.color_app) : 0);
        }
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
