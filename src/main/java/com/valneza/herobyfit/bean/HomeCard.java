/*
 * Serializable model for a home card. It holds an icon, title, time string and colour, plus up to
 * eight description/value pairs that are numbered 1 to 8. The two constructors fill either one
 * pair or four. The other pairs keep desc 0 and a null value until their setters are called, so
 * readers must handle both of those.
 */
package com.valneza.herobyfit.bean;

import java.io.Serializable;

public class HomeCard implements Serializable {
    private int typeIcon;

    private int titleId;

    private int desc1;

    /**
     * Values are CharSequence so they can carry styled text. Serializing a card needs every value
     * to be serializable: a String works, but a span-carrying type that does not implement
     * Serializable makes writeObject fail.
     */
    private CharSequence value1;

    private int desc2;

    private CharSequence value2;

    private int desc3;

    private CharSequence value3;

    private int desc4;

    private CharSequence value4;

    private String time;
    private int color;
    /**
     * Pairs 5 to 8 are left out by both constructors and are filled only through their setters.
     */
    private int desc5;

    private CharSequence value5;

    private int desc6;

    private CharSequence value6;
    private int desc7;

    private CharSequence value7;

    private int desc8;


    private CharSequence value8;

    /**
     * Single-pair form: pairs 2 to 8 stay at 0 and null.
     */
    public HomeCard(int typeIcon, int titleId, String time, int color, int desc1, CharSequence value1) {
        this.typeIcon = typeIcon;
        this.titleId = titleId;
        this.time = time;
        this.color = color;
        this.desc1 = desc1;
        this.value1 = value1;
    }

    /**
     * Four-pair form: pairs 5 to 8 stay at 0 and null.
     */
    public HomeCard(int typeIcon, int titleId, String time, int color, int desc1, CharSequence value1, int desc2,
                    CharSequence value2, int desc3, CharSequence value3, int desc4, CharSequence value4) {
        this.typeIcon = typeIcon;
        this.titleId = titleId;
        this.time = time;
        this.color = color;
        this.desc1 = desc1;
        this.value1 = value1;
        this.desc2 = desc2;
        this.value2 = value2;
        this.desc3 = desc3;
        this.value3 = value3;
        this.desc4 = desc4;
        this.value4 = value4;

    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(int typeIcon) {
        this.typeIcon = typeIcon;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getDesc1() {
        return desc1;
    }

    public void setDesc1(int desc1) {
        this.desc1 = desc1;
    }

    public CharSequence getValue1() {
        return value1;
    }

    public void setValue1(CharSequence value1) {
        this.value1 = value1;
    }

    public int getDesc2() {
        return desc2;
    }

    public void setDesc2(int desc2) {
        this.desc2 = desc2;
    }

    public CharSequence getValue2() {
        return value2;
    }

    public void setValue2(CharSequence value2) {
        this.value2 = value2;
    }

    public int getDesc3() {
        return desc3;
    }

    public void setDesc3(int desc3) {
        this.desc3 = desc3;
    }

    public CharSequence getValue3() {
        return value3;
    }

    public void setValue3(CharSequence value3) {
        this.value3 = value3;
    }

    public int getDesc4() {
        return desc4;
    }

    public void setDesc4(int desc4) {
        this.desc4 = desc4;
    }

    public CharSequence getValue4() {
        return value4;
    }

    public void setValue4(CharSequence value4) {
        this.value4 = value4;
    }

    public int getDesc5() {
        return desc5;
    }

    public void setDesc5(int desc5) {
        this.desc5 = desc5;
    }

    /**
     * Returns null unless setValue5 was called, because neither constructor assigns it.
     */
    public CharSequence getValue5() {
        return value5;
    }

    public void setValue5(CharSequence value5) {
        this.value5 = value5;
    }

    public int getDesc6() {
        return desc6;
    }

    public void setDesc6(int desc6) {
        this.desc6 = desc6;
    }

    public CharSequence getValue6() {
        return value6;
    }

    public void setValue6(CharSequence value6) {
        this.value6 = value6;
    }

    public int getDesc7() {
        return desc7;
    }

    public void setDesc7(int desc7) {
        this.desc7 = desc7;
    }

    public CharSequence getValue7() {
        return value7;
    }

    public void setValue7(CharSequence value7) {
        this.value7 = value7;
    }

    public int getDesc8() {
        return desc8;
    }

    public void setDesc8(int desc8) {
        this.desc8 = desc8;
    }

    /**
     * Returns null unless setValue8 was called; the matching getDesc8 returns 0 in that case.
     */
    public CharSequence getValue8() {
        return value8;
    }

    public void setValue8(CharSequence value8) {
        this.value8 = value8;
    }
}
