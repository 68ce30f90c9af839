/*
 * Shows card types in a drag-sortable list, each row with an icon, a name and a selected or
 * unselected mark. convert maps the numeric card type to its icon and title. onItemMove swaps
 * entries in the backing list while rows are dragged, so the list order itself records the new
 * card order. The row at position 0 shows no mark.
 */
package com.valneza.herobyfit.ui.adapter;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.NewCardEdit;
import com.valneza.herobyfit.component.adapter.ItemTouchHelperAdapter;
import com.valneza.herobyfit.component.adapter.ItemViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class EditCardAdapter extends BaseQuickAdapter<NewCardEdit, ItemViewHolder> implements ItemTouchHelperAdapter {

    public EditCardAdapter(List<NewCardEdit> data) {
        super(R.layout.list_item_edit_card, data);
    }

    @Override
    protected void convert(ItemViewHolder holder, NewCardEdit item) {
        // Types 0 to 5 each set an icon and a title; any other type sets neither, leaving whatever
        // a recycled view showed before.
        switch (item.getType()) {
            case 0:
                holder.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_step);
                holder.setText(R.id.tv_name, R.string.str_step_title);
                break;
            case 1:
                holder.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_sleep);
                holder.setText(R.id.tv_name, R.string.str_sleep_title);
                break;
            case 2:
                holder.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_hr);
                holder.setText(R.id.tv_name, R.string.str_heart_rate);
                break;
            case 3:
                holder.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_bp);
                holder.setText(R.id.tv_name, R.string.str_blood_pressure);
                break;
            case 4:
                holder.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_bo);
                holder.setText(R.id.tv_name, R.string.str_blood_oxygen);
                break;
            case 5:
                holder.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_one_key);
                holder.setText(R.id.tv_name, R.string.str_one_key_measure);
                break;
        }
        // The mark is shown first, so a view that once hid it at row 0 gets it back when reused at
        // another position.
        holder.setGone(R.id.iv_status, false);
        //第一项不可编辑
        if (holder.getAdapterPosition() == 0) {
            holder.setGone(R.id.iv_status, true);
        } else
            holder.setImageResource(R.id.iv_status, item.isStatus() ? R.mipmap.icon_selected : R.mipmap.icon_unselect);
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Each callback swaps only the two positions it is given, so a drag from 1 to 3 that
        // arrives as 1→2 then 2→3 moves the card step by step and shifts the others.
        java.util.Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
}
