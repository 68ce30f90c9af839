package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * Replacement for the MOY band SDK's CRPSleepInfo: one night's sleep in minutes (total = restful + light; sober = awake) and its
 * segments.
 */
public class CRPSleepInfo {

    private final int totalTime;
    private final int restfulTime;
    private final int lightTime;
    private final int soberTime;
    private final List<DetailBean> details;

    public CRPSleepInfo(int totalTime, int restfulTime, int lightTime, int soberTime, List<DetailBean> details) {
        this.totalTime = totalTime;
        this.restfulTime = restfulTime;
        this.lightTime = lightTime;
        this.soberTime = soberTime;
        this.details = details;
    }

    public int getTotalTime() { return totalTime; }
    public int getRestfulTime() { return restfulTime; }
    public int getLightTime() { return lightTime; }
    public int getSoberTime() { return soberTime; }
    public List<DetailBean> getDetails() { return details; }

    /** A segment: start and end as minute of the day, length in minutes, type 2 restful, 1 light, 0 sober. */
    public static class DetailBean {
        private final int startTime;
        private final int endTime;
        private final int totalTime;
        private final int type;

        public DetailBean(int startTime, int endTime, int totalTime, int type) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.totalTime = totalTime;
            this.type = type;
        }

        public int getStartTime() { return startTime; }
        public int getEndTime() { return endTime; }
        public int getTotalTime() { return totalTime; }
        public int getType() { return type; }
    }
}
