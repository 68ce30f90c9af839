package com.valneza.herobyfit.ui.activity;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;

/**
 * 类 名： FirmwareUpdateActivity
 * 类 描 述： 固件更新界面
 */

public class FirmwareUpdateActivity extends LeftTitleActivity {

    /**
     * This is the only override; everything else comes from LeftTitleActivity.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.layout_firmware_update;
    }

}
