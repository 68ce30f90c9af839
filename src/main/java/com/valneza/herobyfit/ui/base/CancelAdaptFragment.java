package com.valneza.herobyfit.ui.base;

import android.app.Fragment;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 不进行适配的Fragment
 */

public class CancelAdaptFragment extends Fragment implements CancelAdapt {
}
