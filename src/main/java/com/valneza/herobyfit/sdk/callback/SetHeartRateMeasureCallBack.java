/*
 * Notifies each ICallBack in CallBackManager whether scheduling timed heart-rate measurement
 * succeeded, passing each notification loop through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 定时测量心率回调
 */
public class SetHeartRateMeasureCallBack {

    public interface ICallBack {
        /**
         * 设置定时心率测量成功
         */
        void onSuccess();

        /**
         * 设置定时心率测量失败
         */
        void onFail();
    }

    /**
     * Each call to onSuccess hands over its own Runnable, so repeated confirmations reach
     * listeners once per call, with nothing merged or dropped.
     */
    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetHeartRateMeasureCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetHeartRateMeasureCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
