/*
 * Wraps a payload of any type with a list-row type code, an optional grid span width and a mutable
 * progress value, so a multi-type list adapter can pick a layout per item from getItemType. Both
 * constructors start progress at RESET (-1), and reset() puts it back there.
 */
package com.valneza.herobyfit.ui.adapter.multi;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QuickMultipleEntity<T> implements MultiItemEntity {
    public static final int RESET = -1;
    public static final int IMG = 2;
    public static final int TEXT = 1;

    public static final int IMG_SPAN_SIZE = 1;
    public static final int TEXT_SPAN_SIZE = 3;
    public static final int TEXT_SPAN_SIZE_2 = 2;


    private T data;
    private int itemType;
    private int spanSize;
    private int progress;

    public QuickMultipleEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
        this.progress = RESET;
    }


    /**
     * Only this constructor sets spanSize; the two-argument one leaves it at the int default of 0.
     */
    public QuickMultipleEntity(int itemType, int spanSize, T data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
        this.progress = RESET;
    }

    public T getT() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public int getSpanSize() {
        return spanSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void reset() {
        this.progress = RESET;
    }
}
