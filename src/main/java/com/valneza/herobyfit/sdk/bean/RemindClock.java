/*
 * Reminder clock that adds a count to the inherited clock state and passes 1 to the BaseSmartClock
 * constructor, where SmartClock passes 0.
 */
package com.valneza.herobyfit.sdk.bean;

import java.util.Arrays;

public class RemindClock extends BaseSmartClock {
    /**
     * Package-private, defaults to 0 and is set only through setCount here.
     */
    int count;

    public RemindClock() {
        super(1);
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * repeatMode is printed through Arrays.toString, so its elements appear rather than the array
     * reference.
     */
    @Override
    public String toString() {
        return "RemindClock{" +
                "count=" + count +
                "type=" + type +
                ", id=" + id +
                ", hour=" + hour +
                ", minute=" + minute +
                ", enable=" + enable +
                ", repeatMode=" + Arrays.toString(repeatMode) +
                '}';
    }
}
