/*
 * Builds a title bar from three text views placed by RelativeLayout rules: a back arrow on the
 * left, a centered title, and a confirm label on the right. The constructor reads the title and
 * the right label's visibility from the layout's styleable attributes. The public setters change
 * text, visibility and the left click handler afterwards.
 */
package com.valneza.herobyfit.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valneza.herobyfit.R;

/**
 * Describe:标题栏，左侧返回、中间标题、右侧确定。标题与右侧是否显示来自布局属性；点击标题栏本身由View.setOnClickListener处理。
 */
public class TitleLayout extends RelativeLayout {
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // The minimum height is four times the 12 dp padding, which is 48 dp.
        setMinimumHeight(pad * 4);
        setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));

        tvLeft = createText(context, "<", pad, ALIGN_PARENT_LEFT);
        tvTitle = createText(context, "", pad, CENTER_IN_PARENT);
        tvRight = createText(context, context.getString(R.string.str_confirm), pad, ALIGN_PARENT_RIGHT);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvRight.setTextColor(getResources().getColor(R.color.color_app));
        // The title and the right "OK" come from the layout (app:titleText, app:showRight); the left
        // arrow closes the screen unless the screen sets its own listener.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.title_layout);
        tvTitle.setText(a.getString(R.styleable.title_layout_titleText));
        // Without the attribute, the confirm label starts hidden.
        setVisibleRight(a.getBoolean(R.styleable.title_layout_showRight, false));
        // recycle returns the TypedArray for reuse, so it must not be read after this line.
        a.recycle();
        // A non-Activity context leaves the arrow without a listener until
        // setViewLeftOnClickListener is called.
        if (context instanceof Activity) tvLeft.setOnClickListener(v -> ((Activity) context).finish());
    }

    private TextView createText(Context context, String text, int pad, int rule) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        // Each view also centers vertically, so all three sit on one row.
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
        return view;
    }

    public void setTextTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setVisibleLeft(boolean visible) {
        // INVISIBLE keeps the arrow's space, while the right label below uses GONE and frees its
        // space.
        tvLeft.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setVisibleRight(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setViewLeftOnClickListener(OnClickListener listener) {
        // Replaces the listener set in the constructor, so the arrow no longer finishes the screen
        // unless the new listener does so.
        tvLeft.setOnClickListener(listener);
    }
}
