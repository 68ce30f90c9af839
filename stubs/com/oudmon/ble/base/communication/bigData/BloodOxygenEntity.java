package com.oudmon.ble.base.communication.bigData;

import java.util.List;

/** Replacement for the QC band SDK's BloodOxygenEntity: one day of blood oxygen, the highest reading per hour. */
public class BloodOxygenEntity {
    private final long unix_time;
    private final String dateStr;
    private final List<Integer> maxArray;

    public BloodOxygenEntity(long unixTime, String dateStr, List<Integer> maxArray) {
        this.unix_time = unixTime;
        this.dateStr = dateStr;
        this.maxArray = maxArray;
    }

    /** Start of the day, epoch seconds. */
    public long getUnix_time() {
        return unix_time;
    }

    public String getDateStr() {
        return dateStr;
    }

    /** 24 values, hour 0 first; 0 = no reading. */
    public List<Integer> getMaxArray() {
        return maxArray;
    }
}
