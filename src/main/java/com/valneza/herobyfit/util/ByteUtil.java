package com.valneza.herobyfit.util;

public class ByteUtil {
    /**
     * Packs the flags into an int: values[i] sets bit i.
     */
    public static int booleansToInt(boolean[] values) {
        int result = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i]) {
                result |= 1 << i;
            }
        }
        return result;
    }
}
