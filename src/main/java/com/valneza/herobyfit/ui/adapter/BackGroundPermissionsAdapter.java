/*
 * Binds a list of BackGroundPermissions items into list_item_back_ground_permissions rows, showing
 * each item's title and description and one of two action labels chosen by the item's gone flag.
 */
package com.valneza.herobyfit.ui.adapter;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.BackGroundPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BackGroundPermissionsAdapter extends BaseQuickAdapter<BackGroundPermissions, BaseViewHolder> {

    public BackGroundPermissionsAdapter(List<BackGroundPermissions> data) {
        super(R.layout.list_item_back_ground_permissions, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BackGroundPermissions item) {
        holder.setText(R.id.tv_title,item.getTitle());
        holder.setText(R.id.tv_desc,item.getDesc());
        // Each row shows exactly one of the two labels: a gone item hides tv_quick_setting and
        // shows tv_open, and any other item shows the reverse.
        holder.setVisible(R.id.tv_quick_setting,!item.isGone());
        holder.setVisible(R.id.tv_open,item.isGone());
    }
}
