/*
 * Sets up a heart-rate details list: a vertical RecyclerView backed by an HRAdapter over
 * multipleEntities, with a span-size lookup that reads each entity's own span size. setData is
 * called once the adapter is attached and adds no entities, so the list starts empty.
 */
package com.valneza.herobyfit.ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.adapter.HRAdapter;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;
import com.valneza.herobyfit.ui.base.BaseFragment;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;

import java.util.ArrayList;
import java.util.List;

public class HRDetailsFragment2 extends BaseFragment {

    private List<QuickMultipleEntity> multipleEntities = new ArrayList<>();
    private HRAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void initDatas() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        getResources().getColor(R.color.color_bgcolor);

        adapter = new HRAdapter(multipleEntities);
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // position indexes multipleEntities directly, so the adapter must hold exactly
                // these items in the same order. The lookup is only consulted under a
                // GridLayoutManager.
                return multipleEntities.get(position).getSpanSize();
            }
        });

        recyclerView.setAdapter(adapter);
        setData();
    }

    private void setData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_details_hr2;
    }
}
