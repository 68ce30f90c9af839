package com.oudmon.ble.base.communication;

import com.oudmon.ble.base.communication.bigData.AlarmNewEntity;
import com.oudmon.ble.base.communication.bigData.BloodOxygenEntity;
import com.oudmon.ble.base.communication.bigData.IBloodOxygenCallback;
import com.oudmon.ble.base.communication.bigData.IReadAlarmCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.Band;

/**
 * Replacement for the QC band SDK's LargeDataHandler: the band's alarm list (setting "alarms") and its blood-oxygen
 * history of the last 7 days, read from the linked stand-in band.
 */
public class LargeDataHandler {
    private static final LargeDataHandler INSTANCE = new LargeDataHandler();
    private static final int DAYS = 7;

    public static LargeDataHandler getInstance() {
        return INSTANCE;
    }

    /** The stand-in link needs no large-data channel set-up. */
    public void initEnable() {
    }

    public void writeAlarm(AlarmNewEntity alarms) {
        Band band = BandState.band();
        if (band != null) BandState.post(() -> band.put("alarms", alarms));
    }

    public void readAlarmWithCallback(IReadAlarmCallback callback) {
        Band band = BandState.band();
        if (band == null) return;
        BandState.post(() -> callback.readAlarm(BandState.as(band.settings.get("alarms"), AlarmNewEntity.class)));
    }

    /** One entity a day that has readings, holding the highest reading of each hour. */
    public void syncBloodOxygenWithCallback(IBloodOxygenCallback callback) {
        Band band = BandState.band();
        if (band == null) return;
        BandState.post(() -> {
            List<BloodOxygenEntity> days = new ArrayList<>();
            for (int d = DAYS - 1; d >= 0; d--) {
                long from = BandState.dayStart(d);
                List<Band.Record> records = band.records(Band.OXYGEN, from, BandState.dayStart(d - 1));
                if (records.isEmpty()) continue;
                List<Integer> max = new ArrayList<>();
                for (int h = 0; h < 24; h++) max.add(0);
                for (Band.Record r : records) {
                    int hour = (int) Math.min(23, (r.time - from) / 3600000L);
                    max.set(hour, Math.max(max.get(hour), BandState.value(r, 0)));
                }
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(from));
                days.add(new BloodOxygenEntity(from / 1000, date, max));
            }
            callback.readBloodOxygen(days);
        });
    }
}
