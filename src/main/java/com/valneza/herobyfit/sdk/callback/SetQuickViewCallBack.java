/*
 * Relays the result of setting the quick-view screen to each ICallBack in CallBackManager, and
 * onSuccess and onFail both defer their loop to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 快速视图界面回调
 */
public class SetQuickViewCallBack {

    public interface ICallBack {
        /**
         * 设置快速视图界面成功
         */
        void onSuccess();

        /**
         * 设置快速视图界面失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetQuickViewCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // With no listeners this has no effect; the failure is neither queued nor logged
                // here.
                for (ICallBack callBack : CallBackManager.getInstance().getSetQuickViewCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
