/*
 * Builds the view models for the home screen cards and the styled text on the home and detail
 * pages. Each card method pairs a HomeBar chart model with a HomeCardData. That HomeCardData holds
 * a title resource, the last record's date formatted as MM/dd, the styled value text and a card
 * type number. When endMilliseconds is 0, a card returns empty texts and a bar with no items set.
 * Chart items come from PageDataManager. The text helpers pass a formatted resource string, a
 * color and the value substrings on to SpanStringUtil.
 */
package com.valneza.herobyfit.manager;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.HomeBar;
import com.valneza.herobyfit.bean.HomeCardData;
import com.valneza.herobyfit.bean.HomeCardStep;
import com.valneza.herobyfit.component.HomeBarLayout;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.util.SpanStringUtil;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.List;

public class HomeDataManager {


    /**
     * 创建首页步数卡片数据
     *
     * @param totalStep
     * @param totalDistance
     * @param totalCalories
     * @param percent
     * @param targetStep
     * @return
     */
    public static HomeCardStep getStepCardData(String totalStep, String totalDistance, String totalCalories, String percent, int targetStep) {
        // Unlike the other cards, the step card takes already formatted strings and sets its page
        // type through a setter rather than a constructor argument.
        final HomeCardStep homeCardStep = new HomeCardStep(totalStep, totalDistance, totalCalories, percent, targetStep);
        homeCardStep.setPageType(0);
        return homeCardStep;
    }


    /**
     * 获取睡眠卡片数据
     *
     * @param totalSleep      总睡眠分钟
     * @param endMilliseconds 最后一天的时间戳
     * @return
     */

    public static HomeCardData getSleepCardData(Resources resource, int totalSleep, long endMilliseconds) {
        // The first HomeBar argument and the last HomeCardData argument are both 1 here. Each card
        // below pairs the same number in both places.
        HomeBar homeBar = new HomeBar(1, 0, 0, R.mipmap.icon_sleep_empty);

        // A zero timestamp or zero minutes of sleep both return the empty card, so a day that has
        // a record but no sleep shows as empty.
        if (endMilliseconds == 0 || totalSleep == 0) {
            return new HomeCardData(R.string.str_sleep_title, "", homeBar, "", 1);
        }
        //睡眠文本
        final String hours = String.valueOf(totalSleep / 60);
        final String min = String.valueOf(totalSleep % 60);
        final SpannableString sleepSpannableString = SpanStringUtil.createSpannableStringTS15(resource, R.color.color_1A1A1A,
                resource.getString(R.string.str_sleep_format, hours, min), new String[]{hours, min});

        //时间文本
        String timeText = "";
        timeText = TimeUtil.formatTime(endMilliseconds, "MM/dd");
        //柱状图数据
        List<HomeBarLayout.DataModel> homeBarDataList = PageDataManager.createSleepData2(endMilliseconds);
        //结束的最大时间


        int maxHour = 0;
        // Only the first item is inspected. maxHour becomes the largest of its value2, value3 and
        // value4, or stays 0 if all are non-positive. For example, values 6, 8 and 7 give 8. A
        // null or empty list leaves end as constructed.
        if (null != homeBarDataList && homeBarDataList.size() > 0) {
            HomeBarLayout.DataModel dataModel = homeBarDataList.get(0);
            if (dataModel.getValue2() > 0) {
                maxHour = dataModel.getValue2();
            }
            if (dataModel.getValue3() > maxHour) {
                maxHour = dataModel.getValue3();
            }
            if (dataModel.getValue4() > maxHour) {
                maxHour = dataModel.getValue4();
            }
            homeBar.setEnd(maxHour);
        }
        // Items are set whatever PageDataManager returned, including an empty list.
        homeBar.setItems(homeBarDataList);

        return new HomeCardData(R.string.str_sleep_title, timeText, homeBar, sleepSpannableString, 1);
    }

