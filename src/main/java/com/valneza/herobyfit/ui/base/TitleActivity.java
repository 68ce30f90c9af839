/*
 * Activity base for screens with a TitleLayout bound from R.id.title_layout: clicks on the title
 * layout run saveOnClickListener, and helpers set the title, toggle the right part, fill
 * ItemLayout and MsgItemLayout rows, and show or hide views by whether FunctionManager reports a
 * function id as supported.
 */
package com.valneza.herobyfit.ui.base;

import android.view.View;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.component.TitleLayout;
import com.valneza.herobyfit.sdk.manager.FunctionManager;
import com.valneza.herobyfit.util.LogUtil;

/**
 * Activity基类
 */
public abstract class TitleActivity extends BaseActivity {

    /**
     * Filled by TitleActivity_ViewBinding, which throws if the layout lacks R.id.title_layout;
     * initEvents relies on it being set.
     */
    @BindView(R.id.title_layout)
    public TitleLayout titleLayout;

    @Override
    protected void initEvents() {
        // A subclass that overrides initEvents without calling super loses this listener.
        titleLayout.setOnClickListener(v -> saveOnClickListener());
    }

    protected void setTextTitle(int titleId) {
        if (titleLayout != null) {
            titleLayout.setTextTitle(getString(titleId));
        }
    }

    /**
     * 点击确定事件
     */
    protected void saveOnClickListener() {
        // Default only logs; override to act on the click.
        LogUtil.i("返回事件");
    }

    protected void setVisibleRight(boolean isVisible) {
        // Unlike setTextTitle, there is no null check, so calling this before binding or after
        // unbind throws.
        titleLayout.setVisibleRight(isVisible);
    }

    protected void isSupportFunction(View view, int functionId) {
        if (FunctionManager.isSupportFunction(functionId)) {
            setVisibility(view, true);
        } else {
            setVisibility(view, false);
        }
    }

    protected void setRightText(ItemLayout itemView, boolean isOpen) {
        if (itemView != null) {
            // true shows str_open, false shows str_unopen.
            itemView.setRightText(isOpen ? R.string.str_open : R.string.str_unopen);
        }
    }

    protected void setRightText(ItemLayout itemView, int resId) {
        if (itemView != null) {
            itemView.setRightText(resId);
        }
    }

    protected void setRightText(ItemLayout itemView, CharSequence text) {
        if (itemView != null) {
            itemView.setRightText(text);
        }
    }

    protected void setChecked(MsgItemLayout msgItemLayout, boolean isOn) {
        if (msgItemLayout != null) {
            msgItemLayout.setChecked(isOn);
        }
    }

    protected void isSupportFunction(View view, int functionId, int otherFunctionId) {
        // Visible if either id is supported, hidden otherwise.
        if (FunctionManager.isSupportFunction(functionId) || FunctionManager.isSupportFunction(otherFunctionId)) {
            setVisibility(view, true);
        } else {
            setVisibility(view, false);
        }
    }

    protected boolean isSupportFunctionView(int... functionIds) {
        // Any-of test that stops at the first supported id; null or no ids give false. For ids (3,
        // 7) with only 7 supported, the loop returns true on 7.
        if (functionIds != null && functionIds.length > 0) {
            for (int functionId : functionIds) {
                if (FunctionManager.isSupportFunction(functionId)) {
                    return true;
                }
            }
        }
        return false;
    }
}
