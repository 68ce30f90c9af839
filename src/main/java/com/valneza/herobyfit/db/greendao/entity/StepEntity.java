/*
 * greenDAO entity: each row holds a day's steps, distance, distanceMi and calories for a user at a
 * timeStamp, with segments in details, keyed by an auto-assigned id.
 */
package com.valneza.herobyfit.db.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One day of steps from the band; details holds the day's step segments.
 */
@Entity
public class StepEntity extends BaseEntity {
    /**
     * Left null before insert so the database supplies it.
     */
    @Id(autoincrement = true)
    private Long id;
    private int userId;
    private Long timeStamp;
    /**
     * steps and calories are ints and read 0 when unset.
     */
    private int steps;
    /**
     * distance and distanceMi are separate columns; neither is computed from the other here, so a
     * writer sets both.
     */
    private float distance;
    private float distanceMi;
    private int calories;
    /**
     * Stored as an opaque string; this class never splits it or checks it against steps.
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

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDistanceMi() {
        return distanceMi;
    }

    public void setDistanceMi(float distanceMi) {
        this.distanceMi = distanceMi;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
