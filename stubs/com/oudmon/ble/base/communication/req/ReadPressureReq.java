package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.BandState;
import com.oudmon.ble.base.communication.entity.BlePressure;
import com.oudmon.ble.base.communication.rsp.ReadBlePressureRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import java.util.ArrayList;
import java.util.List;

import standin.Band;

/** Replacement for the QC band SDK's ReadPressureReq: the blood-pressure records from a time (epoch seconds) on. */
public class ReadPressureReq extends BaseReqCmd {
    private final long fromSeconds;

    public ReadPressureReq(long fromSeconds) {
        this.fromSeconds = fromSeconds;
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        List<BlePressure> list = new ArrayList<>();
        for (Band.Record r : band.records(Band.PRESSURE, fromSeconds * 1000, Long.MAX_VALUE)) {
            list.add(new BlePressure(BandState.value(r, 0), BandState.value(r, 1), r.time / 1000));
        }
        return new ReadBlePressureRsp(list);
    }
}
