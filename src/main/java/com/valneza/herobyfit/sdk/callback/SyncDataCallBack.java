/*
 * Broadcasts the phases of a data sync, start, progress and stop, to every ICallBack
 * CallBackManager lists, each phase posted through CommonUtil.runOnMainThread as its own runnable.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 同步数据回调
 */
public class SyncDataCallBack {

    public interface ICallBack {
        /**
         * 开始同步
         */
        void onSyncStart();

        /**
         * 同步进度
         *
         * @param progress 进度
         */
        void onSyncProgress(int progress);

        /**
         * 同步结束
         */
        void onSyncStop();
    }

    public static void onSyncStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener list is read when the runnable runs, so a listener registered after
                // onSyncStart was called but before it ran still receives that start.
                for (ICallBack callBack : CallBackManager.getInstance().getSyncDataCallBacks()) {
                    callBack.onSyncStart();
                }
            }
        });
    }

    /**
     * progress is final so the anonymous runnable can capture it; each call posts a separate
     * runnable carrying its own value.
     */
    public static void onSyncProgress(final int progress) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSyncDataCallBacks()) {
                    callBack.onSyncProgress(progress);
                }
            }
        });
    }

    public static void onSyncStop() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSyncDataCallBacks()) {
                    callBack.onSyncStop();
                }
            }
        });
    }
}
