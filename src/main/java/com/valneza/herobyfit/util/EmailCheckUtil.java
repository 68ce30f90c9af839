/*
 * Checks an email's shape with one precompiled pattern; surrounding spaces are trimmed first, and
 * null or empty fails.
 */
package com.valneza.herobyfit.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class EmailCheckUtil {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isCheckEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }
}
