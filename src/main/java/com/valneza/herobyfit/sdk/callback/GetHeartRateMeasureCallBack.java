/*
 * Reports a heart-rate measure flag, isOpened, or a failure to the listeners from
 * getGetHeartRateMeasureCallBacks, each wrapped in a Runnable for CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class GetHeartRateMeasureCallBack {

    public interface ICallBack {
        void onSuccess(boolean isOpened);

        void onFail();
    }

    public static void onSuccess(final boolean isOpened) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetHeartRateMeasureCallBacks()) {
                    iCallBack.onSuccess(isOpened);
                }
            }
        });
    }

    /**
     * onFail is a separate path from onSuccess(false). A listener that handles only onSuccess
     * never learns of a failure.
     */
    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetHeartRateMeasureCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
