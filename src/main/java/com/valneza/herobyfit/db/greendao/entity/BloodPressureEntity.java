/*
 * greenDAO entity: each row is one reading with its systolic and diastolic values, a details
 * string, the owning user id and a timeStamp, keyed by an auto-assigned id.
 */
package com.valneza.herobyfit.db.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One blood pressure reading (systolic sbp, diastolic dbp).
 */
@Entity
public class BloodPressureEntity extends BaseEntity {
    /**
     * A null id on insert gets a new database id.
     */
    @Id(autoincrement = true)
    private Long id;
    private int userId;
    private Long timeStamp;
    /**
     * sbp and dbp are separate columns set independently; as ints, an unset one reads 0, not null.
     */
    private int sbp;
    private int dbp;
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

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
