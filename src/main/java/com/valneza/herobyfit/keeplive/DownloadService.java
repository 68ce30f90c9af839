/*
 * A self-rescheduling Runnable on a main-thread Handler raises sportTime every second from
 * onCreate until onDestroy; the bound client receives each count through the listener set on
 * DownloadBinder.
 */
package com.valneza.herobyfit.keeplive;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.valneza.herobyfit.util.LogUtil;

/**
 * 运动期间启动并绑定的服务：每秒把运动秒数加一并通知绑定方。
 * SinglePixelActivity restarts it when the app has been killed.
 */
public class DownloadService extends Service {

    private final DownloadBinder mBinder = new DownloadBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTimeChangeListener mOnTimeChangeListener;
    /**
     * 服务运行的秒数
     */
    private int sportTime;

    private final Runnable mTimeTask = new Runnable() {
        @Override
        public void run() {
            sportTime++;
            if (mOnTimeChangeListener != null) {
                mOnTimeChangeListener.onTimeChange(sportTime);
            }
            // Re-posting itself keeps the chain going; removeCallbacks in onDestroy is what ends
            // it.
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("DownloadService--->>>onCreate");
        // The first tick comes one second after creation, so the first reported value is 1.
        mHandler.postDelayed(mTimeTask, 1000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        LogUtil.i("DownloadService--->>>onDestroy");
        mHandler.removeCallbacks(mTimeTask);
        // Drops the client reference so the destroyed service no longer holds it.
        mOnTimeChangeListener = null;
        super.onDestroy();
    }

    public interface OnTimeChangeListener {
        void onTimeChange(int sportTime);
    }

    /**
     * Service和Activity通信
     */
    public class DownloadBinder extends Binder {

        /**
         * Holds one listener and replaces any earlier one; callbacks run on the main thread.
         */
        public void setOnTimeChangeListener(OnTimeChangeListener listener) {
            mOnTimeChangeListener = listener;
        }
    }
}
