/*
 * Delivers a reminder window, or a failure, to the listeners from
 * getGetLongsitRemindPeriodCallBacks via CommonUtil.runOnMainThread. The window is given as start
 * hour, end hour and period.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class GetLongsitRemindPeriodCallBack {

    public interface ICallBack {
        void onSuccess(int startHour, int endHour, int period);

        void onFail();
    }

    public static void onSuccess(final int startHour, final int endHour, final int period) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetLongsitRemindPeriodCallBacks()) {
                    // The argument order must match the interface: start hour, end hour, period.
                    // All three pass through unchecked, so a zero period or a start after the end
                    // arrives as given.
                    iCallBack.onSuccess(startHour, endHour, period);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetLongsitRemindPeriodCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
