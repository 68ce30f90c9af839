/*
 * Runs the inherited DeviceRows test under Robolectric for the maker code "MOY", in a class of its
 * own.
 */
package com.valneza.herobyfit.bandsettings;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceRowsMoyTest extends DeviceRows {
    @Override
    protected String company() {
        return "MOY";
    }
}
