/*
 * Static helpers that read app and device state from system services and start settings screens or
 * the package installer. The query methods return a fallback (0, empty string or false) when a
 * service or package lookup is missing, instead of throwing. Methods taking an Activity and a
 * requestCode start another activity for a result, so the caller must handle that code in
 * onActivityResult. installApk depends on DownLoadUtil's apk folder and RequestManager's file name
 * for the url.
 */
package com.valneza.herobyfit.util;

import android.app.Activity;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.FileProvider;

import com.valneza.herobyfit.network.RequestManager;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * App and system facts: package, version, language, location, battery and service state.
 */
public class AppUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Gives 0 when the package info could not be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Never null: a missing package info or versionName gives an empty string.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package with flags 0; NameNotFoundException becomes null, which both
     * version getters turn into their defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True when the app's current language is Chinese.
     */
    public static boolean isZh(Context context) {
        // Only the language part is compared, so a region variant such as zh_TW also counts; a
        // null locale gives false.
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }

    /**
     * True when GPS or network location is switched on.
     */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on is enough; a missing LocationManager counts as off.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Opens the system location settings; the result comes back under requestCode.
     */
    public static void openGPS(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // Below Android 6.0 battery optimizations do not apply, so the app counts as already
        // exempt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager reports false.
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Opens the maker's auto-start manager when the phone has a known one, otherwise this app's
     * details page in the system settings. The result comes back under requestCode.
     */
    public static void jumpPermissionsSettingActivity(Activity activity, int requestCode) {
        // Lower-cased with a fixed English locale so the match does not depend on the device
        // language.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        Intent intent = new Intent();
        // Each branch names one maker's startup-manager activity by explicit component; such a
        // component only resolves where that system app is installed.
        if (manufacturer.contains("xiaomi")) {
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        } else if (manufacturer.contains("oppo")) {
            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        } else if (manufacturer.contains("vivo")) {
            intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
        }
        // An unknown maker leaves no component, and a component that no installed activity
        // resolves could not be started, so both cases fall back to this app's details screen.
        if (intent.getComponent() == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service; the match is on the full class name,
        // so serviceClassName must be fully qualified.
        List<RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (RunningServiceInfo info : services) {
                if (serviceClassName.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when a process of the given package is running.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Process names must equal packageName exactly, so a separate process whose name adds a
        // suffix to the package name does not count.
        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (RunningAppProcessInfo info : processes) {
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True while a call is ringing or in progress.
     */
    public static boolean isTelephonyCalling(Context context) {
        // Any state other than idle, that is ringing or off-hook, counts as calling; a
        // SecurityException from the lookup gives false.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Installs the apk that DownLoadUtil saved for downloadUrl. From Android 8.0 on, when the app
     * may not install packages yet, the "install unknown apps" setting is opened under
     * requestCode instead.
     */
    public static void installApk(Activity activity, String downloadUrl, int requestCode) {
        // In this case the apk is not opened at all; installing takes another call after the user
        // allows installs for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        // The file name is derived again from the url, so it must match the name DownLoadUtil
        // saved under; a missing file is only logged.
        File file = new File(DownLoadUtil.getApkDir(activity), RequestManager.getFileNameFromUrl(downloadUrl));
        if (!file.exists()) {
            LogUtil.e("installApk: file not found " + file.getPath());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Lets the installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 a file uri may not be handed to another app, so a content uri from
            // the FileProvider with authority "<package>.fileprovider" is used with read access
            // granted; that provider must be declared in the manifest.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The apk MIME type is what routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
