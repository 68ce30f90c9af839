/*
 * Runs one pending timeout at a time. Starting it schedules the runnable on a java.util.Timer
 * thread, which then posts it to the main thread through CommonUtil; stopping it cancels the
 * timer. The isRun flag and mTimeOutTimer are shared between the caller's thread and the posted
 * callback, and a fired task resets them only if its timer is still the current one.
 */
package com.valneza.herobyfit.timer;

import com.valneza.herobyfit.util.CommonUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 *  公共超时任务
 */
public class CommonTimeoutTask implements ICommonTimeoutTask {

    private Timer mTimeOutTimer;
    private boolean isRun = false;

    @Override
    public void startTimeOutTask(Runnable runnable, long time) {
        // isRun is cleared when the task fires or by stopTimeOutTask. While it is set, every
        // later start is ignored.
        if (isRun) return;
        isRun = true;
        if (mTimeOutTimer == null) {
            mTimeOutTimer = new Timer();
        }
        // The current timer is captured so the fired task can check later whether it is still
        // current. If a stop and a new start happen in between, the old task leaves the newer
        // state alone but still runs its runnable.
        final Timer timer = mTimeOutTimer;
        TimerTask mTimeOutTask = new TimerTask() {
            @Override
            public void run() {
                 // Each Timer serves a single task and cancels itself once fired; the next start
                 // creates a fresh one.
                 timer.cancel();
                 CommonUtil.runOnMainThread(new Runnable() {
                     @Override
                     public void run() {
                         if (mTimeOutTimer == timer) {
                             mTimeOutTimer = null;
                             isRun = false;
                         }
                         runnable.run();
                     }
                 });
            }
        };
        // time is a delay in milliseconds; Timer.schedule throws IllegalArgumentException if it is
        // negative.
        mTimeOutTimer.schedule(mTimeOutTask, time);
    }

    @Override
    public void stopTimeOutTask() {
        if (!isRun) return;
        isRun = false;
        if (mTimeOutTimer != null) {
            mTimeOutTimer.cancel();
            mTimeOutTimer = null;
        }
    }
}
