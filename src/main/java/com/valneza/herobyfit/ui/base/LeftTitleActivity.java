/*
 * Title-bar activity whose left title button runs cancelOnClickListener, which by default goes
 * back, and whose title text comes from getTextTitle.
 */
package com.valneza.herobyfit.ui.base;

/**
 * 抽离trtleLineLayout左侧点击事件
 */
public abstract class LeftTitleActivity extends TitleActivity {

    @Override
    protected void initDatas() {
        if (getTextTitle() != null) {
            titleLayout.setTextTitle(getTextTitle());
        }
    }

    @Override
    protected void initEvents() {
        // Replaces TitleActivity's handler, so the whole-layout click listener is not set here.
        titleLayout.setViewLeftOnClickListener(v -> cancelOnClickListener());
    }

    /**
     * 取消点击事件
     */
    protected void cancelOnClickListener() {
        onBackPressed();
    }

    /**
     * 标题文本，为null时不设置
     */

    protected CharSequence getTextTitle() {
        return null;
    }
}
