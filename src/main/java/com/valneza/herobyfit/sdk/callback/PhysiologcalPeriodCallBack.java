/*
 * Reports the outcome of the physiological-period setting to each ICallBack in CallBackManager,
 * passing each notification loop through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 生理周期回调
 */
public class PhysiologcalPeriodCallBack {

    public interface ICallBack {
        /**
         * 设置生理周期成功
         */
        void onSuccess();

        /**
         * 设置生理周期失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Each call hands over a separate Runnable, so an onSuccess followed by an onFail
                // delivers both, in whatever order runOnMainThread executes them.
                for (ICallBack callBack : CallBackManager.getInstance().getPhysiologcalPeriodCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getPhysiologcalPeriodCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
