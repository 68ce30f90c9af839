/*
 * Delivers a watch-face download result to each listener from getDownLoadWatchFaceCallBacks via
 * CommonUtil.runOnMainThread: an integer code on success, nothing on failure.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class DownLoadWatchFaceCallBack {
    public interface ICallBack {
        void onSuccess(int code);

        void onFail();
    }

    /**
     * The code is passed through as received, with no range check or mapping, so whoever calls
     * this sets its meaning.
     */
    public static void onSuccess(final int code) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getDownLoadWatchFaceCallBacks()) {
                    iCallBack.onSuccess(code);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getDownLoadWatchFaceCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
