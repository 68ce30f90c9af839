/*
 * greenDAO entity for a sport session summary (type code, time, distance, calories) saved per user
 * with start and end; it is also Serializable, so an instance can be written out as a whole
 * object.
 */
package com.valneza.herobyfit.db.greendao.entity;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One sport session started in the app: timeStamp is its start, endTime its end (seconds).
 */
@Entity
public class MultipleSportEntity extends BaseEntity implements Serializable {
    /**
     * A fixed id stops Java serialization from computing one from the class shape, so compatible
     * field changes still read older data; BaseEntity is not Serializable, so its no-arg
     * constructor runs on reading, and as it has no fields nothing is lost.
     */
    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    private int userId;
    private Long timeStamp;
    /**
     * Primitive, so an unset end reads 0, whereas timeStamp can be null.
     */
    private long endTime;
    private int sportType;
    private int sportTime;
    private float sportDistance;
    private int sportCalorie;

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

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public float getSportDistance() {
        return sportDistance;
    }

    public void setSportDistance(float sportDistance) {
        this.sportDistance = sportDistance;
    }

    public int getSportCalorie() {
        return sportCalorie;
    }

    public void setSportCalorie(int sportCalorie) {
        this.sportCalorie = sportCalorie;
    }
}
