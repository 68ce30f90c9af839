/*
 * Tab page that inflates fragment_tab_content, loads the multi-sport type names when its data is
 * set up and reads its page-type argument on each resume.
 */
package com.valneza.herobyfit.ui.fragment;

import android.os.Bundle;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.BaseFragment;

public class TabContentFragment extends BaseFragment {

    public static final String PAGE_TYPE = "PAGE_TYPE";
    private Bundle args;
    private String arr[];

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tab_content;
    }

    @Override
    protected void initDatas() {
        arr = getResources().getStringArray(R.array.arr_multi_sport_type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments must be set, since getInt is called on the result with no null check.
        args = getArguments();
        args.getInt(PAGE_TYPE);
    }
}
