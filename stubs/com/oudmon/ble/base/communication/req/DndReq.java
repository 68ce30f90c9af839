package com.oudmon.ble.base.communication.req;

import com.oudmon.ble.base.communication.BandState;
import com.oudmon.ble.base.communication.entity.StartEndTimeEntity;
import com.oudmon.ble.base.communication.rsp.DndRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;

import standin.Band;

/** Replacement for the QC band SDK's DndReq: do-not-disturb ("dnd" on/off, "dndTime" window). */
public class DndReq extends BaseReqCmd {
    private final boolean write, open;
    private final StartEndTimeEntity time;

    private DndReq(boolean write, boolean open, StartEndTimeEntity time) {
        this.write = write;
        this.open = open;
        this.time = time;
    }

    public static DndReq getReadInstance() {
        return new DndReq(false, false, null);
    }

    public static DndReq getWriteInstance(boolean open, StartEndTimeEntity time) {
        return new DndReq(true, open, time);
    }

    @Override
    public SimpleStatusRsp execute(Band band) {
        if (write) {
            band.put("dnd", open);
            band.put("dndTime", time);
        }
        StartEndTimeEntity t = BandState.as(band.settings.get("dndTime"), StartEndTimeEntity.class);
        return new DndRsp(BandState.flag(band, "dnd", false), t != null ? t : new StartEndTimeEntity(0, 0, 0, 0));
    }
}
