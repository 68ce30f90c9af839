/*
 * Scans for Bluetooth LE watches, lists them strongest signal first, connects to the one the user
 * taps, saves it as the bound device and then opens MainActivity. The first onResume fetches a
 * device list from the server, which then leads to startScanDevice. startScanDevice checks
 * location permission, location services, Bluetooth and any existing connection in turn; each
 * unmet check starts a request and returns, and scanning resumes from the matching callback or
 * result handler. Scan, connect and Bluetooth-state events arrive through callbacks registered
 * with CallBackManager. Those callbacks update the list shared with the adapter and the flags
 * isDisconnect and bleDevice.
 */
package com.valneza.herobyfit.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.CustomDecoration;
import com.valneza.herobyfit.component.SpreadWaveView;
import com.valneza.herobyfit.component.TitleLayout;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.impl.ScanModel;
import com.valneza.herobyfit.network.inter.IScanModel;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.BLEDevice;
import com.valneza.herobyfit.sdk.callback.BluetoothStateCallBack;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.ConnectCallback;
import com.valneza.herobyfit.sdk.callback.ScanCallBack;
import com.valneza.herobyfit.sdk.connect.ConnectManager;
import com.valneza.herobyfit.sdk.manager.ScanManager;
import com.valneza.herobyfit.ui.adapter.FindDeviceAdapter;
import com.valneza.herobyfit.ui.base.Base2Activity;
import com.valneza.herobyfit.util.ActivityManager;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.BluetoothUtil;
import com.valneza.herobyfit.util.DeviceUtils;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.NetUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 类 名： FindDeviceActivity
 * 类 描 述： 智能手表搜索界面
 */

public class FindDeviceActivity extends Base2Activity {

