package com.valneza.herobyfit.network.bean;

/**
 * Upload/download cursor of each data type, in seconds. The keys are the ones SyncDataModel sends
 * as query parameters, and the same JSON is kept in the user row between syncs.
 */
public class TimeStampParam {
    private Long stepTimeStamp;
    private Long sleepTimeStamp;
    private Long heartRateTimeStamp;
    private Long bloodPressureTimeStamp;
    private Long bloodOxygenTimeStamp;

    public Long getStepTimeStamp() {
        return stepTimeStamp;
    }

    public Long getSleepTimeStamp() {
        return sleepTimeStamp;
    }

    public Long getHeartRateTimeStamp() {
        return heartRateTimeStamp;
    }

    public Long getBloodPressureTimeStamp() {
        return bloodPressureTimeStamp;
    }

    public Long getBloodOxygenTimeStamp() {
        return bloodOxygenTimeStamp;
    }
}