    /**
     * 心率数据
     *
     * @param resource
     * @param avgRate
     * @param endMilliseconds
     * @return
     */
    public static HomeCardData getHRCardData(Resources resource, String avgRate, long endMilliseconds) {
        // Card type 2 is used in both constructors, as with the other cards.
        HomeBar homeBar = new HomeBar(2, 0, 225, R.mipmap.icon_hr_empty);
        // Only the timestamp decides the empty case. avgRate is not checked, so a timestamp with
        // an empty rate still builds the full card.
        if (endMilliseconds == 0) {
            return new HomeCardData(R.string.str_heart_rate, "", homeBar, "", 2);
        }
        //心率文本
        final SpannableString hrSpannableString = SpanStringUtil.createSpannableStringTS15(resource, R.color.color_1A1A1A,
                resource.getString(R.string.str_heart_rate_format, avgRate), new String[]{avgRate});
        //时间文本
        String timeText = TimeUtil.formatTime(endMilliseconds, "MM/dd");
        //柱状图数据
        List<HomeBarLayout.DataModel> homeBarDataList = PageDataManager.getHeartRateData3(endMilliseconds);
        homeBar.setItems(homeBarDataList);
        return new HomeCardData(R.string.str_heart_rate, timeText, homeBar, hrSpannableString, 2);
    }

    /**
     * 血压数据
     *
     * @param resource
     * @param highValue
     * @param lowValue
     * @param endMilliseconds
     * @return
     */
    public static HomeCardData getBPCardData(Resources resource, String highValue, String lowValue, long endMilliseconds) {
        // Card type 3, again shared by HomeBar and HomeCardData.
        HomeBar homeBar = new HomeBar(3, 40, 200, R.mipmap.icon_bp_empty);
        if (endMilliseconds == 0) {
            return new HomeCardData(R.string.str_blood_pressure, "", homeBar, "", 3);
        }
        //血压文本
        final String bpStr = String.format("%s/%s", highValue, lowValue);
        final SpannableString bpSpannableString = SpanStringUtil.createSpannableStringTS15(resource, R.color.color_1A1A1A,
                resource.getString(R.string.str_blood_pressure_unit, bpStr), new String[]{bpStr});
        //时间文本
        String timeText = TimeUtil.formatTime(endMilliseconds, "MM/dd");
        //柱状图数据
        List<HomeBarLayout.DataModel> homeBarDataList = PageDataManager.createBPData(endMilliseconds);
        homeBar.setItems(homeBarDataList);
        return new HomeCardData(R.string.str_blood_pressure, timeText, homeBar, bpSpannableString, 3);
    }

    /**
     * 血氧数据
     *
     * @param resource
     * @param avgValue
     * @param endMilliseconds
     * @return
     */
    public static HomeCardData getBOCardData(Resources resource, String avgValue, long endMilliseconds) {
        // Card type 4, again shared by HomeBar and HomeCardData.
        HomeBar homeBar = new HomeBar(4, 90, 100, R.mipmap.icon_bo_empty);
        if (endMilliseconds == 0) {
            return new HomeCardData(R.string.str_blood_oxygen, "", homeBar, "", 4);
        }
        // The value is followed directly by a percent sign, so "98" becomes "98%". In
        // String.format, %% yields a literal percent character.
        final SpannableString hrSpannableString = SpanStringUtil.createSpannableStringTS15(resource, R.color.color_1A1A1A,
                String.format("%s%%", avgValue), new String[]{avgValue});
        //时间文本
        String timeText = TimeUtil.formatTime(endMilliseconds, "MM/dd");
        //柱状图数据
        List<HomeBarLayout.DataModel> homeBarDataList = PageDataManager.getBloodOxygenData(endMilliseconds);
        homeBar.setItems(homeBarDataList);
        return new HomeCardData(R.string.str_blood_oxygen, timeText, homeBar, hrSpannableString, 4);
    }

    /**
     * 生理周期数据
     *
     * @param resource
     * @param avgValue
     * @param endMilliseconds
     * @return
     */
    public static HomeCardData getCycleCardData(Resources resource, String avgValue, long endMilliseconds) {
        // Card type 6. The empty case is decided by the timestamp alone.
        HomeBar homeBar = new HomeBar(6, 90, 100, R.mipmap.icon_bo_empty);
        if (endMilliseconds == 0) {
            return new HomeCardData(R.string.str_physiological_cycle, "", homeBar, "", 6);
        }
        final SpannableString hrSpannableString = SpanStringUtil.createSpannableStringTS15(resource, R.color.color_1A1A1A,
                String.format("%s%%", avgValue), new String[]{avgValue});
        //时间文本
        String timeText = TimeUtil.formatTime(endMilliseconds, "MM/dd");
        //柱状图数据
        List<HomeBarLayout.DataModel> homeBarDataList = PageDataManager.getBloodOxygenData(endMilliseconds);
        homeBar.setItems(homeBarDataList);
        return new HomeCardData(R.string.str_physiological_cycle, timeText, homeBar, hrSpannableString, 6);
    }

