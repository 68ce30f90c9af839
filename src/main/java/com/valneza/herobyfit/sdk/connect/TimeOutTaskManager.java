package com.valneza.herobyfit.sdk.connect;

import android.util.SparseArray;

import com.valneza.herobyfit.timer.CommonTimeoutTask;

/**
 * Runs one-shot timeout tasks, each held in its own CommonTimeoutTask under an id. startTask
 * returns the id (0 or more), stopTask cancels by that id. A task that has fired is dropped.
 */
public class TimeOutTaskManager {

    public interface ITimeOut {
        /**
         * 超时
         */
        void onTimeOut();
    }

    private static final SparseArray<CommonTimeoutTask> TASKS = new SparseArray<>();
    private static int nextId = 0;

    private TimeOutTaskManager() {
    }

    /**
     * Calls iTimeOut.onTimeOut() on the main thread after timeOutMills, unless stopTask(id) comes
     * first.
     */
    public static synchronized int startTask(final ITimeOut iTimeOut, long timeOutMills) {
        final int id = nextId++;
        if (nextId < 0) {
            nextId = 0;
        }
        CommonTimeoutTask task = new CommonTimeoutTask();
        TASKS.put(id, task);
        task.startTimeOutTask(new Runnable() {
            @Override
            public void run() {
                synchronized (TimeOutTaskManager.class) {
                    if (TASKS.get(id) == null) {
                        return;
                    }
                    TASKS.remove(id);
                }
                task.stopTimeOutTask();
                if (iTimeOut != null) {
                    iTimeOut.onTimeOut();
                }
            }
        }, timeOutMills);
        return id;
    }

    public static synchronized void stopTask(int id) {
        CommonTimeoutTask task = TASKS.get(id);
        if (task != null) {
            TASKS.remove(id);
            task.stopTimeOutTask();
        }
    }
}
