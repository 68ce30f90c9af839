/*
 * greenDAO entity: each row holds one reading's value and details, tagged with a user id and a
 * timeStamp and keyed by an auto-assigned id.
 */
package com.valneza.herobyfit.db.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One blood oxygen reading in percent.
 */
@Entity
public class BloodOxygenEntity extends BaseEntity {
    /**
     * Leave id null for a new row; on insert the database assigns it, and autoincrement keeps
     * deleted ids from being reused.
     */
    @Id(autoincrement = true)
    private Long id;
    private int userId;
    private Long timeStamp;
    private int value;
    private String details;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
