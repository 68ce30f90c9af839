/*
 * Shows a screen over the lock screen that dismisses the keyguard and turns the display on and
 * keeps it on. When the activity receives a new intent while the screen is off, it briefly takes a
 * bright wake lock with the wakeup flag to light the display.
 */
package com.valneza.herobyfit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.LogUtil;

public class LockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_lock);
        LogUtil.i("启动锁屏界面--->>> 2 ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if(!powerManager.isScreenOn()){
            // The lock is acquired and released at once, because the wakeup flag turns the screen
            // on at acquire and the window's keep-screen-on flag holds it on from there.
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            wakeLock.acquire();
            wakeLock.release();
        }
    }
}
