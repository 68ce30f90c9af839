/*
 * Notifies the listeners from getDrinkWaterPeriodCallBacks of success or failure for a drink-water
 * period operation, each notification wrapped in a Runnable for CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class DrinkWaterPeriodCallBack {
    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getDrinkWaterPeriodCallBacks()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    /**
     * Failure carries no reason code, so listeners cannot tell causes apart on this path.
     */
    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getDrinkWaterPeriodCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
