package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's SetTimeRsp: reply to setting the clock, with the band's capability flags. */
public class SetTimeRsp extends SimpleStatusRsp {
    public boolean mSupportTemperature, mSupportPlate, mSupportMenstruation, mSupportCustomWallpaper,
            mSupportBloodOxygen, mSupportBloodPressure, mSupportFeature, mSupportOneKeyCheck, mSupportWeather;
}
