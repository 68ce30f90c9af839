/*
 * Shows watch faces in a three-column grid, combining face details fetched from the server with
 * update info requested from the watch. Loading runs through mHandler message 0, which calls
 * getDailMarket. Each call asks the watch, but the server is asked only until a non-null reply
 * clears isUpdateServer. After that, page-update events from the adapter rebuild the list from the
 * stored listBeans. Failures and null replies end in setNoData, and UI changes from callbacks go
 * through runOnUiThread.
 */
package com.valneza.herobyfit.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.QCMarket;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.manager.DataServer;
import com.valneza.herobyfit.network.callback.IRequestMoreCallBack;
import com.valneza.herobyfit.network.impl.MarketModel;
import com.valneza.herobyfit.network.inter.IMarketModel;
import com.valneza.herobyfit.sdk.manager.QCFunctionManager;
import com.valneza.herobyfit.ui.adapter.QCDailMarketAdapter;
import com.valneza.herobyfit.util.CommonUtil;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;

import java.util.List;

public class QCDailMarketFragment extends MultipleMarketFragment {
    private QCDailMarketAdapter adapter;
    private List<QCMarket.DataBean.ListBean> listBeans;
    private IMarketModel marketModel;
    /**
     * Stays true until the first non-null server reply, and decides whether getDailMarket still
     * contacts the server.
     */
    private boolean isUpdateServer = true;//是否从服务器更新表盘信息

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_qcdail_market;
    }

    @Override
    protected void initDatas() {
        adapter = new QCDailMarketAdapter(multipleEntities) {
            @Override
            protected void onErrorText(int textResID) {
                runOnUiThread(new Runnable() {//在主线程中更新UI
                    @Override
                    public void run() {
                        showToast(textResID);
                    }
                });
            }

            @Override
            protected void onUpdateNowPlate() {
                // Queues a fresh query through the same handler message after 200 ms.
                mHandler.sendEmptyMessageDelayed(0, 200);
            }

            @Override
            protected void onUpdateNowPage() {
                // Before the server data has arrived, listBeans has not been set, so page updates
                // are ignored until then.
                if (!isUpdateServer) {
                    runOnUiThread(new Runnable() {//在主线程中更新UI
                        @Override
                        public void run() {
                            // The new list is stored in multipleEntities because the span lookup
                            // below reads that field.
                            multipleEntities = DataServer.getMultipleItemData(listBeans);
                            adapter.setNewInstance(multipleEntities);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            protected void onUpdateNowError() {
                runOnUiThread(new Runnable() {//在主线程中更新UI
                    @Override
                    public void run() {
                        showToast(R.string.str_plate_error);
                    }
                });
            }
        };

        // Three spans per row. Vertical scrolling is allowed only when the adapter says so.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return adapter.isCanScrollVertically();
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Each entity sets its own width: a span size of 3 fills a whole row, and 1 takes
                // one third of it.
                return multipleEntities.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are both off, so reloading happens only through the
        // handler and the empty-view retry.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        initEmptyLayout();

        // The first load is queued 200 ms after setup.
        mHandler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Retrying from the empty view runs the full watch-and-server query again.
        regetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDailMarket();
            }
        });
    }

    @Override
    public boolean isInstall() {
        return adapter.isInstall();
    }

    /**
     * The handler is bound to the looper of the thread that builds the fragment. Message 0 is the
     * only one it handles.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getDailMarket();
                    break;
            }
        }
    };

    private void getDailMarket() {
        getDailMarketFromDevice();//从手表获取更新信息
        // The loading dialog appears only when a server request is actually made.
        if (isUpdateServer) {
            getDailMarketFromServer();//从服务器获取表盘信息
            showLoadingDialog();
        }
    }

    private void getDailMarketFromDevice() {
        QCFunctionManager.getInstance().getDailMarket();//从手表获取表盘更新信息
    }

    private void getDailMarketFromServer() {
        // The request sends the stored hardware version and the stored market version.
        String hardVersion = AppLocalData.getInstance().getHardwareVersion();
        int version = AppLocalData.getInstance().getQcMarketVersion();
        // The model is created on first use and reused for later requests.
        if (marketModel == null)
            marketModel = new MarketModel();
        marketModel.get(hardVersion, version, new IRequestMoreCallBack<QCMarket>() {
            @Override
            public void onTokenFail() {
                // Each failure path waits one second before showing the empty state.
                CommonUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setNoData();
                    }
                }, 1000);
            }

            @Override
            public void onSuccess(QCMarket model) {
                if (model != null) {
                    // The flag is cleared before the UI update, so later getDailMarket calls skip
                    // the server.
                    isUpdateServer = false;
                    listBeans = model.getData().getList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            multipleEntities = DataServer.getMultipleItemData(listBeans);
                            adapter.setNewInstance(multipleEntities);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    CommonUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setNoData();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                CommonUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setNoData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void setNoData() {
        runOnUiThread(new Runnable() {//在主线程中更新UI
            @Override
            public void run() {
                dismissProgressDialog();
                // The empty view is set only when the adapter holds no items, so a failed reload
                // keeps any list already shown.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(empty);
                }
            }
        });
    }
}
