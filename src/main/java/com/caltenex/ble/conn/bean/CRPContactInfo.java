package com.caltenex.ble.conn.bean;

/**
 * One contact for the band's contact list: its slot id, the size of its picture (width, height)
 * and the address of that picture in the band's storage, its name and its number.
 */
public class CRPContactInfo {

    private int id;
    private int width;
    private int height;
    private int address;
    private String name;
    private String number;

    public CRPContactInfo(int id, int width, int height, int address, String name, String number) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.address = address;
        this.name = name;
        this.number = number;
    }

    public int getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
