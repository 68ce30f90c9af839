package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.rsp.ReadHeartRateRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import java.util.Calendar;
import java.util.TimeZone;

import standin.Band;

/**
 * Replacement for the QC band SDK's ReadHeartRateReq: the heart-rate records of one day in 5-minute slots. The day
 * is given as the phone's local wall-clock time written as UTC seconds.
 */
public class ReadHeartRateReq extends BaseReqCmd {
    private static final int SLOTS = 288;
    private final long localSeconds;

    public ReadHeartRateReq(long localSeconds) {
        this.localSeconds = localSeconds;
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        Calendar wall = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        wall.setTimeInMillis(localSeconds * 1000);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(wall.get(Calendar.YEAR), wall.get(Calendar.MONTH), wall.get(Calendar.DAY_OF_MONTH));
        long from = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        byte[] slots = new byte[SLOTS];
        for (Band.Record r : band.records(Band.HEART, from, day.getTimeInMillis())) {
            int i = (int) ((r.time - from) / (5 * 60000L));
            if (i < SLOTS && r.values != null && r.values.length > 0) slots[i] = (byte) r.values[0];
        }
        return new ReadHeartRateRsp(from / 1000, slots);
    }
}
