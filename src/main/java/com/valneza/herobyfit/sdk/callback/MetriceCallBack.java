/*
 * Tells each registered ICallBack whether switching between metric and imperial units succeeded,
 * passing the notification loop through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 设置公制、英制回调
 */
public class MetriceCallBack {

    public interface ICallBack {
        /**
         * 设置公制、英制成功
         */
        void onSuccess();

        /**
         * 设置公制、英制失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getMetriceCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // With no listeners in CallBackManager the loop body never runs and the failure is
                // dropped silently; nothing is queued for listeners added later.
                for (ICallBack callBack : CallBackManager.getInstance().getMetriceCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
