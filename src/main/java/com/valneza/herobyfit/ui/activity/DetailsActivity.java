/*
 * Shows the detail page for one metric chosen by the pageType intent extra. The values are 0 for
 * steps, 1 for sleep, 2 for heart rate, 3 for blood pressure and 4 for blood oxygen. initDatas
 * sets the matching title and adds the matching DetailsDateFragment to fragment_container. Back
 * first ends any measurement the fragment has running.
 */
package com.valneza.herobyfit.ui.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;
import com.valneza.herobyfit.ui.fragment.BpDetailsFragment;
import com.valneza.herobyfit.ui.fragment.DetailsDateFragment;
import com.valneza.herobyfit.ui.fragment.HRDetailsFragment;
import com.valneza.herobyfit.ui.fragment.OxygenDetailsFragment;
import com.valneza.herobyfit.ui.fragment.SleepDetailsFragment;
import com.valneza.herobyfit.ui.fragment.StepDetailsFragment;

/**
 * description：详情
 */
public class DetailsActivity extends LeftTitleActivity {

    /**
     * Read from the intent once in initDatas. Both the title lookup and the fragment lookup switch
     * on it.
     */
    private int pageType;
    private DetailsDateFragment targetFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_details;
    }

    @Override
    protected void initDatas() {
        // With no extra present the default 0 selects the steps page.
        pageType = getIntent().getIntExtra("pageType", 0);
        // A return of 0 means pageType was outside 0 to 4, and the title is left as it was.
        if (getTextResid() != 0) {
            setTextTitle(getTextResid());
        }
        // Returns null for a pageType outside 0 to 4, and that null is what gets added below.
        targetFragment = getTargetFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, targetFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // A fragment that is measuring is told to stop before the normal back handling runs.
        if (targetFragment.isMeasureing()) {
            targetFragment.exitMeasure();
        }
        super.onBackPressed();
    }

    private DetailsDateFragment getTargetFragment() {
        switch (pageType) {
            case 0:
                return new StepDetailsFragment();
            case 1:
                return new SleepDetailsFragment();
            case 2:
                return new HRDetailsFragment();
            case 3:
                return new BpDetailsFragment();
            case 4:
                return new OxygenDetailsFragment();
        }
        return null;
    }

    /**
     * Mirrors getTargetFragment's mapping so each page's title matches its fragment, and returns 0
     * when no case matches.
     */
    private int getTextResid() {
        switch (pageType) {
            case 0:
                return R.string.str_step_title;
            case 1:
                return R.string.str_sleep_title;
            case 2:
                return R.string.str_heart_rate_24hour;
            case 3:
                return R.string.str_blood_pressure;
            case 4:
                return R.string.str_blood_oxygen;
        }
        return 0;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * Only changes the field. The fragment and title chosen in initDatas are not rebuilt.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
