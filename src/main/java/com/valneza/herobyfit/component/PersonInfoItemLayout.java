/*
 * Settings-style row that inflates a fixed layout into itself and fills a label, a value text, an
 * icon and two decorations from XML attributes. The constructor chain ends in init, which reads
 * the attributes once. The public setters then update the value text and icon later. Each setter
 * ignores null or zero input, so unset values leave the layout's defaults in place. The row shows
 * either the value text or the icon area, not both.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.PicassoUtil;

/**
 * Describe:个人信息列表item布局
 */
public class PersonInfoItemLayout extends RelativeLayout {

    private TextView tvText;
    private ImageView ivIcon;

    public PersonInfoItemLayout(Context context) {
        this(context, null);
    }

    public PersonInfoItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonInfoItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_person_info_item, this);
        TextView tvType = view.findViewById(R.id.tv_type);
        tvText = view.findViewById(R.id.tv_text);
        View viewIcon = view.findViewById(R.id.view_icon);
        ivIcon = view.findViewById(R.id.iv_icon);
        View viewVRight = view.findViewById(R.id.view_v_right);
        View viewLine = view.findViewById(R.id.view_line);

        // Attributes are read by index into the person_info_item styleable array, so these indices
        // must match that array's order. A colour of 0 or a resource id of 0 means unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.person_info_item);
        String type = typedArray.getString(6);
        int typeColor = typedArray.getColor(7, 0);
        String text = typedArray.getString(4);
        int textColor = typedArray.getColor(5, 0);
        boolean showVIcon = typedArray.getBoolean(3, true);
        boolean showLine = typedArray.getBoolean(2, true);
        boolean showIcon = typedArray.getBoolean(1, false);
        int icon = typedArray.getResourceId(0, 0);
        // Every value is copied into locals first, so the array can be recycled before any of them
        // is applied.
        typedArray.recycle();

        if (type != null && tvType != null) {
            tvType.setText(type);
        }
        if (typeColor != 0 && tvType != null) {
            tvType.setTextColor(typeColor);
        }
        setText(text);
        setTextColor(textColor);
        setIcon(icon);
        // INVISIBLE rather than GONE keeps the right-hand view's space, so rows stay aligned
        // whether or not it shows.
        viewVRight.setVisibility(showVIcon ? View.VISIBLE : View.INVISIBLE);
        viewIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        // The value text is hidden exactly when the icon area is shown, so the row displays one or
        // the other.
        tvText.setVisibility(showIcon ? View.GONE : View.VISIBLE);
        viewLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }

    public void setTextColor(int textColor) {
        if (textColor != 0 && null != tvText) {
            tvText.setTextColor(textColor);
        }
    }

    public void setText(CharSequence text) {
        if (text != null && null != tvText) {
            tvText.setText(text);
        }
    }

    public void setImageView(Uri uri, float resId) {
        if (null != ivIcon && uri != null) {
            PicassoUtil.getInstance().setImageView(uri, ivIcon, resId);
        }
    }

    public void setIcon(int icon) {
        if (icon != 0 && null != ivIcon) {
            ivIcon.setImageResource(icon);
        }
    }

    /**
     * Returns the shown value trimmed of surrounding whitespace, or an empty string if the text
     * view was not found.
     */
    public String getText() {
        if (null == tvText) {
            return "";
        }
        return String.valueOf(tvText.getText().toString().trim());
    }
}
