/*
 * Card model with a title id, a time and value as CharSequence, and a HomeBar. It also has a page
 * type, which the constructor passes to setPageType from HomeCardBase.
 */
package com.valneza.herobyfit.bean;

public class HomeCardData extends HomeCardBase {

    private int titleId;

    private CharSequence time;

    private HomeBar bar;

    private CharSequence value;

    /**
     * All four fields are stored as given, with no null checks; the page type goes through the
     * inherited setter.
     */
    public HomeCardData(int titleId, CharSequence time, HomeBar bar, CharSequence value, int pageType) {
        this.titleId = titleId;
        this.time = time;
        this.bar = bar;
        this.value = value;
        setPageType(pageType);
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public CharSequence getTime() {
        return time;
    }

    public void setTime(CharSequence time) {
        this.time = time;
    }

    public HomeBar getBar() {
        return bar;
    }

    public void setBar(HomeBar bar) {
        this.bar = bar;
    }

    public CharSequence getValue() {
        return value;
    }

    public void setValue(CharSequence value) {
        this.value = value;
    }

}
