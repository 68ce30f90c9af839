/*
 * Static helpers that check Android runtime permissions and, from API 23 (M), ask an Activity to
 * request only the ones still denied. Fixed permission sets come from private getters and the
 * public Group arrays. The check methods filter a set down to its denied entries, either through a
 * PermissionsUtil or through checkSelfPermission directly. If any remain, they call
 * Activity.requestPermissions and return true. Below API 23 nothing is checked or requested, and
 * the methods return false, null or an empty list. The outcome arrives later in the Activity's
 * result callback, where onRequestPermissionsResult compares request codes and reports whether
 * every result was granted.
 */
package com.valneza.herobyfit.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Holds no state and every member is static, so the helpers are called without an instance.
 */
public class AppPermissionsManager {

    /**
     * Permission names are kept as literal strings equal to the framework's manifest permission
     * names, and are compared by checkSelfPermission as plain strings.
     */
    private static final String READ_CONTACTS = "android.permission.READ_CONTACTS";//读取联系人
    private static final String BLUETOOTH = "android.permission.BLUETOOTH";

    private static final String BLUETOOTH_ADMIN = "android.permission.BLUETOOTH_ADMIN";
    private static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    private static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static final String ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
    private static final String ACCESS_WIFI_STATE = "android.permission.ACCESS_WIFI_STATE";
    private static final String CHANGE_WIFI_STATE = "android.permission.CHANGE_WIFI_STATE";
    private static final String INTERNET = "android.permission.INTERNET";
    private static final String REQUEST_IGNORE_BATTERY_OPTIMIZATIONS = "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS";
    /**
     * Only these storage names and MANAGE_EXTERNAL_STORAGE are public; the other names reach
     * callers only through the getters and the Group arrays.
     */
    public static final String MOUNT_UNMOUNT_FILESYSTEMS = "android.permission.MOUNT_UNMOUNT_FILESYSTEMS";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String CALL_PHONE = "android.permission.CALL_PHONE";
    private static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    private static final String READ_SMS = "android.permission.READ_SMS";//读取短信
    private static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";//接收短信
    private static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    private static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";//挂断电话权限
    private static final String MODIFY_PHONE_STATE = "android.permission.MODIFY_PHONE_STATE";
    private static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    private static final String VIBRATE = "android.permission.VIBRATE";

    private static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS"; //写入联系人
    private static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final String READ_CALENDAR = "android.permission.READ_CALENDAR";//读取日历
    private static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";//写入日历
    private static final String CAMERA = "android.permission.CAMERA";//照相机
    private static final String BODY_SENSORS = "android.permission.BODY_SENSORS";//传感器
    private static final String RECEIVE_BOOT_COMPLETED = "android.permission.RECEIVE_BOOT_COMPLETED";
    private static final String DISABLE_KEYGUARD = "android.permission.DISABLE_KEYGUARD";
    private static final String ACCESS_LOCATION_EXTRA_COMMANDS = "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS";
    private static final String FOREGROUND_SERVICE = "android.permission.FOREGROUND_SERVICE";
    private static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    private static final String WAKE_LOCK = "android.permission.WAKE_LOCK";
    private static final String ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";

    /**
     * Named bundles handed whole to the check helpers here and in XxPermissionsUtil. Each array is
     * a single shared static instance, so a caller that writes into one changes it for every later
     * check.
     */
    public static final class Group {
        public static final String[] STORAGE = {
                READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

        public static final String[] CAMERA_PHOTO = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE,
                CAMERA};

        /**
         * Includes ANSWER_PHONE_CALLS, which XxPermissionsUtil counts as held below API 26, so on
         * those versions only the other three can come back as missing.
         */
        public static final String[] SMS_AND_PHONE = {RECEIVE_SMS, READ_SMS, READ_CALL_LOG, ANSWER_PHONE_CALLS};

        public static final String[] PHONE = {ANSWER_PHONE_CALLS, READ_CALL_LOG};

        /**
         * Background location is listed for every version here, unlike
         * checkLocationPermissions(Context), which adds it only from API 29 (Q).
         */
        public static final String[] LOCATION = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION};

        public static final String[] CALENDAR = {READ_CALENDAR, WRITE_CALENDAR};

