/*
 * Same AutoSize custom adaptation for AndroidX fragments: sizes follow the screen height against
 * an 812 dp design.
 */
package com.valneza.herobyfit.ui.base;

import androidx.fragment.app.Fragment;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 适配Fragment
 */
public class CustomAdaptFragment extends Fragment implements CustomAdapt {
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 812;
    }
}
