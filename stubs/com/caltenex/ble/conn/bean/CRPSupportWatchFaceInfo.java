package com.caltenex.ble.conn.bean;

import java.util.List;

/** Replacement for the MOY band SDK's answer to querySupportWatchFace (unnamed in the app): the face types the band supports. */
public class CRPSupportWatchFaceInfo {

    private final List<Integer> supportWatchFaceList;

    public CRPSupportWatchFaceInfo(List<Integer> supportWatchFaceList) {
        this.supportWatchFaceList = supportWatchFaceList;
    }

    public List<Integer> getSupportWatchFaceList() { return supportWatchFaceList; }
}
