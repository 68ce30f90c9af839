package com.oudmon.ble.base.communication.bigData;

import java.util.List;

/** Replacement for the QC band SDK's IBloodOxygenCallback: receives the band's blood-oxygen days. */
public interface IBloodOxygenCallback {
    void readBloodOxygen(List<BloodOxygenEntity> mDatas);
}
