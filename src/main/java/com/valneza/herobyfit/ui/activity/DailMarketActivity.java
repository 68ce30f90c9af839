/*
 * Hosts the watch-face market screen by choosing one fragment from the HBManager company code and
 * adding it to fragment_container when data is initialised. For company 1 the title is also
 * changed. Back is held, with a toast, while a MultipleMarketFragment reports that an install is
 * in progress.
 */
package com.valneza.herobyfit.ui.activity;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.ui.base.BaseFragment;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;
import com.valneza.herobyfit.ui.fragment.MOYDailMarketFragment;
import com.valneza.herobyfit.ui.fragment.MultipleMarketFragment;
import com.valneza.herobyfit.ui.fragment.QCDailMarketFragment;
import com.valneza.herobyfit.ui.fragment.UTEDailManagerFragment;

/**
 * description：表盘
 */
public class DailMarketActivity extends LeftTitleActivity {

    @BindView(R.id.fragment_container)
    FrameLayout frameLayout;

    /**
     * Kept after creation so onBackPressed can ask it whether an install is running.
     */
    private BaseFragment marketFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dail_market;
    }

    @Override
    protected void initDatas() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // getTargetFragment may also set the title, so it has to run here, after the base activity
        // has set up its views.
        marketFragment = getTargetFragment();
        transaction.add(R.id.fragment_container, marketFragment);
        transaction.commit();
    }

    private BaseFragment getTargetFragment() {
        BaseFragment fragment;
        // Code 1 gives the manager fragment with its own title, 2 gives the QC market, and any
        // other value, including unexpected ones, gives the MOY market.
        switch (HBManager.getInstance().getCompany()) {
            case 1:
                setTextTitle(R.string.str_dail_manager);
                fragment = new UTEDailManagerFragment();
                break;
            case 2:
                fragment = new QCDailMarketFragment();
                break;
            default:
                fragment = new MOYDailMarketFragment();
                break;
        }
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed only when the fragment is a MultipleMarketFragment whose isInstall()
        // returns true. Otherwise normal back handling runs.
        if (marketFragment instanceof MultipleMarketFragment) {
            if (((MultipleMarketFragment) marketFragment).isInstall()) {
                showToast(R.string.str_sync_market);
                return;
            }
        }
        super.onBackPressed();
    }

}