    /**
     * 测量数据
     *
     * @param resource
     * @param avgValue
     * @param endMilliseconds
     * @return
     */
    public static HomeCardData getOneKeyMeasureCardData(Resources resource, String avgValue, long endMilliseconds) {
        // Card type 5. The empty case is decided by the timestamp alone.
        HomeBar homeBar = new HomeBar(5, 90, 100, R.mipmap.icon_one_key_empty);
        if (endMilliseconds == 0) {
            return new HomeCardData(R.string.str_one_key_measure, "", homeBar, "", 5);
        }
        final SpannableString hrSpannableString = SpanStringUtil.createSpannableStringTS15(resource, R.color.color_1A1A1A,
                String.format("%s%%", avgValue), new String[]{avgValue});
        //时间文本
        String timeText = TimeUtil.formatTime(endMilliseconds, "MM/dd");
        //柱状图数据
        List<HomeBarLayout.DataModel> homeBarDataList = PageDataManager.getBloodOxygenData(endMilliseconds);
        homeBar.setItems(homeBarDataList);
        return new HomeCardData(R.string.str_one_key_measure, timeText, homeBar, hrSpannableString, 5);
    }

    /**
     * 运动数据
     *
     * @param resource
     * @param avgValue
     * @param endMilliseconds
     * @return
     */
    public static HomeCardData getSportCardData(Resources resource, String avgValue, long endMilliseconds) {
        // Card type 7. The empty case is decided by the timestamp alone.
        HomeBar homeBar = new HomeBar(7, 90, 100, R.mipmap.icon_bo_empty);
        if (endMilliseconds == 0) {
            return new HomeCardData(R.string.str_sport_page, "", homeBar, "", 7);
        }
        final SpannableString hrSpannableString = SpanStringUtil.createSpannableStringTS15(resource, R.color.color_1A1A1A,
                String.format("%s%%", avgValue), new String[]{avgValue});
        //时间文本
        String timeText = TimeUtil.formatTime(endMilliseconds, "MM/dd");
        //柱状图数据
        List<HomeBarLayout.DataModel> homeBarDataList = PageDataManager.getBloodOxygenData(endMilliseconds);
        homeBar.setItems(homeBarDataList);
        return new HomeCardData(R.string.str_sport_page, timeText, homeBar, hrSpannableString, 7);
    }

    /**
     * 体重数据展示
     *
     * @param resource
     * @param avgValue
     * @param endMilliseconds
     * @return
     */
    public static HomeCardData getWeightCardData(Resources resource, String avgValue, long endMilliseconds) {
        // Card type 8. The empty case is decided by the timestamp alone.
        HomeBar homeBar = new HomeBar(8, 90, 100, R.mipmap.icon_bo_empty);
        if (endMilliseconds == 0) {
            return new HomeCardData(R.string.str_weight, "", homeBar, "", 8);
        }
        final SpannableString hrSpannableString = SpanStringUtil.createSpannableStringTS15(resource, R.color.color_1A1A1A,
                String.format("%s%%", avgValue), new String[]{avgValue});
        //时间文本
        String timeText = TimeUtil.formatTime(endMilliseconds, "MM/dd");
        //柱状图数据
        List<HomeBarLayout.DataModel> homeBarDataList = PageDataManager.getBloodOxygenData(endMilliseconds);
        homeBar.setItems(homeBarDataList);
        return new HomeCardData(R.string.str_weight, timeText, homeBar, hrSpannableString, 8);
    }


    /**
     * 首页-步数-进入页面
     *
     * @param resources
     * @param totalStep
     * @return
     */
    public static SpannableString getStepSpannableString(Resources resources, String totalStep) {
        // The step count is styled in white within the str_step format string. The TS15 helpers
        // and createSpannableString take the parts as a String array, while the TS18 helpers take
        // them as separate arguments.
        return SpanStringUtil.createSpannableStringTS20(resources, R.color.color_FFFFFF,
                resources.getString(R.string.str_step, totalStep), new String[]{totalStep});
    }

