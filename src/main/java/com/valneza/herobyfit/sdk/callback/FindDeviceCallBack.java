/*
 * Relays the success or failure of a find-device request to the listeners from
 * getFindDeviceCallBacks, each call posted via CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class FindDeviceCallBack {
    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Every registered listener gets the same notification; it is not aimed at
                // whichever listener made the request.
                for (ICallBack iCallBack : CallBackManager.getInstance().getFindDeviceCallBacks()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getFindDeviceCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
