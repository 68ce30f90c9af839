/*
 * onCreate calls startForeground with a notification that buildNotification makes on the
 * package-named channel, creating the channel first on O and later; subclasses add their own logic
 * after super.onCreate().
 */
package com.valneza.herobyfit.keeplive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.valneza.herobyfit.R;

/**
 * 保活服务的基类：创建后立即转为前台服务。
 * Subclasses are started with startForegroundService on O+, so startForeground runs in onCreate.
 * They all share one notification id, so the user sees a single "running" notification.
 */
abstract class KeepLiveService extends Service {

    static final int NOTIFICATION_ID = 1002;

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(NOTIFICATION_ID, buildNotification(this));
    }

    /**
     * Returning null means a client binding a subclass that does not override this gets no
     * onServiceConnected call.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 常驻通知：应用名 + "正在运行"。渠道id与NotifyService一样使用包名。
     */
    private static Notification buildNotification(Context context) {
        String channelId = context.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists keeps its importance and sound, so
            // changes made here only take effect for a channel not yet created.
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            //设置不会发生通知音
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        // Below O there is no channel, so the builder's own settings apply there; the ongoing flag
        // keeps the user from swiping the notification away.
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.str_health_manager))
                .setOngoing(true)
                .setSound(null)
                .build();
    }
}
