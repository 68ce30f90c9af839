/*
 * Delivers the result of a display style setting to each ICallBack listed by CallBackManager, with
 * the loop posted through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 设置显示方式回调
 */
public class ShowStyleCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // getShowStyleCallBacks() is read inside run(), so the listeners notified are
                // those registered at execution time.
                for (ICallBack callBack : CallBackManager.getInstance().getShowStyleCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getShowStyleCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
