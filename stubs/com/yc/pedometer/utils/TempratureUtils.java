package com.yc.pedometer.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Replacement for the UTE band SDK's TempratureUtils: decimal rounding. */
public class TempratureUtils {
    private static final TempratureUtils instance = new TempratureUtils();

    public static TempratureUtils getInstance() {
        return instance;
    }

    /** Rounds half up to the given number of decimals. */
    public float roundingToFloat(int digits, float value) {
        return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.HALF_UP).floatValue();
    }
}
