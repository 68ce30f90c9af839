/*
 * A settings-style row built by inflating custom_item into itself. Its icon, left label, bottom
 * divider, right-hand view_v_right view and right text colour come from the item styleable
 * attributes. After construction, callers can change only the right-hand text and colour and the
 * divider's visibility.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valneza.herobyfit.R;

public class ItemLayout extends RelativeLayout {

    private View viewLine;
    private TextView tvRight;

    public ItemLayout(Context context) {
        this(context, null);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_item, this);
        View viewIcon = view.findViewById(R.id.view_icon);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvLeft = view.findViewById(R.id.tv_text);
        View viewV = view.findViewById(R.id.view_v_right);
        tvRight = view.findViewById(R.id.tv_right);
        viewLine = view.findViewById(R.id.view_line);

        // Attributes are read by position, so these indexes must follow the declared order of the
        // item styleable.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.item);
        // -1 means no icon was given. In that case the whole icon container is hidden, not just
        // the ImageView.
        int iconId = array.getResourceId(0, -1);
        String leftName = array.getString(3);
        // The divider and view_v_right both show unless an attribute turns them off.
        boolean isVisibleLine = array.getBoolean(1, true);
        boolean isVisibleV = array.getBoolean(2, true);
        int color = array.getColor(4, 0);
        array.recycle();

        if (iconId != -1) {
            ivIcon.setImageResource(iconId);
        } else {
            viewIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(leftName)) {
            tvLeft.setText(leftName);
        }
        viewLine.setVisibility(isVisibleLine ? VISIBLE : GONE);
        viewV.setVisibility(isVisibleV ? VISIBLE : GONE);
        // A colour of 0 keeps the layout's own text colour, so fully transparent black cannot be
        // chosen through this attribute.
        if (color != 0) {
            tvRight.setTextColor(color);
        }
    }

    /**
     * A null text is ignored, so the previous text stays.
     */
    public void setRightText(CharSequence text) {
        if (tvRight != null && text != null) {
            tvRight.setText(text);
        }

    }

    /**
     * The colour is applied even when the text is null, and 0 again leaves the colour unchanged.
     */
    public void setRightText(CharSequence text, int color) {
        if (tvRight != null && text != null) {
            tvRight.setText(text);
        }
        if (color != 0) {
            tvRight.setTextColor(color);
        }
    }

    /**
     * Takes a string resource id. An id of 0 is ignored, so nothing is looked up.
     */
    public void setRightText(int id) {
        if (tvRight != null && id != 0) {
            tvRight.setText(id);
        }
    }

    /**
     * Toggles only the bottom divider. Hidden uses GONE, so the divider takes no space.
     */
    public void setVisible(boolean isVisible) {
        viewLine.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
