/*
 * Sends an integer target, or a failure, to the listeners from getGetTargetCallBacks, each as a
 * Runnable given to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class GetTargetCallBack {
    public interface ICallBack {
        void onSuccess(int target);

        void onFail();
    }

    /**
     * Unlike BatteryCallBack, this applies no clamp: any int, including zero or a negative,
     * reaches listeners as passed.
     */
    public static void onSuccess(final int target) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetTargetCallBacks()) {
                    iCallBack.onSuccess(target);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetTargetCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
