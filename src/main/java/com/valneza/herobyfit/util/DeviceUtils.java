/*
 * Compares the build's manufacturer string, with null read as empty, against fixed vendor names,
 * ignoring letter case.
 */
package com.valneza.herobyfit.util;

import android.os.Build;

public class DeviceUtils {
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(getManufacturer());
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(getManufacturer());
    }
}
