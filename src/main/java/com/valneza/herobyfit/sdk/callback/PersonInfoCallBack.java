/*
 * Notifies each ICallBack registered in CallBackManager whether setting the user's personal
 * information succeeded, using a Runnable handed to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 个人信息回调
 */
public class PersonInfoCallBack {

    public interface ICallBack {
        /**
         * 设置个人信息成功
         */
        void onSuccess();

        /**
         * 设置个人信息失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Neither method carries data, so listeners learn only whether the setting
                // succeeded or failed, not which personal-information fields were applied.
                for (ICallBack callBack : CallBackManager.getInstance().getPersonInfoCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getPersonInfoCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
