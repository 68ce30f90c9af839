package com.oudmon.ble.base.communication.bigData;

import java.util.List;

/** Replacement for the QC band SDK's AlarmNewEntity: the band's alarm list. */
public class AlarmNewEntity {
    private int total;
    private List<AlarmBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AlarmBean> getData() {
        return data;
    }

    public void setData(List<AlarmBean> data) {
        this.data = data;
    }

    /** One alarm: minute of the day, bit 0 = enabled, bits 7..1 = repeat days. */
    public static class AlarmBean {
        private int alarmLength;
        private int repeatAndEnable;
        private int min;
        private String content;

        public void setAlarmLength(int alarmLength) {
            this.alarmLength = alarmLength;
        }

        public int getRepeatAndEnable() {
            return repeatAndEnable;
        }

        public void setRepeatAndEnable(int repeatAndEnable) {
            this.repeatAndEnable = repeatAndEnable;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
