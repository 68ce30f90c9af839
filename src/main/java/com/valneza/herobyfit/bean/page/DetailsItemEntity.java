/*
 * An immutable row; value is a CharSequence, so styled text such as spans can be shown, while
 * title stays plain.
 */
package com.valneza.herobyfit.bean.page;

/**
 * 详情页列表的一行：标题和数值
 */
public class DetailsItemEntity {
    private String title;
    private CharSequence value;

    public DetailsItemEntity(String title, CharSequence value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getValue() {
        return value;
    }
}
