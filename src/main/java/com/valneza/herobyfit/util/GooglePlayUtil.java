package com.valneza.herobyfit.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayUtil {
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";
    private static final int REQ_CODE_PLAY_SERVICES = 9000;

    /**
     * True when the Google Play store app is installed.
     */
    public static boolean isGooglePlayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when Google Play services can be used. Otherwise false; for a problem the user can fix
     * (missing, outdated, disabled) Google's own dialog is shown.
     */
    public static boolean onCheckGooglePlayServices(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(activity);
        if (result == ConnectionResult.SUCCESS) {
            return true;
        }
        if (availability.isUserResolvableError(result)) {
            availability.getErrorDialog(activity, result, REQ_CODE_PLAY_SERVICES).show();
        }
        return false;
    }
}
