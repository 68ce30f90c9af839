package com.caltenex.ble.conn.type;

/** Replacement for the MOY band SDK's CRPHistoryDynamicRateType: which stored workout heart-rate record a result is; the app names no constant. */
public enum CRPHistoryDynamicRateType {
}
