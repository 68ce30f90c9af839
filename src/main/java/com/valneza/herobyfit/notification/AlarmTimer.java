/*
 * Schedules and cancels an implicit broadcast with action TIMER_ACTION_REPEATING, using the
 * elapsed-realtime wakeup clock. Only below KitKat is the alarm truly repeating, every 60 seconds.
 * From KitKat on, a single exact alarm is set to fire right away.
 */
package com.valneza.herobyfit.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public class AlarmTimer {
    public final static String TIMER_ACTION_REPEATING = "TIMER_ACTION_REPEATING";
    /**
     * 60 * 1000 ms = 60 seconds. It is read only in the pre-KitKat branch.
     */
    private static final long CYC_TIME = 60 * 1000L;

    public static void setRepeatingAlarmTimer(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Exits without scheduling when the alarm service is not available.
        if (alarmManager == null) return;
        Intent intent = new Intent();
        intent.setAction(TIMER_ACTION_REPEATING);
        // The intent has an action but no component, so whichever receivers register for that
        // action get it. Request code 0 and this flag must match in cancelAlarmTimer for the
        // cancel to find the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(), CYC_TIME, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // setExact fires once at the current elapsed time and does not repeat.
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setExactAndAllowWhileIdle can also fire while the device is in Doze.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(), pendingIntent);
        }
    }

    /**
     * Rebuilds a PendingIntent with the given action, request code 0 and FLAG_IMMUTABLE. Only an
     * alarm made with equal values, such as TIMER_ACTION_REPEATING, is cancelled.
     */
    public static void cancelAlarmTimer(Context context, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
    }
}
