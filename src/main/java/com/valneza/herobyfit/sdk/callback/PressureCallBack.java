/*
 * Hands a pressure reading, given as a max and a min value, or a failure to each ICallBack that
 * CallBackManager holds, running the loop through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 测压力回调
 */
public class PressureCallBack {

    public interface ICallBack {
        /**
         * 获取压力成功
         */
        void onSuccess(int max, int min);

        /**
         * 获取压力失败
         */
        void onFail();
    }

    /**
     * max and min pass through in that argument order, unchanged and uncompared, so listeners
     * receive exactly the pair the caller gave.
     */
    public static void onSuccess(int max, int min) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getPressureCallBacks()) {
                    callBack.onSuccess(max, min);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getPressureCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
