/*
 * Passes the inherited TEXT type and TEXT_SPAN_SIZE_2 constants, together with the step-card data,
 * to the base constructor.
 */
package com.valneza.herobyfit.bean.home;

import com.valneza.herobyfit.bean.HomeCardStep;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;

/**
 * 首页步数卡片，占满两列
 */
public class HomeDataText extends QuickMultipleEntity<HomeCardStep> {

    public HomeDataText(HomeCardStep data) {
        super(TEXT, TEXT_SPAN_SIZE_2, data);
    }
}
