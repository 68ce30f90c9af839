/*
 * Passes the IMG type and IMG_SPAN_SIZE constants inherited from QuickMultipleEntity, together
 * with the card data, to the base constructor.
 */
package com.valneza.herobyfit.bean.home;

import com.valneza.herobyfit.bean.HomeCardData;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;

/**
 * 首页图表卡片，占两列中的一列
 */
public class HomeDataImg extends QuickMultipleEntity<HomeCardData> {

    public HomeDataImg(HomeCardData data) {
        super(IMG, IMG_SPAN_SIZE, data);
    }
}
