/*
 * greenDAO entity: each row is a night for one user, with total, deep, light and awake amounts and
 * the segments in details, keyed by an auto-assigned id.
 */
package com.valneza.herobyfit.db.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One night of sleep in minutes; details holds the "total-type" segments.
 */
@Entity
public class SleepEntity extends BaseEntity {
    /**
     * Null for new rows; the database assigns it on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private int userId;
    private Long timeStamp;
    /**
     * Integer columns may be null; unboxing a null into an int throws NullPointerException, so
     * check before arithmetic.
     */
    private Integer total;
    private Integer deep;
    private Integer light;
    private Integer awake;
    /**
     * Not parsed here; total and the phase amounts are stored independently of it.
     */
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

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getDeep() {
        return deep;
    }

    public void setDeep(Integer deep) {
        this.deep = deep;
    }

    public Integer getLight() {
        return light;
    }

    public void setLight(Integer light) {
        this.light = light;
    }

    public Integer getAwake() {
        return awake;
    }

    public void setAwake(Integer awake) {
        this.awake = awake;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
