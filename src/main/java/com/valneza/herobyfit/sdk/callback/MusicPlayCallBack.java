/*
 * Forwards five music-control commands (volume up, volume down, play/pause toggle, previous and
 * next) to each ICallBack registered in CallBackManager. Each static method gives
 * CommonUtil.runOnMainThread its own Runnable, and that Runnable reads the listener list only when
 * it runs.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 音乐控制回调
 */
public class MusicPlayCallBack {

    /**
     * Implementers must handle all five commands; onPlayOnPause carries no target state, so the
     * listener decides from its own state whether to play or pause.
     */
    public interface ICallBack {
        /**
         * 音量+
         */
        void onVolumeUp();

        /**
         * 音量-
         */
        void onVolumeDown();

        /**
         * 播放、暂停、切换播放状态
         */
        void onPlayOnPause();

        /**
         * 上一首
         */
        void onPrevious();

        /**
         * 下一首
         */
        void onNext();
    }

    /**
     * Two quick calls make two separate runOnMainThread requests, so a listener receives one
     * onVolumeUp per call, with nothing merged.
     */
    public static void onVolumeUp() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onVolumeUp();
                }
            }
        });
    }

    public static void onVolumeDown() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onVolumeDown();
                }
            }
        });
    }

    public static void onPlayOnPause() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onPlayOnPause();
                }
            }
        });
    }

    public static void onPrevious() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onPrevious();
                }
            }
        });
    }

    /**
     * Like the other four commands this passes no argument, so a listener gets no track
     * information with it.
     */
    public static void onNext() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onNext();
                }
            }
        });
    }
}
