/*
 * Base screen for measurement details: a two-column grid of DetailsItemEntity cards above a
 * start/end measure button. initDatas sets up the grid, its spacing and the adapter before running
 * the inherited setup, so the adapter exists first. updateMeasureText switches the button label
 * based on the inherited isMeasureing state.
 */
package com.valneza.herobyfit.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.page.DetailsItemEntity;
import com.valneza.herobyfit.component.GridDecoration;
import com.valneza.herobyfit.ui.adapter.DetailsAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MeasureFragment extends DetailsDateFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_measure)
    TextView tvMeasure;
    protected DetailsAdapter adapter;

    /**
     * The list handed to the adapter, which subclasses fill with detail items.
     */
    protected List<DetailsItemEntity> multiItemEntities = new ArrayList<>();

    @Override
    protected void initDatas(Bundle savedInstanceState) {
        // Two columns with scrolling turned off, so the grid never scrolls on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);//spanCount代表一行显示几列
        int spacing = 15;//间距（单位：px）
        int bgColor = getResources().getColor(R.color.color_FFFFFF);
        recyclerView.addItemDecoration(new GridDecoration(getActivity(), spacing, bgColor) {

            /**
             * 确定单个Item哪几个边设置间距
             *@param position Item下标
             * @return 哪几个边需要设置间距，boolean[]大小为4，各下标[left,top,right,bottom]
             */
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                // Position parity picks the column. Even positions sit on the left and get right
                // and bottom spacing, while odd ones get left and bottom spacing. Position 4, for
                // example, is left-column.
                switch (position % 2) {
                    case 0:
                        return new boolean[]{false, false, true, true};
                    case 1:
                        return new boolean[]{true, false, false, true};
                    // Reached only for negative positions, which then get no spacing.
                    default:
                        return new boolean[]{false, false, false, false};
                }
            }
        });
        adapter = new DetailsAdapter(multiItemEntities);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so the inherited setup already finds it in place.
        super.initDatas(savedInstanceState);
    }

    protected void updateMeasureText(){
        // While measuring, the button offers to end the measurement, and otherwise to start one.
        int textId = isMeasureing() ? R.string.str_end_measure : R.string.str_start_measure;
        setText(tvMeasure,textId);
    }

    protected void setVisibleMeasureText(boolean show){
        setVisibility(tvMeasure,show);
    }

}
