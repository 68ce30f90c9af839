/*
 * Contact record with name, phone and note, each a plain mutable string that starts as null.
 */
package com.valneza.herobyfit.bean;

/**
 * 通讯录联系人
 */
public class MyContacts {
    private String name;
    private String phone;
    private String note;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Debug form, e.g. MyContacts{name='A', phone='123', note='null'} when note is unset, so a
     * null field prints like the text null.
     */
    @Override
    public String toString() {
        return "MyContacts{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", note='" + note + '\'' +
                '}';
    }
}
