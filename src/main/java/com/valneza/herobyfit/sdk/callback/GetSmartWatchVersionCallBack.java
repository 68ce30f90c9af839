/*
 * Reports an edition flag, isChineseEdition, or a failure to the listeners from
 * getGetSmartWatchVersionCallBacks, posting each notification through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class GetSmartWatchVersionCallBack {
    public interface ICallBack {
        void onSuccess(boolean isChineseEdition);

        void onFail();
    }

    /**
     * Only a boolean is delivered, not a version number or string, so this callback gives callers
     * nothing beyond the edition flag.
     */
    public static void onSuccess(final boolean isChineseEdition) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetSmartWatchVersionCallBacks()) {
                    iCallBack.onSuccess(isChineseEdition);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetSmartWatchVersionCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
