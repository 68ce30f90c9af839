/*
 * Runs the sport screen: one tab and TabContentFragment page per stored multi-sport type, lifetime
 * distance and workout-count totals, a Gaode/Google map toggle, and debug GPS offset fields.
 * Tapping the go button sets isRuning and starts a chain of steps in toGoActivity: runtime
 * permissions, location service, overlay permission, battery-optimisation exemption, then launch
 * of the chosen map activity. Steps that have to leave the screen resume through
 * onRequestPermissionsResult or onActivityResult, which call toGoActivity with the next step
 * number. On each lazy load the totals are read on a pool thread and posted back to the UI thread.
 */
package com.valneza.herobyfit.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.App;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.MultiSportType;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.map.MultipleSportDataManager;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.ui.activity.GaoDeMapsActivity;
import com.valneza.herobyfit.ui.activity.GoogleMapsActivity;
import com.valneza.herobyfit.ui.activity.RecordActivity;
import com.valneza.herobyfit.ui.adapter.FragmentAdapter;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.BaseDialog;
import com.valneza.herobyfit.util.DeviceUtils;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.GooglePlayUtil;
import com.valneza.herobyfit.util.SpanStringUtil;
import com.valneza.herobyfit.util.WindowPermissionCheck;
import com.valneza.herobyfit.util.thread.GlobalThreadPools;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运动
 */
