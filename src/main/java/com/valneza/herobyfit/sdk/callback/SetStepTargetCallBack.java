/*
 * Passes success or failure of a step target setting to each registered ICallBack, every loop
 * wrapped in a runnable given to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 设置目标步数回调
 */
public class SetStepTargetCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // getSetStepTargetCallBacks() is called when the runnable runs, so listeners added
                // or removed after onSuccess but before execution are taken into account.
                for (ICallBack callBack : CallBackManager.getInstance().getSetStepTargetCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetStepTargetCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
