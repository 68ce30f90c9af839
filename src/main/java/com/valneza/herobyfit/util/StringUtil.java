package com.valneza.herobyfit.util;

import java.util.Locale;

public class StringUtil {
    /**
     * Formats with a fixed English locale, so the decimal separator is always '.' and the result
     * can be read back with Float.parseFloat.
     */
    public static String format(String pattern, Object value) {
        return String.format(Locale.ENGLISH, pattern, value);
    }
}
