/*
 * Delivers sport-session readings of heart rate, distance and calories, or a failure, to each
 * ICallBack that CallBackManager returns, deferring each loop to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 运动回调
 */
public class MultipleSportCallBack {

    public interface ICallBack {
        /**
         * 获取运动数据成功
         */
        void onSuccess(int heartRate, float distance, int calories);

        /**
         * 获取运动数据失败
         */
        void onFail();
    }

    /**
     * The Runnable captures the three values together, so each listener sees one consistent
     * triple: distance as a float and heartRate and calories as ints.
     */
    public static void onSuccess(int heartRate, float distance, int calories) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getMultipleSportCallBacks()) {
                    callBack.onSuccess(heartRate, distance, calories);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getMultipleSportCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
