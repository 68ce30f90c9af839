/*
 * Reports whether the blood-pressure setting succeeded to each ICallBack that CallBackManager
 * returns, and each static method hands a looping Runnable to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 血压回调
 */
public class SetBloodPressureCallBack {

    public interface ICallBack {
        /**
         * 设置血压成功
         */
        void onSuccess();

        /**
         * 设置血压失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetBloodPressureCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // onFail carries no reason code, so listeners can only tell that the setting
                // failed, not why; any detail stays with the caller.
                for (ICallBack callBack : CallBackManager.getInstance().getSetBloodPressureCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
