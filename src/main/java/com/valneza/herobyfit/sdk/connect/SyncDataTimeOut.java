/*
 * Keeps at most one pending timeout for each sync data kind: step, step history, sleep, sleep
 * history, heart rate, heart rate history, blood pressure and blood oxygen. Each kind has its own
 * task id field, where -1 means nothing is pending. A start method schedules a callback through
 * TimeOutTaskManager and stores the returned id. When that callback fires, the caller's runnable
 * runs on the main thread and the id is cleared. A stop method cancels the scheduled task and
 * clears the id, and cancelTimer stops all eight kinds at once.
 */
package com.valneza.herobyfit.sdk.connect;

import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;

public class SyncDataTimeOut implements ISyncDataTimeOut {

    /**
     * Each field holds the TimeOutTaskManager id of the pending task for one kind, and any
     * negative value means none is pending, which is what every start and stop guard tests. The
     * fields are read and written from the timer callback, the posted main-thread runnable and the
     * callers, with no locking.
     */
    private int mStepTimeOutTaskId = -1;
    private int mStepHistoryTimeOutTaskId = -1;
    private int mSleepTimeOutTaskId = -1;
    private int mSleepHistoryTimeOutTaskId = -1;
    private int mHRTimeOutTaskId = -1;
    private int mHRHistoryTimeOutTaskId = -1;
    private int mBloodPressureTimeOutTaskId = -1;
    private int mBloodOxygenTimeOutTaskId = -1;

    public SyncDataTimeOut() {
    }

