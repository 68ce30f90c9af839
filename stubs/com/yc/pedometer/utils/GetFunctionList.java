package com.yc.pedometer.utils;

import android.content.Context;

/** Replacement for the UTE band SDK's GetFunctionList: the feature bitmaps that the band reported on connect. */
public class GetFunctionList {

    public static boolean isSupportFunction(Context context, int bit) {
        return has(context, "function", bit);
    }

    public static boolean isSupportFunction_Second(Context context, int bit) {
        return has(context, "functionSecond", bit);
    }

    public static boolean isSupportFunction_Third(Context context, int bit) {
        return has(context, "functionThird", bit);
    }

    public static boolean isSupportFunction_Fifth(Context context, int bit) {
        return has(context, "functionFifth", bit);
    }

    private static boolean has(Context context, String list, int bit) {
        return (SPUtil.getInstance(context).getInt(list) & bit) != 0;
    }
}
