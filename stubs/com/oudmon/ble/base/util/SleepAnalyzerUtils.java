package com.oudmon.ble.base.util;

import com.oudmon.ble.base.bean.SleepDisplay;
import com.oudmon.ble.base.communication.BandState;

import java.util.ArrayList;
import java.util.List;

import standin.Band;

/**
 * Replacement for the QC band SDK's SleepAnalyzerUtils: reads the sleep records of the night that ends on a day
 * (18:00 the day before to 18:00 that day) from the linked stand-in band and sums them up.
 */
public class SleepAnalyzerUtils {
    private static final long EVENING = 6 * 3600000L;
    private static final SleepAnalyzerUtils INSTANCE = new SleepAnalyzerUtils();

    public static SleepAnalyzerUtils getInstance() {
        return INSTANCE;
    }

    public void syncSleepReturnSleepDisplay(String deviceMac, int dayOffset, ISleepCallback callback) {
        Band band = BandState.band();
        if (band == null) return;
        BandState.post(() -> callback.sleepDisplay(analyze(band, dayOffset)));
    }

    private static SleepDisplay analyze(Band band, int dayOffset) {
        List<Band.Record> records = band.records(Band.SLEEP, BandState.dayStart(dayOffset) - EVENING,
                BandState.dayStart(dayOffset - 1) - EVENING);
        if (records.isEmpty()) return null;
        int[] seconds = new int[4];
        List<SleepDisplay.SleepDataBean> list = new ArrayList<>();
        for (Band.Record r : records) {
            int length = BandState.value(r, 0) * 60;
            int type = BandState.value(r, 1);
            if (type >= 1 && type <= 3) seconds[type] += length;
            list.add(new SleepDisplay.SleepDataBean(r.time / 1000, r.time / 1000 + length, type));
        }
        return new SleepDisplay(seconds[1], seconds[2], seconds[3], list.get(0).getSleepStart(),
                list.get(list.size() - 1).getSleepEnd(), list);
    }
}
