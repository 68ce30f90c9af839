package com.valneza.herobyfit.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 不进行适配的Activity
 */

public class CancelAdaptActivity extends AppCompatActivity implements CancelAdapt {
}
