/*
 * Mutable title and text of a new-version prompt; both stay null until set.
 */
package com.valneza.herobyfit.bean;

/**
 * 新版本提示：标题为版本名，内容为更新说明
 */
public class AppUpdate {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
