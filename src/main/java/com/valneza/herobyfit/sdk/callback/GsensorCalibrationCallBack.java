/*
 * Reports the G-sensor calibration outcome to each ICallBack that CallBackManager holds, and
 * onSuccess and onFail each pass CommonUtil.runOnMainThread a Runnable that loops over those
 * listeners.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * GSensor校准回调
 */
public class GsensorCalibrationCallBack {

    public interface ICallBack {
        /**
         * 校准成功
         */
        void onSuccess();

        /**
         * 校准失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGsensorCalibrationCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are looked up inside run, so one registered after onFail is called but
                // before the Runnable executes still gets the failure.
                for (ICallBack callBack : CallBackManager.getInstance().getGsensorCalibrationCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
