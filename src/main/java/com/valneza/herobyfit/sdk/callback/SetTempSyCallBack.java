/*
 * Notifies each ICallBack from getSetTempSyCallBacks() of success or failure, with both loops
 * wrapped in runnables passed to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 设置温度单位回调
 */
public class SetTempSyCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are collected when run() executes, not when onSuccess is called; with
                // none registered the call has no effect.
                for (ICallBack callBack : CallBackManager.getInstance().getSetTempSyCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetTempSyCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
