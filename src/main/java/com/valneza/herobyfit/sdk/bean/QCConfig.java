/*
 * Holds a set of per-device capability flags, covering temperature, watch-face plates,
 * menstruation tracking, custom wallpaper, blood oxygen, blood pressure, the feature list, one-key
 * check and weather. Each flag defaults to false until its setter runs, and each setter stores its
 * argument as given. None of the flags is derived from another. toString() reports all nine flags.
 */
package com.valneza.herobyfit.sdk.bean;

/**
 * A fresh instance reports every feature as unsupported, so a caller that reads it before filling
 * it in sees false everywhere.
 */
public class QCConfig {
    //温度
    private boolean mSupportTemperature;//是否支持温度功能
    //表盘
    private boolean mSupportPlate; // 是否支持表盘小程序
    //经期
    private boolean mSupportMenstruation; //是否支持 经期管理
    //自定义背景图
    private boolean mSupportCustomWallpaper; //是否支持自定义背景图片
    //血氧
    private boolean mSupportBloodOxygen;// 是否支持血氧功能
    //血压
    private boolean mSupportBloodPressure;// 是否支持血压检测
    //设备功能列表
    private boolean mSupportFeature;
    // 手环一键检测
    private boolean mSupportOneKeyCheck;
    // 天气功能
    private boolean mSupportWeather;

    public boolean isSupportTemperature() {
        return mSupportTemperature;
    }

    public void setSupportTemperature(boolean mSupportTemperature) {
        this.mSupportTemperature = mSupportTemperature;
    }

    public boolean isSupportPlate() {
        return mSupportPlate;
    }

    public void setSupportPlate(boolean mSupportPlate) {
        this.mSupportPlate = mSupportPlate;
    }

    public boolean isSupportMenstruation() {
        return mSupportMenstruation;
    }

    public void setSupportMenstruation(boolean mSupportMenstruation) {
        this.mSupportMenstruation = mSupportMenstruation;
    }

    public boolean isSupportCustomWallpaper() {
        return mSupportCustomWallpaper;
    }

    public void setSupportCustomWallpaper(boolean mSupportCustomWallpaper) {
        this.mSupportCustomWallpaper = mSupportCustomWallpaper;
    }

    public boolean isSupportBloodOxygen() {
        return mSupportBloodOxygen;
    }

    public void setSupportBloodOxygen(boolean mSupportBloodOxygen) {
        this.mSupportBloodOxygen = mSupportBloodOxygen;
    }

    public boolean isSupportBloodPressure() {
        return mSupportBloodPressure;
    }

    public void setSupportBloodPressure(boolean mSupportBloodPressure) {
        this.mSupportBloodPressure = mSupportBloodPressure;
    }

    /**
     * Returns only the stored flag; it is not computed from the other support flags.
     */
    public boolean isSupportFeature() {
        return mSupportFeature;
    }

    public void setSupportFeature(boolean mSupportFeature) {
        this.mSupportFeature = mSupportFeature;
    }


    public boolean isSupportOneKeyCheck() {
        return mSupportOneKeyCheck;
    }

    public void setSupportOneKeyCheck(boolean mSupportOneKeyCheck) {
        this.mSupportOneKeyCheck = mSupportOneKeyCheck;
    }

    public boolean isSupportWeather() {
        return mSupportWeather;
    }

    /**
     * This setter's parameter drops the "m" prefix that the other setters keep, but it writes the
     * field the same way.
     */
    public void setSupportWeather(boolean supportWeather) {
        this.mSupportWeather = supportWeather;
    }

    /**
     * Prints the fields under their m-prefixed names, not the names the accessors use.
     */
    @Override
    public String toString() {
        return "QCConfig{" +
                "mSupportTemperature=" + mSupportTemperature +
                ", mSupportPlate=" + mSupportPlate +
                ", mSupportMenstruation=" + mSupportMenstruation +
                ", mSupportCustomWallpaper=" + mSupportCustomWallpaper +
                ", mSupportBloodOxygen=" + mSupportBloodOxygen +
                ", mSupportBloodPressure=" + mSupportBloodPressure +
                ", mSupportFeature=" + mSupportFeature +
                ", mSupportOneKeyCheck=" + mSupportOneKeyCheck +
                ", mSupportWeather=" + mSupportWeather +
                '}';
    }
}
