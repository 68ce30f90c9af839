/*
 * Carries the five kinds of health records in both directions of a sync. For an upload, the
 * setters fill the lists before the object is turned into JSON; a download is parsed into the same
 * shape, with the new cursors in timeStamp. Each list is null until it is set or parsed, so
 * readers must check every one before iterating.
 */
package com.valneza.herobyfit.network.resp;

import com.valneza.herobyfit.network.bean.BloodOxygenData;
import com.valneza.herobyfit.network.bean.BloodPressureData;
import com.valneza.herobyfit.network.bean.HeartRateData;
import com.valneza.herobyfit.network.bean.SleepData;
import com.valneza.herobyfit.network.bean.StepData;
import com.valneza.herobyfit.network.bean.TimeStampParam;

import java.util.List;

/**
 * Health data sent to and received from the server. On download, timeStamp holds the new cursors.
 */
public class RespSync {
    private List<StepData> stepData;
    private List<SleepData> sleepData;
    private List<HeartRateData> heartRateData;
    private List<BloodPressureData> bloodPressureData;
    private List<BloodOxygenData> bloodOxygenData;
    /**
     * Has no setter, so an object built with the setters for an upload leaves it null; only a
     * parsed download fills it.
     */
    private TimeStampParam timeStamp;

    public List<StepData> getStepData() {
        return stepData;
    }

    public void setStepData(List<StepData> stepData) {
        this.stepData = stepData;
    }

    public List<SleepData> getSleepData() {
        return sleepData;
    }

    public void setSleepData(List<SleepData> sleepData) {
        this.sleepData = sleepData;
    }

    public List<HeartRateData> getHeartRateData() {
        return heartRateData;
    }

    public void setHeartRateData(List<HeartRateData> heartRateData) {
        this.heartRateData = heartRateData;
    }

    public List<BloodPressureData> getBloodPressureData() {
        return bloodPressureData;
    }

    public void setBloodPressureData(List<BloodPressureData> bloodPressureData) {
        this.bloodPressureData = bloodPressureData;
    }

    public List<BloodOxygenData> getBloodOxygenData() {
        return bloodOxygenData;
    }

    public void setBloodOxygenData(List<BloodOxygenData> bloodOxygenData) {
        this.bloodOxygenData = bloodOxygenData;
    }

    public TimeStampParam getTimeStamp() {
        return timeStamp;
    }
}
