package com.oudmon.ble.base.communication.entity;

/** Replacement for the QC band SDK's BlePressure: one blood-pressure reading; time in epoch seconds. */
public class BlePressure {
    public int sbp;
    public int dbp;
    public long time;

    public BlePressure(int sbp, int dbp, long time) {
        this.sbp = sbp;
        this.dbp = dbp;
        this.time = time;
    }
}