        public static final String[] CONTACTS = {READ_CONTACTS, WRITE_CONTACTS, GET_ACCOUNTS};

        public static final String[] SENSORS = {BODY_SENSORS, ACTIVITY_RECOGNITION};

        /**
         * Holds the same three permissions as getCallPhonePermissions in a different order; the
         * missing list that comes back keeps the order of the array passed in.
         */
        public static final String[] CALLPHONES = {CALL_PHONE, READ_PHONE_STATE, READ_CALL_LOG};
    }

    //蓝牙权限
    private static String[] getScanPermissions() {
        // Pairs the two Bluetooth permissions with both location permissions, so a scan check can
        // request location too. Each call builds a fresh array.
        String[] permissions = {BLUETOOTH, BLUETOOTH_ADMIN, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
        return permissions;
    }

    //定位权限
    public static String[] getLocationPermissions() {
        // Unlike Group.LOCATION, this pair leaves out background location, so checks built on it
        // never request it.
        String[] permissions = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
        return permissions;
    }

    private static String[] getAllPermissions() {
        // Broad set used by checkAllPermissions. Every entry goes through the same PermissionsUtil
        // denial test, and all that are denied are requested together in one call.
        String[] permissions = {BLUETOOTH, BLUETOOTH_ADMIN, INTERNET, ACCESS_NETWORK_STATE, ACCESS_WIFI_STATE, CHANGE_WIFI_STATE, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                VIBRATE, RECEIVE_BOOT_COMPLETED, DISABLE_KEYGUARD, WAKE_LOCK, REQUEST_INSTALL_PACKAGES};
        return permissions;
    }

    private static String[] getInternetPermissions() {
        String[] permissions = {INTERNET};
        return permissions;
    }

    private static String[] getExternalStoragePermissions() {
        String[] permissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        return permissions;
    }

    private static String[] getCallPhonePermissions() {
        String[] permissions = {CALL_PHONE, READ_CALL_LOG, READ_PHONE_STATE};
        return permissions;
    }

    /**
     * Returns true only when a request was issued for at least one missing scan permission; the
     * answer arrives later under requestCode.
     */
    public static boolean checkScanPermissions(Activity activity, PermissionsUtil permissionsUtil, int requestCode) {
        return checkPersimmions(activity, permissionsUtil, getScanPermissions(), requestCode);
    }

    public static boolean checkLocationPermissions(Activity activity, PermissionsUtil permissionsUtil, int requestCode) {
        return checkPersimmions(activity, permissionsUtil, getLocationPermissions(), requestCode);
    }

    /**
     * Returns the missing location names, or null when none are missing or the API is below 23. It
     * never requests anything.
     */
    public static String[] getLacksLocationPermissions(PermissionsUtil permissionsUtil) {
        return getLacksPermissions(permissionsUtil, getLocationPermissions());
    }

    /**
     * Same flow as the PermissionsUtil-based checkPersimmions, but the missing list comes from the
     * two-argument overload, which checks against the Activity's application context.
     */
    public static boolean checkCallPhonePermissions(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] showTips = checkPersimmions(activity, getCallPhonePermissions());
            if (showTips != null && showTips.length > 0) {
                activity.requestPermissions(showTips, requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * Requests every denied entry of getAllPermissions at once under one requestCode.
     */
    public static boolean checkAllPermissions(Activity activity, PermissionsUtil permissionsUtil, int requestCode) {
        return checkPersimmions(activity, permissionsUtil, getAllPermissions(), requestCode);
    }

    public static boolean checkInternetPermissions(Activity activity, PermissionsUtil permissionsUtil, int requestCode) {
        return checkPersimmions(activity, permissionsUtil, getInternetPermissions(), requestCode);
    }

    public static boolean checkExternalStoragePermissions(Activity activity, PermissionsUtil permissionsUtil, int requestCode) {
        return checkPersimmions(activity, permissionsUtil, getExternalStoragePermissions(), requestCode);
    }

    /**
     * Core request path. Below API 23, runtime permissions are granted at install, so it returns
     * false at once. Otherwise the set is filtered to its denied entries, and any that remain are
     * requested under requestCode. Example: for {INTERNET, BLUETOOTH} with only BLUETOOTH denied,
     * just {BLUETOOTH} is requested and true is returned.
     */
    private static boolean checkPersimmions(Activity activity, PermissionsUtil permissionsUtil, String[] permissionsTips, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] showTips = getLacksPermissions(permissionsUtil, permissionsTips);
            // getLacksPermissions returns null rather than an empty array when nothing is missing,
            // so the null test is what stops a needless request.
            if (showTips != null && showTips.length > 0) {
                activity.requestPermissions(showTips, requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * Public way to get the missing call-phone permissions without requesting them. Null means the
     * API is below 23 or none are missing.
     */
    public static String[] checkCallPhonePersimmions(Activity activity) {
        return checkPersimmions(activity, getCallPhonePermissions());
    }

    /**
     * Builds the denied subset in input order. It returns null, never an empty array, for a null
     * or empty input, below API 23, or when all are held, so callers must null-check.
     */
    private static String[] checkPersimmions(Activity activity, String[] permissionsTips) {
        if (permissionsTips != null && permissionsTips.length > 0) {
            int checkPermissionResult = -1;
            ArrayList<String> list = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : permissionsTips) {
                    // Checks against the application context rather than the Activity itself.
                    checkPermissionResult = ActivityCompat.checkSelfPermission(activity.getApplicationContext(), permission);
                    if (checkPermissionResult == PackageManager.PERMISSION_DENIED) {
                        //没有该权限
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
     * Asks permissionsUtil about one permission at a time, so each call with a single argument
     * reports that permission alone. Example: for {COARSE, FINE} with only COARSE granted, the
     * result is {FINE}.
     */
    private static String[] getLacksPermissions(PermissionsUtil permissionsUtil, String[] permissionsTips) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> list = new ArrayList<>();
            if (permissionsTips != null && permissionsTips.length > 0) {
                boolean lacksPermission = false;
                for (String permission : permissionsTips) {
                    lacksPermission = permissionsUtil.lacksPermissions(permission);
                    if (lacksPermission) {
                        list.add(permission);
                    }
                }
            }
            // A null or empty input also reaches here with an empty list, and so returns null.
            if (list.size() > 0) {
                return list.toArray(new String[list.size()]);
            }
        }
        return null;
    }

    /**
     * True means every result was granted. When requestCode differs from needRequestCode the
     * results are not examined and true is returned; a null or empty grantResults also yields
     * true. Example: codes 5 and 5 with results {GRANTED, DENIED} stop at index 1 and return
     * false.
     */
    public static boolean onRequestPermissionsResult(int requestCode, int[] grantResults, int needRequestCode) {
        boolean hasAllPermission = true;
        if (requestCode == needRequestCode) {
            //有权限没有通过
            if (grantResults != null && grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    // The first denial settles the answer, so the loop stops there.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hasAllPermission = false;
                        break;
                    }
                }
            }
        }
        return hasAllPermission;
    }

    /**
     * Same test without a request-code filter, so callers must already know the results belong to
     * their own request.
     */
    public static boolean onRequestPermissionsResult(int[] grantResults) {
        boolean hasAllPermission = true;
        //有权限没有通过
        if (grantResults != null && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasAllPermission = false;
                    break;
                }
            }
        }
        return hasAllPermission;
    }


    /**
     * 检查电话权限
     */
    public static boolean checkCallPhonePermissions(Activity activity) {
        // Checks and requests in one step by passing request as true.
        return checkCallPhonePermissions(activity, true);
    }

    /**
     * Checks only ANSWER_PHONE_CALLS (from API 26) and READ_CALL_LOG, not the CALL_PHONE set used
     * by the other overloads. It returns true whenever something is missing, whether or not a
     * request was made, so with request false it is a pure check.
     */
    public static boolean checkCallPhonePermissions(Activity activity, boolean request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> list = new ArrayList<>();
            int checkPermissionResult = -1;
            // ANSWER_PHONE_CALLS exists from API 26, so it is only checked there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                checkPermissionResult = ActivityCompat.checkSelfPermission(activity, ANSWER_PHONE_CALLS);
                if (checkPermissionResult == PackageManager.PERMISSION_DENIED) {
                    //没有该权限
                    list.add(ANSWER_PHONE_CALLS);
                }
            }
            checkPermissionResult = ActivityCompat.checkSelfPermission(activity, READ_CALL_LOG);
            if (checkPermissionResult == PackageManager.PERMISSION_DENIED) {
                //没有该权限
                list.add(READ_CALL_LOG);
            }
            if (list.size() > 0) {
                // The request code is fixed at 262, so the result handler for this path must
                // compare against 262 rather than a code chosen by the caller.
                if (request)
                    activity.requestPermissions(list.toArray(new String[list.size()]), 262);
                return true;
            }
        }
        return false;
    }

    /**
     * 检查信息的权限
     */
    public static boolean checkSMSPermissions(Activity activity, boolean request) {
        // Same shape as the call-phone check, applied to RECEIVE_SMS and READ_SMS; its fixed
        // request code is 261.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> list = new ArrayList<>();
            int checkPermissionResult = -1;
            checkPermissionResult = ActivityCompat.checkSelfPermission(activity, RECEIVE_SMS);
            if (checkPermissionResult == PackageManager.PERMISSION_DENIED) {
                //没有该权限
                list.add(RECEIVE_SMS);
            }
            checkPermissionResult = ActivityCompat.checkSelfPermission(activity, READ_SMS);
            if (checkPermissionResult == PackageManager.PERMISSION_DENIED) {
                //没有该权限
                list.add(READ_SMS);
            }
            if (list.size() > 0) {
                if (request)
                    activity.requestPermissions(list.toArray(new String[list.size()]), 261);
                return true;
            }
        }
        return false;
    }

    /**
     * Storage version of the same pattern for READ and WRITE external storage, with fixed request
     * code 257. It is separate from the overload that takes a PermissionsUtil and a request code
     * chosen by the caller.
     */
    public static boolean checkExternalStoragePermissions(Activity activity, boolean request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> list = new ArrayList<>();
            int checkPermissionResult = -1;
            checkPermissionResult = ActivityCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE);
            if (checkPermissionResult == PackageManager.PERMISSION_DENIED) {
                //没有该权限
                list.add(READ_EXTERNAL_STORAGE);
            }
            checkPermissionResult = ActivityCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE);
            if (checkPermissionResult == PackageManager.PERMISSION_DENIED) {
                //没有该权限
                list.add(WRITE_EXTERNAL_STORAGE);
            }
            if (list.size() > 0) {
                if (request)
                    activity.requestPermissions(list.toArray(new String[list.size()]), 257);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a list, never null: it is empty below API 23 or when everything is held.
     * FOREGROUND_SERVICE is checked only from API 28 (P) and background location only from API 29
     * (Q). Example: on API 28 with all location permissions denied, the list is COARSE, FINE and
     * EXTRA_COMMANDS, plus FOREGROUND_SERVICE if that is denied too, with no background entry.
     */
    public static ArrayList<String> checkLocationPermissions(Context context) {
        ArrayList<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lacksPermission(context, ACCESS_COARSE_LOCATION)) {
                permissions.add(ACCESS_COARSE_LOCATION);
            }
            if (lacksPermission(context, ACCESS_FINE_LOCATION)) {
                permissions.add(ACCESS_FINE_LOCATION);
            }
            if (lacksPermission(context, ACCESS_LOCATION_EXTRA_COMMANDS)) {
                permissions.add(ACCESS_LOCATION_EXTRA_COMMANDS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (lacksPermission(context, FOREGROUND_SERVICE)) {
                    permissions.add(FOREGROUND_SERVICE);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (lacksPermission(context, ACCESS_BACKGROUND_LOCATION)) {
                    permissions.add(ACCESS_BACKGROUND_LOCATION);
                }
            }
        }
        return permissions;
    }

    /**
     * Only the denied state is tested, so any other result counts as held.
     */
    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }


    /**
     * True as soon as one entry is denied. A null or empty array returns false, which reports
     * nothing as missing.
     */
    public static boolean lacksPermission(Context context, String[] permission) {
        if (permission != null && permission.length > 0) {
            for (String permissions : permission) {
                if (lacksPermission(context, permissions)) {
                    return true;
                }
            }
        }
        return false;
    }
}
