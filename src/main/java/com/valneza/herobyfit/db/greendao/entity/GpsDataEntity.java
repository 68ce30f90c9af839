/*
 * greenDAO entity holding one position (latitude, longitude, altitude) per row; the fixes of a
 * session share its start timeStamp and are told apart by time.
 */
package com.valneza.herobyfit.db.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One location fix of a sport session, stored under the session's start timeStamp.
 */
@Entity
public class GpsDataEntity extends BaseEntity {
    /**
     * Assigned on insert when null; it is the only column marked unique here.
     */
    @Id(autoincrement = true)
    private Long id;
    private int userId;
    /**
     * Many rows share a timeStamp, so it groups a track and does not identify a fix.
     */
    private long timeStamp;
    /**
     * Plain doubles with no null state: an unset coordinate is stored as 0.0.
     */
    private double latitude;
    private double longitude;
    private double altitude;
    private long time;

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

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
