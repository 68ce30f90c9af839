/*
 * The data is typed Object, so the constructor accepts any value and readers must test its type;
 * the item is tagged IMG with IMG_SPAN_SIZE.
 */
package com.valneza.herobyfit.bean.market;

import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;

/**
 * 表盘市场的一个表盘，占一列。数据随手环厂商不同：UIFile、CRPWatchFaceInfo.WatchFaceBean、
 * PlateEntity 或 QCMarket.DataBean.ListBean，适配器按类型区分。
 */
public class QcDailMarketValue extends QuickMultipleEntity<Object> {

    public QcDailMarketValue(Object data) {
        super(IMG, IMG_SPAN_SIZE, data);
    }
}
