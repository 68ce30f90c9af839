/*
 * Checks and reports the overlay (draw over other apps) permission. checkPermission answers
 * directly and treats versions before Android 6.0 as granted. onActivityResult is meant to be
 * called from an Activity's result callback. For request code 0 it shows a short toast and tells
 * the optional listener the outcome.
 */
package com.valneza.herobyfit.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

public class WindowPermissionCheck {
    public interface OnWindowPermissionListener{
        void onSuccess();
        void onFailure();
    }


    /**
     * 判断悬浮窗权限，6.0以下直接视为已授权
     */
    public static boolean checkPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        return Settings.canDrawOverlays(activity);
    }

    /**
     * 权限的结果回调
     */
    public static void onActivityResult(Activity activity,int requestCode,int resultCode, Intent data, OnWindowPermissionListener listener){
        // Only request code 0 is handled. The result code and data are ignored, and the permission
        // is read again from Settings instead.
        if(requestCode == 0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                //悬浮窗权限开启失败
                Toast.makeText(activity.getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                // A null listener is allowed, in which case only the toast is shown.
                if(listener != null){
                    listener.onFailure();
                }
            } else {
                //悬浮窗权限开启成功
                Toast.makeText(activity.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                if(listener != null){
                    listener.onSuccess();
                }
            }
        }
    }
}
