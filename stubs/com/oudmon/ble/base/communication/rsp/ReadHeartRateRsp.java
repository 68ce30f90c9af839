package com.oudmon.ble.base.communication.rsp;

/** Replacement for the QC band SDK's ReadHeartRateRsp: a day's heart rate in 288 five-minute slots (0 = none). */
public class ReadHeartRateRsp extends SimpleStatusRsp {
    private final long mUtcTime;
    private final byte[] mHeartRateArray;

    public ReadHeartRateRsp(long utcTime, byte[] heartRateArray) {
        this.mUtcTime = utcTime;
        this.mHeartRateArray = heartRateArray;
    }

    public long getmUtcTime() {
        return mUtcTime;
    }

    public byte[] getmHeartRateArray() {
        return mHeartRateArray;
    }
}
