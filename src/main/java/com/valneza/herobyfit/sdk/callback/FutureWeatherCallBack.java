/*
 * Reports the success or failure of a future-weather operation to the listeners from
 * getFutureWeatherCallBacks, each posted as a Runnable via CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class FutureWeatherCallBack {
    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener list is read inside run, so registrations or removals made before
                // the Runnable executes are taken into account.
                for (ICallBack iCallBack : CallBackManager.getInstance().getFutureWeatherCallBacks()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getFutureWeatherCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
