/*
 * Relays Bluetooth open and close events to the listeners that CallBackManager returns from
 * getBluetoothStateCallBacks. Each event is posted as its own Runnable through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class BluetoothStateCallBack {
    public interface ICallBack {
        void onOpen();

        void onClose();
    }

    public static void onOpen() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched inside run, not when onOpen is called, so it reflects the
                // registrations in place when the Runnable executes.
                for (ICallBack iCallBack : CallBackManager.getInstance().getBluetoothStateCallBacks()) {
                    iCallBack.onOpen();
                }
            }
        });
    }

    public static void onClose() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBluetoothStateCallBacks()) {
                    iCallBack.onClose();
                }
            }
        });
    }

}
