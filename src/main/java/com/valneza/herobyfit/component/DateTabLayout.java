/*
 * Builds a two-row date navigator: a row of four equal-width tabs, and below it a previous arrow,
 * a date label and a next arrow. Each tappable view gets a click listener that routes its
 * EventType through onClickEvent. That method moves the highlight for tab types and then forwards
 * every type to the registered ICallBack. The highlight exists only as colors: resetSelectedState
 * matches enum ordinals to tab indexes, so the first four EventType constants must stay in the
 * same order as TAB_NAMES. Day is highlighted on creation without firing a callback.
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
 * Describe:日/周/月/年切换标签，下方一行为上一个、日期、下一个。
 * 点击标签回调对应的类型，点击箭头回调 PREV / NEXT。
 */
public class DateTabLayout extends LinearLayout {

    public enum EventType {
        DAY, WEEK, MONTH, YEAR, PREV, NEXT
    }

    public interface ICallBack {
        void onClickEvent(EventType eventType);
    }

    private static final String[] TAB_NAMES = {"Day", "Week", "Month", "Year"};

    private final TextView[] tabs = new TextView[TAB_NAMES.length];
    private TextView tvPrev;
    private TextView tvDate;
    private TextView tvNext;
    private ICallBack iCallBack;

    public DateTabLayout(Context context) {
        this(context, null);
    }

    public DateTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            // Tab i takes the constant with ordinal i, which is what lets resetSelectedState
            // compare ordinals with indexes.
            EventType type = EventType.values()[i];
            tabs[i] = createText(context, tabRow, TAB_NAMES[i], 1, type);
        }
        addView(tabRow);

        LinearLayout dateRow = new LinearLayout(context);
        dateRow.setGravity(Gravity.CENTER_VERTICAL);
        tvPrev = createText(context, dateRow, "<", 0, EventType.PREV);
        // A null type leaves the date label without a click listener; its weight of 1 lets it take
        // the width the two arrows leave.
        tvDate = createText(context, dateRow, "", 1, null);
        tvNext = createText(context, dateRow, ">", 0, EventType.NEXT);
        addView(dateRow);

        resetSelectedState(EventType.DAY);
    }

    private TextView createText(Context context, LinearLayout parent, String text, float weight, EventType type) {
        TextView view = new TextView(context);
        // 10 dp converted to pixels and truncated; at density 2.0 this is 20 px on each side.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(getResources().getColor(R.color.color_333333));
        view.setText(text);
        if (type != null) {
            view.setOnClickListener(v -> onClickEvent(type));
        }
        // Weight 0 gives a wrap-content width, as for the arrows; any other weight uses width 0,
        // so the row's free space is split by weight alone.
        LayoutParams params = new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight);
        parent.addView(view, params);
        return view;
    }

    private void onClickEvent(EventType type) {
        // Only tab types move the highlight; tapping an arrow leaves the current tab selected but
        // still reaches the callback.
        if (type != EventType.PREV && type != EventType.NEXT) {
            resetSelectedState(type);
        }
        if (iCallBack != null) {
            iCallBack.onClickEvent(type);
        }
    }

    /**
     * Highlights the tab of the given type without calling back. PREV and NEXT select nothing.
     */
    public void resetSelectedState(EventType eventType) {
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = eventType.ordinal() == i;
            tabs[i].setTextColor(getResources().getColor(selected ? R.color.color_FFFFFF : R.color.color_333333));
            // Background 0 is a fully transparent color, which clears the highlight of each
            // unselected tab.
            tabs[i].setBackgroundColor(selected ? getResources().getColor(R.color.color_app) : 0);
        }
    }

    public void setDate(String date) {
        tvDate.setText(date);
    }

    public void setVisiblePrev(boolean visible) {
        // INVISIBLE keeps the arrow's space, so the date label does not shift when an arrow is
        // hidden.
        tvPrev.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setVisibleNext(boolean visible) {
        tvNext.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
