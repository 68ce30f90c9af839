/*
 * Converts distances, heights, weights and temperatures between metric and imperial units for
 * display. getDistance2Str, getDistance, getHeightCm, getHeightIn and getWeight read
 * DataManager.isMetric() on every call and choose the conversion from that flag. cm2in, in2cm,
 * kg2lb, lb2kg and the temperature helpers convert the same way whatever the setting. No state is
 * kept, so the flag-aware results follow whatever unit setting is stored at the moment of the
 * call.
 */
package com.valneza.herobyfit.util;

import com.valneza.herobyfit.db.DataManager;

public class UnitChangeUtil {
    //m to km 并保留两位小数，超过1000m，保留1位小数
    public static String getDistance2Str(float dis) {
        // The format is chosen from the raw metre value, not the converted one: 1500 m gives "1.5"
        // with one decimal, while 850 m gives "0.85".
        boolean metric = DataManager.isMetric();
        if (metric) {
            return String.format(dis >= 1000 ? "%.1f" : "%.2f"
                    , (dis / 10 * 10 / 1000f));
        } else {
            // The threshold still compares metres here: 2000 m becomes about 1.2428 miles and
            // prints as "1.2".
            return String.format(dis >= 1000 ? "%.1f" : "%.2f"
                    , getDistance(dis));
        }
    }

    //m to km，英制下转为mile
    public static float getDistance(float dis) {
        boolean metric = DataManager.isMetric();
        if (metric) {
            return dis / 1000;
        } else {
            return dis / 1000 * 0.6214f;
        }
    }

    //cm to in
    public static int getHeightCm(int cm) {
        boolean metric = DataManager.isMetric();
        if (metric) {
            return cm;
        } else {
            // Truncates rather than rounds: 170 cm gives 66.93 and returns 66.
            return (int) (cm * 0.3937f);
        }
    }

    //in to cm
    public static int getHeightIn(int cm) {
        boolean metric = DataManager.isMetric();
        if (metric) {
            // In metric mode the argument is divided by 0.3937 and truncated, so 70 gives 177.8
            // and returns 177. In imperial mode it is returned unchanged.
            return (int) (cm / 0.3937f);
        } else {
            return cm;
        }
    }

    //kg to 磅
    public static float getWeight(int kg) {
        boolean metric = DataManager.isMetric();
        if (metric) {
            return kg;
        } else {
            // For example, 70 kg gives about 154.32.
            return kg * 2.2046f;
        }
    }

    //cm to inch
    public static int cm2in(int cm) {
        // Rounds to the nearest integer, unlike getHeightCm, so 170 cm gives 67.
        return Math.round(cm * 0.3937f);
    }

    //inch to cm
    public static int in2cm(int in) {
        return Math.round((in / 0.3937f));
    }

    //kg to lb
    public static int kg2lb(int kg) {
        return Math.round(kg * 2.2046f);
    }

    //lb to kg
    public static int lb2kg(int in) {
        // For example, 80 lb gives 36.29, which rounds to 36.
        return Math.round((in / 2.2046f));
    }

    //cm to in
    public static float cm2in(float cm) {
        return cm * 0.393701f;
    }

    //in to cm
    public static float in2cm(float in) {
        return in * 2.54f;
    }

    /**
     * 摄氏度转华氏度 F° = 9/5 t° + 32
     */
    public static int cToF(int celsius) {
        float f = celsius * 1.8f + 32;
        // The cast truncates toward zero: 37 gives 98.6 and returns 98.
        return (int) f;
    }

    /**
     * 华氏度转摄氏度 t° = 5/9 (F° - 32)
     */
    public static int fToC(int f) {
        float c = (f - 32) / 1.8f;
        // Truncates toward zero, so 0 gives -17.78 and returns -17.
        return (int) c;
    }

    /**
     * km转mile
     */
    public static float kmToMiles(int km) {
        // Uses the miles-per-km factor.
        return 0.6214f * km;
    }

}
