/*
 * Broadcasts BLE scan events (scan start, each discovered BLEDevice, and scan stop) to each
 * ICallBack that CallBackManager holds, running each event's loop through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.sdk.bean.BLEDevice;
import com.valneza.herobyfit.util.CommonUtil;

/**
 * 扫描回调
 */
public class ScanCallBack {

    /**
     * Implementers may get onScanDevice many times between onScanStart and onScanStop, once per
     * static onScanDevice call; nothing here filters repeated devices.
     */
    public interface ICallBack {
        /**
         * 扫描开始
         */
        void onScanStart();

        /**
         * 新增扫描到的设备
         *
         * @param device 扫描到的设备
         */
        void onScanDevice(BLEDevice device);

        /**
         * 扫描结束
         */
        void onScanStop();
    }

    public static void onScanStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getScanCallBacks()) {
                    callBack.onScanStart();
                }
            }
        });
    }

    /**
     * The same BLEDevice reference goes to every listener, and the listener list is read when the
     * Runnable runs rather than at call time.
     */
    public static void onScanDevice(BLEDevice device) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getScanCallBacks()) {
                    callBack.onScanDevice(device);
                }
            }
        });
    }

    public static void onScanStop() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getScanCallBacks()) {
                    callBack.onScanStop();
                }
            }
        });
    }
}
