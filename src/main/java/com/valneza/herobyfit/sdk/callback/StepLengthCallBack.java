/*
 * Passes success or failure of a step length setting to each registered ICallBack, every loop
 * wrapped in a runnable for CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 设置步长回调
 */
public class StepLengthCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // getStepLengthCallBacks() is called at run time, so registrations changed in the
                // meantime decide who hears the result.
                for (ICallBack callBack : CallBackManager.getInstance().getStepLengthCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getStepLengthCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
