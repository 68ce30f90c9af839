/*
 * Broadcasts four camera events (a photo request, success, failure and exit) to the listeners in
 * CallBackManager's camera list. Each static method builds its own Runnable and hands it to
 * CommonUtil.runOnMainThread. The four methods share nothing but that list, and nothing here
 * enforces any order among them.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

public class CameraCallBack {
    /**
     * An implementer receives every event below. None of them passes arguments, so a listener can
     * tell the events apart only by which method fires.
     */
    public interface ICallBack {
        void onTakePhoto();

        void onSuccess();

        void onFail();

        void onExit();
    }

    public static void onTakePhoto() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getCameraCallBacks()) {
                    iCallBack.onTakePhoto();
                }
            }
        });
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getCameraCallBacks()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getCameraCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public static void onExit() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getCameraCallBacks()) {
                    iCallBack.onExit();
                }
            }
        });
    }
}
