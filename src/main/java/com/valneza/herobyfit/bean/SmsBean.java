/*
 * Holds one incoming message; the constructor sets the three fixed fields, while title stays null
 * until setTitle is called.
 */
package com.valneza.herobyfit.bean;

/**
 * 短信或通知消息：包名、发送号码、内容和标题（发件人）
 */
public class SmsBean {
    private String packageName;
    private String phoneNumber;
    private String content;
    /**
     * The only mutable field; it is null when no sender name was set.
     */
    private String title;

    public SmsBean(String packageName, String phoneNumber, String content) {
        this.packageName = packageName;
        this.phoneNumber = phoneNumber;
        this.content = content;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
