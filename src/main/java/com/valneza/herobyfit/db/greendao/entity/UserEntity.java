/*
 * greenDAO entity keeping a user's profile as one JSON string, with the user id and a timeStamp;
 * fields inside json are not columns.
 */
package com.valneza.herobyfit.db.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The synced profile of a user, kept as JSON.
 */
@Entity
public class UserEntity extends BaseEntity {
    /**
     * Assigned on insert when null.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Integer, unlike the int userId of the other entities, so it can be null.
     */
    private Integer userId;
    private Long timeStamp;
    private String json;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
