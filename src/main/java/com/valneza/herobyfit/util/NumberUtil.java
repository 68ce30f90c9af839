package com.valneza.herobyfit.util;

/**
 * @ClassName NumberUtil
 * @Description 数字工具类
 */
public class NumberUtil {

    /**
     * 获取指定范围内的随机数
     *
     * @param range 指定范围
     * @return
     */
    public static int getRandomData(int range, int min) {
        // The result lies in [min, range-1]. min must be below range, or the retries recurse
        // forever.
        int ModularNumber = (int) (Math.random() * range);
        if (ModularNumber < min) {
            ModularNumber = getRandomData(range, min);
        }
        return ModularNumber;
    }
}
