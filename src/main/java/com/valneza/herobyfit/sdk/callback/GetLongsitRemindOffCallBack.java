/*
 * Sends a single isOpened flag, or a failure, to the listeners from
 * getGetLongsitRemindOffCallBacks, each notification posted as a Runnable through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class GetLongsitRemindOffCallBack {
    public interface ICallBack {
        void onSuccess(boolean isOpened);

        void onFail();
    }

    public static void onSuccess(final boolean isOpened) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The boolean reaches every listener unchanged. The list is read when the Runnable
                // runs, not when onSuccess is called.
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetLongsitRemindOffCallBacks()) {
                    iCallBack.onSuccess(isOpened);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetLongsitRemindOffCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
