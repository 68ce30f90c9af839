/*
 * Contract for a single pending timeout that is started with a delay and can be cancelled.
 */
package com.valneza.herobyfit.timer;

/**
 * 公共超时任务
 */
interface ICommonTimeoutTask {

    void startTimeOutTask(Runnable runnable, long time);

    void stopTimeOutTask();
}
