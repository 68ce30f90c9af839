/*
 * Holds a device's battery level, firmware, name, MAC and a JSON string.
 */
package com.valneza.herobyfit.bean;

public class AppConfig {
    private int power; //电量
    private String firmware; //版本

    private String deviceName; //设备名
    private String deviceMac;// 设备mac
    private String dndModeJson;

}
