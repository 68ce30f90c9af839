/*
 * Single-method callback through which XxPermissionsUtil hands back a permission array, possibly
 * null.
 */
package com.valneza.herobyfit.permission;

public interface OnPermissionCallback {

    void onGranted(String[] permission);
}
