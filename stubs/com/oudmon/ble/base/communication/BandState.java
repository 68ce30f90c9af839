package com.oudmon.ble.base.communication;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

import standin.Band;

/**
 * Part of the QC band SDK replacement (not an SDK class): the stand-in band that is linked now, the main-Looper
 * queue on which the band answers, and reads of the band's settings and records.
 */
public final class BandState {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    private static volatile Band linked;

    private BandState() {
    }

    /** The linked band while its link is up, else null. */
    public static Band band() {
        Band b = linked;
        return b != null && b.connected ? b : null;
    }

    public static void setLinked(Band band) {
        linked = band;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static int num(Band band, String setting, int def) {
        Object v = band.settings.get(setting);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    public static boolean flag(Band band, String setting, boolean def) {
        Object v = band.settings.get(setting);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    /** A stored setting as the given type; settings loaded from the band's data file arrive as JSON trees. */
    public static <T> T as(Object value, Class<T> type) {
        if (value == null || type.isInstance(value)) return type.cast(value);
        return GSON.fromJson(GSON.toJsonTree(value), type);
    }

    /** Start (epoch ms, local time) of the day dayOffset days before today. */
    public static long dayStart(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -dayOffset);
        return c.getTimeInMillis();
    }

    /** Value i of a record, 0 when the record has none. */
    public static int value(Band.Record r, int i) {
        return r.values != null && r.values.length > i ? r.values[i] : 0;
    }

    /** The newest record of a kind, or null. */
    public static Band.Record latest(Band band, String kind) {
        List<Band.Record> all = band.records(kind, Long.MIN_VALUE, Long.MAX_VALUE);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
