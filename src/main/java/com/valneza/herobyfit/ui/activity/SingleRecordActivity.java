/*
 * Shows one recorded sport session in three tabs: a route map, a details page and a chart, all
 * built from the MultipleSportData passed in the launching intent under "item". The first GPS
 * point stored for the session's timestamp decides the map: AMap (GaoDe) when CoordinateConverter
 * says that point lies in AMap's coverage, Google Maps otherwise, and AMap when no point exists.
 * Every fragment gets the same data as its arguments, and the tab layout's callback switches
 * between them by list index. Switching hides the current fragment and either adds or shows the
 * target, so each fragment is created once and then kept.
 */
package com.valneza.herobyfit.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.amap.api.location.CoordinateConverter;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.MultipleSportData;
import com.valneza.herobyfit.component.SportRecordTabLayout;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.GpsDataEntity;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;
import com.valneza.herobyfit.ui.fragment.GaoDeMapFragment;
import com.valneza.herobyfit.ui.fragment.GoogleMapFragment;
import com.valneza.herobyfit.ui.fragment.SportChartFragment;
import com.valneza.herobyfit.ui.fragment.SportDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 单条运动详细界面
 */
public class SingleRecordActivity extends LeftTitleActivity {

    @BindView(R.id.sport_record) SportRecordTabLayout sportRecord;
    /**
     * Session data read from the intent in initDatas; it must be serializable as
     * MultipleSportData, or the cast fails.
     */
    private MultipleSportData mSportData;
    /**
     * The order is fixed by initDatas: index 0 is the map, 1 the details, 2 the chart, and the tab
     * callback relies on it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as a blank Fragment that never belongs to fragments, so the first changeFragment(0)
     * never matches it and always goes through.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_single_record;
    }

    @Override
    protected void initDatas() {
        mSportData = (MultipleSportData) getIntent().getSerializableExtra("item");
        MultipleSportEntity entity = mSportData.getEntity();
        //根据坐标选择地图
        GpsDataEntity gpsDataOnly = DbHelper.getInstance().getGpsDataOnly(entity.getTimeStamp());
        GoogleMapFragment googleMapFragment=null;
        GaoDeMapFragment gaoDeMapFragment= null;
        if (gpsDataOnly!=null){
            CoordinateConverter converter = new CoordinateConverter(getApplicationContext());
            // isAMapDataAvailable tests whether this coordinate is inside AMap's data area, which
            // decides which map SDK renders the route.
            if (converter.isAMapDataAvailable(gpsDataOnly.getLatitude(),gpsDataOnly.getLongitude())) {
                //使用高德地图
                gaoDeMapFragment = new GaoDeMapFragment();
                fragments.add(gaoDeMapFragment);
            }else {
                //谷歌地图
                googleMapFragment = new GoogleMapFragment();
                fragments.add(googleMapFragment);
            }
        }else {
            // A session without any GPS point still gets a map tab, so the list always holds three
            // fragments and indexes 1 and 2 stay valid.
            gaoDeMapFragment = new GaoDeMapFragment();
            fragments.add(gaoDeMapFragment);
        }


        SportDetailsFragment sportDetailsFragment = new SportDetailsFragment();
        SportChartFragment sportChartFragment = new SportChartFragment();

        fragments.add(sportDetailsFragment);
        fragments.add(sportChartFragment);

        // Arguments are set before any fragment is added, because setArguments must come before
        // the fragment is attached.
        for (Fragment fragment : fragments) {
            putValue(fragment, mSportData);
        }

        changeFragment(0);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Each tab type maps to a fixed index in fragments; a type not listed leaves the current
        // page as it is.
        sportRecord.setICallBack(type -> {
            switch (type) {
                case SPORT_PATH:
                    changeFragment(0);
                    break;
                case SPORT_DETAILS:
                    changeFragment(1);
                    break;
                case SPORT_CHART:
                    changeFragment(2);
                    break;

            }
        });
    }

    /**
     * Takes an index into fragments and shows that fragment; for example, going from tab 0 to tab
     * 2 hides the map and adds the chart on its first visit, then on a later visit just shows it
     * again.
     */
    private void changeFragment(int position) {
        Fragment fragment = fragments.get(position);
        // Picking the tab already shown does nothing, which avoids an empty transaction.
        if (currentFragment == fragment) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets the switch commit even after the activity's state has
            // been saved, at the cost of losing it on restore.
            transaction.hide(currentFragment).add(R.id.view_content, fragment).commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        }
        // The reference moves only after the commit, so the next switch hides the fragment that is
        // now on screen.
        currentFragment = fragment;
    }

    /**
     * Wraps the session data in a new Bundle under "item", the same key the intent used, and sets
     * it as the fragment's arguments.
     */
    public void putValue(Fragment fragment, MultipleSportData sportData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", sportData);
        fragment.setArguments(bundle);
    }
}
