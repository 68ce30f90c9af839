/*
 * Tells each registered ICallBack whether a shutdown request succeeded or failed, with each loop
 * handed to CommonUtil.runOnMainThread as a runnable.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 关机回调
 */
public class ShutDownCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener list is taken at run time, so listeners added after onSuccess is
                // called but before it runs are included.
                for (ICallBack callBack : CallBackManager.getInstance().getShutDownCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getShutDownCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
