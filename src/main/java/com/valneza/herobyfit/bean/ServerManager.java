package com.valneza.herobyfit.bean;

/**
 * One supported-device entry of the server (id, name, company, package names); flag 0 means
 * switched off.
 */
public class ServerManager {
    private Integer id;
    private int flag;
    private String name;
    private String company;
    private String packageName;

    public Integer getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getPackageName() {
        return packageName;
    }
}
