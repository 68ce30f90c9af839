/*
 * Carries no data; only its fixed item type 1 tells it apart from the type-0 title rows.
 */
package com.valneza.herobyfit.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 表盘市场的表盘行（QCDailMarketAdapter2.TYPE_VALUE）
 */
public class QCDailMarketValueItemEntity implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 1;
    }
}
