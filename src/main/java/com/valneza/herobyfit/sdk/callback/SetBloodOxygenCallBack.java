/*
 * Tells each ICallBack registered in CallBackManager whether the blood-oxygen setting was applied,
 * passing the loop through CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 血氧回调
 */
public class SetBloodOxygenCallBack {

    public interface ICallBack {
        /**
         * 设置血氧成功
         */
        void onSuccess();

        /**
         * 设置血氧失败
         */
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are invoked in the order CallBackManager's collection iterates, and
                // one that throws keeps those after it from being notified of this event.
                for (ICallBack callBack : CallBackManager.getInstance().getSetBloodOxygenCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSetBloodOxygenCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