public class SportFragment extends LazyLoadFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_change_maps)
    TextView tvChangeMaps;
    @BindView(R.id.tv_jingdu)
    TextView tvJingDu;
    @BindView(R.id.tv_weidu)
    TextView tvWeiDu;
    @BindView(R.id.view_test)
    View viewTest;


    /**
     * Built in initTab; stays null when no multi-sport types are stored, and the pager then gets
     * no adapter.
     */
    private FragmentAdapter fragmentAdapter;

    /**
     * Step numbers for toGoActivity, in the order the start checks run: 1 permissions and location
     * service, 2 overlay permission, 3 battery-optimisation exemption, 4 forwards at once, 5
     * launches the map activity.
     */
    private static final int NEXT_STEP_1 = 1;
    private static final int NEXT_STEP_2 = 2;
    private static final int NEXT_STEP_3 = 3;
    private static final int NEXT_STEP_4 = 4;
    private static final int NEXT_STEP_5 = 5;

    /**
     * Request codes for startActivityForResult; onActivityResult maps each one back to the step
     * that follows the settings screen it opened.
     */
    private static final int REQ_CODE_IGNORE_BATTERY = 1;//忽略电池优化
    public static final int REQ_CODE_LOCATION = 2;//定位服务
    private static final int REQ_CODE_OVERLAY = 3;//悬浮窗权限

    private boolean isSportPermissions = true;

    /**
     * Incremented on every toggle tap, and isGoogleMap reads only its parity: 0 is Gaode, 1
     * Google, 2 Gaode again, 3 Google, and so on.
     */
    private int mChangeMaps;//0 高德 1 谷歌

    /**
     * Set by the go button; the switch in toGoActivity and the permission callback return early
     * while it is false.
     */
    private boolean isRuning;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sport;
    }

    /**
     * Builds the tabs, labels the map toggle for the initial Gaode choice (mChangeMaps starts at
     * 0), and hides the debug view.
     */
    @Override
    protected void initDatas() {
        initTab();

        changeMaps();
        setVisibility(viewTest,false);
    }

    /**
     * Refreshes both debug labels from the App offsets; called after each successful edit in the
     * debug dialogs.
     */
    private void setDebugInfo() {
        setText(tvJingDu,String.format("偏移经度: %f",App.debugJingDu));
        setText(tvWeiDu,String.format("偏移纬度: %f",App.debugWeiDu));
    }

    /**
     * Pages and titles follow the order of DataManager's list. Each type's getSportType() value
     * indexes the title string array and becomes the page's PAGE_TYPE argument, so it must lie
     * within arr_multi_sport_type. A null or empty list creates no tab, page or adapter.
     */
    private void initTab() {
        List<MultiSportType> multiSportTypes = DataManager.getMultiSportTypes();
        if (multiSportTypes != null && multiSportTypes.size() > 0) {
            String[] arrMultiSportType = getResources().getStringArray(R.array.arr_multi_sport_type);
            List<Fragment> fragments = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (MultiSportType multiSportType : multiSportTypes) {
                String name = arrMultiSportType[multiSportType.getSportType()];
                titles.add(name);
                fragments.add(createFragment(multiSportType.getSportType()));
                tabLayout.addTab(tabLayout.newTab().setText(name));
            }
            fragmentAdapter = new FragmentAdapter(getFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, titles);
            vp.setAdapter(fragmentAdapter);
            // setupWithViewPager clears the tabs added in the loop, repopulates them from the
            // adapter, and keeps the tab selection and the pager page in step.
            tabLayout.setupWithViewPager(vp);

        }
    }

    /**
     * Dispatches taps on the bound views. The go button sets isRuning before entering step 1. A
     * map-toggle tap bumps mChangeMaps and relabels the toggle. The two debug fields each open an
     * input dialog whose non-empty text becomes the matching App offset.
     */
    @OnClick({R.id.iv_go, R.id.tv_change_maps, R.id.tv_jingdu, R.id.tv_weidu, R.id.view_record})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_go: {
                isRuning = true;
                toGoActivity(NEXT_STEP_1);
            }
            break;
            case R.id.tv_change_maps://改变地图的选择
                mChangeMaps++;
                changeMaps();
                break;
            case R.id.tv_jingdu:
                DialogUtil.showDebugGpsDialog(getActivity(), "偏移经度", new BaseDialog.IDebugCallBack() {
                    @Override
                    public void onRight(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            // Text that is not a number, such as "abc", makes parseFloat throw;
                            // the exception is caught and printed, and the old offset and its
                            // label stay.
                            try {
                                App.debugJingDu = Float.parseFloat(content);
                                setDebugInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case R.id.tv_weidu:
                DialogUtil.showDebugGpsDialog(getActivity(), "偏移纬度", new BaseDialog.IDebugCallBack() {
                    @Override
                    public void onRight(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                App.debugWeiDu = Float.parseFloat(content);
                                setDebugInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case R.id.view_record:
                toTargetActivity(RecordActivity.class);
                break;
        }
    }

    /**
     * The label names the map the next launch will use: at mChangeMaps 1 it names Google, at 2
     * Gaode again.
     */
    private void changeMaps() {
        if (isGoogleMap()) {
            setText(tvChangeMaps, "显示Google地图");
        } else {
            setText(tvChangeMaps, "显示高德地图");
        }
    }

    /**
     * Runs one step of the start sequence. If the step's requirement is already met, it calls
     * itself with the next step; if not, it opens a dialog or settings screen and returns, and a
     * callback re-enters later. Nesting is bounded by the five steps.
     */
    private void toGoActivity(int step) {
        // Only step 1 on API 23+ takes this branch. Every other call falls through to the switch,
        // where step 1 checks location and moves on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && step == NEXT_STEP_1) {
            // Collects only the permissions that are still denied; foreground-service and
            // background-location are checked only on API 28+ and 29+ respectively.
            List<String> requestPermissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {// 粗略定位权限
                requestPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) { //精确定位权限
                requestPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS) == PackageManager.PERMISSION_DENIED) {
                requestPermissionList.add(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);//附加功能权限
            }
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) == PackageManager.PERMISSION_DENIED) {
                requestPermissionList.add(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);//忽略电池优化权限
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.FOREGROUND_SERVICE) == PackageManager.PERMISSION_DENIED) {
                requestPermissionList.add(Manifest.permission.FOREGROUND_SERVICE);//前台服务权限
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_DENIED) {
                requestPermissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);//后台定位权限
            }
            if (requestPermissionList.size() > 0) {
                // The answer comes back in onRequestPermissionsResult with code 260, which resumes
                // at step 1, where location is checked.
                requestPermissions(requestPermissionList.toArray(new String[requestPermissionList.size()]), 260);
            } else {
                // With every permission already granted, the location-service check runs here
                // directly; after a return from the location settings screen, onActivityResult
                // resumes at step 2.
                if (!AppUtil.isOPen(getApplicationContext())) {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQ_CODE_LOCATION);
                    return;
                }
                toGoActivity(NEXT_STEP_2);
            }
        } else {
            // The settings and permission callbacks reach this switch too, so this check ends the
            // chain while isRuning is false.
            if (!isRuning) {
                return;
            }

            switch (step) {
                case NEXT_STEP_1: {
                    if (!AppUtil.isOPen(getApplicationContext())) {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQ_CODE_LOCATION);
                        return;
                    }
                    toGoActivity(NEXT_STEP_2);
                }
                break;
                case NEXT_STEP_2: {
                    // If drawing over other apps is not allowed, the dialog's confirm action opens
                    // this app's overlay settings page. On return, onActivityResult continues at
                    // step 3 only if the permission is now granted; otherwise the chain stops.
                    if (!WindowPermissionCheck.checkPermission(getActivity())) {
                        //应用权限
                        DialogUtil.showOverlayDialog(getActivity(), (dialog, which) -> {
                            //跳转设置界面设置
                            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getApplicationContext().getPackageName())), REQ_CODE_OVERLAY);
                        });
                    } else {
                        toGoActivity(NEXT_STEP_3);
                    }
                }
                break;
                case NEXT_STEP_3: {
                    // If the app is not exempt, the system exemption request is shown. If starting
                    // it throws, for example when no activity handles the intent, the error is
                    // printed, and the return below ends the chain either way.
                    if (!AppUtil.isIgnoringBatteryOptimizations(getApplicationContext())) {// 判断该app是否忽略电池优化
                        try {
                            // 忽略电池优化
                            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            intent.setData(Uri.parse("package:" + AppUtil.getPackageName(getActivity())));
                            startActivityForResult(intent, REQ_CODE_IGNORE_BATTERY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    toGoActivity(NEXT_STEP_4);
                }
                break;
                // Step 4 adds no check of its own; onActivityResult re-enters here after the
                // battery screen, and it forwards straight to step 5.
                case NEXT_STEP_4: {
                    toGoActivity(NEXT_STEP_5);
                }
                break;
                case NEXT_STEP_5: {
                    // sportType is the selected tab's position in the pager (0 for the first tab,
                    // -1 if no tab is selected). mapType is 1 for Google and 0 for Gaode.
                    Map<String, Object> sportMaps = new HashMap<>();
                    sportMaps.put("sportType", tabLayout.getSelectedTabPosition());
                    if (isGoogleMap()) {// 调用Google地图
                        // If Google Play services are not usable, the chain ends here and no map
                        // activity starts.
                        if (!GooglePlayUtil.onCheckGooglePlayServices(getActivity())) {
                            return;
                        }
                        sportMaps.put("mapType", 1);
                        toTargetActivity(sportMaps, GoogleMapsActivity.class);
                    } else {
                        sportMaps.put("mapType", 0);
                        toTargetActivity(sportMaps, GaoDeMapsActivity.class);
                    }
                }
                break;
            }
        }
    }

    private boolean isGoogleMap() {
        return mChangeMaps % 2 == 1;
    }

    /**
     * A page learns its sport type only from the PAGE_TYPE argument; it is set before the fragment
     * is attached, so the framework keeps it when it recreates the fragment.
     */
    private Fragment createFragment(int index) {
        Fragment fragment = new TabContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_TYPE", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoadData(boolean isFirstLoad) {
        // The totals are computed on the first load and refreshed on every later load.
        calcData();
    }

    /**
     * The totals are read on the shared pool to keep the read off the main thread. The result
     * array must hold a Float distance at index 0 and an Integer count at index 1, or the casts
     * throw. Views are touched only inside runOnUiThread.
     */
    private void calcData() {
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Object[] objects = MultipleSportDataManager.getMultipleSportDistanceAndCount();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSportDistance(MultipleSportDataManager.calcMultipleSportDistance((float) objects[0]));
                        setSportCount(String.valueOf((int) objects[1]));
                    }
                });
            }
        });
    }

    /**
     * Puts the formatted distance into str_sport_distance, applies SpanStringUtil spans keyed on
     * the distance text with the arguments 0 and 4.0F, and shows the result through setTextBebas.
     */
    private void setSportDistance(String sportDistance) {
        String str = getString(R.string.str_sport_distance, sportDistance);
        setTextBebas(tvDistance, SpanStringUtil.createSpannableString(str, 0, 4.0F, new String[]{sportDistance}));
    }


    private void setSportCount(String sportCount) {
        String str = getString(R.string.str_sport_count, sportCount);
        setText(tvCount, str);
    }


    /**
     * Maps each settings-screen return to the next step. The battery screen continues at step 4 on
     * RESULT_OK, or whatever the result when DeviceUtils.isXiaoMi() is true. The location screen
     * continues at step 2 whatever the user chose. The overlay screen continues at step 3 only if
     * the permission is now held. Other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_CODE_IGNORE_BATTERY:
                if (DeviceUtils.isXiaoMi()) {
                    toGoActivity(NEXT_STEP_4);
                } else if (resultCode == Activity.RESULT_OK) {// 同意了
                    toGoActivity(NEXT_STEP_4);
                }
                break;
            case REQ_CODE_LOCATION:
                toGoActivity(NEXT_STEP_2);
                break;
            case REQ_CODE_OVERLAY:
                if (WindowPermissionCheck.checkPermission(getActivity())) {
                    toGoActivity(NEXT_STEP_3);
                }
                break;
        }

    }

    /**
     * Handles only request code 260, and only after the go button set isRuning.
     * AppPermissionsManager judges grantResults: on success the chain restarts at step 1, which
     * re-checks every permission; otherwise the denied-permission dialog is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!isRuning) {
            return;
        }
        if (requestCode == 260) {
            if (AppPermissionsManager.onRequestPermissionsResult(grantResults))
                toGoActivity(NEXT_STEP_1);
            else
                DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.str_permission_denied_message, null, 0);
        }
    }


}
