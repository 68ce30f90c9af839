/*
 * greenDAO entity with the same columns as HeartRate24HourEntity but its own table: each row keeps
 * a day's avg, max and min beside the readings in details.
 */
package com.valneza.herobyfit.db.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Heart rate of one day (average, highest, lowest) with its readings in details.
 */
@Entity
public class HeartRateEntity extends BaseEntity {
    /**
     * Filled by the database on insert when left null.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Rows of different users share the table; userId tells them apart.
     */
    private int userId;
    private Long timeStamp;
    /**
     * Ints that read 0 until set; nothing here derives them from details or checks that min <= avg
     * <= max.
     */
    private int avg;
    private int max;
    private int min;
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

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
