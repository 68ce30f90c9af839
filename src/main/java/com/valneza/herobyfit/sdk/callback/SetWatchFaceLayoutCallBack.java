/*
 * Fans out the result of a watch face layout setting to each registered ICallBack, posting each
 * loop as a runnable through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 设置表盘布局回调
 */
public class SetWatchFaceLayoutCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Because listeners are fetched at run time, one unregistered before the runnable
                // executes is not called, even if it was registered when onSuccess was called.
                for (ICallBack callBack : CallBackManager.getInstance().getSetWatchFaceLayoutCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetWatchFaceLayoutCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
