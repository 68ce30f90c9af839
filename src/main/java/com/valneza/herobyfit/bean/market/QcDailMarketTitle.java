/*
 * The int argument is boxed to an Integer as the item data, and the TEXT type with TEXT_SPAN_SIZE
 * sets its layout.
 */
package com.valneza.herobyfit.bean.market;

import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;

/**
 * 表盘市场的分组标题，数据为标题的字符串资源，占满一行三列
 */
public class QcDailMarketTitle extends QuickMultipleEntity<Integer> {

    public QcDailMarketTitle(int stringRes) {
        super(TEXT, TEXT_SPAN_SIZE, stringRes);
    }
}
