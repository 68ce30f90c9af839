/*
 * Shows watch-style rows of image and text and marks the one row whose position equals the
 * selected index.
 */
package com.valneza.herobyfit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.WearStyle;
import com.valneza.herobyfit.util.ViewAdapter;
import com.valneza.herobyfit.util.ViewHolder;

import java.util.List;

/**
 * @des  手表样式列表
 */
public class WearStyleAdapter extends ViewAdapter<WearStyle> {
    /**
     * -1 means no row is checked.
     */
    private int selected = -1;
    public WearStyleAdapter(Context context, List<WearStyle> data) {
        super(context, data, R.layout.list_item_wear_style);
    }

    @Override
    public void convert(ViewHolder holder, WearStyle wearStyle, int position) {
        holder.setBackgroundResource(R.id.iv_image,wearStyle.getImageId());
        holder.setString(R.id.tv_text,wearStyle.getText());
        // Only the row whose position equals selected shows the check mark; all others hide it.
        holder.setVisibility(R.id.view_checked,position==selected?View.VISIBLE:View.INVISIBLE);
    }
    /**
     * Redraws the whole list so the old mark clears; an index outside the data marks no row.
     */
    public void setSelected(int selected){
        this.selected=selected;
        notifyDataSetChanged();
    }
    public int getSelected(){
        return selected;
    }
}
