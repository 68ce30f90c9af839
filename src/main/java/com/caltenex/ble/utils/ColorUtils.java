package com.caltenex.ble.utils;

/**
 * The band's screen takes 16-bit RGB565 colours.
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /** Converts an Android ARGB colour to RGB565; the alpha channel is dropped. */
    public static int toColorInt(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        return ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
    }
}
