/*
 * Relays whether setting do-not-disturb mode succeeded to each ICallBack in CallBackManager, and
 * both paths defer their loop to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 勿扰模式回调
 */
public class SetDndModeCallBack {

    public interface ICallBack {
        /**
         * 设置勿扰模式成功
         */
        void onSuccess();

        /**
         * 设置勿扰模式失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener set is read at execution time, so a listener registered after the
                // call but before the Runnable runs still gets this result.
                for (ICallBack callBack : CallBackManager.getInstance().getSetDndModeCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetDndModeCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
