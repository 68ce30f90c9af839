/*
 * Holds one sport type. A new object reads as 0, which is TYPE_WALK.
 */
package com.valneza.herobyfit.bean;

public class MultiSportType {
    private int sportType;
    public static final int TYPE_WALK = 0;
    public static final int TYPE_RUN = 1;
    public static final int TYPE_RIDE = 2;

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
