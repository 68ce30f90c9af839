package com.hjq.permissions;

import java.util.List;

/**
 * Replacement for the XXPermissions library's OnPermissionCallback: the result of XXPermissions.request.
 */
public interface OnPermissionCallback {

    /** Called with the granted permissions; all is true when every requested one is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the denied permissions; never is true when Android will not ask for them again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
