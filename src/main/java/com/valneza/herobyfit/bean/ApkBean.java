package com.valneza.herobyfit.bean;

/**
 * App update record from the server; content holds the release notes as lines separated by "\r\n",
 * isOpen 0 turns off the automatic update prompt.
 */
public class ApkBean {
    private String versionName;
    private String content;
    private int isOpen;

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public int getIsOpen() {
        return isOpen;
    }
}
