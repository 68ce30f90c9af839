/*
 * Static holder for a measurement-complete callback keyed by measurement type.
 */
package com.valneza.herobyfit.manager;

public class DataCallBackManager {

    private static final String TAG = "DataCallBackManager--->>>---";

    public static void onOnceMeasureComplete(int type) {

    }


}
