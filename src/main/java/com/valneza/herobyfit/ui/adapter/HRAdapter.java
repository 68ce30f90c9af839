/*
 * Multi-type list adapter that maps item type 1 to a text row layout and type 2 to an image row
 * layout.
 */
package com.valneza.herobyfit.ui.adapter;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HRAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity,
        BaseViewHolder> {

    private final String TAG = getClass().getSimpleName() + "--->>>";

    public HRAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(1, R.layout.list_item_hr_text);
        addItemType(2, R.layout.list_item_hr_img);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           QuickMultipleEntity entity) {
        // The view type is read but nothing is bound, so rows show only what their layouts define.
        helper.getItemViewType();
    }
}
