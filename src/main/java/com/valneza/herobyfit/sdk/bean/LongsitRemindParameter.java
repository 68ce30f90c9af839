/*
 * Describes a sedentary-reminder range from startIndex to endIndex in steps of space, and turns a
 * time value into a slot position.
 */
package com.valneza.herobyfit.sdk.bean;

public class LongsitRemindParameter {
    private int startIndex;
    private int endIndex;
    private int space;

    public LongsitRemindParameter(int startIndex, int endIndex, int space) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.space = space;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getSpace() {
        return space;
    }

    /**
     * Integer division truncates: with start 8 and space 2, a value of 13 gives (13-8)/2 = 2, and
     * a space of 0 throws ArithmeticException.
     */
    public int getItemPosition(int timeValue) {
        return (timeValue - startIndex) / space;
    }

    @Override
    public String toString() {
        return "SmartClockParameter{" +
                "startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                ", space=" + space +
                '}';
    }
}
