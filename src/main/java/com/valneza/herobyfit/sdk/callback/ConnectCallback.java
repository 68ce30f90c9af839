/*
 * Announces connection lifecycle changes (connecting, connected, disconnected) to every listener
 * from getConnectCallbacks. Each change is a separate Runnable given to
 * CommonUtil.runOnMainThread, and the loop reads the listener list when it runs, not when the
 * static method is called.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class ConnectCallback {

    /**
     * These methods take no arguments, so a listener learns the state only from which method is
     * invoked.
     */
    public interface ICallBack {
        void onConnecting();

        void onConnected();

        void onDisconnected();
    }


    public static void onConnecting() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getConnectCallbacks()) {
                    iCallBack.onConnecting();
                }
            }
        });

    }

    public static void onConnected() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getConnectCallbacks()) {
                    iCallBack.onConnected();
                }
            }
        });

    }

    public static void onDisconnected() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getConnectCallbacks()) {
                    iCallBack.onDisconnected();
                }
            }
        });

    }
}
