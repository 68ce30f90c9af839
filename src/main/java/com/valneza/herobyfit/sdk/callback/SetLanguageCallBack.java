/*
 * Reports the outcome of setting the language to each ICallBack that CallBackManager holds, using
 * a Runnable given to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 语言回调
 */
public class SetLanguageCallBack {

    public interface ICallBack {
        /**
         * 设置语言成功
         */
        void onSuccess();

        /**
         * 设置语言失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetLanguageCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // If the listener list is empty, the failure is simply not reported, and nothing
                // is stored for listeners added later.
                for (ICallBack callBack : CallBackManager.getInstance().getSetLanguageCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
