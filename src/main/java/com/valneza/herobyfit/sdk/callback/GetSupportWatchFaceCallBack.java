/*
 * Passes a list of CRPWatchFaceInfo.WatchFaceBean entries, or a failure, to the listeners from
 * getGetSupportWatchFaceCallBacks, wrapping each delivery in a Runnable for
 * CommonUtil.runOnMainThread.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;

import java.util.List;

public class GetSupportWatchFaceCallBack {
    public interface ICallBack {
        void onSuccess(List<CRPWatchFaceInfo.WatchFaceBean> watchFaces);

        void onFail();
    }

    /**
     * The list is forwarded without copying or filtering, and each listener receives the same
     * reference. A null or empty list is passed on unchanged rather than turned into onFail.
     */
    public static void onSuccess(final List<CRPWatchFaceInfo.WatchFaceBean> watchFaces) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetSupportWatchFaceCallBacks()) {
                    iCallBack.onSuccess(watchFaces);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetSupportWatchFaceCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

}
