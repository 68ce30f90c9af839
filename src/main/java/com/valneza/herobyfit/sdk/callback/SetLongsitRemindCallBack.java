/*
 * Tells each registered ICallBack whether setting the sedentary reminder succeeded, and both entry
 * points run their listener loop through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 久坐提醒回调
 */
public class SetLongsitRemindCallBack {

    public interface ICallBack {
        /**
         * 设置久坐提醒成功
         */
        void onSuccess();

        /**
         * 设置久坐提醒失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners get no detail about the reminder settings that were applied; only
                // success or failure crosses this boundary.
                for (ICallBack callBack : CallBackManager.getInstance().getSetLongsitRemindCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetLongsitRemindCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
