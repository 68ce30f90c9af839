package com.valneza.herobyfit.component.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * View holder of the reorderable lists. BaseQuickAdapter creates it by reflection, so it must stay
 * public with a public (View) constructor.
 */
public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(@NonNull View view) {
        super(view);
    }
}
