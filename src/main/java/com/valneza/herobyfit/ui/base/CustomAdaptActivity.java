/*
 * Activity base that opts into AutoSize custom adaptation, scaling layouts against the screen
 * height with an 812 dp design size.
 */
package com.valneza.herobyfit.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.internal.CustomAdapt;

/**适配的Activity
 */

public class CustomAdaptActivity extends AppCompatActivity implements CustomAdapt {
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 812;
    }
}