    /**
     * Display states passed to setDisplayUI. START hides both panels and runs the wave. DEVICE
     * shows the result list. END stops the wave and shows the empty panel only when no device was
     * found.
     */
    private static final int SCAN_START = 0;
    private static final int SCAN_DEVICE = 1;
    private static final int SCAN_END = 2;
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_none)
    View viewNone;
    @BindView(R.id.view_display)
    View viewDisplay;
    @BindView(R.id.spreadWaveView)
    SpreadWaveView spreadWaveView;
    /**
     * Scan results, kept sorted by signal strength; passed to FindDeviceAdapter at creation and
     * again through setNewInstance after each found device.
     */
    private List<BLEDevice> list = new ArrayList<>();
    private FindDeviceAdapter adapter;
    /**
     * Lets the first permission denial on a non-Samsung phone end quietly; it is cleared at that
     * point, so later denials go on to the follow-up request.
     */
    private boolean isFirst = true;
    /**
     * Set by disconnectDevice so that the next onDisconnected restarts the scan instead of showing
     * the failure dialog.
     */
    private boolean isDisconnect;
    /**
     * The device last tapped; used for connecting, disconnecting and for the data saved in
     * bindDevice.
     */
    private BLEDevice bleDevice;
    private IScanModel mScanModel = new ScanModel();
    /**
     * Limits the automatic server fetch to the first onResume; the search icon can still trigger
     * it later.
     */
    private boolean isRequestServer;
    /**
     * Set after one successful fetch, so later fetch calls skip the network and go straight to
     * startScanDevice.
     */
    private boolean isRequestSuccess;
    /**
     * When Bluetooth turns on, startScanDevice runs its full chain of checks again; when it turns
     * off, the empty state is shown and the scan is stopped.
     */
    private BluetoothStateCallBack.ICallBack mBluetoothStateCallBack = new BluetoothStateCallBack.ICallBack() {
        @Override
        public void onOpen() {
            startScanDevice();
        }

        @Override
        public void onClose() {
            setDisplayUI(SCAN_END);
            stopScanDevice();
        }
    };
    private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
            outDLog("设备连接中，请稍等....");
            // 显示进度条
            showProgressDialog(R.string.str_dialog_connecting);
        }

        @Override
        public void onConnected() {
            outDLog("连接成功");
            // 显示进度条
            showProgressDialog(R.mipmap.icon_loading_success, R.string.str_dialog_connected, new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    // 绑定设备
                    bindDevice();
                }
            }, 500);
        }

        @Override
        public void onDisconnected() {
            outDLog("连接失败");
            // A disconnect this screen asked for is expected, so the flag is reset and scanning
            // restarts without the failure dialog.
            if (isDisconnect) {
                isDisconnect = false;
                startScanDevice();
                return;
            }
            // Clears the row selection so the same row can be tapped again; the click handler
            // ignores taps on a row that is already selected.
            adapter.resetSelectPosition();
            adapter.notifyDataSetChanged();
            // 显示进度条
            showProgressDialog(R.mipmap.icon_loading_fail, R.string.str_dialog_disconnected, new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, 500);
        }
    };
    private ScanCallBack.ICallBack mScanCallBack = new ScanCallBack.ICallBack() {
        @Override
        public void onScanStart() {
            outDLog("开始扫描....");
            // Both the shared list and the adapter's data are emptied so a new scan starts from no
            // results.
            list.clear();
            adapter.clearData();
        }

        @Override
        public void onScanDevice(BLEDevice device) {
            outDLog("扫描到设备，device.toString() = " + device.toString());
            list.add(device);
            // 降序排序
            Collections.sort(list, new Comparator<BLEDevice>() {
                @Override
                public int compare(BLEDevice t1, BLEDevice t2) {
                    return t2.getRssi() - t1.getRssi();
                }
            });
            adapter.setNewInstance(list);
            adapter.notifyDataSetChanged();
            // Any found device switches the screen to the list panel.
            setDisplayUI(SCAN_DEVICE);
        }

        @Override
        public void onScanStop() {
            outDLog("结束扫描....");
            // scanStopUI keeps the list visible if devices were found and shows the empty panel
            // only for an empty list.
            setDisplayUI(SCAN_END);
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_find_device;
    }

    @Override
    protected void initDatas() {
        // 注册回调监听
        registerCallBacks();
        // 管理一个RecyclerView的LayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        // 设置RecyclerView每个item的间隔装饰,相当于分割线
        CustomDecoration divider = new CustomDecoration(getActivity(), 1, false);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.color.line_color));
        recyclerView.addItemDecoration(divider);
        // The adapter gets the same list this class fills from scan callbacks.
        adapter = new FindDeviceAdapter(list);
        recyclerView.setAdapter(adapter);
        // 初始化波纹显示View
        initWaveView();
        // 根据蓝牙状态显示UI
        if (!BluetoothUtil.isOpen()) {
            // Sets only the initial UI from the Bluetooth state; the scan itself starts from
            // onResume through the server fetch.
            setDisplayUI(SCAN_END);
        } else {
            setDisplayUI(SCAN_START);
        }
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps are ignored while Bluetooth is off or a device is already connected, so a
                // second connection is never started from here.
                if (!BluetoothUtil.isOpen() || HBManager.getInstance().isConnected()) {
                    return;
                }
                if (FindDeviceActivity.this.adapter.isSelected(position)) {
                    return;
                }
                // Here adapter is the listener's parameter; the activity's field has to be reached
                // as FindDeviceActivity.this.adapter.
                bleDevice = (BLEDevice) adapter.getItem(position);
                FindDeviceActivity.this.adapter.setSelectPosition(position);
                FindDeviceActivity.this.adapter.notifyDataSetChanged();
                // 连接设备
                connectDevice(bleDevice.getAddress(), bleDevice.getCompany());
            }
        });
        titleLayout.setViewLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan is stopped before the screen closes.
                stopScanDevice();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume fetches; onRestart handles rescanning when the user comes back.
        if (!isRequestServer) {
            getSmartWathDeviceListByServer();
            isRequestServer = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops CallBackManager from delivering scan, connect and Bluetooth events
        // to this finished screen.
        list.clear();
        // 注销回调监听
        unregisterCallBacks();
        outDLog("onDestroy()");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        outDLog("onRestart()");
        // On return to the screen, the UI is refreshed from the Bluetooth state, and a scan is
        // started unless ScanManager is already scanning.
        if (!BluetoothUtil.isOpen()) {
            setDisplayUI(SCAN_END);
        } else {
            setDisplayUI(SCAN_START);
        }
        if (!ScanManager.getInstance().isScaning()) {
            // 开始扫描设备
            startScanDevice();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 260 is the same request code that startScanDevice passes to AppUtil.openGPS.
        if (260 == requestCode) {
            if (AppPermissionsManager.onRequestPermissionsResult(grantResults)) {
                //开始扫描设备
                startScanDevice();
            } else {
                setDisplayUI(SCAN_END);
                // 非三星手机第一次不跳转进入设置界面
                boolean isSamsung = DeviceUtils.isSamsung();
                // A first denial on a non-Samsung phone only shows the empty state. Samsung
                // phones, and any later denial, request the location group again, and the
                // permission settings page opens on a denial or on a full grant.
                if (!isSamsung && isFirst) {
                    isFirst = false;
                    return;
                }
                XXPermissions.with(getActivity())
                        .permission(AppPermissionsManager.Group.LOCATION)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A full grant of the location group opens the permission
                                // settings page.
                                if (all) {
                                    // 跳转进入设置界面
                                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // 跳转进入设置界面
                                XXPermissions.startPermissionActivity(getActivity(), permissions);
                            }
                        });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs on return from the location-services screen opened by openGPS; scanning resumes
        // only if location is now on.
        if (260 == requestCode) {
            if (!AppUtil.isOPen(getApplicationContext())) {
                setDisplayUI(SCAN_END);
                return;
            }
            //开始扫描设备
            startScanDevice();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A tap on the title goes back, which also stops the scan. A tap on the search icon fetches
     * again, or just rescans if a fetch has already succeeded.
     */
    @OnClick({R.id.title_layout, R.id.iv_searching})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_layout:
                onBackPressed();
                break;
            case R.id.iv_searching:
                getSmartWathDeviceListByServer();
                break;
            default:
                break;
        }
    }

    /**
     * Must run before any scan starts, or its events would not reach this screen; initDatas calls
     * it first.
     */
    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerScanCallBack(mScanCallBack);
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        CallBackManager.getInstance().registerBluetoothStateCallBack(mBluetoothStateCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterScanCallBack(mScanCallBack);
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        CallBackManager.getInstance().unregisterBluetoothStateCallBack(mBluetoothStateCallBack);
    }

    @Override
    public void onBackPressed() {
        // Stopping the scan first keeps ScanManager from scanning after the screen is gone.
        stopScanDevice();
        super.onBackPressed();
    }

    private void outDLog(String msg) {
        // 打印
        LogUtil.d(TAG + msg);
    }

    /**
     * 连接设备
     */
    private void connectDevice(String address, String company) {
        // 停止扫描设备
        stopScanDevice();
        // The scan is stopped before connecting; progress and the result come back through
        // mConnectCallback.
        ConnectManager.getInstance().toManualConnectDevice(address, company);
    }

    /**
     * 断开设备连接
     */
    private void disconnectDevice() {
        // Set before the request so the resulting onDisconnected sees it and restarts scanning.
        isDisconnect = true;
        if (null != bleDevice) {
            ConnectManager.getInstance().toManualDisconnectDevice(bleDevice.getAddress(), bleDevice.getCompany());
        }
    }

    /**
     * 服务器获取智能手表设备列表
     */
    private void getSmartWathDeviceListByServer() {
        // With no network, the empty state is shown. On success, a non-empty body is saved locally
        // and a scan starts, even for an empty body. On failure, error 303 scans only if a saved
        // list already exists; any other error shows the empty state.
        if (!isRequestSuccess) {
            if (!NetUtil.isConnected(getApplicationContext())) {
                scanStopUI();
                return;
            }
            // 请求服务器
            mScanModel.get(getPackageName(), new IRequestCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    outDLog("s = " + s);
                    isRequestSuccess = true;
                    if (!TextUtils.isEmpty(s)) {
                        // 本地保存智能手表设备列表
                        AppLocalData.getInstance().setSmartWathDeviceList(s);
                    }
                    startScanDevice();
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    outDLog("errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                    if (303 == errorCode) {
                        if (!TextUtils.isEmpty(AppLocalData.getInstance().getSmartWathDeviceList())) {
                            startScanDevice();
                        } else {
                            scanStopUI();
                        }
                    } else {
                        scanStopUI();
                    }
                }
            });
        } else {
            startScanDevice();
        }
    }

    /**
     * 初始化波纹视图
     */
    private void initWaveView() {
        spreadWaveView.setColor(getResources().getColor(R.color.color_app));
        // Converts the wave radii of 40 dp and 140 dp to pixels.
        spreadWaveView.setInitialRadius(SmartUtil.dp2px(40));
        spreadWaveView.setMaxRadius(SmartUtil.dp2px(140));
        spreadWaveView.setDefaultCircle();
    }

    private void startWaveView() {
        spreadWaveView.start();
    }

    private void stopWaveView() {
        spreadWaveView.stop();
    }

    /**
     * 保存绑定信息
     */
    private void bindDevice() {
        // 保存绑定的设备信息
        if (null != bleDevice) {
            // Saves the tapped device's name, address and company, and resets the saved custom
            // card to an empty string.
            AppLocalData.getInstance().setDeviceName(bleDevice.getDevice().getName());
            AppLocalData.getInstance().setAddress(bleDevice.getAddress());
            AppLocalData.getInstance().setCompany(bleDevice.getCompany());
            // 清空自定义界面
            AppLocalData.getInstance().setNewEditCard("");
        }
        // deviceUpdate runs even when bleDevice is null, and the screen moves on either way.
        HBManager.getInstance().deviceUpdate();
        jumpToNextActivity();
    }

    /**
     * 跳转到下一个界面
     */
    private void jumpToNextActivity() {
        // 关闭所有Activity
        ActivityManager.getInstance().removeAll();
        // Every tracked activity is closed first, so MainActivity opens as the only screen left.
        toTargetActivityFinish(MainActivity.class);
    }

    /**
     * 开始扫描设备
     */
    private void startScanDevice() {
        // Each failed check below starts a request and returns. The scan resumes from the
        // permission callback, from onActivityResult with 260, from the Bluetooth onOpen callback,
        // or from onDisconnected.
        if (null == getActivity()) {
            return;
        }
        ArrayList<String> arrayList = AppPermissionsManager.checkLocationPermissions(getActivity());
        if (null != arrayList && arrayList.size() > 0) {
            outDLog("权限未开启");
            XXPermissions.with(getActivity())
                    .permission(arrayList)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A full grant re-enters this method and moves to the next check; a
                            // partial grant shows the empty state.
                            if (all) {
                                LogUtil.d(TAG + "权限全部申请完成");
                                //开始扫描设备
                                startScanDevice();
                            } else {
                                LogUtil.d(TAG + "权限部分申请完成");
                                scanStopUI();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            LogUtil.d(TAG + "权限onDenied完成");
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        }
                    });
        } else {
            if (!AppUtil.isOPen(getActivity())) {
                outDLog("开启位置服务");
                // The result arrives in onActivityResult with request code 260.
                AppUtil.openGPS(getActivity(), 260);
            } else {
                // Any non-zero state is treated as Bluetooth off; after open(), scanning continues
                // from mBluetoothStateCallBack.onOpen.
                if (BluetoothUtil.checkState() != 0) {
                    // 蓝牙未开启，请求开启蓝牙
                    outDLog("蓝牙未开启");
                    BluetoothUtil.open();
                    return;
                }

                // With a device connected, the method disconnects instead; onDisconnected then
                // sees isDisconnect and calls this method again, which now reaches the scan.
                if (HBManager.getInstance().isConnected()) {
                    // 设备已连接，进行解绑操作
                    outDLog("设备已连接，进行解绑操作");
                    // 断开设备连接
                    disconnectDevice();
                    return;
                }

                if (ScanManager.getInstance().isScaning()) {
                    // 正在扫描，则返回
                    outDLog("正在扫描，则返回");
                    return;
                }
                // After the scan starts, the start UI is shown and the old selection and results
                // are cleared.
                ScanManager.getInstance().startScanDevice();
                setDisplayUI(SCAN_START);
                adapter.resetSelectPosition();
                adapter.notifyDataSetChanged();
                list.clear();
            }
        }
    }

    /**
     * 停止扫描设备
     */
    private void stopScanDevice() {
        ScanManager.getInstance().stopScanDevice();
    }

    /**
     * Values other than the three constants do nothing.
     */
    private void setDisplayUI(int type) {
        switch (type) {
            case SCAN_START:
                scanStartUI();
                break;
            case SCAN_DEVICE:
                scanDeviceUI();
                break;
            case SCAN_END:
                scanStopUI();
                break;
            default:
                break;
        }
    }

    private void scanStartUI() {
        // runOnUiThread makes these visibility changes run on the main thread, whichever thread
        // calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setVisibility(viewDisplay, false);
                setVisibility(viewNone, false);
            }
        });

        // 开启波纹效果
        startWaveView();
    }

    private void scanDeviceUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setVisibility(viewDisplay, true);
                setVisibility(viewNone, false);
            }
        });
    }

    private void scanStopUI() {
        // The empty panel appears only when nothing was found; the wave stops in either case.
        if (list.isEmpty()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setVisibility(viewDisplay, false);
                    setVisibility(viewNone, true);
                }
            });
        }
        // 停止波纹效果
        stopWaveView();
    }
}
