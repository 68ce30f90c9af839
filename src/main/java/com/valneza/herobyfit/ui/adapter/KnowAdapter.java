/*
 * Binds a text list where type 1 rows put their String payload in the title view and type 2 rows
 * put it in the description view.
 */
package com.valneza.herobyfit.ui.adapter;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class KnowAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity,
        BaseViewHolder> {

    public KnowAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(1, R.layout.list_item_know_title);
        addItemType(2, R.layout.list_item_know_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           QuickMultipleEntity entity) {
        // Any other view type reaches the default branch and is left unbound.
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 1:
                // A payload that is not a String is skipped, leaving the row's text as the layout
                // or an earlier bind set it.
                if (entity.getT() instanceof String) {
                    helper.setText(R.id.tv_title, (String)entity.getT());
                }
                break;
            case 2:
                if (entity.getT() instanceof String) {
                    helper.setText(R.id.tv_desc, (String)entity.getT());
                }
                break;
            default:
                break;
        }
    }
}
