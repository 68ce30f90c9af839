/*
 * Reports which permissions in a given set are still denied, without requesting any of them.
 * getPermissions filters the set through checkPersimmions. It then passes the OnPermissionCallback
 * the missing names, or null when none are missing or the API is below 23. Each single check goes
 * through lacksPermission, which treats ANSWER_PHONE_CALLS as held below API 26 so it never shows
 * up as missing there.
 */
package com.valneza.herobyfit.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class XxPermissionsUtil {
    /**
     * A null callback is skipped without error.
     */
    private static void onCallBack(String[] permission, OnPermissionCallback call) {
        if (call != null) {
            call.onGranted(permission);
        }
    }

    /**
     * The callback runs exactly once, synchronously, on every path. A non-null argument lists
     * permissions still denied, and null means nothing is missing or the API is below 23.
     */
    public static void getPermissions(Activity context,String[] permissionArr,OnPermissionCallback call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissionsTips = checkPersimmions(context, permissionArr);
            // checkPersimmions never returns an empty array, so in practice the length test only
            // adds to the null check.
            if (permissionsTips != null && permissionsTips.length > 0) {
                XxPermissionsUtil.onCallBack(permissionsTips, call);
            } else {
                XxPermissionsUtil.onCallBack(null, call);
            }
        } else {
            XxPermissionsUtil.onCallBack(null, call);
        }
    }

    /**
     * 内存卡读写权限
     */
    public static void getStoragePermissions(Activity context, OnPermissionCallback call) {
        getPermissions(context,AppPermissionsManager.Group.STORAGE,call);
    }


    /**
     * 定位权限
     */
    public static void getLocationPermissions(Activity context, OnPermissionCallback call) {
        getPermissions(context,AppPermissionsManager.Group.LOCATION,call);
    }


    /**
     * 短信和电话同时授权
     */
    public static void getSMSAndPhonePermissions(Activity context, OnPermissionCallback call) {
        getPermissions(context,AppPermissionsManager.Group.SMS_AND_PHONE,call);
    }

    /**
     * 电话权限
     */
    public static void getPhonePermissions(Context context) {
        checkPersimmions(context, AppPermissionsManager.Group.PHONE);
    }

    /**
     * 定位权限
     */
    public static void getLocationPermissions(Context context) {
        checkPersimmions(context, AppPermissionsManager.Group.LOCATION);
    }

    /**
     * 拨打电话获取必要的权限
     */
    public static void getCallPhonePermissions(Context context) {
        checkPersimmions(context, AppPermissionsManager.Group.CALLPHONES);
    }

    /**
     * 检查是否缺少权限
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        // Stops at the first denied name; with no names it returns false.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测缺少的权限
     */
    public static String[] checkPersimmions(Context context, String[] lockPermission) {
        // Returns the denied entries in input order. It returns null for a null or empty set,
        // below API 23, or when everything is held. Example: {FINE, COARSE, BACKGROUND} with only
        // FINE held gives {COARSE, BACKGROUND}.
        if (lockPermission != null && lockPermission.length > 0) {
            ArrayList<String> list = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : lockPermission) {
                    //没有该权限
                    boolean lacksPermission = lacksPermissions(context, permission);
                    if (lacksPermission) {
                        list.add(permission);
                    }
                }
                if (list.size() > 0) {
                    return list.toArray(new String[list.size()]);
                }
            }
        }
        return null;
    }

    /**
     * 权限检查
     */
    private static boolean lacksPermission(Context context, String permission) {
        // ANSWER_PHONE_CALLS exists from API 26, so below that it is not counted as missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Manifest.permission.ANSWER_PHONE_CALLS.equals(permission)) {
            return false;
        }
        // For every other name, and from API 26 on, only the denied state counts as missing.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    // Does nothing.
    public static void startPermissionActivity(Context context, List<String> permissions) {
    }
}
