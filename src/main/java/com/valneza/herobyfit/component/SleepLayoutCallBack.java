/*
 * Callback contract adding one result method that reports sleep amounts, distributions, grade and
 * state strings.
 */
package com.valneza.herobyfit.component;

/**
 * Describe:首页睡眠自定义布局回调
 */
public interface SleepLayoutCallBack extends CustomLayoutCallBack {
    public void onResult(int lightSleep, int sleepLightDistribution, int sleepDepthDistribution, int deepSleepGrade, String sleepState, String sleepTargetState);
}
