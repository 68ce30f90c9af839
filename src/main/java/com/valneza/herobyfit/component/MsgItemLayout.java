/*
 * A message-settings row inflated from custom_msg_item. Its icon, right-hand text and colour,
 * explanatory close tip, and top and bottom dividers are set once from the msg_item attributes.
 * Afterwards only the switch state, its listener and enabled flag, and the bottom divider can be
 * changed from code.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.valneza.herobyfit.R;

public class MsgItemLayout extends RelativeLayout {

    private View viewLine;
    private View viewTopLine;
    private TextView tvCloseTip;
    private Switch swSelector;

    public MsgItemLayout(Context context) {
        this(context, null);
    }

    public MsgItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_msg_item, this);
        View viewIcon = view.findViewById(R.id.view_icon);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvRight = view.findViewById(R.id.tv_time);
        tvCloseTip = view.findViewById(R.id.tv_close_tip);
        swSelector = view.findViewById(R.id.sw_selector);
        viewLine = view.findViewById(R.id.view_line);
        viewTopLine = view.findViewById(R.id.view_line_top);

        // These indexes must follow the declared order of msg_item attributes.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.msg_item);
        // Here 0 means no icon, and then the whole icon container is hidden.
        int iconId = array.getResourceId(0, 0);
        String rightText = array.getString(4);
        int color = array.getColor(5, 0);
        // By default the bottom divider shows and the top divider is hidden.
        boolean isVisibleLine = array.getBoolean(1, true);
        boolean isVisibleTopLine = array.getBoolean(2, false);
        String closeTip = array.getString(3);
        array.recycle();

        if (iconId != 0) {
            ivIcon.setImageResource(iconId);
        } else {
            viewIcon.setVisibility(View.GONE);
        }

        if (color != 0) {
            tvRight.setTextColor(color);
        }

        if (rightText != null) {
            tvRight.setText(rightText);
        }

        // The tip row shows only when the tip text is non-empty, and otherwise takes no space.
        tvCloseTip.setText(closeTip);
        tvCloseTip.setVisibility(!TextUtils.isEmpty(closeTip) ? VISIBLE : GONE);
        viewLine.setVisibility(isVisibleLine ? VISIBLE : GONE);
        viewTopLine.setVisibility(isVisibleTopLine ? VISIBLE : GONE);

    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        if (swSelector != null) {
            swSelector.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Returns false when the layout has no switch.
     */
    public boolean isChecked() {
        boolean isChecked = false;
        if (swSelector != null) {
            isChecked = swSelector.isChecked();
        }

        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        if (swSelector != null) {
            swSelector.setChecked(isChecked);
        }
    }

    public void setSwitchEnabled(boolean enabled) {
        if (swSelector != null) {
            swSelector.setEnabled(enabled);
        }
    }

    /**
     * Affects only the bottom divider, not the top one.
     */
    public void setVisibleLine(boolean isVisible) {
        viewLine.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
