package com.valneza.herobyfit.sdk.connect;

/**
 * @FileName:com.valneza.herobyfit.sdk.connect.ITimerOut.java
 * @Description:定时器
 */
interface ITimerOut {

    /**
     * 设置连接超时定时器
     *
     * @param runnable    回调
     * @param delayMillis 延时时间
     */
    void startConnectTimerOut(Runnable runnable, long delayMillis);

    /**
     * 设置断开超时定时器
     *
     * @param runnable    回调
     * @param delayMillis 延时时间
     */
    void startDisconnectTimerOut(Runnable runnable, long delayMillis);

    /**
     * 停止连接超时定时器
     */
    void stopConnectTimerOut();

    /**
     * 停止断开连接定时器
     */
    void stopDisconnectTimerOut();
}
