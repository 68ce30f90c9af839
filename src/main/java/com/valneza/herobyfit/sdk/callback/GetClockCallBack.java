/*
 * Delivers a list of SmartClock objects to the listeners from getGetClockCallBacks via
 * CommonUtil.runOnMainThread. Unlike most callbacks here, it has no failure method.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.util.CommonUtil;

import java.util.List;

public class GetClockCallBack {
    public interface ICallBack {
        void onSuccess(List<SmartClock> smartClocks);
    }

    public static void onSuccess(final List<SmartClock> smartClocks) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetClockCallBacks()) {
                    // Every listener receives the same list object, so a listener that modifies it
                    // changes what later listeners see.
                    iCallBack.onSuccess(smartClocks);
                }
            }
        });
    }
}
