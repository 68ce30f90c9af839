package com.oudmon.ble.base.communication.rsp;

import com.oudmon.ble.base.communication.entity.BlePressure;

import java.util.List;

/** Replacement for the QC band SDK's ReadBlePressureRsp: the band's blood-pressure readings. */
public class ReadBlePressureRsp extends SimpleStatusRsp {
    private final List<BlePressure> valueList;

    public ReadBlePressureRsp(List<BlePressure> valueList) {
        this.valueList = valueList;
    }

    public List<BlePressure> getValueList() {
        return valueList;
    }
}
