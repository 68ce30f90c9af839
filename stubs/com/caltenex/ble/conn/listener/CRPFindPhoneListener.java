package com.caltenex.ble.conn.listener;

/** Replacement for the MOY band SDK's CRPFindPhoneListener: the band looking for the phone. */
public interface CRPFindPhoneListener {
    void onFindPhone();

    void onFindPhoneComplete();
}
