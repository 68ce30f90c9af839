/*
 * Tests whether permissions are denied, using the application context taken at construction, so an
 * Activity passed in is not retained. lacksPermissions reports true once any named permission is
 * denied.
 */
package com.valneza.herobyfit.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsUtil {

    private Context mContext;

    public PermissionsUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * With no arguments the loop never runs and false is returned.
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }

}
