/*
 * Sends the SetTimeSy outcome to each ICallBack that CallBackManager returns, each notification
 * loop being a runnable passed to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 设置时间制式回调
 */
public class SetTimeSyCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list lookup happens inside run(), so registration changes made after
                // onSuccess is called but before the runnable executes still apply.
                for (ICallBack callBack : CallBackManager.getInstance().getSetTimeSyCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetTimeSyCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
