/*
 * Step card values for the home screen: step, distance, calories and percent arrive as ready-made
 * strings, progress as an int. Everything is fixed at construction; pageType, inherited from
 * HomeCardBase, stays 0 until set.
 */
package com.valneza.herobyfit.bean;

/**
 * 首页步数卡片。progress 为今日步数占目标的百分比
 */
public class HomeCardStep extends HomeCardBase {
    private String step;
    private String distance;
    private String calories;
    private String percent;
    private int progress;

    public HomeCardStep(String step, String distance, String calories, String percent, int progress) {
        this.step = step;
        this.distance = distance;
        this.calories = calories;
        this.percent = percent;
        this.progress = progress;
    }

    public String getStep() {
        return step;
    }

    public String getDistance() {
        return distance;
    }

    public String getCalories() {
        return calories;
    }

    public String getPercent() {
        return percent;
    }

    public int getProgress() {
        return progress;
    }
}
