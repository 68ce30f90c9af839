/*
 * Passes the one-key measurement result, an OneKeyMeasure object, or a failure to each ICallBack
 * that CallBackManager holds, with the loop run through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.bean.OneKeyMeasure;
import com.valneza.herobyfit.util.CommonUtil;

/**
 * 一键测量回调
 */
public class OnekeyMeasureBack {

    public interface ICallBack {
        /**
         * Get one-click measurement results successfully
         *
         * @param onekey Results of one-key measurement
         */
        void onSuccess(OneKeyMeasure onekey);

        /**
         * Fail to obtain one-key measurement results
         */
        void onFail();
    }



    /**
     * The same onekey reference goes to every listener, so if the object is mutable, a listener
     * that changes it affects what later listeners in the loop see; null is passed on unchecked.
     */
    public static void onSuccess(OneKeyMeasure onekey) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getOnekeyMeasureBacks()) {
                    callBack.onSuccess(onekey);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getOnekeyMeasureBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
