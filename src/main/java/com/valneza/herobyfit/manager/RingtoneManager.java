/*
 * Plays the device's default ringtone on a loop together with a repeating vibration, using one
 * shared MediaPlayer and Vibrator held by a lazily created singleton. init must supply a Context
 * before playRingtone runs, because both the ringtone lookup and the vibrator service need it.
 * playRingtone records the start time and posts a watchdog runnable that checks once a second and
 * silences both after 30 seconds. stopRingtone clears the shared flag, so the watchdog unposts
 * itself on its next run.
 */
package com.valneza.herobyfit.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 注释说明：铃声和震动
 */
public class RingtoneManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RingtoneManager instance;
    private Context context;
    private MediaPlayer mMediaPlayer;
    private Vibrator mVib;
    /**
     * Start time of the current ring in milliseconds, which the watchdog reads to measure the 30
     * second limit.
     */
    private long exitTime = 0;
    private boolean isRingOrVibrate = true;

    private RingtoneManager() {
    }

    public static RingtoneManager getInstance(){
        if (instance == null){
            synchronized (RingtoneManager.class){
                if (instance == null){
                    instance = new RingtoneManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void playRingtone(){
        if (mMediaPlayer == null){
            mMediaPlayer = new MediaPlayer();
        }

        // Cancels any watchdog still pending from an earlier ring, so only one copy is posted
        // after this call.
        CommonUtil.removeRunnable(vibrateAndMediaRunnable);
        isRingOrVibrate = true;
        boolean isRinging = true;
        if(mVib == null && isRinging){
            mVib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

        boolean isPlaying = false;
        // isPlaying can throw when the player is in an invalid state; the player is then released
        // and replaced, so the setup below starts from a fresh instance.
        try {
            isPlaying = mMediaPlayer.isPlaying();
        } catch (Exception e) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mMediaPlayer = new MediaPlayer();
        }
        if (isPlaying) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;

            mMediaPlayer = new MediaPlayer();
        }

        try {
            Uri notification = getSystemDefultRingtoneUri();
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(context, notification);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            exitTime = System.currentTimeMillis();
            mMediaPlayer.start();

            if (isRingOrVibrate) {
                //第一个参数为等待指定时间后开始震动,震动时间为第二个参数.
                //第二个参数为重复次数,-1为不重复,0为一直震动
                long[] pattern = {500, 2 * 1000};
                // With repeat index 0, the pattern of waiting 500 ms and then vibrating 2000 ms
                // restarts from its first element, so the phone buzzes for 2 s in every 2.5 s
                // until cancelled.
                mVib.vibrate(pattern, 0);
            }

            CommonUtil.postDelayed(vibrateAndMediaRunnable, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Runnable vibrateAndMediaRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself every 1000 ms while the ring flag is set, so after the 30 s
            // cutoff it keeps polling until stopRingtone clears the flag.
            if (isRingOrVibrate){
                // 响铃超过30秒后自动停止铃声和震动
                if (System.currentTimeMillis() - exitTime >= 30 * 1000){
                    if (null != mMediaPlayer && mMediaPlayer.isPlaying()){
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }

                    if (null != mVib){
                        mVib.cancel();
                        mVib = null;
                    }
                }

                CommonUtil.postDelayed(this,1000);
            } else {
                CommonUtil.removeRunnable(this);
            }
        }
    };

    public void stopRingtone(){
        isRingOrVibrate = false;

        try {
            if (null != mMediaPlayer && mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            if (null != mVib && mVib.hasVibrator()){
                mVib.cancel();
                mVib = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Uri getSystemDefultRingtoneUri() {
        return android.media.RingtoneManager.getActualDefaultRingtoneUri(
                context, android.media.RingtoneManager.TYPE_RINGTONE);
    }
}
