/*
 * Shows a grid of watch faces with two tabs: an online list requested from the device SDK, and a
 * local list built from built-in face ids plus stored face files. Loading goes through
 * getDailMarket, which shows a dialog on the first page and, after a delay, runs mRunnable.
 * mRunnable either asks for the firmware version first, whose success callback loops back into
 * getDailMarket, or requests the market page. SDK results arrive through five callbacks that are
 * registered and unregistered together. Choosing a local face starts a main-thread Handler that
 * animates that item's progress to 100 and then applies the face.
 */
package com.valneza.herobyfit.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.App;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.LocalDail;
import com.valneza.herobyfit.bean.OnLineDail;
import com.valneza.herobyfit.db.greendao.entity.DailFileEntity;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.ConnectCallback;
import com.valneza.herobyfit.sdk.callback.DeviceDFUCallBack;
import com.valneza.herobyfit.sdk.callback.DownLoadWatchFaceCallBack;
import com.valneza.herobyfit.sdk.callback.FrimwareCallBack;
import com.valneza.herobyfit.sdk.callback.GetSupportWatchFaceCallBack;
import com.valneza.herobyfit.ui.adapter.DailMarketAdapter;
import com.valneza.herobyfit.ui.base.BaseFragment;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DailMarketFragment extends BaseFragment{

    /**
     * Message code for the local-face progress ticks; it shares the value 1 with LOCAL but is only
     * compared against Message.what.
     */
    private static final int WHAT_LOCAL = 1;
    /**
     * Tab codes; setSelected and updateList read them through mDailType % 2, so only 0 and 1 are
     * meaningful.
     */
    private static final int LOCAL = 1;
    private static final int ONLINE = 0;

    private static final int START_PAGE = 0;

    @BindView(R.id.tv_local_dail)
    TextView tvLocal;

    @BindView(R.id.tv_online_dail)
    TextView tvOnline;

    @BindView(R.id.xxListView)
    GridView xxListView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Paging values passed to getDialMarket; page also decides whether the progress dialog is
     * shown and dismissed, which happens only while it equals START_PAGE.
     */
    private int page = START_PAGE;
    private int size = 15;

    private DailMarketAdapter adapter;
    /**
     * watchList backs the online tab and is the adapter's starting data; localList is cleared and
     * rebuilt on each tap of the local tab.
     */
    private List<OnLineDail> watchList = new ArrayList<>();
    private List<OnLineDail> localList = new ArrayList<>();
    private int mDailType = ONLINE;
    /**
     * progress and selectPosition are shared by changeDail, which resets them, and the Handler,
     * which advances progress for the item at selectPosition.
     */
    private int progress;
    private int selectPosition;

    /**
     * Runs on the main looper so it can touch the adapter. Each tick adds 1 to progress, writes it
     * into the selected item and reposts itself 10 ms later. The tick that finds progress already
     * at 100 applies the face instead. Starting from 0, that is 100 updates plus one final tick,
     * roughly one second, before setWatchFaces(selectPosition) is sent.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_LOCAL) {
                if (progress == 100){
                    HBManager.getInstance().setWatchFaces(selectPosition);
                    return;
                }
                progress++;
                OnLineDail item = (OnLineDail) adapter.getItem(selectPosition);
                item.setProgress(progress);
                adapter.setDatas(item,selectPosition);
                adapter.notifyDataSetChanged();
                sendEmptyMessageDelayed(WHAT_LOCAL,10);
            }
        }
    };
    /**
     * Posted 20 s after each load request to end the load-more animation with a 200 ms delay,
     * whatever the request's outcome.
     */
    private Runnable mDelayedRunnable = new Runnable() {
        @Override
        public void run() {
            refreshLayout.finishLoadMore(200);
        }
    };


    /**
     * Runs 2 s after getDailMarket. When the SDK still needs the firmware version it fetches that
     * first; mFrimwareCallBack.onSuccess then calls getDailMarket again, so the market request
     * follows in a second pass.
     */
    private Runnable mRunnable = () -> {
        LogUtil.d("获取表盘市场,page = " + page + ",size = " + size);
        if (HBManager.getInstance().isNeedGetFireversion()){
            HBManager.getInstance().getFrimware();
        } else {
            HBManager.getInstance().getDialMarket(page,size);
        }
    };

    private FrimwareCallBack.ICallBack mFrimwareCallBack = new FrimwareCallBack.ICallBack() {
        @Override
        public void onSuccess(String version) {
            getDailMarket();
        }

        @Override
        public void onFail() {
            // The dialog is only shown for the first page, so only then is there one to dismiss.
            if (page == START_PAGE){
                dismissProgressDialog();
            }
        }
    };

    private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnected() {
            // Refreshes the device status once the link is up; connecting and disconnecting events
            // are ignored here.
            HBManager.getInstance().queryDeviceStatus();
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onDisconnected() {

        }
    };

    /**
     * A DFU result of 0 resets the adapter's progress to -1 on the UI thread and clears the
     * app-wide watch-face flag; other codes change nothing.
     */
    private DeviceDFUCallBack.ICallBack mDeviceDFUCallBack = code -> {
        if (code == 0){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setProgress(-1);
                }
            });
            App.setWatchFace(false);
        }
    };

    private GetSupportWatchFaceCallBack.ICallBack mGetSupportWatchFaceCallBack = new GetSupportWatchFaceCallBack.ICallBack() {
        @Override
        public void onSuccess(List<CRPWatchFaceInfo.WatchFaceBean> list) {

        }

        @Override
        public void onFail() {
            if (page == START_PAGE){
                dismissProgressDialog();
            }
        }
    };

    /**
     * Reaching 100 or failing clears the app-wide watch-face flag, and every progress report is
     * handed to the adapter through runOnUiThread.
     */
    private DownLoadWatchFaceCallBack.ICallBack mDownLoadWatchFaceCallBack = new DownLoadWatchFaceCallBack.ICallBack() {
        @Override
        public void onSuccess(int progress) {
            if (progress == 100){
                App.setWatchFace(false);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setProgress(progress);
                }
            });
        }

        @Override
        public void onFail() {
            App.setWatchFace(false);
        }
    };


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dail_market;
    }

    @Override
    protected void initDatas() {
        // Only load-more is used; pull-to-refresh is turned off.
        refreshLayout.setEnableRefresh(false);
        // Applies the tab colours for the starting type, ONLINE.
        setSelected();
        // The adapter starts on watchList and calls back into the fragment for device queries,
        // permission checks, toasts and face changes.
        adapter = new DailMarketAdapter(getApplicationContext(),watchList) {
            @Override
            protected void queryDeviceStatus() {
                HBManager.getInstance().queryDeviceStatus();
            }

            @Override
            protected void changeDail(int position) {
                // Resets the animation for the tapped position and drops any pending tick, so a
                // second tap restarts from 0 instead of running two tick chains at once.
                progress = 0;
                selectPosition = position;
                mHandler.removeMessages(WHAT_LOCAL);
                mHandler.sendEmptyMessage(WHAT_LOCAL);
            }

            @Override
            protected boolean checkExternalStoragePermissions() {
                return  AppPermissionsManager.checkExternalStoragePermissions(getActivity(), true);
            }

            @Override
            protected void deviceUnconnect() {
                showToast(R.string.str_device_unconnect);
            }

            @Override
            protected void isSetWatchFace() {
                showToast(R.string.str_set_dial);
            }
        };

        xxListView.setAdapter(adapter);
        // Requests the first page as soon as the views are bound.
        getDailMarket();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Each load-more gesture repeats the request with the current page and size.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getDailMarket());
    }

    private void getDailMarket() {
        if (page == START_PAGE){
            showProgressDialog(R.string.str_dialog_connecting);
        }
        // Both posts are delayed: the request waits 2 s, while the 20 s fallback closes the
        // load-more animation even if no reply arrives.
        CommonUtil.postDelayed(mRunnable,2000);
        mHandler.postDelayed(mDelayedRunnable,20000);
    }

    @OnClick({R.id.tv_local_dail, R.id.tv_online_dail})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            //本地表盘
            case R.id.tv_local_dail:
                // Clearing first means repeated taps on the local tab do not duplicate entries.
                localList.clear();
                List<Integer> localWatchFaces = HBManager.getInstance().getLocalWatchFaces();
                HBManager.getInstance().getLocalSelected();
                if (localWatchFaces != null && localWatchFaces.size() > 0){
                    // Built-in faces come first, each tagged with its index in the SDK list;
                    // stored face files follow, each tagged with its file id. A null or empty
                    // source simply adds nothing.
                    for (int i = 0; i < localWatchFaces.size();i++){
                        Integer integer = localWatchFaces.get(i);
                        LocalDail localDail = new LocalDail(integer);
                        OnLineDail onLineDail = new OnLineDail();
                        onLineDail.setDesc(i);
                        onLineDail.setObject(localDail);
                        localList.add(onLineDail);
                    }
                }
                List<DailFileEntity> dailFileList = HBManager.getInstance().getDailFileList();
                if (dailFileList != null && dailFileList.size() > 0){
                    for (DailFileEntity entity : dailFileList){
                        OnLineDail onLineDail = new OnLineDail();
                        onLineDail.setDesc(entity.getFileId());
                        onLineDail.setObject(entity);
                        localList.add(onLineDail);
                    }
                }

                break;
            //在线表盘
            case R.id.tv_online_dail:
                // The online tab needs no rebuild; updateList shows watchList as it stands.
                break;
        }
        // Each tap sets mDailType to the tapped tab. Odd shows the local
        // list and even shows the online list.
        mDailType = view.getId() == R.id.tv_local_dail ? LOCAL : ONLINE;
        // Tab colours and adapter data are updated only after mDailType is set, so both follow the
        // tapped tab.
        setSelected();
        updateList();
    }

    /**
     * Points the adapter at the list for the current tab and redraws the grid.
     */
    private void updateList() {

        switch (mDailType % 2) {
            case LOCAL:
                adapter.setDatas(localList);
                break;
            case ONLINE:
                adapter.setDatas(watchList);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Swaps text colour and background between the two tabs: white text on the selected drawable
     * for the current tab, and dark text on the default drawable for the other.
     */
    private void setSelected() {
        switch (mDailType % 2) {
            case LOCAL:
                tvLocal.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                tvOnline.setTextColor(getResources().getColor(R.color.color_333333));
                tvLocal.setBackgroundResource(R.drawable.rect_bg_local_dail_selected);
                tvOnline.setBackgroundResource(R.drawable.rect_bg_online_dail_default);
                break;
            case ONLINE:
                tvLocal.setTextColor(getResources().getColor(R.color.color_333333));
                tvOnline.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                tvLocal.setBackgroundResource(R.drawable.rect_bg_local_dail_default);
                tvOnline.setBackgroundResource(R.drawable.rect_bg_online_dail_selected);
                break;
        }
    }

    /**
     * Each callback registered here has a matching unregister call below. Adding a callback to
     * only one of the two methods would leave it registered, or try to remove one that was never
     * added.
     */
    @Override
    protected void registerCallBacks() {
        //注册获取表盘回调
        CallBackManager.getInstance().registerGetSupportWatchFaceCallBack(mGetSupportWatchFaceCallBack);
        //注册下载表盘回调
        CallBackManager.getInstance().registerDownLoadWatchFaceCallBack(mDownLoadWatchFaceCallBack);
        //注册升级回调
        CallBackManager.getInstance().registerDeviceDFUCallBack(mDeviceDFUCallBack);
        //注册连接回调
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        //注册获取固件版本回调
        CallBackManager.getInstance().registerFrimwareCallBack(mFrimwareCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterGetSupportWatchFaceCallBack(mGetSupportWatchFaceCallBack);
        CallBackManager.getInstance().unregisterDownLoadWatchFaceCallBack(mDownLoadWatchFaceCallBack);
        CallBackManager.getInstance().unregisterDeviceDFUCallBack(mDeviceDFUCallBack);
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        CallBackManager.getInstance().unregisterFrimwareCallBack(mFrimwareCallBack);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 257 is handled; if the grant result check fails, a dialog says storage
        // permission was denied.
        if (requestCode == 257 &&
                !AppPermissionsManager.onRequestPermissionsResult(grantResults)) {
            DialogUtil.showDeniedPermissionDeniedDialog(getActivity(),
                    R.string.str_storage_permission_denied_message,
                    null, 0);
        }
    }
}
