package com.oudmon.ble.base.bean;

import java.util.List;

/** Replacement for the QC band SDK's SleepDisplay: one night's sleep (durations in seconds, times in epoch seconds). */
public class SleepDisplay {
    private final int totalSleepDuration, deepSleepDuration, shallowSleepDuration, awakeDuration;
    private final long sleepTime, wakeTime;
    private final List<SleepDataBean> list;

    public SleepDisplay(int deep, int shallow, int awake, long sleepTime, long wakeTime, List<SleepDataBean> list) {
        this.totalSleepDuration = deep + shallow;
        this.deepSleepDuration = deep;
        this.shallowSleepDuration = shallow;
        this.awakeDuration = awake;
        this.sleepTime = sleepTime;
        this.wakeTime = wakeTime;
        this.list = list;
    }

    public int getTotalSleepDuration() {
        return totalSleepDuration;
    }

    public int getDeepSleepDuration() {
        return deepSleepDuration;
    }

    public int getShallowSleepDuration() {
        return shallowSleepDuration;
    }

    public int getAwakeDuration() {
        return awakeDuration;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public long getWakeTime() {
        return wakeTime;
    }

    public List<SleepDataBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "SleepDisplay{total=" + totalSleepDuration + ", deep=" + deepSleepDuration + ", shallow="
                + shallowSleepDuration + ", awake=" + awakeDuration + ", " + sleepTime + ".." + wakeTime
                + ", segments=" + list.size() + "}";
    }

    /** One segment: start and end in epoch seconds; type 1 deep, 2 light, 3 awake. */
    public static class SleepDataBean {
        private final long sleepStart, sleepEnd;
        private final int type;

        public SleepDataBean(long sleepStart, long sleepEnd, int type) {
            this.sleepStart = sleepStart;
            this.sleepEnd = sleepEnd;
            this.type = type;
        }

        public long getSleepStart() {
            return sleepStart;
        }

        public long getSleepEnd() {
            return sleepEnd;
        }

        public int getType() {
            return type;
        }
    }
}
