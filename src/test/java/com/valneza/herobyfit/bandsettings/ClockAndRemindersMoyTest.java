/*
 * Runs the inherited ClockAndReminders tests under Robolectric, with company() returning the maker
 * code "MOY".
 */
package com.valneza.herobyfit.bandsettings;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockAndRemindersMoyTest extends ClockAndReminders {
    @Override
    protected String company() {
        return "MOY";
    }
}
