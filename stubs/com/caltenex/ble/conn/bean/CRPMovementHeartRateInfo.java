package com.caltenex.ble.conn.bean;

/** Replacement for the MOY band SDK's CRPMovementHeartRateInfo: heart rate of one workout; the app reads nothing of it. */
public class CRPMovementHeartRateInfo {
}
