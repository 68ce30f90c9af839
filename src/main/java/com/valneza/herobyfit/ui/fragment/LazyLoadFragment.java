/*
 * Ties callback registration and lazy data loading to the fragment's start, stop and hide/show
 * events. onStart registers callbacks, onHiddenChanged unregisters them when hidden and registers
 * them again when shown, and onStop unregisters them, with isReg recording the current state. Each
 * of these events calls lazyLoadData with the fragment's current hidden flag, so subclasses decide
 * whether to load or pause. The protected helpers show or hide views by device feature support and
 * set item texts, ignoring null layouts.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.sdk.manager.FunctionManager;
import com.valneza.herobyfit.ui.base.RootFragment;
import com.valneza.herobyfit.util.LogUtil;

public abstract class LazyLoadFragment extends RootFragment {

    /**
     * True while callbacks are registered, so onHiddenChanged never registers twice or unregisters
     * when nothing is registered.
     */
    private boolean isReg;

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d(TAG+"测试懒加载--->>>onStart()");
        isReg = true;
        registerCallBacks();
        lazyLoadData(isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.d(TAG+"测试懒加载--->>>onHiddenChanged(), hidden = " + hidden);
        // Loading is decided before registration changes, so lazyLoadData runs while the old
        // callbacks are still in place.
        lazyLoadData(isHidden());
        if (hidden && isReg) {
            unregisterCallBacks();
            isReg = false;
        } else if (!hidden && !isReg) {
            isReg = true;
            registerCallBacks();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d(TAG+"测试懒加载--->>>onStop()");
        lazyLoadData(isHidden());
        // Unregisters unconditionally, even if a hide already did so, and clears the flag so the
        // next onStart starts fresh.
        unregisterCallBacks();
        isReg = false;
    }

    /**
     * 懒加载数据
     *
     * @param hidden true :不在显示; false:显示
     */
    protected abstract void lazyLoadData(boolean hidden);

    /**
     * The view is visible only when FunctionManager reports the feature as supported, and hidden
     * otherwise.
     */
    protected void isSupportFunction(View v,int func) {
        if (FunctionManager.isSupportFunction(func)) {
            setVisibility(v, true);
        } else {
            setVisibility(v, false);
        }
    }

    /**
     * One supported feature out of the two is enough to show the view.
     */
    protected void isSupportFunction(View v,int func1,int func2) {
        if (FunctionManager.isSupportFunction(func1) || FunctionManager.isSupportFunction(func2)) {
            setVisibility(v, true);
        } else {
            setVisibility(v, false);
        }
    }

    /**
     * A null layout is ignored; otherwise the right text becomes the open or unopen string
     * resource.
     */
    protected void setRightText(ItemLayout layout, boolean isOpen) {
        if (layout != null) {
            layout.setRightText(isOpen ? R.string.str_open : R.string.str_unopen);
        }
    }

    protected void setRightText(ItemLayout layout, int resId) {
        if (layout != null) {
            layout.setRightText(resId);
        }
    }

    protected void setRightText(ItemLayout layout, CharSequence text) {
        if (layout != null) {
            layout.setRightText(text);
        }
    }

    protected void setChecked(MsgItemLayout layout, boolean isChecked) {
        if (layout != null) {
            layout.setChecked(isChecked);
        }
    }

}
