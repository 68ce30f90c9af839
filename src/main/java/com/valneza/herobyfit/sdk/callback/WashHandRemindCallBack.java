/*
 * Relays success or failure to every ICallBack from CallBackManager.getWashHandRemindCallBacks(),
 * with one Runnable per event handed to CommonUtil.runOnMainThread. The listeners are looked up
 * when that Runnable runs, and an empty list means the event reaches no one.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class WashHandRemindCallBack {

    public interface ICallBack {

        void onSuccess();

        void onFail();
    }

    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getWashHandRemindCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getWashHandRemindCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }

}
