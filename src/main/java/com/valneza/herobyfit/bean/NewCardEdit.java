/*
 * One card entry in the card editor: a type, one of the TYPE constants, and a status, CLOSE or
 * OPEN.
 */
package com.valneza.herobyfit.bean;

public class NewCardEdit {
    private int type;
    private int status;
    public static final int CLOSE = 0;
    public static final int OPEN = 1;
    public static final int TYPE_STEP = 0;

    public static final int TYPE_SLEEP = 1;
    public static final int TYPE_HR = 2;
    public static final int TYPE_BP = 3;
    public static final int TYPE_BO = 4;
    public static final int TYPE_ONE_KEY = 5;
    public static final int TYPE_WEIGHT = 6;
    public static final int TYPE_CYCLE = 7;
    public static final int TYPE_SPORT = 8;

    public NewCardEdit(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Boolean view of status: true only for 1 (OPEN). Any other stored value, not just 0, reads as
     * false.
     */
    public boolean isStatus() {
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
