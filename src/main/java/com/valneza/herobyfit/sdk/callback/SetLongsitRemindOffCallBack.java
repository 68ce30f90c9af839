/*
 * Reports whether turning off the sedentary reminder succeeded to each ICallBack that
 * CallBackManager keeps, passing each loop through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 久坐关闭回调
 */
public class SetLongsitRemindOffCallBack {

    public interface ICallBack {
        /**
         * 关闭久坐提醒成功
         */
        void onSuccess();

        /**
         * 关闭久坐提醒失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetLongsitRemindOffCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The collection is fetched inside run, so the listeners notified are those
                // registered when the Runnable executes, not when onFail was called.
                for (ICallBack callBack : CallBackManager.getInstance().getSetLongsitRemindOffCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
