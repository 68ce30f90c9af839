/*
 * Shared base for paged list fragments. It holds the list and refresh views, the page state
 * (starting at page 0, 15 items per page), the loaded entities and an empty-state view with an
 * underlined retry link. The loading dialog appears only for the first page and is backed by a
 * timeout that calls the subclass's setNoData.
 */
package com.valneza.herobyfit.ui.fragment;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.timer.CommonTimeoutTask;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;
import com.valneza.herobyfit.ui.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public abstract class MultipleMarketFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    View empty;

    TextView tvReget;

    /**
     * Current page index; PAGE_START marks the first page.
     */
    int page;
    final int PAGE_START = 0;
    int size = 15;

    /**
     * Starts true, so a new fragment assumes more pages can be loaded.
     */
    boolean isMoreData = true;

    List<QuickMultipleEntity> multipleEntities = new ArrayList<>();


    boolean isStartIndex() {
        return page == PAGE_START;
    }

    CommonTimeoutTask commonTimeoutTask;

    void showLoadingDialog() {
        // Page 1 or later returns without a dialog or timeout; only page 0 shows the blocking
        // dialog.
        if (page > PAGE_START) {
            return;
        }
        // Created lazily and reused for later first-page loads.
        if (commonTimeoutTask == null) {
            commonTimeoutTask = new CommonTimeoutTask();
        }
        // Arms the timeout so setNoData runs if dismissLoadingDialog has not stopped the task
        // first.
        commonTimeoutTask.startTimeOutTask(new Runnable() {
            @Override
            public void run() {
                setNoData();
            }
        },10000);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(R.string.str_dialog_connecting);
            }
        });
    }


    protected abstract void setNoData();


    /**
     * Stops the pending timeout before closing the dialog, so setNoData does not fire after a
     * successful load.
     */
    void dismissLoadingDialog() {
        if (commonTimeoutTask != null) {
            commonTimeoutTask.stopTimeOutTask();
        }
        dismissProgressDialog();
    }


    /**
     * Must run before regetListener, which would otherwise dereference a null tvReget.
     */
    void initEmptyLayout() {
        empty = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_empty_dail, null, false);
        tvReget = empty.findViewById(R.id.tv_reget);
        tvReget.getPaint().setAntiAlias(true);//抗锯齿
        // ORing in the flag adds the underline while keeping the anti-alias flag set just above.
        tvReget.getPaint().setFlags(tvReget.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    void regetListener(@Nullable View.OnClickListener listener) {
        tvReget.setOnClickListener(listener);
    }

    /**
     * 是否安装google play市场
     */
    public abstract boolean isInstall();


}
