/*
 * Hands a heart-rate reading, or a failure, to each ICallBack that CallBackManager keeps, running
 * the loop through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 测心率回调
 */
public class HeartRateCallBack {

    public interface ICallBack {
        /**
         * 获取心率成功
         */
        void onSuccess(int rate);

        /**
         * 获取心率失败
         */
        void onFail();
    }

    /**
     * The Runnable captures rate and forwards it unchanged, with no range check, so every listener
     * receives the same int.
     */
    public static void onSuccess(int rate) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getHeartRateCallBacks()) {
                    callBack.onSuccess(rate);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getHeartRateCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
