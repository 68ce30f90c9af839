/*
 * Relays the result of a today weather request to each registered ICallBack, with each loop posted
 * as a runnable through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 今日天气回调
 */
public class TodayWeatherCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are fetched when the runnable runs, so one unregistered in the
                // meantime is skipped; with none registered nothing happens.
                for (ICallBack callBack : CallBackManager.getInstance().getTodayWeatherCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getTodayWeatherCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
