package com.valneza.herobyfit.bean;

/**
 * Supported band model from the server's list; a band whose name starts with name belongs to
 * company.
 */
public class SmartWatch {
    private String name;
    private String company;
    private String bigUrl;

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getBigUrl() {
        return bigUrl;
    }
}
