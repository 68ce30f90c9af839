/*
 * Forwards an integer status unchanged to every listener from getDeviceDFUCallBacks, using a
 * lambda given to CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class DeviceDFUCallBack {

    public interface ICallBack {
        void onStatus(int status);


    }

    public static void onStatus(final int status) {
        CommonUtil.runOnMainThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getDeviceDFUCallBacks()) {
                iCallBack.onStatus(status);
            }
        });
    }


}
