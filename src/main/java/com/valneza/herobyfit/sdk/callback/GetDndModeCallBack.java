/*
 * Delivers a do-not-disturb window, or a failure, to the listeners from getGetDndModeCallBacks via
 * CommonUtil.runOnMainThread. The window is four integers: start hour and minute, then end hour
 * and minute.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class GetDndModeCallBack {

    public interface ICallBack {
        void onSuccess(int startHour, int startMinute, int endHour, int endMinute);

        void onFail();
    }

    public static void onSuccess(final int startHour, final int startMinute, final int endHour, final int endMinute) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetDndModeCallBacks()) {
                    // The values pass straight through with no range check or ordering rule. An
                    // end earlier than the start, such as 22:00 to 7:00, reaches listeners as
                    // given.
                    iCallBack.onSuccess(startHour, startMinute, endHour, endMinute);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetDndModeCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
