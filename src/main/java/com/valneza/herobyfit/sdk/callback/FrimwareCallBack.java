/*
 * Passes a firmware version string on success, or a bare failure, to every listener from
 * getFrimwareCallBacks through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class FrimwareCallBack {
    public interface ICallBack {
        void onSuccess(String version);

        void onFail();
    }

    /**
     * The version string is handed over as given. The same reference goes to every listener, and
     * no null or empty check is made here.
     */
    public static void onSuccess(final String version) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getFrimwareCallBacks()) {
                    iCallBack.onSuccess(version);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getFrimwareCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
