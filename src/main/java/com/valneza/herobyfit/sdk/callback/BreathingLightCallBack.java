/*
 * Reports a breathing-light outcome, success or failure with no payload, to every listener from
 * getBreathingLightCallBacks via CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class BreathingLightCallBack {
    public interface ICallBack {
        void onSuccess();
        void onFail();
    }
    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are called in the order the manager's list yields them. An exception
                // thrown by one ends the loop before the rest are called.
                for (ICallBack iCallBack : CallBackManager.getInstance().getBreathingLightCallBacks()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBreathingLightCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
