/*
 * Fans battery results out to every ICallBack that CallBackManager returns from
 * getBatteryCallBacks. Each static entry point wraps its loop in a Runnable and hands it to
 * CommonUtil.runOnMainThread, so callers never invoke listeners themselves.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class BatteryCallBack {
    public interface ICallBack {
        void onSuccess(int power);

        void onFail();
    }

    public static void onSuccess(final int battery) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBatteryCallBacks()) {
                    int power = battery;
                    // Clamps the raw reading to 0..100 before delivery: 130 becomes 100, -4
                    // becomes 0, and 57 passes through unchanged. The clamp is repeated for each
                    // listener but gives every listener the same value.
                    if (power >= 100) {
                        power = 100;
                    } else if (power <= 0) {
                        power =0;
                    }
                    iCallBack.onSuccess(power);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBatteryCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }


}
