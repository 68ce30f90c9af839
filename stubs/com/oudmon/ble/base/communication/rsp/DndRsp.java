package com.oudmon.ble.base.communication.rsp;

import com.oudmon.ble.base.communication.entity.StartEndTimeEntity;

/** Replacement for the QC band SDK's DndRsp: the band's do-not-disturb setting. */
public class DndRsp extends SimpleStatusRsp {
    private final boolean enable;
    private final StartEndTimeEntity dndEntity;

    public DndRsp(boolean enable, StartEndTimeEntity dndEntity) {
        this.enable = enable;
        this.dndEntity = dndEntity;
    }

    public boolean isEnable() {
        return enable;
    }

    public StartEndTimeEntity getDndEntity() {
        return dndEntity;
    }
}
