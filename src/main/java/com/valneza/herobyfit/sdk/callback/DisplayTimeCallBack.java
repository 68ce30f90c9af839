/*
 * Tells the listeners from getDisplayTimeCallBacks whether a display-time operation succeeded or
 * failed, posting each notification through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class DisplayTimeCallBack {
    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // With no listeners registered the loop does nothing, and the result is dropped
                // rather than kept for later registrants.
                for (ICallBack iCallBack : CallBackManager.getInstance().getDisplayTimeCallBacks()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getDisplayTimeCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
