/*
 * Relays the watch-face fetch result to each ICallBack that CallBackManager returns, and both
 * onSuccess and onFail hand their notification loop to CommonUtil.runOnMainThread instead of
 * running it on the caller's thread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 获取表盘回调
 */
public class GetWatchFacesCallBack {

    public interface ICallBack {
        /**
         * 获取表盘成功
         */
        void onSuccess(int type);

        /**
         * 获取表盘失败
         */
        void onFail();
    }

    public static void onSuccess(int type) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener list is read when the Runnable runs, not when onSuccess is called;
                // if the list is empty, nothing is notified.
                for (ICallBack callBack : CallBackManager.getInstance().getGetWatchFacesCallBacks()) {
                    callBack.onSuccess(type);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetWatchFacesCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
