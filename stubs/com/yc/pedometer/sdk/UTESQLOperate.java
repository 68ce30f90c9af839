package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.RateOneDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.StepInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import standin.Band;

/**
 * Replacement for the UTE band SDK's UTESQLOperate: the SDK's own store of the records synced from the band
 * (in memory, one entry per kind and time), read back per day given as "yyyyMMdd".
 */
public class UTESQLOperate {
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    private static UTESQLOperate instance;
    private final Map<String, TreeMap<Long, int[]>> store = new HashMap<>();

    public static synchronized UTESQLOperate getInstance(Context context) {
        if (instance == null) instance = new UTESQLOperate();
        return instance;
    }

    public synchronized boolean isDeleteAllSQLTable() {
        store.clear();
        return true;
    }

    /** Keeps the records synced from the band; a record at the same time replaces the stored one. */
    synchronized void save(String kind, List<Band.Record> records) {
        TreeMap<Long, int[]> table = store.get(kind);
        if (table == null) store.put(kind, table = new TreeMap<>());
        for (Band.Record r : records) table.put(r.time, r.values);
    }

    public synchronized StepInfo queryStepInfo(String date) {
        StepOneDayAllInfo day = queryRunWalkInfo(date);
        return day == null ? null : new StepInfo(day.getStep());
    }

    /** The day's steps, walked distance (km), calories and hours; null when nothing was synced for it. */
    public synchronized StepOneDayAllInfo queryRunWalkInfo(String date) {
        long start = dayStart(date);
        Map<Long, int[]> day = rows(Band.STEPS, start, start + DAY);
        return day.isEmpty() ? null : stepDay(day, -1);
    }

    /** The night that ends on the day: from noon of the day before to noon of the day. */
    public synchronized SleepTimeInfo querySleepInfo(String date) {
        long noon = dayStart(date) + 12 * HOUR;
        Map<Long, int[]> night = rows(Band.SLEEP, noon - DAY, noon);
        if (night.isEmpty()) return null;
        int[] states = new int[night.size()], durations = new int[night.size()], totals = new int[3];
        int i = 0;
        long end = 0;
        for (Map.Entry<Long, int[]> e : night.entrySet()) {
            int minutes = e.getValue()[0], state = e.getValue()[1] - 1; // band 1 deep 2 light 3 awake -> 0 1 2
            states[i] = state;
            durations[i++] = minutes;
            if (state >= 0 && state < 3) totals[state] += minutes;
            end = e.getKey() + minutes * 60_000L;
        }
        return new SleepTimeInfo(states, durations, minuteOfDay(night.keySet().iterator().next()), minuteOfDay(end),
                totals[0], totals[1], totals[2]);
    }

    /** Heart rates by 10-minute slot, each slot given by its end minute (10 to 1440). */
    public synchronized List<Rate24HourDayInfo> query24HourRateDayInfo(String date) {
        List<Rate24HourDayInfo> out = new ArrayList<>();
        long start = dayStart(date);
        for (Map.Entry<Long, int[]> e : rows(Band.HEART, start, start + DAY).entrySet()) {
            out.add(new Rate24HourDayInfo((minuteOfDay(e.getKey()) / 10 + 1) * 10, e.getValue()[0]));
        }
        return out;
    }

    public synchronized List<RateOneDayInfo> queryRateOneDayDetailInfo(String date) {
        List<RateOneDayInfo> out = new ArrayList<>();
        long start = dayStart(date);
        for (Map.Entry<Long, int[]> e : rows(Band.HEART, start, start + DAY).entrySet()) {
            out.add(new RateOneDayInfo(minuteOfDay(e.getKey()), e.getValue()[0]));
        }
        return out;
    }

    public synchronized List<BPVOneDayInfo> queryBloodPressureOneDayInfo(String date) {
        List<BPVOneDayInfo> out = new ArrayList<>();
        long start = dayStart(date);
        for (Map.Entry<Long, int[]> e : rows(Band.PRESSURE, start, start + DAY).entrySet()) {
            out.add(new BPVOneDayInfo(e.getValue()[0], e.getValue()[1], minuteOfDay(e.getKey())));
        }
        return out;
    }

    public synchronized List<OxygenInfo> queryOxygenDate(String date) {
        List<OxygenInfo> out = new ArrayList<>();
        long start = dayStart(date);
        for (Map.Entry<Long, int[]> e : rows(Band.OXYGEN, start, start + DAY).entrySet()) {
            out.add(new OxygenInfo(date, minuteOfDay(e.getKey()), e.getValue()[0]));
        }
        return out;
    }

    /** Hourly step rows {steps, distance m, kcal} as a day; steps >= 0 replaces the summed step count. */
    static StepOneDayAllInfo stepDay(Map<Long, int[]> hours, int steps) {
        int[] byHour = new int[24];
        int total = 0, meters = 0, kcal = 0;
        for (Map.Entry<Long, int[]> e : hours.entrySet()) {
            int[] v = e.getValue();
            byHour[minuteOfDay(e.getKey()) / 60] += v[0];
            total += v[0];
            meters += v.length > 1 ? v[1] : 0;
            kcal += v.length > 2 ? v[2] : 0;
        }
        ArrayList<StepOneHourInfo> list = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            if (byHour[h] > 0) list.add(new StepOneHourInfo((h + 1) * 60, byHour[h]));
        }
        return new StepOneDayAllInfo(steps >= 0 ? steps : total, 0f, meters / 1000f, kcal, list);
    }

    static Map<Long, int[]> rows(List<Band.Record> records) {
        Map<Long, int[]> out = new TreeMap<>();
        for (Band.Record r : records) out.put(r.time, r.values);
        return out;
    }

    static long todayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private Map<Long, int[]> rows(String kind, long from, long to) {
        TreeMap<Long, int[]> table = store.get(kind);
        return table == null ? new TreeMap<>() : new TreeMap<>(table.subMap(from, to));
    }

    private static long dayStart(String date) {
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("date not yyyyMMdd: " + date, e);
        }
    }

    private static int minuteOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }
}
