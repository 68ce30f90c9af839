/*
 * Builds the notification that a foreground service shows, and cancels it later. buildNotification
 * caches the system NotificationManager the first time it needs it. On Android 8.0 and above it
 * also creates, once per process, a low-importance channel whose id is the package name. The tap
 * target comes from App.mapType and the title from getAppName. cancelNotification uses the manager
 * cached by buildNotification, so it does nothing until a notification has been built on Android
 * 8.0 or above.
 */
package com.valneza.herobyfit.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;

import com.valneza.herobyfit.App;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.activity.GaoDeMapsActivity;
import com.valneza.herobyfit.ui.activity.GoogleMapsActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;

public class Utils {
    /**
     * Only the API 26+ path of buildNotification assigns this field, and cancelNotification reads
     * it.
     */
    private static NotificationManager notificationManager = null;
    /**
     * A process-wide flag, so createNotificationChannel runs only on the first build in each
     * process.
     */
    private static boolean isCreatedChannel = false;
    /**
     * The id passed to cancel. Code that posts the notification must use this same id for
     * cancelNotification to remove it.
     */
    public static final int NOTIFY_ID = 2001;
    private static final String NOTIFICATION_CHANNEL_NAME = "AMapBackgroundLocation";

    /**
     * 构建前台服务使用的Notification，失败时返回null
     */
    public static Notification buildNotification(Context context) {
        // Stays null if any step below throws, because the catch logs the error and the method
        // returns null instead of throwing.
        Notification notification = null;
        try {
            Context appContext = context.getApplicationContext();
            Notification.Builder builder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (null == notificationManager) {
                    notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // The package name serves as the channel id, so the channel and the builder below
                // must both use this same string.
                String channelId = appContext.getPackageName();

                if(!isCreatedChannel){
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.enableLights(true);//是否开启通知指示灯
                    notificationChannel.setLightColor(Color.BLUE);//指示灯颜色
                    notificationChannel.setShowBadge(true);//是否在桌面图标上显示此渠道的角标

                    notificationManager.createNotificationChannel(notificationChannel);
                    isCreatedChannel = true;
                }
                // From API 26 a notification posted without a valid channel is not shown, so the
                // builder is bound to the channel created above.
                builder = new Notification.Builder(appContext, channelId);
            } else {
                builder = new Notification.Builder(appContext);
            }
            Class<?> activityClass;
            // A value of 0 opens the AMap screen and 1 opens the Google map screen. Any other
            // value falls back to MainActivity.
            switch (App.mapType) {
                case 0:
                    activityClass = GaoDeMapsActivity.class;
                    break;
                case 1:
                    activityClass = GoogleMapsActivity.class;
                    break;
                default:
                    activityClass = MainActivity.class;
                    break;
            }
            // FLAG_IMMUTABLE is required when targeting API 31 or higher. FLAG_UPDATE_CURRENT
            // makes a matching existing PendingIntent take this intent's extras.
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(PendingIntent.getActivity(appContext, 0, new Intent(appContext, activityClass),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .setSound(null)
                    .setContentTitle(getAppName(appContext))
                    .setContentText(context.getString(R.string.str_health_manager))
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notification;
    }

    /**
     * 取消前台服务通知
     */
    public static void cancelNotification() {
        // Below API 26 the manager is never assigned, so there this call has no effect.
        if (null != notificationManager) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }

    /**
     * Looks up the label resource of the app's own package. If the label is a literal string
     * rather than a resource, labelRes is 0, getString throws, and the empty string is returned.
     * Any other lookup failure also returns the empty string.
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return appName;
    }
}
