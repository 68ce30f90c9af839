/*
 * Runs the inherited ClockAndReminders tests under Robolectric, with company() returning the maker
 * code "QC".
 */
package com.valneza.herobyfit.bandsettings;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockAndRemindersQcTest extends ClockAndReminders {
    @Override
    protected String company() {
        return "QC";
    }
}
