package com.caltenex.ble.conn.bean;

/** Replacement for the MOY band SDK's CRPUserInfo: the wearer's age, height (cm), weight (kg) and gender. */
public class CRPUserInfo {

    private int age;
    private int height;
    private int weight;
    private int gender;

    public CRPUserInfo(int age, int height, int weight, int gender) {
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.gender = gender;
    }
}
