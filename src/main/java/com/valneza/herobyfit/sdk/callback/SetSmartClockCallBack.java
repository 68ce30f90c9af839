/*
 * Relays a smart clock setting result to each ICallBack that CallBackManager holds, with each loop
 * posted through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 设置闹钟回调
 */
public class SetSmartClockCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are looked up when the runnable runs, not when onSuccess is called, so
                // registrations made in between count; with none registered nothing happens.
                for (ICallBack callBack : CallBackManager.getInstance().getSetSmartClockCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetSmartClockCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
