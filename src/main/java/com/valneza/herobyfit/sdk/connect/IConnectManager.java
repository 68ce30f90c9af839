package com.valneza.herobyfit.sdk.connect;

/**
 * @FileName:com.valneza.herobyfit.sdk.connect.IConnectManager.java
 * @Description:连接管理类
 */
interface IConnectManager {
    /**
     * 手动切换连接
     *
     * @param address 地址
     * @param company 厂商
     */
    void toManualConnectDevice(String address, String company);

    /**
     * 手动切换断开
     *
     * @param address 地址
     * @param company 厂商
     */
    void toManualDisconnectDevice(String address, String company);

    /**
     * 自动切换连接
     */
    void toAutoConnectDevice();
}
