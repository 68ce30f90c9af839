package com.caltenex.ble.conn.listener;

/** Replacement for the MOY band SDK's CRPCameraOperationListener: the band's shutter key in camera mode. */
public interface CRPCameraOperationListener {
    void onTakePhoto();
}
