package com.valneza.herobyfit.keeplive;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.Utils;

/**
 * 前台service,用来提高app后台时定位。
 * SportActivity starts it when it leaves the foreground during a workout and stops it on return.
 * It shows the background-location notification of Utils under Utils.NOTIFY_ID.
 */
public class AppForcegroundService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("AppForcegroundService--->>>onCreate");
        Notification notification = Utils.buildNotification(getApplicationContext());
        // buildNotification returns null when it fails.
        if (notification != null) {
            startForeground(Utils.NOTIFY_ID, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        LogUtil.i("AppForcegroundService--->>>onDestroy");
        super.onDestroy();
    }
}
