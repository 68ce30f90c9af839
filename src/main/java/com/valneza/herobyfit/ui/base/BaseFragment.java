/*
 * Ties callback registration to the fragment lifecycle: subclasses register in onCreate after the
 * superclass setup and unregister in onDestroy, each step logged with TAG.
 */
package com.valneza.herobyfit.ui.base;

import android.os.Bundle;

import com.valneza.herobyfit.util.LogUtil;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends RootFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG + "onCreate()");
        registerCallBacks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG + "onDestroy()");
        unregisterCallBacks();
    }

}
