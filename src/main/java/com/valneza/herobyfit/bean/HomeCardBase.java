/*
 * Base for home cards, holding the pageType int that subclasses inherit; it starts at 0.
 */
package com.valneza.herobyfit.bean;

/**
 * 首页卡片基类；pageType 决定卡片类型和点击后打开的详情页
 */
public class HomeCardBase {
    private int pageType;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
