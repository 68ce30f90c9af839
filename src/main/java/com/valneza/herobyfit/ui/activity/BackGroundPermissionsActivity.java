/*
 * Lists five background-related settings as rows: overlay, battery optimization, location
 * permission, location service and auto-start. Each row's third constructor argument carries its
 * current state. Tapping a row's quick-setting button opens the matching system screen or
 * permission prompt. The tapped row index is saved in position, and when a settings screen
 * returns, onActivityResult rechecks the state and writes it into that row. Permission prompts
 * come back through onRequestPermissionsResult, which offers the app details screen if location is
 * denied.
 */
package com.valneza.herobyfit.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.BackGroundPermissions;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.ui.adapter.BackGroundPermissionsAdapter;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.WindowPermissionCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限授权界面
 */
public class BackGroundPermissionsActivity extends TitleActivity {
    //忽略电池优化请求码
    private static final int REQ_CODE_IGNORE_BATTERY_PERMISSION = 0;
    /**
     * The request codes let onActivityResult pick which check to rerun.
     * REQ_CODE_IGNORE_BATTERY_PERMISSION is used for a permission request, not for an activity
     * result.
     */
    private static final int REQ_CODE_IGNORE_BATTERY = 1;
    private static final int REQ_CODE_LOCATION = 2;
    private static final int REQ_CODE_OVERLAY = 3;
    private static final int REQ_CODE_AUTO_MANAGER = 4;
    private BackGroundPermissionsAdapter adapter;
    @BindView(R.id.listview)
    RecyclerView listView;
    /**
     * Index of the last tapped row, -1 until a tap. notifyDataSetChanged writes into this row.
     */
    private int position = -1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_background_permissions;
    }

    @Override
    protected void initDatas() {
        // Row order fixes the indices used by the click switch: 0 overlay, 1 battery, 2 location
        // permission, 3 location service, 4 auto-start. Arrays.asList gives a fixed-size list, so
        // rows can be updated but not added or removed.
        List<BackGroundPermissions> list = Arrays.asList(new BackGroundPermissions(R.string.str_overlay_permission_title, R.string.str_overlay_permission_message, WindowPermissionCheck.checkPermission(getActivity())),
                new BackGroundPermissions(R.string.str_ignore_battery_permission_title, R.string.str_ignore_battery_permission_message, AppUtil.isIgnoringBatteryOptimizations(getApplicationContext())),
                new BackGroundPermissions(R.string.str_background_permission_title, R.string.str_background_permission_message, checkLocationPermissions()),
                new BackGroundPermissions(R.string.str_location_service_permission_title, R.string.str_location_service_permission_message, checkLocationService()),
                new BackGroundPermissions(R.string.str_auto_manager_permission_title, R.string.str_auto_manager_permission_message, false));
        adapter = new BackGroundPermissionsAdapter(list);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        // Only taps on tv_quick_setting inside a row reach the listener.
        adapter.addChildClickViewIds(R.id.tv_quick_setting);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row is saved before any screen opens, so onActivityResult knows which row to
            // update.
            this.position = position;
            switch (position) {
                //悬浮窗
                case 0:
                    if (!WindowPermissionCheck.checkPermission(getActivity())) {
                        // Only when overlay is not yet granted; the dialog's positive action opens
                        // the overlay settings for this package.
                        DialogUtil.showOverlayDialog(getActivity(), (dialog, which) -> {
                            Intent mIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getApplicationContext().getPackageName()));
                            startActivityForResult(mIntent, REQ_CODE_OVERLAY);
                        });
                    }
                    break;
                //电池优化
                case 1:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API 23 and above, if the manifest permission is missing, it is
                        // requested and the method stops here. The user must tap again to reach
                        // the exemption screen.
                        if (AppPermissionsManager.lacksPermission(getApplicationContext(), Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                            //忽略电池优化
                            requestPermissions(new String[]{Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS}, REQ_CODE_IGNORE_BATTERY_PERMISSION);
                            return;
                        }
                    }
                    if (!AppUtil.isIgnoringBatteryOptimizations(getApplicationContext())) {
                        // startActivityForResult throws ActivityNotFoundException when nothing
                        // handles the intent; the catch logs it and the row is left unchanged.
                        try {
                            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, REQ_CODE_IGNORE_BATTERY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                //后台与锁定
                case 2:
                    // 判断定位权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Only the location permissions still denied are collected; if both are
                        // granted, nothing is requested.
                        ArrayList<String> lacks = new ArrayList<>();
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                            lacks.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                        }
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                            lacks.add(Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                        if (lacks.size() > 0) {
                            String[] permissions = lacks.toArray(new String[lacks.size()]);
                            // 260 is the request code matched in onRequestPermissionsResult.
                            requestPermissions(permissions, 260);
                        }
                    }
                    break;
                //打开GPS
                case 3:
                    //判断GPS是否开启，没有打开则弹出开启GPS提示框
                    if (!AppUtil.isOPen(getApplicationContext())) {
                        // The REQ_CODE_LOCATION result triggers a recheck of the location service
                        // for row 3.
                        AppUtil.openGPS(getActivity(), REQ_CODE_LOCATION);
                    }
                    break;
                case 4:
                    //自启动
                    AppUtil.jumpPermissionsSettingActivity(getActivity(), REQ_CODE_AUTO_MANAGER);
                    break;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 260://定位
                // If the grant check fails, a dialog offers to open this app's details page in
                // system settings.
                if (AppPermissionsManager.onRequestPermissionsResult(requestCode, grantResults, 260)) {
                    LogUtil.i("请求权限已开启");
                } else {
                    DialogUtil.showLocationPermissionDeniedDialog(getActivity(), (dialog, which) -> {
                        // 跳到应用信息界面
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", AppUtil.getPackageName(getApplicationContext()), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }, null);
                }
                break;
            case REQ_CODE_IGNORE_BATTERY_PERMISSION:
                LogUtil.i("电池忽略请求权限已开启");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // position -1 means no row was tapped, so there is no row to update.
        if (position == -1) return;
        switch (requestCode) {
            // Example: tap row 3, enable GPS in settings and return; isOPen is now true, so row
            // 3's gone flag becomes true.
            case REQ_CODE_LOCATION://位置服务
                LogUtil.i("位置服务");
                notifyDataSetChanged(checkLocationService());
                break;
            case REQ_CODE_IGNORE_BATTERY://电池忽略
                LogUtil.i("电池忽略");
                notifyDataSetChanged(AppUtil.isIgnoringBatteryOptimizations(getApplicationContext()));
                break;
            case REQ_CODE_OVERLAY://悬浮窗
                LogUtil.i("悬浮窗");
                notifyDataSetChanged(WindowPermissionCheck.checkPermission(getActivity()));
                break;
            case REQ_CODE_AUTO_MANAGER:
                //自动管理
                LogUtil.i("自动管理");
                break;
        }
    }

    /**
     * Writes the rechecked state into the saved row's gone flag and redraws the whole list.
     */
    private void notifyDataSetChanged(boolean gone) {
        BackGroundPermissions listBean = adapter.getData().get(position);
        listBean.setGone(gone);
        adapter.notifyDataSetChanged();
    }

    private boolean checkLocationService() {
        return AppUtil.isOPen(getApplicationContext());
    }

    private boolean checkLocationPermissions() {
        return true;
    }
}
