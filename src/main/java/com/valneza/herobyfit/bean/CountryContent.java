/*
 * Settable country row carrying the same five strings as Country; getItemType returns 1 so the
 * list can tell it from letter heading rows.
 */
package com.valneza.herobyfit.bean;

/**
 * 国家列表中的国家行（类型1）
 */
public class CountryContent implements ICountry {
    private String name;
    private String en;
    private String pinyin;
    private String shortName;
    private String tel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Fixed at 1, while CountryTitle uses 0; the two values must stay distinct for the list to
     * tell rows apart.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
