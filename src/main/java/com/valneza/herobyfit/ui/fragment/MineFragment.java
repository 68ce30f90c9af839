/*
 * Backs the profile screen: it shows the stored nickname and avatar, opens the other screens, and
 * starts sync, upload and update checks. initDatas creates the permission helper and sync model
 * and hides the update item when Google Play is absent. It also asks HBManager for the newest
 * version, which fills that item's right-hand text. Each visible lazyLoadData call re-reads the
 * profile data and hides several items again. Network callbacks hop to the UI thread before
 * touching views or dialogs. A token failure during sync or upload goes through exitLogin, which
 * logs out at once or first disconnects the device and finishes the logout in connectCallback.
 */
package com.valneza.herobyfit.ui.fragment;

import android.Manifest;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.AppUpdate;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.callback.IDownloadCallBack;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.callback.IRequestMoreCallBack;
import com.valneza.herobyfit.network.callback.IUpdateCallBack;
import com.valneza.herobyfit.network.impl.SyncDataModel;
import com.valneza.herobyfit.network.inter.ISyncDataModel;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.permission.PermissionsUtil;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.ConnectCallback;
import com.valneza.herobyfit.ui.activity.AboutActivity;
import com.valneza.herobyfit.ui.activity.AppProtectActivity;
import com.valneza.herobyfit.ui.activity.H5ProtocolActivity;
import com.valneza.herobyfit.ui.activity.LoginActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.MyGoalsActivity;
import com.valneza.herobyfit.ui.activity.PersonInfoActivity;
import com.valneza.herobyfit.ui.activity.RankActivity;
import com.valneza.herobyfit.ui.activity.SettingActivity;
import com.valneza.herobyfit.ui.activity.SystemSettingActivity;
import com.valneza.herobyfit.ui.base.BaseActivity;
import com.valneza.herobyfit.util.ActivityManager;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.BaseDialog;
import com.valneza.herobyfit.util.BitmapUtils;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.DownLoadUtil;
import com.valneza.herobyfit.util.GooglePlayUtil;
import com.valneza.herobyfit.util.ImageUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.MarketUtil;
import com.valneza.herobyfit.util.NetUtil;
import com.valneza.herobyfit.util.PicassoUtil;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends LazyLoadFragment {
    /**
     * Request code that installApk hands to AppUtil.installApk.
     */
    private static final int INSTALL_PERMISS_CODE = 500;

    /**
     * 下载工具
     */
    private DownLoadUtil mDownLoadUtil = new DownLoadUtil();

    /**
     * Set in initDatas; lazyLoadData reads it, so initDatas has to run first or the storage
     * permission check gets a null helper.
     */
    private PermissionsUtil mPermissionsUtil;
    /**
     * Set in initDatas; syncData and uploadData call it, so both depend on initDatas having run.
     */
    private ISyncDataModel iSyncDataModel;

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.item_rank)
    ItemLayout itemRank;
    @BindView(R.id.item_sync_data)
    ItemLayout itemSyncData;
    @BindView(R.id.item_upload_data)
    ItemLayout itemUpLoadData;
    @BindView(R.id.item_system_set)
    ItemLayout itemSystemSet;
    @BindView(R.id.item_check_update)
    ItemLayout itemCheckUpdate;
    @BindView(R.id.item_my_goals)
    ItemLayout itemMyGoals;

    /**
     * Set by exitLogin just before it asks the device to disconnect, and read by onDisconnected.
     * Only a disconnect started by a token failure therefore ends in logout; other disconnects
     * just log.
     */
    private boolean isRemoveBind;

    /**
     * Device connection listener whose only real work is in onDisconnected, which completes the
     * logout that exitLogin deferred.
     */
    private ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
            LogUtil.i("DeviceFragment--->设备连接中，请稍等....");
        }

        @Override
        public void onConnected() {
            LogUtil.i("DeviceFragment--->连接成功");
        }

        @Override
        public void onDisconnected() {
            LogUtil.i("DeviceFragment--->连接失败");
            if (isRemoveBind) {
                // The flag is cleared before the logout steps, so a second disconnect event does
                // not repeat them.
                isRemoveBind = false;
                DataManager.removeBindSuccess();
                DataManager.logout();
                // Same steps, in the same order, as the not-connected branch of exitLogin: clear
                // the binding, log out, start LoginActivity, then clear the tracked activities.
                toTargetActivity(LoginActivity.class);
                ActivityManager.getInstance().removeAll();
            }
        }
    };

    @Override
    protected void initDatas() {
        mPermissionsUtil = new PermissionsUtil(getApplicationContext());
        iSyncDataModel = new SyncDataModel();
        // The update item is hidden here when Google Play is not installed, since checkUpdate's
        // dialog sends the user to the market.
        if (!GooglePlayUtil.isGooglePlayInstalled(getActivity())) {
            setVisibility(itemCheckUpdate, false);
        }
        // The answer arrives asynchronously and only changes the right-hand text of
        // itemCheckUpdate.
        checkNewVersion();
    }

    /**
     * Loads the avatar from the locally stored path. It returns quietly, leaving ivHeader
     * unchanged, when storage permission is missing, the stored path is empty, or ImageUtil cannot
     * resolve a Uri. Otherwise PicassoUtil gets the Uri together with the angle
     * BitmapUtils.readPictureDegree reports for that path.
     */
    private void setHeaderByUri() {
        if (AppPermissionsManager.lacksPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        String headerUrl = AppLocalData.getInstance().getHeaderUrl();
        if (TextUtils.isEmpty(headerUrl)) {
            return;
        }
        Uri uri = ImageUtil.getUri(getActivity(), headerUrl);
        if (uri == null) {
            return;
        }
        int degree = BitmapUtils.readPictureDegree(headerUrl);
        LogUtil.i("图片旋转角度 = " + degree);
        PicassoUtil.getInstance().setImageView(uri, ivHeader, degree);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 257 is the request code lazyLoadData passes to checkExternalStoragePermissions.
        if (requestCode == 257) {
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                }
            }
        }
    }

    /**
     * Every view id listed here is wired to this method by MineFragment_ViewBinding.
     */
    @OnClick({R.id.iv_header, R.id.item_rank,
            R.id.item_sync_data, R.id.item_upload_data, R.id.item_system_set,
            R.id.item_check_update, R.id.item_my_goals, R.id.view_person_info,
            R.id.item_person_info, R.id.item_seting, R.id.item_app_protect,
            R.id.item_tutorial, R.id.item_about})
    public void OnClickEvent(View view) {
        // Ignores clicks that arrive after the fragment has lost its activity or the activity is
        // being destroyed.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // Sync and upload need MainActivity's progress dialogs. Under any other host, every click
        // is ignored, including the navigation ones.
        if (!(getActivity() instanceof MainActivity)) {
            return;
        }
        MainActivity activity = (MainActivity) getActivity();
        switch (view.getId()) {
            // The avatar and the person-info row both open PersonInfoActivity with pageType 1.
            case R.id.iv_header:
            case R.id.item_person_info:
                Map<String, Object> map = new HashMap<>();
                map.put("pageType", 1);
                toTargetActivity(map, PersonInfoActivity.class);
                break;
            case R.id.item_my_goals:
                toTargetActivity(MyGoalsActivity.class);
                break;
            case R.id.item_rank:
                toTargetActivity(RankActivity.class);
                break;
            case R.id.item_sync_data:
                syncData(activity);
                break;
            case R.id.item_upload_data:
                uploadData(activity);
                break;
            case R.id.item_system_set:
                toTargetActivity(SystemSettingActivity.class);
                break;
            case R.id.item_check_update:
                checkUpdate();
                break;
            case R.id.item_seting:
                toTargetActivity(SettingActivity.class);
                break;
            case R.id.item_app_protect:
                toTargetActivity(AppProtectActivity.class);
                break;
            case R.id.item_tutorial:
                Map<String, Object> indexMap = new HashMap<>();
                // Opens H5ProtocolActivity with pageIndex 0.
                indexMap.put("pageIndex", 0);
                toTargetActivity(indexMap, H5ProtocolActivity.class);
                break;
            case R.id.item_about:
                toTargetActivity(AboutActivity.class);
                break;
            default:
                break;
        }
    }

    private void checkNewVersion() {
        // The callback may run off the main thread, which is why the text update is posted with
        // runOnUiThread.
        HBManager.getInstance().checkNewVersion(new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String version) {
                // A null or empty version leaves the item's right-hand text as it was.
                if (TextUtils.isEmpty(version)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The version string is formatted into str_new_version, so "2.1" shows as
                        // that resource's text with 2.1 filled in.
                        itemCheckUpdate.setRightText(getString(R.string.str_new_version, version));
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // On success it shows an update dialog whose right button calls MarketUtil.goToMarket with
        // an empty string and whose left button does nothing here. On failure it toasts the
        // server's errorMsg.
        HBManager.getInstance().checkAppUpdate(new IRequestCallBack<AppUpdate>() {
            @Override
            public void onSuccess(AppUpdate appUpdate) {
                // The title is built on the callback's thread; only the dialog itself is shown on
                // the UI thread.
                String title = getString(R.string.str_new_version, appUpdate.getTitle());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showUpdateDialog(getActivity(), title, appUpdate.getContent(), new BaseDialog.ICallBack() {
                            @Override
                            public void onRight() {
                                MarketUtil.goToMarket(getActivity(), "");
                            }

                            @Override
                            public void onLeft() {

                            }
                        });
                    }
                });

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogUtil.d("检查更新--->>>失败--->>> = " + errorCode + ",errorMsg = " + errorMsg);
                // A lambda is used to put the toast on the UI thread, because the failure callback
                // may arrive on another thread.
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show());
            }
        }, false);
    }


    @Override
    protected void registerCallBacks() {
        LogUtil.d(TAG + "registerCallBacks()");
    }

    @Override
    protected void unregisterCallBacks() {
        LogUtil.d(TAG + "unregisterCallBacks()");
    }

    /**
     * Handles an expired token in a chain of steps. A success-style progress dialog shows
     * str_token_fail, and its completion callback dismisses it and opens the token-fail dialog.
     * That dialog's confirm action either disconnects the connected device, leaving the logout to
     * connectCallback, or logs out at once.
     */
    private void exitLogin(BaseActivity activity) {
        runOnUiThread(() -> activity.showSuccessProgressDialog(R.string.str_token_fail, () -> {
            activity.dismissProgressDialog();
            DialogUtil.showTokenFailDialog(getActivity(), () -> {
                // Set before disconnectDevice, so onDisconnected sees it when the disconnect event
                // arrives.
                isRemoveBind = true;
                if (HBManager.getInstance().isConnected()) {
                    HBManager.getInstance().disconnectDevice();
                } else {
                    // No disconnect event will come in this branch, so the flag is reset and the
                    // logout runs here.
                    isRemoveBind = false;
                    DataManager.removeBindSuccess();
                    DataManager.logout();
                    toTargetActivity(LoginActivity.class);
                    ActivityManager.getInstance().removeAll();
                }
            });
        }));
    }


    /**
     * Pushes local data to the server through iSyncDataModel.update. Without a network it only
     * shows a toast and opens no dialog. Otherwise the loading dialog stays up until one of three
     * callbacks replaces it: a token failure goes to exitLogin, success shows the success dialog,
     * and failure shows the fail dialog.
     */
    private void uploadData(MainActivity activity) {
        if (!NetUtil.isConnected(getApplicationContext())) {
            showToast(R.string.str_net_unconnct);
            return;
        }
        LogUtil.d("上传数据");
        // The dialog is opened before the request starts, so it is already showing when a fast
        // callback tries to replace it.
        activity.showLoadingProgressDialog(R.string.str_upload_data, 60000);
        iSyncDataModel.update(new IRequestMoreCallBack<Boolean>() {

            @Override
            public void onTokenFail() {
                // No UI-thread hop is needed here because exitLogin posts its own work with
                // runOnUiThread.
                exitLogin(activity);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                LogUtil.d("上传数据--->>>成功--->>>");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showSuccessProgressDialog(R.string.str_upload_data_success);
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogUtil.d("上传数据--->>>失败--->>> = " + errorCode + ",errorMsg = " + errorMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showFailProgressDialog(R.string.str_upload_data_fail);
                    }
                });
            }
        });
    }


    /**
     * 数据同步
     */
    private void syncData(MainActivity activity) {
        if (!NetUtil.isConnected(getApplicationContext())) {
            showToast(R.string.str_net_unconnct);
            return;
        }
        LogUtil.d("同步数据");
        activity.showLoadingProgressDialog(R.string.str_sync_data, 60000);

        iSyncDataModel.get(new IRequestMoreCallBack<Boolean>() {

            @Override
            public void onTokenFail() {
                // A rejected token during sync takes the same logout path as during upload.
                exitLogin(activity);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                LogUtil.d("同步数据--->>>成功--->>>");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showSuccessProgressDialog(R.string.str_sync_data_success);
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogUtil.d("同步数据--->>>失败--->>> = " + errorCode + ",errorMsg = " + errorMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showFailProgressDialog(R.string.str_sync_data_fail);
                    }
                });
            }
        });
    }

    /**
     * Downloads an APK through mDownLoadUtil and reports to an optional callBack. Progress 42 is
     * reported as the text "42%", because %d%% prints the number followed by a literal percent
     * sign. On success the text becomes str_unstall and installApk runs with the same URL; a null
     * callBack only skips the text updates.
     */
    private void downLoadApk(String downLoadUrl, IUpdateCallBack callBack) {
        mDownLoadUtil.downloadApk(getActivity(), downLoadUrl, new IDownloadCallBack() {
            @Override
            public void onProgress(int progress) {
                LogUtil.i("下载提示：" + String.format("%d%%", progress));
                if (callBack != null) {
                    callBack.update(String.format("%d%%", progress));
                }
            }

            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.update(getString(R.string.str_unstall));
                }
                installApk(downLoadUrl);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }

    private void installApk(String downLoadUrl) {
        AppUtil.installApk(getActivity(), downLoadUrl, INSTALL_PERMISS_CODE);
    }

    private void setNickname(String nickname) {
        setText(tvNickname, nickname);
    }

    @Override
    protected void lazyLoadData(boolean isHidden) {
        LogUtil.d(TAG + " hidden = " + isHidden);
        if (isHidden) {
            return;
        }
        // The permission request comes before setHeaderByUri, but on the first visible call the
        // grant may not be in place yet. In that case setHeaderByUri returns early, and the avatar
        // appears on a later visible call once permission is granted.
        AppPermissionsManager.checkExternalStoragePermissions(getActivity(), mPermissionsUtil, 257);
        setNickname(DataManager.getNickName());
        setHeaderByUri();
        // These items are hidden again on every visible call, whatever visibility they had before.
        setVisibility(itemRank, false);
        setVisibility(itemSyncData, false);
        setVisibility(itemUpLoadData, false);
        setVisibility(itemRank, false);
        setVisibility(itemSystemSet, false);
    }

    @Override
    protected int getLayoutRes() {
        // Layout containing every id that MineFragment_ViewBinding looks up.
        return R.layout.fragment_mine;
    }
}
