package com.yc.pedometer.sdk;

import android.content.Context;

import standin.Band;

/** Replacement for the UTE band SDK's DataProcessing: the live data listeners, fed from the linked band. */
public class DataProcessing {
    private static DataProcessing instance;
    private volatile StepChangeListener stepListener;
    private volatile SleepChangeListener sleepListener;
    private volatile RateChangeListener rateListener;
    private volatile BloodPressureChangeListener pressureListener;

    public static synchronized DataProcessing getInstance(Context context) {
        if (instance == null) instance = new DataProcessing();
        return instance;
    }

    public void setOnStepChangeListener(StepChangeListener listener) { stepListener = listener; }
    public void setOnSleepChangeListener(SleepChangeListener listener) { sleepListener = listener; }
    public void setOnRateListener(RateChangeListener listener) { rateListener = listener; }
    public void setOnBloodPressureListener(BloodPressureChangeListener listener) { pressureListener = listener; }

    /** Today's live total, with distance and calories from the band's step records of today. */
    void onLiveSteps(Band band, int steps) {
        long today = UTESQLOperate.todayStart();
        StepChangeListener l = stepListener;
        if (l == null) return;
        BLEServiceOperate.post(() -> l.onStepChange(
                UTESQLOperate.stepDay(UTESQLOperate.rows(band.records(Band.STEPS, today, today + 24 * 3600_000L)), steps)));
    }

    /** A measured rate is a final value (status 1). */
    void onLiveRate(int bpm) {
        RateChangeListener l = rateListener;
        if (l != null) BLEServiceOperate.post(() -> l.onRateChange(bpm, 1));
    }

    /** A measured pressure is a final result (status 4). */
    void onLivePressure(int systolic, int diastolic) {
        BloodPressureChangeListener l = pressureListener;
        if (l != null) BLEServiceOperate.post(() -> l.onBloodPressureChange(systolic, diastolic, 4));
    }

    void onSleepChanged() {
        SleepChangeListener l = sleepListener;
        if (l != null) BLEServiceOperate.post(l::onSleepChange);
    }
}
