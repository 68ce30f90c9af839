package com.valneza.herobyfit.util.csv;

/**
 * One row of sport.csv: when the sport status changed (seconds) and the new status.
 */
public class SportData {
    private final long timeStamp;
    private final int status;

    /**
     * A row stamped with the current time.
     */
    public SportData(int status) {
        this(System.currentTimeMillis() / 1000, status);
    }

    public SportData(long timeStamp, int status) {
        this.timeStamp = timeStamp;
        this.status = status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getStatus() {
        return status;
    }
}
