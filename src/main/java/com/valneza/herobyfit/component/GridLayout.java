/*
 * Compound view that inflates custom_grid into itself, shows a fixed type label read from an XML
 * attribute, and lets callers fill a value text and a time text, both of which start as "--".
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valneza.herobyfit.R;

public class GridLayout extends RelativeLayout {
    private TextView tvValue;
    private TextView tvTime;

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_grid, this);

        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
        tvValue = (TextView) view.findViewById(R.id.tv_value);
        tvTime = (TextView) view.findViewById(R.id.tv_time);

        // The label comes from the first attribute of the grid styleable; if that attribute is
        // absent, the layout's own text for tv_type stays.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.grid);
        String title = ta.getString(0);
        ta.recycle();

        if(tvType != null && title != null) {
            tvType.setText(title);
        }

        setData("--", "--");
    }

    /**
     * A null argument leaves the matching text unchanged, so one field can be updated alone; a
     * view missing from the layout is skipped.
     */
    public void setData(CharSequence value, CharSequence time) {
        if(tvValue != null && value != null) {
            tvValue.setText(value);
        }

        if(tvTime != null && time != null) {
            tvTime.setText(time);
        }
    }


}
