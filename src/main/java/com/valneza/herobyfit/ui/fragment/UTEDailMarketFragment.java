/*
 * Loads pages of watch-face market entries from HBManager into a three-column grid and appends
 * each page to the inherited multipleEntities list. A first load, a load-more pull or the retry
 * button calls getDailMarketFromServer, which posts message 0 to mHandler after a delay; mHandler
 * then asks HBManager for the current page and size. Results come back through
 * mUTEWatchFaceCallBack, which is registered and unregistered in registerCallBacks and
 * unregisterCallBacks. The callback appends the items on the UI thread, advances page or clears
 * isMoreData, and one second later calls setNoData. setNoData closes the dialog, ends load-more
 * and shows or hides the empty view.
 */
package com.valneza.herobyfit.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.manager.DataServer;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.UTEWatchFaceCallBack;
import com.valneza.herobyfit.sdk.callback.UTEWatchFaceMarketCallBack;
import com.valneza.herobyfit.ui.adapter.UTEDailMarketAdapter;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.NetUtil;
import com.valneza.herobyfit.util.OnlineDialTask;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.yc.pedometer.dial.UIFile;

import java.util.List;

public class UTEDailMarketFragment extends MultipleMarketFragment {
    private UTEDailMarketAdapter adapter;
    /**
     * Stays true until a non-empty page has been added, which selects the 2 s delay and the
     * loading dialog in getDailMarketFromServer.
     */
    private boolean isFirst = true;

    @Override
    protected void initDatas() {
        initEmptyLayout();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        adapter = new UTEDailMarketAdapter(multipleEntities) {
            @Override
            protected void onErrorText(int resId) {
                // The adapter's error text is posted through runOnUiThread, so the toast is shown
                // on the main thread whichever thread reports the error.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(resId);
                    }
                });
            }
        };
        // Vertical scrolling is left to the adapter, so the adapter decides when the grid may
        // scroll.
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
                // Each entity carries its own span out of the 3 columns: a span of 3 fills a whole
                // row, and a span of 1 takes a third of it.
                return multipleEntities.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);

        getDailMarketFromServer();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no further pages, the load-more spinner is closed and no request is sent.
            if (!isMoreData) {
                refreshLayout.finishLoadMore();
                return;
            }
            getDailMarketFromServer();
        });

        regetListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry view asks again for the same page, because page only advances after a
                // full page has arrived.
                getDailMarketFromServer();
            }
        });
    }

    private void getDailMarketFromServer() {
        if (!NetUtil.isConnected(getApplicationContext())) {
            // When offline no request is made; after one second setNoData closes the dialog and
            // shows the empty view if nothing is loaded.
            CommonUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setNoData();
                }
            }, 1000);
            return;
        }
        // The request is not sent directly. It goes through mHandler after a delay: 2 s behind a
        // loading dialog while isFirst is set, that is until a page has arrived, otherwise 200 ms.
        if (isFirst) {
            showLoadingDialog();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            mHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * fragment. Message 0 only sends the request; the reply comes through mUTEWatchFaceCallBack.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                HBManager.getInstance().getDialMarket(page, size);

            }
        }
    };

    private UTEWatchFaceCallBack.ICallBack mUTEWatchFaceCallBack = new UTEWatchFaceMarketCallBack() {

        @Override
        public void onSuccess(List<UIFile> dialMarketList) {
            // A null or empty page adds nothing and leaves isFirst set.
            if (dialMarketList != null && dialMarketList.size() > 0) {
                // The shared list is appended on the UI thread, together with the adapter
                // refresh.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isFirst = false;
                        multipleEntities.addAll(DataServer.getUTEMultipleItemData(dialMarketList));
                        adapter.setNewInstance(multipleEntities);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            // Only a full page suggests that more may follow. With size 20, a reply of 20 items
            // moves page on by one, while 12 items or null clears isMoreData and stops load-more.
            if (dialMarketList != null && dialMarketList.size() == size) {
                page++;
            } else {
                isMoreData = false;
            }
            // Runs after success whatever the page held, so the dialog and load-more state are
            // reset in every case.
            CommonUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setNoData();
                }
            }, 1000);
        }

        @Override
        public void onFail() {
            CommonUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setNoData();
                }
            }, 1000);
        }

        @Override
        public void prepareSendDialData() {
            // Starts OnlineDialTask with the UIFile the adapter currently holds.
            new OnlineDialTask(getApplicationContext()).execute(adapter.getUIFile());
        }

    };

    @Override
    protected void registerCallBacks() {
        // Pair this with unregisterCallBacks, which removes the same listener instance.
        CallBackManager.getInstance().registerUTEWatchFaceCallBack(mUTEWatchFaceCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterUTEWatchFaceCallBack(mUTEWatchFaceCallBack);
    }

    @Override
    protected void setNoData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                refreshLayout.finishLoadMore();
                // The empty view is set only when the adapter holds no data; otherwise any empty
                // view left from an earlier result is removed.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(empty);
                } else {
                    adapter.removeEmptyView();
                }
            }
        });
    }

    @Override
    public boolean isInstall() {
        // Asks the adapter for its install state.
        return adapter.isInstall();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_qcdail_market;
    }
}
