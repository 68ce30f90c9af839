/*
 * Wraps two resource arrays for the multi-sport screens: sport names as a fixed-size list and
 * sport icons as a TypedArray.
 */
package com.valneza.herobyfit.sport;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.valneza.herobyfit.R;

import java.util.Arrays;
import java.util.List;

public class MultiSportUtil {

    /**
     * 获取多运动的名称
     */
    public static List<String> getSportNames(Resources resources) {
        return Arrays.asList(resources.getStringArray(R.array.arr_multi_sport_type));
    }

    /**
     * 获取多运动的ICON
     */
    public static TypedArray getSportTypes(Resources resources) {
        // The caller owns the returned TypedArray and should call recycle() when done with it.
        return resources.obtainTypedArray(R.array.arr_sport_types);
    }
}
