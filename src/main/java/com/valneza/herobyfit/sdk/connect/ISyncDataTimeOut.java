package com.valneza.herobyfit.sdk.connect;

/**
 * Sync timers with one start/stop pair per data type: steps, heart rate, blood pressure, blood
 * oxygen, sleep, and the step, heart-rate and sleep histories. Each start takes the runnable to
 * run after delayMillis. cancelTimer is the only call here that covers every timer at once.
 */
public interface ISyncDataTimeOut {

    /**
     * 开启步数超时定时器
     *
     * @param runnable    回调
     * @param delayMillis 延时时间
     */
    void startStepTimeOut(Runnable runnable, long delayMillis);

    /**
     * 停止步数超时定时器
     */
    void stopStepTimeOut();

    /**
     * 开启心率超时定时器
     *
     * @param runnable    回调
     * @param delayMillis 延时时间
     */
    void startHRTimeOut(Runnable runnable, long delayMillis);

    /**
     * 停止心率超时定时器
     */
    void stopHRTimeOut();

    /**
     * 开启血压超时定时器
     *
     * @param runnable    回调
     * @param delayMillis 延时时间
     */
    void startBloodPressureTimeOut(Runnable runnable, long delayMillis);

    /**
     * 停止血压超时定时器
     */
    void stopBloodPressureTimeOut();

    /**
     * 开启血氧超时定时器
     *
     * @param runnable    回调
     * @param delayMillis 延时时间
     */
    void startBloodOxygenTimeOut(Runnable runnable, long delayMillis);

    /**
     * 停止血氧超时定时器
     */
    void stopBloodOxygenTimeOut();

    /**
     * 开始睡眠超时定时器
     *
     * @param runnable    回调
     * @param delayMillis 延时时间
     */
    void startSleepTimeOut(Runnable runnable, long delayMillis);

    /**
     * 停止睡眠超时定时器
     */
    void stopSleepTimeOut();

    /**
     * 开始历史步数超时定时器
     *
     * @param runnable    回调
     * @param delayMillis 延时时间
     */
    void startStepHistoryTimeOut(Runnable runnable, long delayMillis);

    /**
     * 停止历史步数超时定时器
     */
    void stopStepHistoryTimeOut();

    /**
     * 开始历史心率超时定时器
     *
     * @param runnable    回调
     * @param delayMillis 延时时间
     */
    void startHRHistoryTimeOut(Runnable runnable, long delayMillis);

    /**
     * 停止历史心率超时定时器
     */
    void stopHRHistoryTimeOut();

    /**
     * 开始历史睡眠超时定时器
     *
     * @param runnable    回调
     * @param delayMillis 延时时间
     */
    void startSleepHistoryTimeOut(Runnable runnable, long delayMillis);

    /**
     * 停止历史睡眠超时定时器
     */
    void stopSleepHistoryTimeOut();

    /**
     * 取消所有定时器
     */
    void cancelTimer();
}
