/*
 * List adapter over a list of strings whose rows are inflated from list_item_photos; binding sets
 * nothing, so each row shows only its layout.
 */
package com.valneza.herobyfit.ui.adapter;

import android.content.Context;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.ViewAdapter;
import com.valneza.herobyfit.util.ViewHolder;

import java.util.List;

public class PhotosAdapter extends ViewAdapter<String> {
    public PhotosAdapter(Context context, List<String> data) {
        super(context, data, R.layout.list_item_photos);
    }

    @Override
    public void convert(ViewHolder holder, String s) {
        //不用设置
    }
}