    /**
     * 首页-睡眠-进入页面
     *
     * @param resources
     * @param totalSleep
     * @return
     */
    public static SpannableString getSleepSpannableString(Resources resources, int totalSleep) {
        // Same hours and minutes split as the sleep card, so 90 minutes gives "1" and "30".
        final String hours = String.valueOf(totalSleep / 60);
        final String min = String.valueOf(totalSleep % 60);
        return SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                resources.getString(R.string.str_sleep_format, hours, min), hours, min);

    }

    /**
     * 首页-步数百分比-内页
     *
     * @param resources
     * @param percent
     * @return
     */
    public static SpannableString getPercentSpannableString(Resources resources, String percent) {
        // percent is inserted into the str_step_percent format and styled as the single part.
        return SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                resources.getString(R.string.str_step_percent, percent), percent);
    }

    /**
     * 首页-距离-进入页面
     *
     * @param resources
     * @param totalDistance
     * @return
     */
    public static SpannableString getDistanceSpannableString(Resources resources, String totalDistance) {
        // DataManager.isMetric chooses between the metric and mile format strings. The distance
        // string itself is passed through as given.
        return SpanStringUtil.createSpannableStringTS15(resources, R.color.color_FFFFFF,
                resources.getString(DataManager.isMetric() ? R.string.str_distance : R.string.str_distance_mi, totalDistance), new String[]{totalDistance});
    }

    /**
     * 首页-热量 进入页面
     *
     * @param resources
     * @param totalCalories
     * @return
     */
    public static SpannableString getCalorieSpannableString(Resources resources, String totalCalories) {
        // totalCalories is inserted into str_calorie and styled in white, like the other home-page
        // values.
        return SpanStringUtil.createSpannableStringTS15(resources, R.color.color_FFFFFF,
                resources.getString(R.string.str_calorie, totalCalories), new String[]{totalCalories});
    }

    /** 步数详情页 */

    /**
     * 首页-内页 步数标题
     *
     * @param resources
     * @param totalStep
     * @return
     */
    public static SpannableString getDetailsStepTitleSpannableString(Resources resources, String totalStep) {
        // The title variants pass the number 2.3f to the generic createSpannableString in place of
        // a fixed-size helper.
        return SpanStringUtil.createSpannableString(resources, R.color.color_1A1A1A, 2.3f,
                resources.getString(R.string.str_step, totalStep), new String[]{totalStep});
    }

    /**
     * 首页-内页 步数
     *
     * @param resources
     * @param totalStep
     * @return
     */
    public static SpannableString getDetailsStepSpannableString(Resources resources, String totalStep) {
        // Same str_step text as the title variant, but styled through the TS18 helper.
        return SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                resources.getString(R.string.str_step, totalStep), totalStep);
    }


    /**
     * 首页-热量-内页
     *
     * @param resources
     * @param totalStep
     * @return
     */
    public static SpannableString getDetailsCalorieSpannableString(Resources resources, String totalStep) {
        // Despite the parameter name, the value is inserted into the calorie format string
        // str_details_calorie.
        return SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                resources.getString(R.string.str_details_calorie, totalStep), totalStep);
    }

    /**
     * 首页-距离-内页
     *
     * @param resources
     * @param distance
     * @return
     */
    public static SpannableString getDetailsDistanceSpannableString(Resources resources, String distance) {
        // The metric setting picks the format string. The value passed in is not converted here.
        if (DataManager.isMetric()) {
            return SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                    resources.getString(R.string.str_details_distance, distance), distance);

        } else {
            return SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                    resources.getString(R.string.str_details_distance_mi, distance), distance);

        }
    }

    /**
     * 首页-内页-距离、卡路里 描述
     *
     * @param resources
     * @param text
     * @param desc
     * @return
     */
    public static SpannableString getDetailsDescSpannableString(Resources resources, String text, String desc) {
        // text is used as the whole string, and desc is passed as the part of it to style.
        return SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                text, desc);
    }


    public static SpannableString getDetailsSleepSpannableString(Resources resources) {
        // Both parts are "-", so the sleep format renders with dashes instead of numbers, in
        // color_333333.
        String hours = "-";
        String min = "-";
        return SpanStringUtil.createSpannableStringTS15(resources, R.color.color_333333,
                resources.getString(R.string.str_sleep_format, hours, min), new String[]{hours, min});
    }

    /**
     * 首页-内页-睡眠
     *
     * @param resources
     * @param totalSleep
     * @return
     */
    public static SpannableString getDetailsSleepTitleSpannableString(Resources resources, int totalSleep) {
        // Hours and minutes are split from total minutes as in the sleep card, then styled through
        // the generic helper with 2.3f.
        final String hours = String.valueOf(totalSleep / 60);
        final String min = String.valueOf(totalSleep % 60);
        return SpanStringUtil.createSpannableString(resources, R.color.color_1A1A1A, 2.3f,
                resources.getString(R.string.str_sleep_format, hours, min), new String[]{hours, min});
    }

    /**
     * 首页-内页-睡眠
     *
     * @param resources
     * @param totalSleep
     * @return
     */
    public static SpannableString getDetailsSleepSpannableString(Resources resources, int totalSleep) {
        // Overload of the dash version that shows real hours and minutes, in color_1A1A1A instead
        // of color_333333.
        final String hours = String.valueOf(totalSleep / 60);
        final String min = String.valueOf(totalSleep % 60);
        return SpanStringUtil.createSpannableStringTS15(resources, R.color.color_1A1A1A,
                resources.getString(R.string.str_sleep_format, hours, min), new String[]{hours, min});
    }

    /**
     * 首页-内页-心率
     *
     * @param resources
     * @param hr
     * @return
     */
    public static SpannableString getDetailsHRTitleSpannableString(Resources resources, String hr) {
        // Heart rate title variant, using the generic helper with 2.3f and the
        // str_heart_rate_format string.
        return SpanStringUtil.createSpannableString(resources, R.color.color_1A1A1A, 2.3f,
                resources.getString(R.string.str_heart_rate_format, hr), new String[]{hr});
    }

    /**
     * 首页-内页-心率
     *
     * @param resources
     * @param hr
     * @return
     */
    public static SpannableString getDetailsHRSpannableString(Resources resources, String hr) {
        // Unlike the heart rate title variant, this one uses color_333333 and the TS18 helper.
        return SpanStringUtil.createSpannableStringTS18(resources, R.color.color_333333,
                resources.getString(R.string.str_heart_rate_format, hr), hr);
    }

    /**
     * 首页-内页-血压
     *
     * @param resources
     * @param bp
     * @return
     */
    public static SpannableString getDetailsBloodPressureTitleSpannableString(Resources resources, String bp) {
        // bp is expected already joined, like "120/80", and is styled as one part.
        return SpanStringUtil.createSpannableString(resources, R.color.color_1A1A1A, 2.3f,
                resources.getString(R.string.str_blood_pressure_unit, bp), new String[]{bp});
    }

    /**
     * 首页-内页-血压
     *
     * @param resources
     * @param bp
     * @return
     */
    public static SpannableString getDetailsBloodPressureSpannableString(Resources resources, String bp) {
        // Same blood pressure text as the title variant, styled through TS18.
        return SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                resources.getString(R.string.str_blood_pressure_unit, bp), bp);
    }

    /**
     * 首页-内页-血氧
     *
     * @param resources
     * @param bo
     * @return
     */
    public static SpannableString getDetailsBloodOxygenTitleSpannableString(Resources resources, String bo) {
        // Unlike the home card, this format puts a space before the percent sign, so "97" gives
        // "97 %".
        return SpanStringUtil.createSpannableString(resources, R.color.color_1A1A1A, 2.3f,
                String.format("%s %%", bo), new String[]{bo});
    }

    /**
     * 设备名称
     *
     * @param resources
     * @param deviceName
     * @return
     */
    public static SpannableString getDeviceNameSpannableString(Resources resources, String deviceName) {
        // The device name is both the whole text and its only styled part. No color resource is
        // passed to the TS25 or TS12 helpers.
        return SpanStringUtil.createSpannableStringTS25(resources,
                deviceName, new String[]{deviceName});
    }

    /**
     * 设备电量
     *
     * @param resources
     * @param power
     * @return
     */
    public static SpannableString getDevicePowerSpannableString(Resources resources, String power) {
        // power is inserted into str_device_power and styled as the single part.
        return SpanStringUtil.createSpannableStringTS12(resources,
                resources.getString(R.string.str_device_power, power), new String[]{power});
    }

    /**
     * 设备 MAC 地址
     *
     * @param resources
     * @param mac
     * @return
     */
    public static SpannableString getDeviceMacSpannableString(Resources resources, String mac) {
        // mac is inserted into str_device_mac and styled as the single part.
        return SpanStringUtil.createSpannableStringTS12(resources,
                resources.getString(R.string.str_device_mac, mac), new String[]{mac});
    }
    public static SpannableString getFrimwareVersionSpannableString(Resources resources, String version) {
        // version is inserted into str_frimware_version and styled as the single part.
        return SpanStringUtil.createSpannableStringTS12(resources,
                resources.getString(R.string.str_frimware_version, version), new String[]{version});
    }
}
