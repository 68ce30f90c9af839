/*
 * Shows a watch-face market as a three-column grid that loads page by page. initDatas builds the
 * adapter and grid and requests the first page through HBManager.getDialMarket using the inherited
 * page and size. Results arrive asynchronously in mGetSupportWatchFaceCallBack, which is only
 * heard while registerCallBacks has registered it. A success appends items to the shared
 * multipleEntities list and either advances page or clears isMoreData. A failure shows the empty
 * view after a delay. Load-more and the retry button both repeat the request for the current page.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.manager.DataServer;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.ConnectCallback;
import com.valneza.herobyfit.sdk.callback.GetSupportWatchFaceCallBack;
import com.valneza.herobyfit.ui.adapter.MOYDailMarketAdapter;
import com.valneza.herobyfit.util.CommonUtil;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;

import java.util.List;

public class MOYDailMarketFragment extends MultipleMarketFragment {

    private MOYDailMarketAdapter adapter;

    @Override
    protected void initDatas() {
        // Adapter errors are posted to the UI thread, so the toast is shown there whatever thread
        // reports the error.
        adapter = new MOYDailMarketAdapter(multipleEntities) {
            @Override
            protected void onErrorText(int resId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(resId);
                    }
                });
            }
        };
        // Three spans per row. Vertical scrolling is switched on or off by the adapter rather than
        // fixed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return adapter.isCanScrollVertically(); //滑动开关
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each item's width comes from its entity. An entity with span 3 fills a whole row, while
        // one with span 1 takes one of the three columns.
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return multipleEntities.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so paging happens only through load-more, and only once the
        // content fills the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        initEmptyLayout();
        getDailMarketFromServer();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // When the last page has been reached, load-more finishes at once without sending a
        // request, so the footer spinner stops.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!isMoreData) {
                refreshLayout.finishLoadMore();
                return;
            }
            getDailMarketFromServer();
        });
        // The retry action on the empty or error layout asks again for the page that has not yet
        // been loaded.
        regetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDailMarketFromServer();
            }
        });
    }

    /**
     * The request is asynchronous. The loading dialog stays up until the success callback or
     * setNoData dismisses it.
     */
    private void getDailMarketFromServer() {
        HBManager.getInstance().getDialMarket(page, size);
        showLoadingDialog();
    }

    private GetSupportWatchFaceCallBack.ICallBack mGetSupportWatchFaceCallBack = new GetSupportWatchFaceCallBack.ICallBack() {

        @Override
        public void onSuccess(List<CRPWatchFaceInfo.WatchFaceBean> supportWatchFaces) {
            // The list change and adapter refresh are posted to the UI thread, while the page
            // bookkeeping below runs at once on the calling thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    refreshLayout.finishLoadMore();
                    multipleEntities.addAll(DataServer.getMOYMultipleItemData(supportWatchFaces));
                    adapter.setNewInstance(multipleEntities);
                    adapter.notifyDataSetChanged();
                }
            });
            // A full page means more may follow. With size 9, for example, 9 faces raise page by
            // one for the next load-more, while 5 faces set isMoreData false so later load-mores
            // just stop.
            if (supportWatchFaces != null && supportWatchFaces.size() == size) {
                page++;
            } else {
                isMoreData = false;
            }
        }

        @Override
        public void onFail() {
            // After one second, setNoData dismisses the dialogs and shows the empty view if the
            // list is still empty.
            CommonUtil.postDelayed((Runnable) () -> setNoData(), 1000);
        }
    };

    private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {

        @Override
        public void onConnected() {
            // Each new connection triggers a device status query.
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
     * Both callbacks are registered together, and unregisterCallBacks removes the same pair.
     */
    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        CallBackManager.getInstance().registerGetSupportWatchFaceCallBack(mGetSupportWatchFaceCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        CallBackManager.getInstance().unregisterGetSupportWatchFaceCallBack(mGetSupportWatchFaceCallBack);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_qcdail_market;
    }

    @Override
    protected void setNoData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                dismissLoadingDialog();
                refreshLayout.finishLoadMore();
                // Already loaded pages stay on screen. The empty view appears only when nothing
                // has been loaded.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(empty);
                }
            }
        });
    }

    @Override
    public boolean isInstall() {
        // Reports installed only when the adapter says so and a device is currently connected.
        return adapter.isInstall() && HBManager.getInstance().isConnected();
    }
}