    /**
     * Schedules runnable to run on the main thread after timeOutMills unless stopStepTimeOut comes
     * first. While a step timeout is pending this is a no-op: startStepTimeOut(r1, 5000) then
     * startStepTimeOut(r2, 1000) keeps the first deadline and r1, and r2 is dropped.
     */
    @Override
    public void startStepTimeOut(final Runnable runnable, long timeOutMills) {
        if (mStepTimeOutTaskId >= 0) {
            return;
        }
        // The callback reads the id through the field rather than a captured local, so a
        // stopStepTimeOut that clears the field is seen when the timer fires.
        mStepTimeOutTaskId = TimeOutTaskManager.startTask(new TimeOutTaskManager.ITimeOut() {
            @Override
            public void onTimeOut() {
                // If the task was stopped and the field cleared before the timer fired, the
                // callback does nothing.
                if (mStepTimeOutTaskId < 0) {
                    return;
                }
                // The log, the caller's runnable and the reset all run in one posted runnable on
                // the main thread, so the runnable still sees the id set while it runs.
                CommonUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("[SyncDataTimeOut] connect task time out, task id = " + mStepTimeOutTaskId);
                        runnable.run();
                        // The id is cleared only after runnable returns, so a startStepTimeOut
                        // call made from inside runnable returns early at the guard and schedules
                        // nothing.
                        mStepTimeOutTaskId = -1;
                    }
                });
            }
        }, timeOutMills);

        LogUtil.i("[SyncDataTimeOut] start connect timeout task , task id = " + mStepTimeOutTaskId);
    }

    /**
     * Cancels the pending step timeout, if any, and frees the kind so a later start schedules
     * anew. With nothing pending it returns before stopTask, so stopTask is never passed -1.
     */
    @Override
    public void stopStepTimeOut() {
        if (mStepTimeOutTaskId < 0) {
            return;
        }
        LogUtil.i("[SyncDataTimeOut] stop connect timeout task , task id = " + mStepTimeOutTaskId);
        TimeOutTaskManager.stopTask(mStepTimeOutTaskId);
        mStepTimeOutTaskId = -1;
    }

    /**
     * Uses the same guard, scheduling and main-thread callback as startStepTimeOut but is tracked
     * in mStepHistoryTimeOutTaskId, so a step history timeout runs independently of a step
     * timeout.
     */
    @Override
    public void startStepHistoryTimeOut(final Runnable runnable, long timeOutMills) {
        if (mStepHistoryTimeOutTaskId >= 0) {
            return;
        }
        mStepHistoryTimeOutTaskId = TimeOutTaskManager.startTask(new TimeOutTaskManager.ITimeOut() {
            @Override
            public void onTimeOut() {
                if (mStepHistoryTimeOutTaskId < 0) {
                    return;
                }
                CommonUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("[SyncDataTimeOut] connect task time out, task id = " + mStepHistoryTimeOutTaskId);
                        runnable.run();
                        mStepHistoryTimeOutTaskId = -1;
                    }
                });
            }
        }, timeOutMills);

        LogUtil.i("[SyncDataTimeOut] start connect timeout task , task id = " + mStepHistoryTimeOutTaskId);
    }

    /**
     * Cancels only the step history task; a pending step timer keeps running.
     */
    @Override
    public void stopStepHistoryTimeOut() {
        if (mStepHistoryTimeOutTaskId < 0) {
            return;
        }
        LogUtil.i("[SyncDataTimeOut] stop connect timeout task , task id = " + mStepHistoryTimeOutTaskId);
        TimeOutTaskManager.stopTask(mStepHistoryTimeOutTaskId);
        mStepHistoryTimeOutTaskId = -1;
    }

    /**
     * Sleep timeout, following the step pattern with its own id field; the sleep and sleep history
     * timers can be pending at the same time.
     */
    @Override
    public void startSleepTimeOut(final Runnable runnable, long timeOutMills) {
        if (mSleepTimeOutTaskId >= 0) {
            return;
        }
        mSleepTimeOutTaskId = TimeOutTaskManager.startTask(new TimeOutTaskManager.ITimeOut() {
            @Override
            public void onTimeOut() {
                if (mSleepTimeOutTaskId < 0) {
                    return;
                }
                CommonUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("[SyncDataTimeOut] connect task time out, task id = " + mSleepTimeOutTaskId);
                        runnable.run();
                        mSleepTimeOutTaskId = -1;
                    }
                });
            }
        }, timeOutMills);

        LogUtil.i("[SyncDataTimeOut] start connect timeout task , task id = " + mSleepTimeOutTaskId);
    }

    @Override
    public void stopSleepTimeOut() {
        if (mSleepTimeOutTaskId < 0) {
            return;
        }
        LogUtil.i("[SyncDataTimeOut] stop connect timeout task , task id = " + mSleepTimeOutTaskId);
        TimeOutTaskManager.stopTask(mSleepTimeOutTaskId);
        mSleepTimeOutTaskId = -1;
    }

    @Override
    public void startSleepHistoryTimeOut(final Runnable runnable, long timeOutMills) {
        if (mSleepHistoryTimeOutTaskId >= 0) {
            return;
        }
        mSleepHistoryTimeOutTaskId = TimeOutTaskManager.startTask(new TimeOutTaskManager.ITimeOut() {
            @Override
            public void onTimeOut() {
                if (mSleepHistoryTimeOutTaskId < 0) {
                    return;
                }
                CommonUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("[SyncDataTimeOut] connect task time out, task id = " + mSleepHistoryTimeOutTaskId);
                        runnable.run();
                        mSleepHistoryTimeOutTaskId = -1;
                    }
                });
            }
        }, timeOutMills);

        LogUtil.i("[SyncDataTimeOut] start connect timeout task , task id = " + mSleepHistoryTimeOutTaskId);
    }

    @Override
    public void stopSleepHistoryTimeOut() {
        if (mSleepHistoryTimeOutTaskId < 0) {
            return;
        }
        LogUtil.i("[SyncDataTimeOut] stop connect timeout task , task id = " + mSleepHistoryTimeOutTaskId);
        TimeOutTaskManager.stopTask(mSleepHistoryTimeOutTaskId);
        mSleepHistoryTimeOutTaskId = -1;
    }

    /**
     * Heart rate timeout, with the same start-once and clear-after-callback rules as the step
     * kind, using mHRTimeOutTaskId.
     */
    @Override
    public void startHRTimeOut(final Runnable runnable, long timeOutMills) {
        if (mHRTimeOutTaskId >= 0) {
            return;
        }
        mHRTimeOutTaskId = TimeOutTaskManager.startTask(new TimeOutTaskManager.ITimeOut() {
            @Override
            public void onTimeOut() {
                if (mHRTimeOutTaskId < 0) {
                    return;
                }
                CommonUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("[SyncDataTimeOut] connect task time out, task id = " + mHRTimeOutTaskId);
                        runnable.run();
                        mHRTimeOutTaskId = -1;
                    }
                });
            }
        }, timeOutMills);

        LogUtil.i("[SyncDataTimeOut] start connect timeout task , task id = " + mHRTimeOutTaskId);
    }

    @Override
    public void stopHRTimeOut() {
        if (mHRTimeOutTaskId < 0) {
            return;
        }
        LogUtil.i("[SyncDataTimeOut] stop connect timeout task , task id = " + mHRTimeOutTaskId);
        TimeOutTaskManager.stopTask(mHRTimeOutTaskId);
        mHRTimeOutTaskId = -1;
    }

    /**
     * Heart rate history timeout, independent of the heart rate timer above and cleared only by
     * its own stop, its own callback, or cancelTimer.
     */
    @Override
    public void startHRHistoryTimeOut(final Runnable runnable, long timeOutMills) {
        if (mHRHistoryTimeOutTaskId >= 0) {
            return;
        }
        mHRHistoryTimeOutTaskId = TimeOutTaskManager.startTask(new TimeOutTaskManager.ITimeOut() {
            @Override
            public void onTimeOut() {
                if (mHRHistoryTimeOutTaskId < 0) {
                    return;
                }
                CommonUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("[SyncDataTimeOut] connect task time out, task id = " + mHRHistoryTimeOutTaskId);
                        runnable.run();
                        mHRHistoryTimeOutTaskId = -1;
                    }
                });
            }
        }, timeOutMills);

        LogUtil.i("[SyncDataTimeOut] start connect timeout task , task id = " + mHRHistoryTimeOutTaskId);
    }

    @Override
    public void stopHRHistoryTimeOut() {
        if (mHRHistoryTimeOutTaskId < 0) {
            return;
        }
        LogUtil.i("[SyncDataTimeOut] stop connect timeout task , task id = " + mHRHistoryTimeOutTaskId);
        TimeOutTaskManager.stopTask(mHRHistoryTimeOutTaskId);
        mHRHistoryTimeOutTaskId = -1;
    }

    /**
     * Blood pressure timeout. Unlike step, sleep and heart rate there is no history counterpart,
     * and blood oxygen below likewise has just one timer.
     */
    @Override
    public void startBloodPressureTimeOut(final Runnable runnable, long timeOutMills) {
        if (mBloodPressureTimeOutTaskId >= 0) {
            return;
        }
        mBloodPressureTimeOutTaskId = TimeOutTaskManager.startTask(new TimeOutTaskManager.ITimeOut() {
            @Override
            public void onTimeOut() {
                if (mBloodPressureTimeOutTaskId < 0) {
                    return;
                }
                CommonUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("[SyncDataTimeOut] connect task time out, task id = " + mBloodPressureTimeOutTaskId);
                        runnable.run();
                        mBloodPressureTimeOutTaskId = -1;
                    }
                });
            }
        }, timeOutMills);

        LogUtil.i("[SyncDataTimeOut] start connect timeout task , task id = " + mBloodPressureTimeOutTaskId);
    }

    @Override
    public void stopBloodPressureTimeOut() {
        if (mBloodPressureTimeOutTaskId < 0) {
            return;
        }
        LogUtil.i("[SyncDataTimeOut] stop connect timeout task , task id = " + mBloodPressureTimeOutTaskId);
        TimeOutTaskManager.stopTask(mBloodPressureTimeOutTaskId);
        mBloodPressureTimeOutTaskId = -1;
    }

    /**
     * Blood oxygen timeout, the last of the eight kinds that cancelTimer stops.
     */
    @Override
    public void startBloodOxygenTimeOut(final Runnable runnable, long timeOutMills) {
        if (mBloodOxygenTimeOutTaskId >= 0) {
            return;
        }
        mBloodOxygenTimeOutTaskId = TimeOutTaskManager.startTask(new TimeOutTaskManager.ITimeOut() {
            @Override
            public void onTimeOut() {
                if (mBloodOxygenTimeOutTaskId < 0) {
                    return;
                }
                CommonUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("[SyncDataTimeOut] connect task time out, task id = " + mBloodOxygenTimeOutTaskId);
                        runnable.run();
                        mBloodOxygenTimeOutTaskId = -1;
                    }
                });
            }
        }, timeOutMills);

        LogUtil.i("[SyncDataTimeOut] start connect timeout task , task id = " + mBloodOxygenTimeOutTaskId);
    }

    @Override
    public void stopBloodOxygenTimeOut() {
        if (mBloodOxygenTimeOutTaskId < 0) {
            return;
        }
        LogUtil.i("[SyncDataTimeOut] stop connect timeout task , task id = " + mBloodOxygenTimeOutTaskId);
        TimeOutTaskManager.stopTask(mBloodOxygenTimeOutTaskId);
        mBloodOxygenTimeOutTaskId = -1;
    }

    /**
     * Stops all eight kinds in turn. Each stop returns early when its kind is idle, so this can be
     * called at any time, including repeatedly or before any start.
     */
    @Override
    public void cancelTimer() {
        stopStepTimeOut();
        stopStepHistoryTimeOut();

        stopSleepTimeOut();
        stopSleepHistoryTimeOut();

        stopHRTimeOut();
        stopHRHistoryTimeOut();

        stopBloodPressureTimeOut();
        stopBloodOxygenTimeOut();
    }
}
