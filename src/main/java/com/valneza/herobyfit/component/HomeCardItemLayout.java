/*
 * Concrete home card item that supplies custom_home_card_item as the layout for
 * HomeCardBaseItemLayout, which then binds its title and value views and applies the attributes.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.valneza.herobyfit.R;

public class HomeCardItemLayout extends HomeCardBaseItemLayout {

    public HomeCardItemLayout(Context context) {
        super(context);
    }

    public HomeCardItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCardItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getView(Context context) {
        // Inflating with this as the root attaches the layout, so the returned view is this layout
        // itself.
        return LayoutInflater.from(context).inflate(R.layout.custom_home_card_item, this);
    }

}
