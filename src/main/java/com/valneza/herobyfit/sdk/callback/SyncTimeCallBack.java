/*
 * Reports whether a time sync succeeded or failed to each ICallBack from CallBackManager, through
 * runnables posted with CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 同步时间回调
 */
public class SyncTimeCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is read inside run(), so listeners are those registered when the
                // runnable executes, not when onSuccess was called.
                for (ICallBack callBack : CallBackManager.getInstance().getSyncTimeCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSyncTimeCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
