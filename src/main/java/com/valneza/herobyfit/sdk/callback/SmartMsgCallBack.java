/*
 * Reports the outcome of sending a message to the band to each ICallBack CallBackManager holds,
 * each loop posted via CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 发送消息推送回调
 */
public class SmartMsgCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are read when run() executes; if none are registered at that moment
                // the notification reaches nobody.
                for (ICallBack callBack : CallBackManager.getInstance().getSmartMsgCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSmartMsgCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
