package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.BandState;
import com.oudmon.ble.base.communication.entity.BleStepTotal;
import com.oudmon.ble.base.communication.entity.StartEndTimeEntity;
import com.oudmon.ble.base.communication.rsp.BatteryRsp;
import com.oudmon.ble.base.communication.rsp.ReadSitLongRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;
import com.oudmon.ble.base.communication.rsp.TodaySportDataRsp;

import java.util.Calendar;

import standin.Band;

/**
 * Replacement for the QC band SDK's SimpleKeyReq, a one-byte command: 3 battery, 8 restart (kept in the band's
 * received list), 38 sedentary reminder, 72 today's step totals.
 */
public class SimpleKeyReq extends BaseReqCmd {
    private final byte key;

    public SimpleKeyReq(byte key) {
        this.key = key;
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        switch (key) {
            case 3:
                return new BatteryRsp(band.battery);
            case 38:
                StartEndTimeEntity t = BandState.as(band.settings.get("sitLong"), StartEndTimeEntity.class);
                return new ReadSitLongRsp(t != null ? t : new StartEndTimeEntity(0, 0, 0, 0),
                        BandState.num(band, "sitLongCycle", 0));
            case 72:
                return todaySteps(band);
            default:
                band.receive(this);
                return new SimpleStatusRsp();
        }
    }

    private static TodaySportDataRsp todaySteps(Band band) {
        long from = BandState.dayStart(0);
        int steps = 0, distance = 0, kcal = 0;
        for (Band.Record r : band.records(Band.STEPS, from, BandState.dayStart(-1))) {
            steps += BandState.value(r, 0);
            distance += BandState.value(r, 1);
            kcal += BandState.value(r, 2);
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        return new TodaySportDataRsp(new BleStepTotal(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), steps, distance, kcal * 1000));
    }

    @Override
    public String toString() {
        return "SimpleKeyReq(" + key + ")";
    }
}
