/*
 * Inflates the custom_home_card_title layout as this view's content. It supplies only the getView
 * hook and the three standard view constructors, which pass straight to HomeCardBaseItemLayout.
 */
package com.valneza.herobyfit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.valneza.herobyfit.R;

public class HomeCardTitleLayout extends HomeCardBaseItemLayout {
    public HomeCardTitleLayout(Context context) {
        super(context);
    }

    public HomeCardTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCardTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getView(Context context) {
        // Because a non-null root is passed, inflate attaches the layout's views to this view and
        // returns this view itself, not the layout's top element.
        return LayoutInflater.from(context).inflate(R.layout.custom_home_card_title,this);
    }
}
