/*
 * Broadcasts whether setting the abnormal-heart-rate alert succeeded to each ICallBack registered
 * in CallBackManager, and onSuccess and onFail both give CommonUtil.runOnMainThread a looping
 * Runnable.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 心率异常提醒回调
 */
public class HeartRateRemindCallBack {

    public interface ICallBack {
        /**
         * 设置心率异常警报成功
         */
        void onSuccess();

        /**
         * 设置心率异常警报失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener collection is fetched at run time, so registrations made between
                // the call and the Runnable executing are included.
                for (ICallBack callBack : CallBackManager.getInstance().getHeartRateRemindCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getHeartRateRemindCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
