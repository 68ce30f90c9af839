package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.BandState;
import com.oudmon.ble.base.communication.entity.BleStepDetails;
import com.oudmon.ble.base.communication.rsp.ReadDetailSportDataRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import java.util.ArrayList;
import java.util.Calendar;

import standin.Band;

/** Replacement for the QC band SDK's ReadDetailSportDataReq: the step records of a day as quarter-hour details. */
public class ReadDetailSportDataReq extends BaseReqCmd {
    private final int dayOffset, startIndex, endIndex;

    public ReadDetailSportDataReq(int dayOffset, int startIndex, int endIndex) {
        this.dayOffset = dayOffset;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        long from = BandState.dayStart(dayOffset);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(from);
        ArrayList<BleStepDetails> list = new ArrayList<>();
        for (Band.Record r : band.records(Band.STEPS, from, BandState.dayStart(dayOffset - 1))) {
            int index = (int) ((r.time - from) / (15 * 60000L));
            if (index < startIndex || index > endIndex) continue;
            list.add(new BleStepDetails(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH), index, BandState.value(r, 0), 0, BandState.value(r, 1),
                    BandState.value(r, 2) * 1000));
        }
        return new ReadDetailSportDataRsp(list);
    }
}
