/*
 * Shows a ranking list with a local tab (country "China") and a global tab (empty country). Each
 * load asks RankModel for up to 100 entries from offset 0. Request callbacks touch the adapter and
 * the dialog only inside runOnUiThread. On a token failure, exitLogin shows a dialog. After
 * confirmation it either disconnects the device and completes logout in onDisconnected, or logs
 * out at once if no device is connected. The isRemoveBind flag links those two steps.
 */
package com.valneza.herobyfit.ui.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.network.bean.RankData;
import com.valneza.herobyfit.network.callback.IRequestMoreCallBack;
import com.valneza.herobyfit.network.impl.RankModel;
import com.valneza.herobyfit.network.inter.IRankModel;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.ConnectCallback;
import com.valneza.herobyfit.ui.adapter.RandAdapter;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.ActivityManager;
import com.valneza.herobyfit.util.BaseDialog;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.NetUtil;

import java.util.List;

/**
 * @Description: Ranking list
 */
public class RankActivity extends TitleActivity {

    /**
     * getRank asks for a page of DEF_SIZE rows from its start; here it is only called with
     * DEF_START, giving rows 0 to 100.
     */
    private static final int DEF_START = 0;
    private static final int DEF_SIZE = 100;
    /**
     * country must only be given LOCAL or GLOBAL: OnClickEvent compares it with == and setSelected
     * switches on its value.
     */
    private static final String LOCAL = "China";
    private static final String GLOBAL = "";

    /**
     * Passed to showLoadingProgressDialog as 30000 ms.
     */
    private static final long DELAY_MILLIS = 30000L;
    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.tv_local_rank)
    TextView tvLocalRank;
    @BindView(R.id.tv_global_rank)
    TextView tvGlobalRank;

    private String country = LOCAL;

    private RandAdapter adapter;
    private IRankModel rankMode;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initDatas() {
        rankMode = new RankModel();
        adapter = new RandAdapter(getApplicationContext());
        listView.setAdapter(adapter);
        setSelected();
        getRank(DEF_START);
    }

    private ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
        }

        // Acts only when the token-fail dialog set isRemoveBind; other disconnects are ignored.
        // The flag is cleared first so a later disconnect does not repeat the logout.
        @Override
        public void onDisconnected() {
            if (isRemoveBind) {
                isRemoveBind = false;
                DataManager.removeBindSuccess();
                DataManager.logout();
                toTargetActivity(LoginActivity.class);
                ActivityManager.getInstance().removeAll();
            }
        }
    };

    /**
     * Set on confirming the token-fail dialog while a device is connected; read by onDisconnected.
     */
    private boolean isRemoveBind;

    private void exitLogin() {
        // Posts to the UI thread because it is reached from the request callback. The success
        // dialog's runnable dismisses it and then opens the token-fail dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSuccessProgressDialog(R.string.str_token_fail, new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        DialogUtil.showTokenFailDialog(getActivity(), new BaseDialog.ISingleCallBack() {
                            @Override
                            public void onRight() {
                                isRemoveBind = true;
                                // If connected, logout is deferred to onDisconnected; otherwise
                                // the same four steps run inline, so both paths must be kept in
                                // step.
                                if (HBManager.getInstance().isConnected()) {
                                    HBManager.getInstance().disconnectDevice();
                                } else {
                                    isRemoveBind = false;
                                    DataManager.removeBindSuccess();
                                    DataManager.logout();
                                    toTargetActivity(LoginActivity.class);
                                    ActivityManager.getInstance().removeAll();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 获取排行榜数据
     *
     * @param start
     */
    private void getRank(Integer start) {
        // Without a network it returns before showing the dialog or sending a request, so after a
        // tab switch the list simply stays empty.
        if (!NetUtil.isConnected(getApplicationContext())) {
            return;
        }
        showLoadingProgressDialog(R.string.str_loading, DELAY_MILLIS);
        // For example, start = 0 logs end = 100.
        LogUtil.d("获取排行榜数据,start = " + start + ",end = " + (start + DEF_SIZE));
        rankMode.get(country, start, DEF_SIZE, new IRequestMoreCallBack<List<RankData>>() {
            @Override
            public void onTokenFail() {
                exitLogin();
            }

            @Override
            public void onSuccess(List<RankData> rankData) {
                // A null or empty result only dismisses the dialog, and the adapter keeps whatever
                // it held.
                if (null != rankData && rankData.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // addDatas appends, so every tab switch must call clearData first or
                            // rows from both tabs would mix.
                            adapter.addDatas(rankData);
                            adapter.notifyDataSetChanged();
                            dismissProgressDialog();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The failure is only logged, with no message to the user.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
                LogUtil.d("获取排行榜数据--->>>失败--->>> = " + errorCode + ",errorMsg = " + errorMsg);
            }
        });


    }

    @OnClick({R.id.tv_local_rank, R.id.tv_global_rank})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_local_rank:
                // Clicking the tab that is already active does nothing; switching clears the rows,
                // sets country, reloads and restyles both tabs.
                if (country == GLOBAL) {
                    adapter.clearData();
                    country = LOCAL;
                    getRank(DEF_START);
                    setSelected();
                }
                break;
            case R.id.tv_global_rank:
                if (country == LOCAL) {
                    adapter.clearData();
                    country = GLOBAL;
                    setSelected();
                    getRank(DEF_START);
                }
                break;
        }

    }

    private void setSelected() {
        // The selected tab gets bold type, color_13ABC3 and its selected background; the other tab
        // gets normal type, color_333333 and its default background.
        switch (country) {
            case LOCAL:
                tvLocalRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvGlobalRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvLocalRank.setTextColor(getResources().getColor(R.color.color_13ABC3));
                tvGlobalRank.setTextColor(getResources().getColor(R.color.color_333333));
                tvLocalRank.setBackgroundResource(R.drawable.rect_bg_local_rank);
                tvGlobalRank.setBackgroundResource(R.drawable.rect_bg_global_rank_default);
                break;
            case GLOBAL:
                tvLocalRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvGlobalRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvLocalRank.setTextColor(getResources().getColor(R.color.color_333333));
                tvGlobalRank.setTextColor(getResources().getColor(R.color.color_13ABC3));
                tvLocalRank.setBackgroundResource(R.drawable.rect_bg_local_rank_default);
                tvGlobalRank.setBackgroundResource(R.drawable.rect_bg_global_rank);
                break;
        }
    }

    @Override
    protected void registerCallBacks() {
        // Matched by unregisterCallBacks with the same listener instance.
        CallBackManager.getInstance().registerConnectCallback(connectCallback);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterConnectCallback(connectCallback);
    }
}
