/*
 * Helpers for the app's notification access and its NotifyService component. Together they check
 * whether the package holds notification-listener access, toggle NotifyService off and on, check
 * whether NotifyService is among the running services, and open the system screen where the user
 * grants access.
 */
package com.valneza.herobyfit.notification;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.util.LogUtil;

import java.util.List;
import java.util.Set;

public class CheckNotification {

    /**
     * True only when this app's package name is in the system's set of enabled
     * notification-listener packages.
     */
    public static boolean isNotificationListenerServiceEnabled(Context context) {
        Set<String> set = NotificationManagerCompat.getEnabledListenerPackages(context);
        return set.contains(context.getPackageName());
    }

    public static void reEnabledNotification(Context context) {
        // Does nothing unless HBManager reports a band connected.
        if (!HBManager.getInstance().isConnected())
            return;

        LogUtil.d("开启通知服务开关");
        PackageManager pm = context.getPackageManager();
        // Disables and then re-enables the NotifyService component in that order, so the system
        // sees a component state change. DONT_KILL_APP keeps the app process alive through both
        // changes.
        pm.setComponentEnabledSetting(new ComponentName(context, NotifyService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(context, NotifyService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public static boolean isServiceRun(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by the class name of NotifyService. An empty or null list means not running.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServiceInfos == null || runningServiceInfos.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo rsi : runningServiceInfos) {
            if (rsi.service.getClassName().equals(NotifyService.class.getName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Tries the standard notification-listener settings action first. If no activity handles it,
     * it opens the Settings app's notification access screen by explicit component. Errors from
     * that fallback are only printed.
     */
    public static void openSetting(Activity activity) {
        Intent intent = new Intent();
        // 跳转到通知使用权设置界面，失败时尝试直接打开系统设置中的对应页面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setAction(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {

            try {
                // The same intent is reused, so it keeps its action. The explicit component
                // decides which activity opens.
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                activity.startActivity(intent);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }
}
