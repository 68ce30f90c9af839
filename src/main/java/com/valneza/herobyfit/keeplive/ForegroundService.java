package com.valneza.herobyfit.keeplive;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

import com.valneza.herobyfit.notification.AlarmTimer;
import com.valneza.herobyfit.sdk.receiver.BLEBroadcastReceiver;
import com.valneza.herobyfit.util.LogUtil;

/**
 * 前台服务：App在第一个Activity创建时启动，最后一个Activity销毁时停止。
 * While it lives it registers BLEBroadcastReceiver, whose actions (time tick, Bluetooth state,
 * volume, locale, the repeating timer, ...) can only be received by a receiver registered at
 * runtime, and starts the AlarmTimer alarm that sends TIMER_ACTION_REPEATING.
 */
public class ForegroundService extends KeepLiveService {

    private final String TAG = getClass().getSimpleName() + "--->>>";

    private BLEBroadcastReceiver mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG + "onCreate");
        mReceiver = new BLEBroadcastReceiver();
        // The SDK replies and the timer come from this app, the rest are system broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, BLEBroadcastReceiver.getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, BLEBroadcastReceiver.getIntentFilter());
        }
        // From S on an exact alarm needs the user's "alarms & reminders" grant, otherwise it throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ((AlarmManager) getSystemService(ALARM_SERVICE)).canScheduleExactAlarms()) {
            AlarmTimer.setRepeatingAlarmTimer(this);
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG + "onDestroy");
        AlarmTimer.cancelAlarmTimer(this, AlarmTimer.TIMER_ACTION_REPEATING);
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
