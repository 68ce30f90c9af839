/*
 * Relays the band's answer to a message state setting to each ICallBack listed by CallBackManager,
 * wrapping each loop in a runnable handed to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 设置消息推送开关回调
 */
public class SetSmartMsgStateCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is read inside run(), so what counts is who is registered when the
                // runnable executes; an empty list notifies nobody.
                for (ICallBack callBack : CallBackManager.getInstance().getSetSmartMsgStateCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetSmartMsgStateCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
