/*
 * Shows and cancels one heads-up notification that opens MainActivity when tapped. getInstance
 * gives a lazily created singleton, and init(context) must run before sendNotice or cancelNotice,
 * because it sets up the notification manager and the builder both of them use. On Android O and
 * later, init also registers a high-importance, silent channel. Every post uses id 100, so a new
 * notice replaces the old one instead of stacking.
 */
package com.valneza.herobyfit.notice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.util.CommonUtil;

import java.util.List;

/**
 * 类描述：通知管理工具类
 */
public class NoticeUtil {
    private Context context;
    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * Serves both as the notification id and as part of the channel id, which becomes
     * "HERO_BAND_CID_100".
     */
    private static final int ID_NORMAL = 100;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NoticeUtil instance;

    private static final String
            CHANNEL_ID = "HERO_BAND_CID_" + ID_NORMAL,
            CHANNEL_NAME = "HERO_BAND_CID_" + ID_NORMAL + "_NAME";

    private NoticeUtil() {
    }

    public static NoticeUtil getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (NoticeUtil.class) {
                if (instance == null) {
                    instance = new NoticeUtil();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        notificationManager = NotificationManagerCompat.from(context);
        // A single builder is made here and reused for every notice, so each one has the same
        // title, text and tap action.
        builder = createNotification(MainActivity.class, 0);
    }


    /**
     * Notification channels exist only from Android O, so older releases get a null channel id.
     * Registering a channel id that already exists leaves its importance as it was, so repeated
     * init calls do not reset user changes.
     */
    private String createNotificationChannel(String channelID, String channelNAME, int level) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
            // Clearing the sound makes the channel's notices silent even at high importance.
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
            return channelID;
        } else {
            return null;
        }
    }


    private NotificationCompat.Builder createNotification(Class<?> cls, int index) {
        Intent intent = new Intent(context, cls);
        // 在新任务中启动，并清空该任务中已有的Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code index is 0 here. FLAG_IMMUTABLE keeps the intent from being changed by the
        // app that fires it.
        PendingIntent pIntent = PendingIntent.getActivity(context, index, intent, PendingIntent.FLAG_IMMUTABLE);
        String notificationId = createNotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        return new NotificationCompat.Builder(context, notificationId)
                .setContentTitle("通知")
                .setContentText("收到一条消息")
                .setContentIntent(pIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
    }

    /**
     * 判断通知渠道是否已创建
     */
    private boolean isOpen() {
        // Returns true only on Android O or later, when a channel with CHANNEL_ID is registered.
        // Below O it is always false.
        boolean isOpened = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            if (channels != null && channels.size() > 0) {
                for (NotificationChannel channel : channels) {
                    if (channel.getId().equals(CHANNEL_ID)) {
                        isOpened = true;
                        break;
                    }
                }
            }
        }
        return isOpened;
    }


    /**
     * 发送 通知
     */
    public void sendNotice() {
        // Clears any notice still showing under id 100 before the delayed post, so the new one is
        // posted fresh rather than updating the old one.
        getInstance().cancelNotice();
        CommonUtil.postDelayed(() -> {
            Notification notification = builder.build();
            notificationManager.notify(ID_NORMAL, notification);
        }, 200L);

    }


    /**
     * 取消 通知
     */
    public void cancelNotice() {
        notificationManager.cancel(ID_NORMAL);
    }
}
