package com.valneza.herobyfit.component;

/**
 * Describe:步数图表的数据holder；只用到其中的DataModel
 */
public class CustomStepLayout {

    /**
     * One bar of the step chart: max is the step count, min the lower end (0 for steps).
     */
    public static class DataModel {
        public int max;
        public int min;

        public DataModel(Integer max, int min) {
            this.max = max;
            this.min = min;
        }
    }
}
