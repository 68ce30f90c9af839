/*
 * Passes the raise-to-wake request result to every ICallBack that CallBackManager returns, and
 * both static entry points defer their loop to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 抬手亮屏回调
 */
public class HandWearCallBack {

    public interface ICallBack {
        /**
         * 请求抬手亮屏成功
         */
        void onSuccess();

        /**
         * 请求抬手亮屏失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are called in the order CallBackManager's collection iterates, and one
                // that throws stops delivery to those after it.
                for (ICallBack callBack : CallBackManager.getInstance().getHandWearCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getHandWearCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
