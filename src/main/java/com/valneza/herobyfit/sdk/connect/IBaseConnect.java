package com.valneza.herobyfit.sdk.connect;

/**
 * @FileName:com.valneza.herobyfit.sdk.connect.IBaseConnect.java
 * @Description:连接接口
 */
interface IBaseConnect {
    /**
     * 连接设备
     *
     * @param address 地址
     * @param company 厂商
     */
    void connectDevice(String address, String company);

    /**
     * 断开连接设备
     *
     * @param address 地址
     * @param company 厂商
     */
    void disconnectDevice(String address, String company);
}
