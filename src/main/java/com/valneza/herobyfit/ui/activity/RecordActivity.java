/*
 * Shows sport records in a one-column grid. Tapping an item opens SingleRecordActivity with that
 * item under the key "item". Records are read on GlobalThreadPools and handed to the adapter on
 * the UI thread. The adapter gets an empty-view layout before any data is loaded.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.MultipleSportData;
import com.valneza.herobyfit.map.MultipleSportDataManager;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;
import com.valneza.herobyfit.ui.node.NodeTreeAdapter;
import com.valneza.herobyfit.util.thread.GlobalThreadPools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: Sports records
 */
public class RecordActivity extends LeftTitleActivity {

    @BindView(R.id.listview)
    RecyclerView listView;
    private NodeTreeAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_record;
    }


    @Override
    protected void initDatas() {
        // A span count of 1 makes the grid a single column.
        listView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        adapter = new NodeTreeAdapter(getResources(), data -> {
            Map<String, Object> map = new HashMap<>();
            map.put("item", data);
            toTargetActivity(map, SingleRecordActivity.class);
        });
        listView.setAdapter(adapter);
        // Inflated with no parent and attached through setEmptyView, not the RecyclerView.
        View view = LayoutInflater.from(this).inflate(R.layout.list_item_record_empty, null, false);
        adapter.setEmptyView(view);
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List sportRecordList = MultipleSportDataManager.getSportRecordList();
                // A null or empty list returns without touching the adapter, so only the empty
                // view remains.
                if (null == sportRecordList || sportRecordList.size() <= 0) {
                    return;
                }
                // setList is posted to the UI thread because the adapter backs the RecyclerView.
                runOnUiThread(() -> adapter.setList(sportRecordList));
            }
        });

    }
}
