/*
 * Base activity that sets the layout from getLayoutRes, binds ButterKnife fields to it, then calls
 * initEvents; the binding is released in onDestroy. Its helpers skip null views and empty input,
 * so callers need not check.
 */
package com.valneza.herobyfit.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valneza.herobyfit.component.BaseItemLayout;
import com.valneza.herobyfit.util.SpanStringUtil;

public abstract class MapBaseActivity extends CustomAdaptActivity {

    /**
     * 布局layout配置
     */
    protected abstract int getLayoutRes();

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before binding, since ButterKnife.bind(this) finds views in the
        // activity window.
        setContentView(getLayoutRes());
        // The guard keeps a single binding; onDestroy resets it to null.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        //初始化事件
        initEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 初始化事件
     */
    protected abstract void initEvents();

    protected void setVisibility(View view, boolean isVisibility) {
        if (view != null) {
            view.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    protected void setText(TextView view, CharSequence text) {
        // Null or empty text leaves the current text in place.
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    protected void setImageResource(ImageView view, int resId) {
        if (view != null && resId != 0) {
            view.setImageResource(resId);
        }
    }

    protected void setText(BaseItemLayout view, String text, float addSize, String startText) {
        if (view != null) {
            // startText is handed to SpanStringUtil as a one-element array alongside the size
            // increment.
            view.setValue(SpanStringUtil.createSpannableString(getResources(), text, addSize, new String[]{startText}));
        }
    }
}
