/*
 * Dial manager page with two tabs, market and custom, each a child fragment kept in a list and
 * switched inside one shared container. Both children are created once in initDatas;
 * changeFragment hides the current one and adds or shows the chosen one, so each keeps its views
 * and state across switches. The tab texts swap styles to mark the selected tab, and market is
 * selected first.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class UTEDailManagerFragment extends BaseFragment {
    @BindView(R.id.tv_dail_custom)
    TextView tvDailCustom;
    @BindView(R.id.tv_dail_market)
    TextView tvDailMarket;

    /**
     * Index 0 is the market page and index 1 the custom page; onClickEvent relies on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as a placeholder that is neither page, so the first changeFragment(0) is not skipped
     * by the equality check.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected void initDatas() {
        super.initDatas();
        fragments.add(new UTEDailMarketFragment());
        fragments.add(new CustomWatchFragment());
        changeFragment(0);
        setMarketColor();
    }

    @OnClick({R.id.tv_dail_custom, R.id.tv_dail_market})
    public void onClickEvent(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_dail_custom: {
                changeFragment(1);
                setCustomColor();
            }
            break;
            case R.id.tv_dail_market: {
                changeFragment(0);
                setMarketColor();
            }
            break;
        }
    }

    private void changeFragment(int index) {
        Fragment fragment = fragments.get(index);
        if (currentFragment == fragment) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The first switch to a page adds it to the container; later switches only show it.
        // commitAllowingStateLoss lets the change go through even after state is saved, at the
        // cost of it being lost on restore.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.fragment_container, fragment).commitAllowingStateLoss();
        } else
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    private void setCustomColor() {
        tvDailCustom.setTextAppearance(getApplicationContext(), R.style.style_18_1A1A1A_bold);
        tvDailMarket.setTextAppearance(getApplicationContext(), R.style.style_18_999);
    }

    private void setMarketColor() {
        tvDailMarket.setTextAppearance(getApplicationContext(), R.style.style_18_1A1A1A_bold);
        tvDailCustom.setTextAppearance(getApplicationContext(), R.style.style_18_999);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dail_manager;
    }
}
