/*
 * Country record with getters only; nothing in the class sets its five strings, so they stay null
 * unless filled by field-level reflection.
 */
package com.valneza.herobyfit.bean;

/**
 * One entry of assets/json_country.json.
 */
public class Country {
    private String name;
    private String en;
    private String pinyin;
    private String shortName;
    private String tel;

    public String getName() {
        return name;
    }

    public String getEn() {
        return en;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTel() {
        return tel;
    }
}
