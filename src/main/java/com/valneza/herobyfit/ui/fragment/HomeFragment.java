/*
 * Shows the user's health data as a two-column grid of cards and drives a pull-to-refresh that
 * connects to and syncs with a bound wearable. initDatas builds the grid, adapter and footer, then
 * either shows the settings and permission dialog or starts a refresh. Each refresh runs syncData,
 * which opens Bluetooth, reconnects or starts a sync, depending on state. Callbacks registered in
 * registerCallBacks report connection, Bluetooth, sync progress and live readings back here: a
 * finished sync reloads every card through lazyLoadData, and live readings replace single cards in
 * place. The one list multipleEntities feeds the adapter, the span lookup and updateCard, so it is
 * only cleared, refilled or edited by index, never reassigned.
 */
package com.valneza.herobyfit.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.HomeCardBase;
import com.valneza.herobyfit.bean.HomeCardStep;
import com.valneza.herobyfit.bean.NewCardEdit;
import com.valneza.herobyfit.bean.OneKeyMeasure;
import com.valneza.herobyfit.bean.SmartMsgOff;
import com.valneza.herobyfit.bean.home.HomeDataImg;
import com.valneza.herobyfit.bean.home.HomeDataText;
import com.valneza.herobyfit.component.GridDecoration;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.manager.HomeDataManager;
import com.valneza.herobyfit.notification.CheckNotification;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.refresh.ClassicsHeader;
import com.valneza.herobyfit.refresh.SmartRefreshUtil;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.ConfigInfo;
import com.valneza.herobyfit.sdk.callback.BluetoothStateCallBack;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.ConnectCallback;
import com.valneza.herobyfit.sdk.callback.RealDataCallBack;
import com.valneza.herobyfit.sdk.callback.SyncDataCallBack;
import com.valneza.herobyfit.sdk.connect.ConnectManager;
import com.valneza.herobyfit.sdk.manager.SyncManager;
import com.valneza.herobyfit.ui.activity.DetailsActivity;
import com.valneza.herobyfit.ui.activity.EditCardActivity;
import com.valneza.herobyfit.ui.activity.OneKeyMeasureActivity;
import com.valneza.herobyfit.ui.adapter.HomeAdapter;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;
import com.valneza.herobyfit.util.BaseDialog;
import com.valneza.herobyfit.util.BluetoothUtil;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.thread.GlobalThreadPools;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends LazyLoadFragment {

    @BindView(R.id.iv_connect_status)
    ImageView ivConnectStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.classics_header)
    ClassicsHeader mClassicsHeader;

    private HomeAdapter adapter;
    /**
     * Every entry's getT() is cast to HomeCardBase elsewhere, so each card added here must wrap
     * one; the span lookup reads this list by the same positions as the adapter.
     */
    private List<QuickMultipleEntity> multipleEntities = new ArrayList<>();
    /**
     * Keeps a second notice dialog from opening while one is showing; it is cleared only in the
     * dialog's onRight.
     */
    private boolean isShowNoticeDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initDatas() {
        refreshLayout.setDragRate(0.6f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setPrimaryColorsId(R.color.color_bgcolor, R.color.color_1A1A1A);
        //设置网格布局
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(manager);
        int space = 15;
        int color = getResources().getColor(R.color.color_bgcolor);
        // Position 0 gets no offsets. Later positions alternate, so position 2 gets {true, true,
        // false, false} and position 3 gets {false, true, true, false}.
        recyclerView.addItemDecoration(new GridDecoration(getActivity(), space, color) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                if (position > 0) {
                    if (position % 2 == 0) {
                        return new boolean[]{true, true, false, false};
                    } else if (position % 2 == 1) {
                        return new boolean[]{false, true, true, false};
                    }
                }
                return new boolean[]{false, false, false, false};
            }
        });
        adapter = new HomeAdapter(multipleEntities);
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // With two columns, a card returning 2 fills a whole row and a card returning 1
                // takes half of it.
                return multipleEntities.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);
        // Inflated against the list with attachToRoot false, so layout params come from the
        // RecyclerView while the adapter does the attaching.
        View footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.footer_home, recyclerView, false);
        footerView.setOnClickListener(v -> toTargetActivity(EditCardActivity.class));
        adapter.setFooterView(footerView);
        // Only a bound device starts anything here. While the one-time dialog flag is still set
        // the dialog comes first, and the refresh follows once permissions and notification access
        // are in place.
        if (HBManager.getInstance().isBindDevice()) {
            boolean isShowPermissionDialog = AppLocalData.getInstance().isShowPermissionDialog();
            if (isShowPermissionDialog) {
                showNoticeDialog();
            } else {
                autoRefresh();
            }
        }
    }

    private void showNoticeDialog() {
        if (isShowNoticeDialog) {
            return;
        }
        isShowNoticeDialog = true;
        // Settings are saved only if the device is connected. Otherwise the flag stays set, so the
        // dialog appears again on the next initDatas or onConnected.
        DialogUtil.showNoticeDialog(getActivity(), new BaseDialog.INoticeCallBack() {
            @Override
            public void onRight(boolean noticeSwitch, boolean phoneOff, boolean screenBright, boolean rate24Hour, boolean bpDetection, boolean boDetection) {
                if (HBManager.getInstance().isConnected()) {
                    SmartMsgOff smartMsgOff = new SmartMsgOff();
                    smartMsgOff.setNoticeSwitch(noticeSwitch);
                    smartMsgOff.setPhoneOff(phoneOff);
                    DataManager.setSmartMsgOff(smartMsgOff);
                    // Read, change, write, so ConfigInfo fields this dialog does not touch keep
                    // their saved values.
                    ConfigInfo configInfo = DataManager.getConfigInfo();
                    configInfo.setScreenBright(screenBright);
                    configInfo.set24HourRate(rate24Hour);
                    configInfo.setBpDetection(bpDetection);
                    configInfo.setBoDetection(boDetection);
                    DataManager.saveConfigInfo(configInfo);
                    requestPermissions();
                    // Cleared after the permission request has only been started, so the dialog
                    // will not come back even if permissions are then refused.
                    AppLocalData.getInstance().setShowPermissionDialog(false);
                }
                isShowNoticeDialog = false;
            }
        });
    }

    public void autoRefresh() {
        // The isRefreshing guard stops a second pass through syncData while one is already
        // running. autoRefresh opens the header and fires the refresh listener set in initEvents.
        if (BluetoothUtil.isOpen() && HBManager.getInstance().isBindDevice() && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initEvents() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //拦截事件
                if (refreshLayout.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            jumpToDetailsActivity(position);
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            syncData();
        });
        // Only changes the header text. Unbound and not-connected states take precedence over the
        // drag state, and only RefreshReleased shows the sync-start text.
        mClassicsHeader.setICallBack(new ClassicsHeader.ICallBack() {
            @Override
            public void onResult(RefreshState refreshState) {
                LogUtil.d(TAG + "下拉按钮--->>>" + refreshState);
                if (!HBManager.getInstance().isBindDevice()) {
                    SmartRefreshUtil.refreshing(mClassicsHeader, getString(R.string.str_device_unconnect));
                    return;
                }
                if (!HBManager.getInstance().isConnected()) {
                    SmartRefreshUtil.refreshing(mClassicsHeader, getString(R.string.connecting));
                    return;
                }
                switch (refreshState) {
                    case RefreshReleased:
                        SmartRefreshUtil.refreshing(mClassicsHeader, getString(R.string.syncStart));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 方法描述：懒加载操作
     *
     * @param isHidden : 是否隐藏
     */
    @Override
    protected void lazyLoadData(boolean isHidden) {
        LogUtil.d(TAG + " hidden = " + isHidden);
        // A hidden fragment closes any open refresh and skips the reload.
        if (isHidden) {
            finishRefresh();
            return;
        }
        // Taken from the saved address and the live connection, so this gives -1, 1 or 2 but never
        // 0.
        setConnectStatus(getConnectStatus());
        // Cards are built on a pool thread and handed to the adapter on the UI thread. If the
        // saved list is null or empty, the current cards stay as they are.
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<NewCardEdit> list = DataManager.getNewCardEdits();
                if (list != null && list.size() > 0) {
                    // Cards are collected in a local list so the shared list is changed only
                    // inside the UI-thread block below.
                    List<QuickMultipleEntity> cards = new ArrayList<>();
                    for (NewCardEdit newCardEdit : list) {
                        // Disabled cards are skipped, so the grid follows the saved order of only
                        // the enabled entries.
                        if (!newCardEdit.isStatus()) {//状态未true，则显示，false则不显示
                            continue;
                        }
                        updateMultiItemEntities(cards, newCardEdit);
                    }
                    runOnUiThread(() -> {
                        multipleEntities.clear();
                        multipleEntities.addAll(cards);
                        adapter.notifyDataSetChanged();
                    });
                }
            }
        });
    }

    /**
     * Requests the phone/SMS and contacts groups. The callback does not check the all flag, so a
     * partial grant still goes on to the notification-access check.
     */
    private void requestPermissions() {
        //2.1、判断电话和短信权限是否开启
        XXPermissions.with(getActivity())
                .permission(AppPermissionsManager.Group.SMS_AND_PHONE)//电话和短信权限组
                .permission(AppPermissionsManager.Group.CONTACTS) //联系人信息
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //2.2、判断Notification Access权限是否开启(获取所有通知)
                        if (!CheckNotification.isNotificationListenerServiceEnabled(getActivity())) {
                            CheckNotification.reEnabledNotification(getActivity());
                            CheckNotification.openSetting(getActivity());
                        } else {
                            autoRefresh();//如果已绑定设备，且未连接，则自动连接，不需要手动触发刷新操作。
                        }
                    }
                });
    }

    //跳转到详情
    private void jumpToDetailsActivity(int position) {
        // Page type 5 opens the one-key measure screen. Every other type opens the details screen
        // with that type and the day index DataManager reports for it.
        HomeCardBase base = (HomeCardBase) adapter.getItem(position).getT();
        int pageType = base.getPageType();
        if (pageType != 5) {
            Map<String, Object> data = new HashMap<>();
            data.put("dayIndex", DataManager.getRecentlyDay(pageType));
            data.put("pageType", pageType);
            toTargetActivity(data, DetailsActivity.class);
        } else {
            toTargetActivity(OneKeyMeasureActivity.class);
        }
    }

    @Override
    protected void registerCallBacks() {
        // These four registrations must match the four removals in unregisterCallBacks, or a
        // callback would keep reaching this fragment.
        super.registerCallBacks();
        LogUtil.d(TAG + "registerCallBacks()");
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        CallBackManager.getInstance().registerBluetoothStateCallBack(mBluetoothStateCallBack);
        CallBackManager.getInstance().registerSyncDataCallBack(mSyncDataCallBack);
        CallBackManager.getInstance().registerRealDataCallBack(mRealDataCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        super.unregisterCallBacks();
        // Closed first because, once the callbacks are gone, no disconnect or sync-stop event
        // would close the header.
        finishRefresh();
        LogUtil.d(TAG + "unregisterCallBacks()");
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        CallBackManager.getInstance().unregisterBluetoothStateCallBack(mBluetoothStateCallBack);
        CallBackManager.getInstance().unregisterSyncDataCallBack(mSyncDataCallBack);
        CallBackManager.getInstance().unregisterRealDataCallBack(mRealDataCallBack);
    }

    /**
     * Order matters: bound, then Bluetooth on, then connected. Opening Bluetooth ends this
     * refresh, so the user has to pull again. For example, a pull while disconnected sets status 6
     * and reconnects with the header still open; onConnected then calls syncData again, which now
     * sets 7 and starts the sync, and onSyncStop closes the header.
     */
    private void syncData() {
        if (!HBManager.getInstance().isBindDevice()) {
            LogUtil.d(TAG + "设备未绑定，则返回...");
            finishRefresh();
            return;
        }
        if (!BluetoothUtil.isOpen()) {
            LogUtil.d(TAG + "蓝牙未开启，则开启蓝牙...");
            BluetoothUtil.open();
            finishRefresh();
            return;
        }
        if (HBManager.getInstance().isConnected()) {
            LogUtil.d(TAG + "已连接，则同步...");
            setSyncStatus(7);
            SyncManager.getInstance().syncStart();
            return;
        }
        LogUtil.d(TAG + "未连接，则重连...");
        setSyncStatus(6);
        ConnectManager.getInstance().toAutoConnectDevice();
    }

    private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
            LogUtil.d(TAG + "设备连接中，请稍等....");
            // Status 0 is used only here, giving the disconnect icon and the connecting header
            // state.
            setConnectStatus(0);
            setSyncStatus(0);
        }

        @Override
        public void onConnected() {
            LogUtil.d(TAG + "连接成功");
            setConnectStatus(1);
            setSyncStatus(1);
            // While the one-time dialog flag is set, the sync waits until the dialog is answered
            // and notification access is on.
            boolean isShowPermissionDialog = AppLocalData.getInstance().isShowPermissionDialog();
            if (isShowPermissionDialog) {
                showNoticeDialog();
            } else {
                syncData();
            }
        }

        @Override
        public void onDisconnected() {
            LogUtil.d(TAG + "连接失败");
            setConnectStatus(2);
            setSyncStatus(2);
            // Closes an open reconnect refresh, which would otherwise stay open with no sync to
            // end it.
            finishRefresh();
        }
    };
    private BluetoothStateCallBack.ICallBack mBluetoothStateCallBack = new BluetoothStateCallBack.ICallBack() {
        @Override
        public void onOpen() {
            LogUtil.d(TAG + "蓝牙开启....");
        }

        @Override
        public void onClose() {
            LogUtil.d(TAG + "蓝牙关闭....");
            finishRefresh();
        }
    };
    private SyncDataCallBack.ICallBack mSyncDataCallBack = new SyncDataCallBack.ICallBack() {
        @Override
        public void onSyncStart() {
            LogUtil.d(TAG + "同步开始");
            // Lets a sync started outside a pull still show the header. When a pull started it,
            // the header is already refreshing and autoRefresh does nothing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    autoRefresh();
                }
            });
        }

        @Override
        public void onSyncProgress(int progress) {
            // The progress is passed to the header unchanged; its range is whatever SyncManager
            // reports.
            setSyncProgress(progress);
            LogUtil.d(TAG + "refreshLayout.getState() = " + refreshLayout.getState());
        }

        @Override
        public void onSyncStop() {
            LogUtil.d(TAG + "同步结束");
            finishRefresh();
            // Reloads every card from DataManager with the new data and updates the connection
            // icon.
            lazyLoadData(false);
        }
    };

    /**
     * Live steps, blood pressure and blood oxygen replace the card of their type where it
     * stands, and nothing when it is not shown. Only status 0 updates a card.
     */
    private RealDataCallBack.ICallBack mRealDataCallBack = new RealDataCallBack.ICallBack() {
        @Override
        public void onSyncStep(int status, String step, String distance, String calories, String exerciseTime, String syncTime) {
            if (status == 0) {
                // The HomeCardStep constructor takes calories before exerciseTime and distance,
                // which differs from the order of the callback parameters.
                HomeCardStep cardStep = new HomeCardStep(step, calories, exerciseTime, distance, DataManager.getStepProgress());
                updateCard(new HomeDataText(cardStep));
            }
        }

        @Override
        public void onSyncHeartRate(int status, String hr, long time) {

        }

        @Override
        public void onSyncBloodPressure(int status, String min, String max, long time) {
            if (status == 0) {
                updateCard(new HomeDataImg(HomeDataManager.getBPCardData(getResources(), min, max, time)));
            }
        }

        @Override
        public void onSyncBloodOxygen(int status, String bo, long time) {
            if (status == 0) {
                updateCard(new HomeDataImg(HomeDataManager.getBOCardData(getResources(), bo, time)));
            }
        }

    };

    /**
     * Compares page types across all cards and replaces every match with the same instance. If no
     * card matches, the list and adapter are left alone.
     */
    private void updateCard(QuickMultipleEntity<? extends HomeCardBase> card) {
        for (int i = 0; i < multipleEntities.size(); i++) {
            if (((HomeCardBase) multipleEntities.get(i).getT()).getPageType() == card.getT().getPageType()) {
                multipleEntities.set(i, card);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends one card to the given list for each type from 0 to 8. Any other type adds nothing.
     */
    private void updateMultiItemEntities(List<QuickMultipleEntity> multipleEntities, NewCardEdit newCardEdit) {
        // The Object lists are read by fixed index and cast, so a stored value of another type
        // throws ClassCastException here. For example, the sleep card reads an Integer at index 0
        // and a Long at index 4.
        int type = newCardEdit.getType();
        switch (type) {
            case 0://步数
                List<String> objects = DataManager.getStepRecently();
                // The step values are read from indexes 0, 2, 3 and 1, in that order, to match the
                // parameter order of getStepCardData.
                multipleEntities.add(new HomeDataText(HomeDataManager.getStepCardData(objects.get(0), objects.get(2), objects.get(3), objects.get(1), DataManager.getStepProgress())));
                break;
            case 1://睡眠
                List<Object> sleeps = DataManager.getSleepRecently();
                multipleEntities.add(new HomeDataImg(HomeDataManager.getSleepCardData(getResources(), ((Integer) sleeps.get(0)).intValue(), ((Long) sleeps.get(4)).longValue())));
                break;
            case 2://心率
                List<Object> heartRates = DataManager.getHeartRate24HourRecently();
                multipleEntities.add(new HomeDataImg(HomeDataManager.getHRCardData(getResources(), (String) heartRates.get(0), ((Long) heartRates.get(1)).longValue())));
                break;
            case 3://血压
                List<Object> bloodPressures = DataManager.getBloodPressureRecently();
                multipleEntities.add(new HomeDataImg(HomeDataManager.getBPCardData(getResources(), (String) bloodPressures.get(0), (String) bloodPressures.get(1), ((Long) bloodPressures.get(2)).longValue())));
                break;
            case 4://血氧
                List<Object> bloodOxygens = DataManager.getBloodOxygenRecently();
                multipleEntities.add(new HomeDataImg(HomeDataManager.getBOCardData(getResources(), (String) bloodOxygens.get(0), ((Long) bloodOxygens.get(1)).longValue())));
                break;
            case 5://一键测量
                OneKeyMeasure oneKeyMeasure = DataManager.getOneKeyMeasureRecently();
                // With no saved measurement, the card gets an empty score and time 0L instead of
                // failing on null.
                if (oneKeyMeasure == null) {
                    multipleEntities.add(new HomeDataImg(HomeDataManager.getOneKeyMeasureCardData(getResources(), "", 0L)));
                } else {
                    multipleEntities.add(new HomeDataImg(HomeDataManager.getOneKeyMeasureCardData(getResources(), String.valueOf(oneKeyMeasure.getScore()), oneKeyMeasure.getLastTime())));
                }
                break;
            case 6://体重
                // Weight, cycle and sport cards always get these fixed empty arguments, so they
                // show no recorded value.
                multipleEntities.add(new HomeDataImg(HomeDataManager.getWeightCardData(getResources(), "", 0L)));
                break;
            case 7://生理周期
                multipleEntities.add(new HomeDataImg(HomeDataManager.getCycleCardData(getResources(), "", 0L)));
                break;
            case 8://运动
                multipleEntities.add(new HomeDataImg(HomeDataManager.getSportCardData(getResources(), "", 0L)));
                break;
            default:
                break;
        }
    }


    private int getConnectStatus() {
        String address = AppLocalData.getInstance().getAddress();
        // An empty or null saved address counts as unbound (-1), whatever the connection state.
        if (TextUtils.isEmpty(address)) {
            return -1;
        } else {
            return HBManager.getInstance().isConnected() ? 1 : 2;
        }
    }

    /**
     * 连接状态：
     * -1：未绑定
     * 0：连接中...
     * 1：已连接
     * 2：未连接
     */
    private void setConnectStatus(int status) {
        LogUtil.d(TAG + "设置连接状态 = " + status);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0 and 2 both show the disconnect icon and only 1 shows the connected one. -1 and
                // any other value hide the icon.
                if (status == 0 || status == 1 || status == 2) {
                    setVisibility(ivConnectStatus, true);
                    if (status != 1) {//未连接
                        setImageResource(ivConnectStatus, R.mipmap.icon_disconnect);
                    } else {
                        setImageResource(ivConnectStatus, R.mipmap.icon_connected);
                    }
                } else {
                    setVisibility(ivConnectStatus, false);
                }
            }
        });
    }

    /**
     * -1绑定
     * 0连接中...
     * 1连接成功
     * 2连接失败
     * 6重新连接中...
     * 7同步中...
     */
    private void setSyncStatus(int status) {
        LogUtil.d(TAG + "设置同步状态 = " + status);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Codes not listed leave the header unchanged. 6 and 7 are the reconnect and
                // sync-start states set by syncData.
                switch (status) {
                    case -1:
                        SmartRefreshUtil.onSync(mClassicsHeader, SmartRefreshUtil.STATE_NONE);
                        break;
                    case 0:
                        SmartRefreshUtil.onSync(mClassicsHeader, SmartRefreshUtil.STATE_CONNECTING);
                        break;
                    case 1:
                        SmartRefreshUtil.onSync(mClassicsHeader, SmartRefreshUtil.STATE_CONNECTED);
                        break;
                    case 2:
                        SmartRefreshUtil.onSync(mClassicsHeader, SmartRefreshUtil.STATE_DISCONNECT);
                        break;
                    case 6:
                        SmartRefreshUtil.onSync(mClassicsHeader, SmartRefreshUtil.STATE_DEF_NONE);
                        break;
                    case 7:
                        SmartRefreshUtil.onSync(mClassicsHeader, SmartRefreshUtil.STATE_DEF_CONNECTED);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 同步进度
     */
    private void setSyncProgress(int progress) {
        LogUtil.d(TAG + "progress = " + progress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SmartRefreshUtil.onSync(mClassicsHeader, SmartRefreshUtil.STATE_SYNCING, progress);
            }
        });
    }

    private void finishRefresh() {
        // The view fields are set to null when the bindings are cleared, and callbacks such as
        // onClose may still arrive afterwards.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


}
