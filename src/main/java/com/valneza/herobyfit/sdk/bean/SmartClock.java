/*
 * Clock that passes 0 to the BaseSmartClock constructor and adds only the constants 0, 1 and 2.
 */
package com.valneza.herobyfit.sdk.bean;

public class SmartClock extends BaseSmartClock {


    public static final int FIRST_CLOCK = 0;
    public static final int SECOND_CLOCK = 1;
    public static final int THIRD_CLOCK = 2;

    public SmartClock() {
        super(0);
    }
}
