/*
 * Delivers a list of SmartClock objects, or a failure, to the listeners from
 * getGetSmartClockCallBacks through CommonUtil.runOnMainThread. It has the same shape as
 * GetClockCallBack, but adds onFail and uses a different manager getter.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.util.CommonUtil;

import java.util.List;

public class GetSmartClockCallBack {
    public interface ICallBack {
        void onSuccess(List<SmartClock> smartClocks);

        void onFail();
    }

    public static void onSuccess(final List<SmartClock> smartClocks) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetSmartClockCallBacks()) {
                    // The list reference is captured when onSuccess is called and shared by every
                    // listener, so changes made to it before the Runnable runs are visible to
                    // them.
                    iCallBack.onSuccess(smartClocks);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetSmartClockCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
