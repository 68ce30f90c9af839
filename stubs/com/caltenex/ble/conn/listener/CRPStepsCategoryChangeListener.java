package com.caltenex.ble.conn.listener;

/** Replacement for the MOY band SDK's CRPStepsCategoryChangeListener: steps per interval of a day; the app only ever passes null, so no member is called. */
public interface CRPStepsCategoryChangeListener {

}
