package com.valneza.herobyfit.util;

import android.content.res.Resources;

import com.valneza.herobyfit.sdk.bean.SmartClock;

import java.text.DateFormatSymbols;
import java.util.List;

/**
 * Alarm clock helpers. A repeat mode is seven booleans, index 0 Sunday to index 6 Saturday.
 */
public class ClockUtil {

    /**
     * Reverses the QC alarm byte built from ByteUtil.booleansToInt: day i is bit 7 - i.
     */
    public static boolean[] getBoolens(byte value) {
        boolean[] modes = new boolean[7];
        for (int i = 0; i < 7; i++) {
            modes[i] = ((value >> (7 - i)) & 0x01) == 1;
        }
        return modes;
    }

    /**
     * Bit 0 of the QC alarm byte is the enable flag.
     */
    public static boolean getEnable(byte value) {
        return (value & 0x01) == 1;
    }

    /**
     * The short names of the repeating days in the resources' locale, separated by spaces, e.g.
     * "Mon Wed Fri". No repeating day gives an empty string.
     */
    public static String getRepeatMode(boolean[] modes, Resources resources) {
        String[] weekdays = new DateFormatSymbols(resources.getConfiguration().locale).getShortWeekdays();
        StringBuilder sb = new StringBuilder();
        if (modes != null) {
            for (int i = 0; i < modes.length && i < 7; i++) {
                if (modes[i]) {
                    // DateFormatSymbols numbers the days from Calendar.SUNDAY = 1.
                    sb.append(weekdays[i + 1]).append(' ');
                }
            }
        }
        return sb.toString().trim();
    }

    /**
     * The smallest id that no clock in the list uses yet.
     */
    public static int getSmartClockId(List<SmartClock> clocks) {
        int id = 0;
        boolean used = true;
        while (used) {
            used = false;
            if (clocks != null) {
                for (SmartClock clock : clocks) {
                    if (clock.getId() == id) {
                        used = true;
                        id++;
                        break;
                    }
                }
            }
        }
        return id;
    }
}
