/*
 * Relays the outcome of writing a version to the band to each ICallBack in CallBackManager,
 * passing the version on success; each loop is posted through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 设置手环版本回调
 */
public class SetSmartWatchVersionCallBack {

    public interface ICallBack {
        /**
         * @param version the version type that was written to the band
         */
        void onSuccess(int version);

        void onFail();
    }

    /**
     * version is final so the runnable can carry it unchanged to every listener.
     */
    public static void onSuccess(final int version) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are read at run time, not at call time.
                for (ICallBack callBack : CallBackManager.getInstance().getSetSmartWatchVersionCallBacks()) {
                    callBack.onSuccess(version);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetSmartWatchVersionCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
