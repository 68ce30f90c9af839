/*
 * Reports an enabled flag for quick view, or a failure, to the listeners from
 * getGetQuickViewCallBacks, each wrapped in a Runnable for CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class GetQuickViewCallBack {
    public interface ICallBack {
        void onSuccess(boolean enabled);

        void onFail();
    }

    public static void onSuccess(final boolean enabled) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetQuickViewCallBacks()) {
                    iCallBack.onSuccess(enabled);
                }
            }
        });
    }

    /**
     * onFail carries no flag, so it is distinct from onSuccess(false), and a listener that handles
     * only onSuccess never hears of it.
     */
    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetQuickViewCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
