/*
 * Binds DetailsItemEntity entries into item_details rows as title and value pairs. Both strings
 * are set exactly as the entity returns them, so any formatting happens before the list is built.
 */
package com.valneza.herobyfit.ui.adapter;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.page.DetailsItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DetailsAdapter extends BaseQuickAdapter<DetailsItemEntity,BaseViewHolder> {

    public DetailsAdapter( List<DetailsItemEntity> data) {
        super(R.layout.item_details, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, DetailsItemEntity item) {

        holder.setText(R.id.tv_title,item.getTitle());

        holder.setText(R.id.tv_value,item.getValue());
    }
}
