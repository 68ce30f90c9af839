/*
 * Sends one integer value, or a failure, to the listeners from getGetTempSyCallBacks through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class GetTempSyCallBack {
    public interface ICallBack {
        void onSuccess(int value);

        void onFail();
    }


    /**
     * The value is captured when onSuccess is called and passed unchanged to every listener, with
     * no bounds check.
     */
    public static void onSuccess(final int value) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetTempSyCallBacks()) {
                    iCallBack.onSuccess(value);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetTempSyCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
