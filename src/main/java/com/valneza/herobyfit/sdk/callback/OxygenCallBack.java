/*
 * Relays a blood-oxygen reading or a failure to each ICallBack in CallBackManager, and both entry
 * points run their loop through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 测血氧回调
 */
public class OxygenCallBack {

    public interface ICallBack {
        /**
         * 获取血氧成功
         */
        void onSuccess(int rate);

        /**
         * 获取血氧失败
         */
        void onFail();
    }

    /**
     * The reading arrives in a parameter named rate and is forwarded untouched; no bounds or unit
     * conversion are applied to it here.
     */
    public static void onSuccess(int rate) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getOxygenCallBacks()) {
                    callBack.onSuccess(rate);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getOxygenCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
