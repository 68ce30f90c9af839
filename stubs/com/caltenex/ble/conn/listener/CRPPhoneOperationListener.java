package com.caltenex.ble.conn.listener;

/** Replacement for the MOY band SDK's CRPPhoneOperationListener: keys pressed on the band (0 play/pause, 1 previous, 2 next, 3 reject call, 4 volume up, 5 volume down). */
public interface CRPPhoneOperationListener {
    void onOperationChange(int type);
}
