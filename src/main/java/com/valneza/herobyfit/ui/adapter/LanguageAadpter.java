/*
 * Language picker list: each row shows a name from a string-array resource and an icon from a
 * parallel typed-array resource. The selected row also shows a check mark, and every row except
 * the last shows a divider below it.
 */
package com.valneza.herobyfit.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.ViewAdapter;
import com.valneza.herobyfit.util.ViewHolder;

import java.util.Arrays;

public class LanguageAadpter extends ViewAdapter<String> {

    /**
     * -1 means no row shows the check mark.
     */
    private int selectPosition = -1;

    private int[] resourceIds;

    public LanguageAadpter(Context context, int array, int typedArray, int selectPosition) {
        super(context, Arrays.asList(context.getResources().getStringArray(array)),
                R.layout.list_item_language);
        // Icon ids are copied out so the TypedArray can be recycled right away; an entry that is
        // not a resource yields 0.
        TypedArray ta = getResources().obtainTypedArray(typedArray);
        resourceIds = new int[ta.length()];
        for (int i = 0; i < resourceIds.length; i++) {
            resourceIds[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
        this.selectPosition = selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        holder.setBackgroundResource(R.id.iv_icon, getResourceId(position));
        holder.setString(R.id.tv_title, s);
        if (position == selectPosition) {
            holder.setVisibility(R.id.iv_checked, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_checked, View.GONE);
        }
        holder.setVisibility(R.id.view_line, View.GONE);
        // The divider is hidden first so recycled rows reset; for example, with getCount() 5 the
        // row at position 4 matches 4 + 1 and keeps it hidden.
        if (getCount() != position + 1) {
            holder.setVisibility(R.id.view_line, View.VISIBLE);
        }
    }

    private int getResourceId(int position) {
        // Returns 0 when the icon array is shorter than the string list.
        return position < resourceIds.length ? resourceIds[position] : 0;
    }
}
