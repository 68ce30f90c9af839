package com.caltenex.ble.conn.bean;

/** Replacement for the MOY band SDK's CRPBloodOxygenInfo: result of timed oxygen measuring; the app reads nothing of it. */
public class CRPBloodOxygenInfo {
}
