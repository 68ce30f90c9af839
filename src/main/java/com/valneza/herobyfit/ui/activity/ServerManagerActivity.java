/*
 * Shows a list of ServerManager records in a RecyclerView and lets each row change its flag.
 * initDatas wires in an adapter whose updateFlag hook sends the row's id and flag through the
 * IScanModel. It then asks the same model for every record and swaps them into the adapter on the
 * main thread. Flag update results and load failures are only logged.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.ServerManager;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.impl.ScanModel;
import com.valneza.herobyfit.network.inter.IScanModel;
import com.valneza.herobyfit.ui.adapter.ServerManagerAdapter;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;
import com.valneza.herobyfit.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ServerManagerActivity extends LeftTitleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private IScanModel iScanModel;
    private ServerManagerAdapter adapter;

    @Override
    protected void initDatas() {
        super.initDatas();
        // The anonymous subclass reads iScanModel only when updateFlag runs, so the field can be
        // assigned further down, after the adapter is built and attached.
        adapter = new ServerManagerAdapter(new ArrayList<>()) {
            @Override
            public void updateFlag(ServerManager serverManager) {
                iScanModel.update(serverManager.getId(), serverManager.getFlag(), new IRequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d("S = " + s);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        LogUtil.d("errorCode = " + errorCode + ",errorMsg = " + errorMsg);
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        iScanModel = new ScanModel();
        iScanModel.getAll(new IRequestCallBack<List<ServerManager>>() {
            @Override
            public void onSuccess(List<ServerManager> list) {
                // A null or empty result leaves the adapter's starting empty list in place, so the
                // screen stays blank instead of showing stale rows.
                if (list != null && list.size() > 0) {
                    // Adapter changes must happen on the UI thread; runOnUiThread posts the swap
                    // there, or runs it at once when the callback is already on that thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The received list is handed to the adapter, and notifyDataSetChanged
                            // asks the RecyclerView to rebind every row.
                            adapter.setNewInstance(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogUtil.d("errorCode = " + errorCode + ",errorMsg = " + errorMsg);
            }
        });
    }

    @OnClick(R.id.tv_add)
    public void addDevice(View view) {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_server_manager;
    }
}
