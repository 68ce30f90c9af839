/*
 * Base for home card items: a LinearLayout whose subclass inflates a layout holding tv_title and
 * tv_value. The constructor then reads the custom_base_item attributes to set the background,
 * title and value colours, alignment and initial title. The setValue, setData and setTitle methods
 * fill the two text views, and several of them load a font from assets and switch the title or
 * value visibility on empty input. getView runs inside the superclass constructor, before any
 * subclass field initialisers, so an override must not depend on its own fields.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneza.herobyfit.R;

public abstract class HomeCardBaseItemLayout extends LinearLayout {
    private TextView tvTitle;
    private TextView tvValue;

    public HomeCardBaseItemLayout(Context context) {
        this(context, null);
    }

    public HomeCardBaseItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCardBaseItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View view = getView(context);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvValue = (TextView) view.findViewById(R.id.tv_value);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom_base_item);

        // The text colour attributes default to 0, which is treated below as unset, so a colour of
        // exactly 0 can't be applied through XML. The background always gets a colour, white by
        // default.
        int bgColor = ta.getColor(0, Color.parseColor("#FFFFFF"));
        int titleColor = ta.getColor(7, 0);
        int valueColor = ta.getColor(4, 0);
        String title = ta.getString(6);
        int titleAlign = ta.getInteger(2, 0);
        int valueAlign = ta.getInteger(3, 0);

        ta.recycle();

        if(!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // 标题对齐方式：0 不调整，1 居左，其他居右
        if(titleAlign != 0) {
            // The cast requires the title's parent to be a LinearLayout, or it throws
            // ClassCastException; the same holds for the value view below.
            LayoutParams layoutParams = (LayoutParams) tvTitle.getLayoutParams();
            layoutParams.gravity = titleAlign == 1 ? Gravity.LEFT : Gravity.RIGHT;
            tvTitle.setLayoutParams(layoutParams);
        }

        // value 对齐方式：0 不调整，1 居左，其他居右
        if(valueAlign != 0) {
            LayoutParams layoutParams = (LayoutParams) tvValue.getLayoutParams();
            layoutParams.gravity = valueAlign == 1 ? Gravity.LEFT : Gravity.RIGHT;
            tvValue.setLayoutParams(layoutParams);
        }

        setBackgroundColor(bgColor);

        if(titleColor != 0) {
            tvTitle.setTextColor(titleColor);
        }

        if(valueColor != 0) {
            tvValue.setTextColor(valueColor);
        }
    }

    /**
     * 设置值
     *
     * @param value 默认 BEBAS-1 字体，文字
     */
    public void setValue(CharSequence value) {
        // The default font is the asset fonts/BEBAS-1.ttf; Typeface.createFromAsset throws if that
        // asset is missing.
        setValue(value, "BEBAS-1");
    }

    /**
     * 设置值
     * @param value 文字
     * @param typeFace 指定字体
     */
    public void setValue(CharSequence value, Typeface typeFace) {
        // Sets the given typeface and text as they are, with no empty check and no change of
        // visibility.
        tvValue.setTypeface(typeFace);
        tvValue.setText(value);
    }

    /**
     * 设置值
     * @param value
     * @param typeface 指定字体
     */
    private void setValue(CharSequence value, String typeface) {
        tvValue.setTypeface(getTypeface(typeface));

        if(TextUtils.isEmpty(value)) {
            tvValue.setText("");
        } else {
            tvValue.setText(value);
        }
    }

    /**
     * 设置组合值
     * @param value
     * @param valueResId 动态文字
     */
    public void setValue(CharSequence value, int valueResId) {
        // Here value goes to the title view in the default font and the string resource goes to
        // the value view, and a resource id of 0 hides the value. An int second argument selects
        // this overload over setValue(CharSequence, CharSequence).
        tvTitle.setTypeface(getTypeface());
        if(TextUtils.isEmpty(value)) {
            tvTitle.setVisibility(INVISIBLE);
        } else {
            tvTitle.setVisibility(VISIBLE);

            tvTitle.setText(value);
        }

        if(valueResId != 0) {
            tvValue.setVisibility(VISIBLE);
            tvValue.setText(valueResId);
        } else {
            tvValue.setVisibility(INVISIBLE);
            tvValue.setText("");
        }
    }

    /**
     * 设置组合值
     * @param title
     * @param value
     */
    public void setValue(CharSequence title, CharSequence value) {
        if(TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(INVISIBLE);
        } else {
            tvTitle.setVisibility(VISIBLE);

            tvTitle.setText(title);
        }

        // An empty value only clears the text, so a value view hidden earlier by the resource-id
        // overload stays hidden.
        if(TextUtils.isEmpty(value)) {
            tvValue.setText("");
        } else {
            tvValue.setVisibility(VISIBLE);

            tvValue.setText(value);
        }
    }

    /**
     * 设置值，如果title为0，则把标题栏隐藏，只显示内容
     * @param titleResId
     * @param value
     */
    public void setData(int titleResId, CharSequence value) {
        if(titleResId == 0) {
            // GONE frees the title's space. A later non-zero id sets the text and makes the
            // title visible again.
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(titleResId);
        }

        // The value goes through the default-font path, where null or empty shows as blank.
        setValue(value);
    }

    /**
     * 如果为空,则把标题栏隐藏
     * @param title
     */
    public void setTitle(CharSequence title) {
        if(TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
        } else {
            // A non-empty title only sets the text, so a title hidden here or by setData stays
            // gone until setData with a non-zero id or a setValue overload makes it visible.
            tvTitle.setText(title);
        }
    }

    /**
     * Must inflate into this view a layout holding tv_title and tv_value and return a view from
     * which both can be found.
     */
    abstract protected View getView(Context context);

    private Typeface getTypeface() {
        return getTypeface("BEBAS-1");
    }

    /**
     * 创建字体
     */
    private Typeface getTypeface(String typeface) {
        // A new Typeface is built from the asset on every call.
        return Typeface.createFromAsset(getResources().getAssets(), "fonts/" + typeface + ".ttf");
    }
}
