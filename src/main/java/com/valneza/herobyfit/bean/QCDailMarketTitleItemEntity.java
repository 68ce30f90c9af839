/*
 * Wraps a heading's string resource id as a multi-type list item whose item type is always 0.
 */
package com.valneza.herobyfit.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 表盘市场的标题行（QCDailMarketAdapter2.TYPE_TITLE），title 为字符串资源
 */
public class QCDailMarketTitleItemEntity implements MultiItemEntity {
    /**
     * A resource id, not text, so it must be resolved through a Context before it is shown.
     */
    private int title;

    public QCDailMarketTitleItemEntity(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
