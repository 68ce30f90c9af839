/*
 * Letter heading row of the country list, holding only its title text.
 */
package com.valneza.herobyfit.bean;

/**
 * 国家列表中的字母标题行（类型0）
 */
public class CountryTitle implements ICountry {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Always 0, set apart from the country rows' 1.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
