package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;
import com.oudmon.ble.base.communication.rsp.TargetSettingRsp;

import standin.Band;

/** Replacement for the QC band SDK's TargetSettingReq: the goals ("targetStep", "targetCalories", "targetDistance", "targetSportTime", "targetSleep"). */
public class TargetSettingReq extends BaseReqCmd {
    private final int step, calories, distance, sportTime, sleep;

    private TargetSettingReq(int step, int calories, int distance, int sportTime, int sleep) {
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        this.sleep = sleep;
    }

    public static TargetSettingReq getWriteInstance(int step, int calories, int distance, int sportTime, int sleep) {
        return new TargetSettingReq(step, calories, distance, sportTime, sleep);
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        band.put("targetStep", step);
        band.put("targetCalories", calories);
        band.put("targetDistance", distance);
        band.put("targetSportTime", sportTime);
        band.put("targetSleep", sleep);
        return new TargetSettingRsp();
    }
}
