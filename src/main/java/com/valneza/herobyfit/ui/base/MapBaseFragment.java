/*
 * Fragment base that inflates getLayoutRes without attaching it, binds ButterKnife fields to that
 * view, then calls initMap with the saved state and initDatas, in that order. The binding is
 * dropped in onDestroyView so a recreated view binds afresh; the setters mirror the activity's
 * null-skipping helpers.
 */
package com.valneza.herobyfit.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valneza.herobyfit.component.BaseItemLayout;
import com.valneza.herobyfit.util.SpanStringUtil;

public abstract class MapBaseFragment extends CustomAdaptFragment {


    /**
     * 布局layout配置
     */
    protected abstract int getLayoutRes();

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化设置布局
        View inflate = inflater.inflate(getLayoutRes(), container, false);
        // Null only on the first view or after onDestroyView cleared it, so each new view gets its
        // own binding.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, inflate);
        }
        // Runs after binding so bound fields are set; map setup precedes data setup.
        initMap(savedInstanceState);
        initDatas();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected void setVisibility(View view, boolean isVisibility) {
        if (view != null) {
            view.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    protected void setText(TextView view, CharSequence text) {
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
        // Only the view is null-checked; text and startText pass straight to SpanStringUtil.
        if (view != null) {
            view.setValue(SpanStringUtil.createSpannableString(getResources(), text, addSize, new String[]{startText}));
        }
    }

    protected abstract void initDatas();

    protected abstract void initMap(Bundle bundle);
}
