/*
 * Fans watch-face events out to every listener held by CallBackManager. Each static method wraps a
 * loop over getUTEWatchFaceCallBacks() in a Runnable handed to CommonUtil.runOnMainThread, and the
 * loop calls the matching ICallBack method. The list is read when the Runnable runs, not when the
 * static method is called. onSuccess carries a list of UIFile and onFail carries nothing; the send
 * hooks cover preparing, success, failure and an oversize file.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;
import com.yc.pedometer.dial.UIFile;

import java.util.List;

public class UTEWatchFaceCallBack {

    /**
     * Implementers must supply all six methods; UTEWatchFaceMarketCallBack supplies empty send
     * hooks for listeners that need only the list results.
     */
    public interface ICallBack {

        void onSuccess(List<UIFile> beans);

        void onFail();

        /**
         * 准备发送表盘
         */
        void prepareSendDialData();

        /**
         * 发送成功
         */
        void onSendSuccess();

        /**
         * 发送失败
         */
        void onSendFail();

        /**
         * 发送文件太大
         */
        void onSendTooLarge();
    }

    /**
     * The same beans reference is handed to every listener, so a change one listener makes to the
     * list is seen by the others.
     */
    public static void onSuccess(List<UIFile> beans){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getUTEWatchFaceCallBacks()) {
                    callBack.onSuccess(beans);
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getUTEWatchFaceCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }


    public static void prepareSendDialData(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getUTEWatchFaceCallBacks()) {
                    callBack.prepareSendDialData();
                }
            }
        });
    }

    public static void onSendSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getUTEWatchFaceCallBacks()) {
                    callBack.onSendSuccess();
                }
            }
        });
    }

    public static void onSendFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getUTEWatchFaceCallBacks()) {
                    callBack.onSendFail();
                }
            }
        });
    }

    public static void onSendTooLarge() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getUTEWatchFaceCallBacks()) {
                    callBack.onSendTooLarge();
                }
            }
        });
    }
}
