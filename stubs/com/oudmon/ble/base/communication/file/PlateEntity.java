package com.oudmon.ble.base.communication.file;

/** Replacement for the QC band SDK's PlateEntity: a watch face installed on the band (mDelete = the user may delete it). */
public class PlateEntity {
    public String mPlateName;
    public boolean mDelete;

    public PlateEntity() {
    }

    public PlateEntity(String plateName, boolean delete) {
        this.mPlateName = plateName;
        this.mDelete = delete;
    }
}
