/*
 * Runs the inherited DeviceRows test under Robolectric for the maker code "UTE", in a class of its
 * own.
 */
package com.valneza.herobyfit.bandsettings;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceRowsUteTest extends DeviceRows {
    @Override
    protected String company() {
        return "UTE";
    }
}
