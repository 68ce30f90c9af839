/*
 * Turns stored health records and locally saved settings into the shapes the screens show. The
 * chart methods ask DbHelper for the step, sleep, heart-rate, blood-pressure or blood-oxygen
 * entities of one day, week, month or year. They first fill a fixed list of zero slots (hours,
 * weekdays, days of the month or months) with TimeUtil timestamps, then place each record into the
 * slot its own timestamp maps to. Settings and reminders are kept as JSON strings in AppLocalData
 * through GsonUtils, most of them inside one ConfigInfo object. Each ConfigInfo setter reads the
 * whole object, changes one field and writes it all back, so an object edited elsewhere must be
 * stored through saveConfigInfo. The class keeps no state of its own besides its constants.
 */
package com.valneza.herobyfit.db;

import android.content.res.Resources;
import android.text.TextUtils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.HeartRateRemind;
import com.valneza.herobyfit.bean.MultiSportType;
import com.valneza.herobyfit.bean.MusicPlay;
import com.valneza.herobyfit.bean.NewCardEdit;
import com.valneza.herobyfit.bean.OneKeyMeasure;
import com.valneza.herobyfit.bean.PersonInfo;
import com.valneza.herobyfit.bean.SleepBean;
import com.valneza.herobyfit.bean.SmartMsgOff;
import com.valneza.herobyfit.bean.SmartWatch;
import com.valneza.herobyfit.bean.TargetConfig;
import com.valneza.herobyfit.bean.page.OxygenBean;
import com.valneza.herobyfit.bean.page.StepBean;
import com.valneza.herobyfit.component.DateTabLayout;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.BloodOxygenEntity;
import com.valneza.herobyfit.db.greendao.entity.BloodPressureEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRateEntity;
import com.valneza.herobyfit.db.greendao.entity.SleepEntity;
import com.valneza.herobyfit.db.greendao.entity.StepEntity;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.bean.Weather;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.ConfigInfo;
import com.valneza.herobyfit.sdk.bean.DndMode;
import com.valneza.herobyfit.sdk.bean.DrinkWaterRemind;
import com.valneza.herobyfit.sdk.bean.LongsitRemind;
import com.valneza.herobyfit.sdk.bean.PhysiologicalCycle;
import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.sdk.bean.WashHandRemind;
import com.valneza.herobyfit.sdk.manager.MOYFunctionManager;
import com.valneza.herobyfit.sdk.manager.SyncManager;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LanguageUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.TimeUtil;
import com.valneza.herobyfit.util.UnitChangeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 功能描述： 数据管理,数据处理
 */

public class DataManager {
    /**
     * Placeholder returned instead of a number when no record exists, used by the "recently"
     * methods for steps, 24-hour heart rate, spot heart rate, blood pressure and blood oxygen.
     */
    private static final String EMPTY_DATA = "--";
    /**
     * Placeholder for a missing date, returned together with EMPTY_DATA by getHeartRateRecently.
     */
    private static final String EMPTY_DATE = "--/--/--";
    /**
     * Date pattern with year, month and day markers, used to format the time of the latest spot
     * heart rate.
     */
    private static final String PATTERN = "yyyy年MM月dd日";
    /**
     * Day pattern for the "recently" time strings and for matching the cached weather's festival
     * field against today.
     */
    private static final String PATTERN_T = "yyyy-MM-dd";
    private static final String pattern = "yyyy-MM-dd";


    /**
     * Writes the language code into the stored ConfigInfo and returns the code to show. Code 0 is
     * saved as it is, but the return value then comes from LanguageUtil.getLanguagePosition(). Any
     * other code is returned unchanged, so setLanguage(3) saves 3 and returns 3.
     */
    public static int setLanguage(int language) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setLanguage(language);
        saveConfigInfo(configInfo);
        if (language == 0) {
            return LanguageUtil.getLanguagePosition();
        }
        return language;
    }

    public static int getLanguage() {
        ConfigInfo configInfo = getConfigInfo();
        return configInfo.getLanguage();
    }

    /**
     * Finds the image URL of the bound watch by prefix: the stored device name must start with a
     * SmartWatch name from the cached JSON list. The first match in list order wins, so a short
     * name listed before a longer name that shares its prefix takes precedence. Returns an empty
     * string when there is no device name, no list, or no match.
     */
    public static String getDeviceUrl() {
        String name = AppLocalData.getInstance().getDeviceName();
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String smartWathJson = AppLocalData.getInstance().getSmartWathDeviceList();
        // Besides an empty value, a stored value of exactly two double-quote characters, which is
        // a JSON empty string, is treated as no list and never reaches the array parser.
        if (!TextUtils.isEmpty(smartWathJson) && !smartWathJson.equals("\"\"")) {
            List<SmartWatch> smartWatches = GsonUtils.parserJsonToArrayBeans(smartWathJson, SmartWatch.class);
            for (SmartWatch smartWatch : smartWatches) {
                if (name.startsWith(smartWatch.getName())) {
                    return smartWatch.getBigUrl();
                }
            }
        }
        return "";
    }

    /**
     * Builds the card list for the home screen. With no company stored, it returns three cards
     * with ids 0 to 2, each with second argument 1. With a company but no saved cards, it adds
     * company-specific extra cards with second argument 0. Saved JSON replaces all of these
     * defaults. Defaults are built on each call and are not saved; only setNewCardEdits persists a
     * list.
     */
    public static List<NewCardEdit> getNewCardEdits() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            List<NewCardEdit> newCardEdits = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                newCardEdits.add(new NewCardEdit(i, 1));
            }
            return newCardEdits;
        }
        String jsonStr = AppLocalData.getInstance().getNewEditCard();
        if (TextUtils.isEmpty(jsonStr)) {
            List<NewCardEdit> newCardEdits = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                newCardEdits.add(new NewCardEdit(i, 1));
            }
            // Extra default cards by company: "MOY" adds ids 3 and 4, "QC" adds 3, 4 and 5, and
            // "UTE" adds 3. Any other company keeps only the first three cards, so "QC" gives six
            // cards and an unknown company gives three.
            switch (company) {
                case "MOY":
                    newCardEdits.add(new NewCardEdit(3, 0));
                    newCardEdits.add(new NewCardEdit(4, 0));
                    break;
                case "QC":
                    newCardEdits.add(new NewCardEdit(3, 0));
                    newCardEdits.add(new NewCardEdit(4, 0));
                    newCardEdits.add(new NewCardEdit(5, 0));
                    break;
                case "UTE":
                    newCardEdits.add(new NewCardEdit(3, 0));
                    break;
            }
            return newCardEdits;
        } else {
            List<NewCardEdit> newCardEdits = GsonUtils.parserJsonToArrayBeans(jsonStr, NewCardEdit.class);
            return newCardEdits;
        }
    }

    /**
     * A null list is ignored and the previously saved cards stay. An empty list is saved as an
     * empty JSON array, which getNewCardEdits then returns instead of the defaults.
     */
    public static void setNewCardEdits(List<NewCardEdit> newCardEdits) {
        if (newCardEdits != null) {
            String jsonStr = GsonUtils.toJsonString(newCardEdits);
            AppLocalData.getInstance().setNewEditCard(jsonStr);
        }
    }

    //type: 1 睡眠, 2 24小时心率, 3 血压, 4 血氧
    public static int getRecentlyDay(int type) {
        // Any type outside 1 to 4 falls through the switch and returns 0, the same value as a type
        // with no recent records.
        int count = 0;
        switch (type) {
            case 1:
                count = DbHelper.getInstance().getSleepRecentlyDay();
                break;
            case 2:
                count = DbHelper.getInstance().getHeartRate24HourRecentlyDay();
                break;
            case 3:
                count = DbHelper.getInstance().getBloodPressureRecentlyDay();
                break;
            case 4:
                count = DbHelper.getInstance().getBloodOxygenRecentlyDay();
                break;
        }
        return count;
    }

    public static long getStepRecentlyTimeStamp() {
        return DbHelper.getInstance().getStepRecentlyTimeStamp();
    }

    /**
     * A timestamp of 0 from DbHelper means no step record and maps to an empty string rather than
     * a formatted epoch. Any other value is formatted with PATTERN_T. The sleep, heart-rate,
     * blood-pressure and blood-oxygen variants below follow the same rule.
     */
    public static String getStepRecentlyTime() {
        long timestamp = DbHelper.getInstance().getStepRecentlyTimeStamp();
        if (timestamp == 0) {
            return "";
        }
        return TimeUtil.formatTime(timestamp, PATTERN_T);
    }

    public static long getSleepRecentlyTimeStamp() {
        return DbHelper.getInstance().getSleepRecentlyTimeStamp();
    }

    public static String getSleepRecentlyTime() {
        long timestamp = DbHelper.getInstance().getSleepRecentlyTimeStamp();
        if (timestamp == 0) {
            return "";
        }
        return TimeUtil.formatTime(timestamp, PATTERN_T);
    }


    ///////HeartRate
    public static long getHeartRateRecentlyTimeStamp() {
        return DbHelper.getInstance().getHeartRateRecentlyTimeStamp();
    }

    public static String getHeartRateRecentlyTime() {
        long timestamp = DbHelper.getInstance().getHeartRateRecentlyTimeStamp();
        if (timestamp == 0) {
            return "";
        }
        return TimeUtil.formatTime(timestamp, PATTERN_T);
    }
    /////////////

    //BloodPressure
    public static long getBloodPressureRecentlyTimeStamp() {
        return DbHelper.getInstance().getBloodPressureRecentlyTimeStamp();
    }

    public static String getBloodPressureRecentlyTime() {
        long timestamp = DbHelper.getInstance().getBloodPressureRecentlyTimeStamp();
        if (timestamp == 0) {
            return "";
        }
        return TimeUtil.formatTime(timestamp, PATTERN_T);
    }
    ////////

    //BloodOxygen
    public static long getBloodOxygenRecentlyTimeStamp() {
        return DbHelper.getInstance().getBloodOxygenRecentlyTimeStamp();
    }

    public static String getBloodOxygenRecentlyTime() {
        long timestamp = DbHelper.getInstance().getBloodOxygenRecentlyTimeStamp();
        if (timestamp == 0) {
            return "";
        }
        return TimeUtil.formatTime(timestamp, PATTERN_T);
    }

    ///////////

    public static void setSmartMsgOff(SmartMsgOff smartMsgOff) {
        // A null argument leaves the stored switches untouched. Otherwise the whole object is
        // serialized, so all switches are replaced at once, including those the caller did not
        // mean to change.
        if (smartMsgOff != null) {
            String smartMsgOffStr = GsonUtils.toJsonString(smartMsgOff);
            AppLocalData.getInstance().setSmartMsgOff(smartMsgOffStr);
        }
    }

    /**
     * Returns a fresh default SmartMsgOff when nothing is stored. This default is not saved, so
     * any edit to it must go through setSmartMsgOff to persist.
     */
    public static SmartMsgOff getSmartMsgOff() {
        String musicOffStr = AppLocalData.getInstance().getSmartMsgOff();
        if (TextUtils.isEmpty(musicOffStr)) {
            return new SmartMsgOff();
        }
        return GsonUtils.parserJsonToArrayBean(musicOffStr, SmartMsgOff.class);
    }

    /**
     * True when at least one of the ten app-specific switches is set. The phone and notice
     * switches are not part of this check.
     */
    public static boolean isOpenSmartMsgOff() {
        SmartMsgOff smartMsgOff = getSmartMsgOff();
        boolean isOpen = (smartMsgOff.isSmsOff() || smartMsgOff.isWechatOff() || smartMsgOff.isQqOff() ||
                smartMsgOff.isFacebookOff() || smartMsgOff.isTwitterOff() || smartMsgOff.isWhatsappOff() ||
                smartMsgOff.isInstagermOff() || smartMsgOff.isSkypeOff() || smartMsgOff.isKakaotalkOff() || smartMsgOff.isLineOff());
        return isOpen;
    }


    /**
     * 返回数据的总值和平均值
     *
     * @param datas
     * @return
     */

    public static int[] getTotalAvgData(List<Integer> datas) {
        // Zeros count as missing samples and are left out of both the sum and the divisor. [0,
        // 100, 200, 0] gives total 300 and average 300 / 2 = 150, and [90, 95] gives 185 and 92
        // after integer division. Null, empty or all-zero input returns {0, 0}. The sum is an int
        // and wraps past Integer.MAX_VALUE, and a null element throws NullPointerException when it
        // is unboxed for the zero test.
        int totalValue = 0;
        int avgValue = 0;
        if (datas != null && datas.size() > 0) {
            int count = 0;
            int value = 0;
            for (Integer data : datas) {
                if (data == 0) {
                    continue;
                }
                count += 1;
                value += data;
            }
            if (count > 0) {
                totalValue = value;
                avgValue = value / count;
            }
        }
        return new int[]{totalValue, avgValue};
    }

    /**
     * 返回数据的最大值与最小值
     *
     * @param datas
     * @return
     */
    public static int[] getMaxMinData(List<Integer> datas) {
        // The max and min start at the sentinels -10000 and 10000, and zeros are skipped. Any
        // sentinel left untouched is reported as 0: [0, 72, 65] gives {72, 65}, and an all-zero or
        // empty list gives {0, 0}. If the only nonzero value is 10000 or more, the min never moves
        // off its sentinel and is reported as 0.
        int max = -10000;
        int min = 10000;
        if (datas != null && datas.size() > 0) {
            for (Integer data : datas) {
                if (data == 0) {
                    continue;
                }
                if (data > max) {
                    max = data;
                }
                if (data < min) {
                    min = data;
                }
            }
        }
        return new int[]{max == -10000 ? 0 : max, min == 10000 ? 0 : min};
    }

    /**
     * Builds the step chart for one day. With stored details, each comma-separated item becomes
     * one bean, so the list length follows the data rather than a fixed 24. Without a record, or
     * with empty details, it returns 24 zero beans. Timestamps come from
     * TimeUtil.getTimeStamp(switchCount, i).
     */
    public static List<StepBean> getStepDayDataNew(int switchCount) {
        List<StepBean> stepBeans = new ArrayList<>();
        StepEntity stepEntity = DbHelper.getInstance().getStep(TimeUtil.getTimeStamp(switchCount));
        if (stepEntity != null && !TextUtils.isEmpty(stepEntity.getDetails())) {
            // Details are a bracketed list such as "[0,120,35]". Removing both brackets and
            // splitting on commas gives "0", "120" and "35". Integer.parseInt accepts no spaces,
            // so a stored "[0, 120]" throws NumberFormatException out of this method.
            String data = stepEntity.getDetails().replace("[", "").replace("]", "");
            String[] items = data.split(",");
            for (int i = 0; i < items.length; i++) {
                StepBean stepBean = new StepBean();
                stepBean.setTimeStamp(TimeUtil.getTimeStamp(switchCount, i));
                stepBean.setValue(Integer.parseInt(items[i]));
                stepBeans.add(stepBean);
            }
        } else {
            int[] emptyValues = new int[24];
            for (int i = 0; i < 24; i++) {
                StepBean stepBean = new StepBean();
                stepBean.setTimeStamp(TimeUtil.getTimeStamp(switchCount, i));
                stepBean.setValue(emptyValues[i]);
                stepBeans.add(stepBean);
            }
        }
        return stepBeans;
    }

    /**
     * Seven zero slots are made first, with timestamps from
     * TimeUtil.getWeekStartTimeStamp(switchCount, i). Then each stored day's step total is written
     * into its weekday slot, so days without data stay at 0.
     */
    public static List<StepBean> getStepWeekDataNew(int switchCount) {
        List<StepBean> stepBeans = new ArrayList<>();
        int[] emptyValues = new int[7];
        for (int i = 0; i < 7; i++) {
            StepBean stepBean = new StepBean();
            stepBean.setTimeStamp(TimeUtil.getWeekStartTimeStamp(switchCount, i));
            stepBean.setValue(emptyValues[i]);
            stepBeans.add(stepBean);
        }
        List<StepEntity> stepEntityList = DbHelper.getInstance().getStepWeek(switchCount);
        if (stepEntityList != null && stepEntityList.size() > 0) {
            for (int i = 0; i < stepEntityList.size(); i++) {
                StepEntity stepEntity = stepEntityList.get(i);
                //计算步数
                int position = TimeUtil.getDayOfWeekByTimeStamp(stepEntity.getTimeStamp()) - 1;
                // The slot is the weekday from TimeUtil minus one, so 1 goes to slot 0 and 7 to
                // slot 6; any other value makes get throw IndexOutOfBoundsException. When two
                // records fall on the same weekday, the later one in list order overwrites the
                // earlier rather than adding to it. The set call writes back the same object that
                // setValue has already changed.
                StepBean stepBean = stepBeans.get(position);//得到当前位置的步数
                stepBean.setValue(stepEntity.getSteps());
                stepBeans.set(position, stepBean);
            }
        }
        return stepBeans;
    }

    /**
     * Month view with one slot per day, counted by TimeUtil.getDayOfMonth(switchCount), for
     * example 30 slots for a 30-day month. A record for day 31 would therefore not fit a 30-slot
     * list.
     */
    public static List<StepBean> getStepMonthDataNew(int switchCount) {
        int dayOfMonth = TimeUtil.getDayOfMonth(switchCount);
        List<StepBean> stepBeans = new ArrayList<>();
        int[] emptyValues = new int[dayOfMonth];
        for (int i = 0; i < dayOfMonth; i++) {
            StepBean stepBean = new StepBean();
            stepBean.setTimeStamp(TimeUtil.getMonthStartTimeStamp(switchCount, i));
            stepBean.setValue(emptyValues[i]);
            stepBeans.add(stepBean);
        }
        List<StepEntity> stepEntityList = DbHelper.getInstance().getStepMonth(switchCount);
        if (stepEntityList != null && stepEntityList.size() > 0) {
            for (int i = 0; i < stepEntityList.size(); i++) {
                StepEntity stepEntity = stepEntityList.get(i);
                //计算步数
                int position = TimeUtil.getDayOfMonthByTimeStamp(stepEntity.getTimeStamp()) - 1;
                // The day of the month minus one is the index, so day 1 goes to slot 0. As in the
                // week view, a second record for the same day replaces the first.
                StepBean stepBean = stepBeans.get(position);//得到当前位置的步数
                stepBean.setValue(stepEntity.getSteps());
                stepBeans.set(position, stepBean);
            }
        }
        return stepBeans;
    }

    /**
     * Year view with twelve monthly slots, each starting at
     * TimeUtil.getYearStartTimeStamp(switchCount, i) and filled from the year's daily records.
     */
    public static List<StepBean> getStepYearDataNew(int switchCount) {
        List<StepBean> stepBeans = new ArrayList<>();
        int[] emptyValues = new int[12];
        for (int i = 0; i < 12; i++) {
            StepBean stepBean = new StepBean();
            stepBean.setTimeStamp(TimeUtil.getYearStartTimeStamp(switchCount, i));
            stepBean.setValue(emptyValues[i]);
            stepBeans.add(stepBean);
        }
        List<StepEntity> stepEntityList = DbHelper.getInstance().getStepYear(switchCount);
        if (stepEntityList != null && stepEntityList.size() > 0) {
            for (int i = 0; i < stepEntityList.size(); i++) {
                StepEntity stepEntity = stepEntityList.get(i);
                //计算步数
                int position = TimeUtil.getMonthOfYearByTimeStamp(stepEntity.getTimeStamp()) - 1;
                StepBean stepBean = stepBeans.get(position);//得到当前位置的步数
                // Unlike the week and month views, values add up here: two daily records of 4000
                // and 6000 in the same month give 10000 for that month's slot.
                stepBean.setValue(stepBean.getValue() + stepEntity.getSteps());
                stepBeans.set(position, stepBean);
            }
        }
        return stepBeans;
    }


    /**
     * Parses the details the same way as getStepDayDataNew but returns bare integers. They are
     * wrapped in a one-element raw List array, so callers read index 0; Java cannot create a
     * generic array, which makes this an unchecked conversion.
     */
    public static List<Integer>[] getStepDayData(int switchCount) {
        List<Integer> values = new ArrayList<>();
        long timeStamp = TimeUtil.getTimeStamp(switchCount);
        StepEntity stepEntity = DbHelper.getInstance().getStep(timeStamp);
        if (stepEntity != null && !TextUtils.isEmpty(stepEntity.getDetails())) {
            String data = stepEntity.getDetails().replace("[", "").replace("]", "");
            String[] items = data.split(",");
            for (int i = 0; i < items.length; i++) {
                values.add(Integer.parseInt(items[i]));
            }
        } else {
            int[] emptyValues = new int[24];
            for (int i = 0; i < 24; i++) {
                values.add(emptyValues[i]);
            }
        }
        return new List[]{values};
    }

    /**
     * Returns the raw StepEntity for the selected day, or null when DbHelper has none.
     */
    public static StepEntity getStepDayData2(int switchCount) {
        long timeStamp = TimeUtil.getTimeStamp(switchCount);
        StepEntity stepEntity = DbHelper.getInstance().getStep(timeStamp);
        return stepEntity;
    }

    //返回一个大于b、小于a的随机整数
    private static int getRandom(int a, int b) {
        // Draws floor(random * a), which lies in 0 to a - 1, and recurses until the draw exceeds
        // b, so results lie between b + 1 and a - 1. For example, a = 10 and b = 5 give 6 to 9. It
        // needs a > b + 1; otherwise no draw can pass, and each failed draw adds a stack frame
        // until StackOverflowError.
        double random = Math.random();
        random = random * a;
        int c = (int) random;
        if (c > b) {
            return c;
        } else {
            return getRandom(a, b);
        }
    }

    /**
     * Integer-only week series: seven zeros, then each record's steps go into its weekday slot,
     * using the same weekday-minus-one index as getStepWeekDataNew.
     */
    public static List<Integer>[] getStepWeekData(int switchCount) {
        int[] emptyValues = new int[7];
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            values.add(emptyValues[i]);
        }
        List<StepEntity> stepEntityList = DbHelper.getInstance().getStepWeek(switchCount);
        if (stepEntityList != null && stepEntityList.size() > 0) {
            for (int i = 0; i < stepEntityList.size(); i++) {
                StepEntity stepEntity = stepEntityList.get(i);
                //计算步数
                int position = TimeUtil.getDayOfWeekByTimeStamp(stepEntity.getTimeStamp()) - 1;
                // The later record for a weekday replaces the earlier one, and a weekday outside 1
                // to 7 throws IndexOutOfBoundsException.
                values.set(position, stepEntity.getSteps());
            }
        }
        return new List[]{values};
    }

    /**
     * Returns the week's entities straight from DbHelper, unshaped. The result may be null or
     * empty, so callers must check it.
     */
    public static List<StepEntity> getStepWeekData2(int switchCount) {
        List<StepEntity> stepEntityList = DbHelper.getInstance().getStepWeek(switchCount);
        return stepEntityList;
    }

    /**
     * Integer-only month series with one zero per day of the selected month, filled by
     * day-of-month minus one.
     */
    public static List<Integer>[] getStepMonthData(int switchCount) {
        int dayOfMonth = TimeUtil.getDayOfMonth(switchCount);
        int[] emptyValues = new int[dayOfMonth];
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < dayOfMonth; i++) {
            values.add(emptyValues[i]);
        }
        List<StepEntity> stepEntityList = DbHelper.getInstance().getStepMonth(switchCount);
        if (stepEntityList != null && stepEntityList.size() > 0) {
            for (int i = 0; i < stepEntityList.size(); i++) {
                StepEntity stepEntity = stepEntityList.get(i);
                //计算步数
                int position = TimeUtil.getDayOfMonthByTimeStamp(stepEntity.getTimeStamp()) - 1;
                values.set(position, stepEntity.getSteps());
            }
        }
        return new List[]{values};
    }

    public static List<StepEntity> getStepMonthData2(int switchCount) {
        List<StepEntity> stepEntityList = DbHelper.getInstance().getStepMonth(switchCount);
        return stepEntityList;
    }

    /**
     * Integer-only year series. Each month's value is the sum of its daily records, as in
     * getStepYearDataNew.
     */
    public static List<Integer>[] getStepYearData(int switchCount) {
        int[] emptyValues = new int[12];
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            values.add(emptyValues[i]);
        }
        List<StepEntity> stepEntityList = DbHelper.getInstance().getStepYear(switchCount);
        if (stepEntityList != null && stepEntityList.size() > 0) {
            for (int i = 0; i < stepEntityList.size(); i++) {
                StepEntity stepEntity = stepEntityList.get(i);
                //计算步数
                int position = TimeUtil.getMonthOfYearByTimeStamp(stepEntity.getTimeStamp()) - 1;
                values.set(position, stepEntity.getSteps() + values.get(position));
            }
        }
        return new List[]{values};
    }

    public static List<StepEntity> getStepYearData2(int switchCount) {
        List<StepEntity> stepEntityList = DbHelper.getInstance().getStepYear(switchCount);
        return stepEntityList;
    }


    /**
     * Returns today's summary as four strings: steps, percent of target, distance in the unit
     * picked by isMetric, and calories. 7500 steps with a target of 10000 give "75", and 12000
     * steps give "120", since the percent is not capped. Integer division truncates, so 99 of 1000
     * gives "9". A step target of 0 makes the division throw ArithmeticException. With no record
     * today, all four strings are "--".
     */
    public static List<String> getStepRecently() {
        StepEntity stepEntity = DbHelper.getInstance().getStep(TimeUtil.getTodayTimestamp());
        if (stepEntity == null) {
            return Arrays.asList(EMPTY_DATA, EMPTY_DATA, EMPTY_DATA, EMPTY_DATA);
        }
        String steps = String.valueOf(stepEntity.getSteps());
        TargetConfig target = getTargetConfig();
        int progress = stepEntity.getSteps() * 100 / target.getStep();
        String percent = String.valueOf(progress);
        String distance = String.valueOf(isMetric() ? stepEntity.getDistance() : stepEntity.getDistanceMi());
        String calories = String.valueOf(stepEntity.getCalories());
        return Arrays.asList(steps, percent, distance, calories);
    }

    /**
     * Uses the same truncated percentage as getStepRecently, and returns 0 when today has no step
     * record. A step target of 0 throws here too.
     */
    public static int getStepProgress() {
        StepEntity stepEntity = DbHelper.getInstance().getStep(TimeUtil.getTodayTimestamp());
        if (stepEntity == null) {
            return 0;
        }
        TargetConfig target = getTargetConfig();
        int progress = stepEntity.getSteps() * 100 / target.getStep();
        return progress;
    }

    /**
     * Builds one day's sleep view. The stage times come from the entity, and the details list
     * holds "start-end" segments followed by two plain items: the sleep start and then the sleep
     * end. Start and end are reduced modulo 1440, so a value past one day wraps, for example 1470
     * to 30. Returns null when there is no record or the details are empty.
     */
    public static SleepBean getSleepDayData(int switchCount) {
        long timeStamp = TimeUtil.getTimeStamp(switchCount);
        SleepEntity sleepEntity = DbHelper.getInstance().getSleep(timeStamp);
        if (sleepEntity != null && !TextUtils.isEmpty(sleepEntity.getDetails())) {
            String data = sleepEntity.getDetails().replace("[", "").replace("]", "");
            String[] items = data.split(",");
            SleepBean sleepBean = new SleepBean();
            sleepBean.setTotalTime(sleepEntity.getTotal());
            sleepBean.setDeepTime(sleepEntity.getDeep());
            sleepBean.setLightTime(sleepEntity.getLight());
            sleepBean.setAwakeTime(sleepEntity.getAwake());
            sleepBean.setTimeStamp(timeStamp);
            List<SleepBean.SleepItem> sleepItems = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                // Items are recognized by position, not content: the second-to-last is the start,
                // the last is the end, and only earlier items that contain "-" become segments. A
                // one-item list sets only the end time. Bad start or end values are not caught and
                // throw NumberFormatException.
                if (i == items.length - 2) {
                    //获取睡眠开始时间
                    sleepBean.setStartTime(Integer.parseInt(items[i]) % 1440);
                } else if (i == items.length - 1) {
                    //获取睡眠结束时间
                    sleepBean.setEndTime(Integer.parseInt(items[i]) % 1440);
                    // Segments are attached to the bean only when the last item is reached, after
                    // all earlier segments have been collected.
                    sleepBean.setSleepItems(sleepItems);
                } else {
                    // A bad segment such as "30-x" is logged and skipped, and the remaining items
                    // still parse.
                    try {
                        if (items[i].contains("-")) {
                            String[] times = items[i].split("-");////获取睡眠分段
                            int start = Integer.parseInt(times[0]);
                            int end = Integer.parseInt(times[1]);
                            sleepItems.add(new SleepBean.SleepItem(start, end));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every pass but reads only the stage fields set before the loop. Once the
                // loop ends, the total is deep + awake + light and replaces the entity's stored
                // total: deep 120, light 240 and awake 15 give 375.
                sleepBean.setTotalTime(sleepBean.getDeepTime() + sleepBean.getAwakeTime() + sleepBean.getLightTime());
            }
            return sleepBean;
        }
        return null;
    }

    /**
     * Same as getSleepDayData, but looked up by an explicit timestamp, and the start and end are
     * kept as stored without the modulo 1440, so 1470 stays 1470.
     */
    public static SleepBean getSleepDayData2(long timeStamp) {
        SleepEntity sleepEntity = DbHelper.getInstance().getSleep(timeStamp);
        if (sleepEntity != null && !TextUtils.isEmpty(sleepEntity.getDetails())) {
            String data = sleepEntity.getDetails().replace("[", "").replace("]", "");
            String[] items = data.split(",");
            SleepBean sleepBean = new SleepBean();
            sleepBean.setTotalTime(sleepEntity.getTotal());
            sleepBean.setDeepTime(sleepEntity.getDeep());
            sleepBean.setLightTime(sleepEntity.getLight());
            sleepBean.setAwakeTime(sleepEntity.getAwake());
            sleepBean.setTimeStamp(timeStamp);
            List<SleepBean.SleepItem> sleepItems = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                if (i == items.length - 2) {
                    //获取睡眠开始时间
                    sleepBean.setStartTime(Integer.parseInt(items[i]));
                } else if (i == items.length - 1) {
                    //获取睡眠结束时间
                    sleepBean.setEndTime(Integer.parseInt(items[i]));
                    sleepBean.setSleepItems(sleepItems);
                } else {
                    try {
                        if (items[i].contains("-")) {
                            String[] times = items[i].split("-");////获取睡眠分段
                            int start = Integer.parseInt(times[0]);
                            int end = Integer.parseInt(times[1]);
                            sleepItems.add(new SleepBean.SleepItem(start, end));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sleepBean.setTotalTime(sleepBean.getDeepTime() + sleepBean.getAwakeTime() + sleepBean.getLightTime());
            }
            return sleepBean;
        }
        return null;
    }


    /**
     * Week sleep view. Each record copies total, deep, light and awake into its weekday slot
     * without any averaging, so a later record for the same day overwrites the earlier one.
     */
    public static List<SleepBean> getSleepWeekData(int switchCount) {
        List<SleepBean> sleepBeans = new ArrayList<>();
        int[] emptyValues = new int[7];
        for (int i = 0; i < 7; i++) {
            SleepBean sleepBean = new SleepBean();
            sleepBean.setTimeStamp(TimeUtil.getWeekStartTimeStamp(switchCount, i));
            sleepBean.setTotalTime(emptyValues[i]);
            sleepBean.setDeepTime(emptyValues[i]);
            sleepBean.setLightTime(emptyValues[i]);
            sleepBean.setAwakeTime(emptyValues[i]);
            sleepBeans.add(sleepBean);
        }
        List<SleepEntity> sleepEntityList = DbHelper.getInstance().getSleepWeek(switchCount);
        if (sleepEntityList != null && sleepEntityList.size() > 0) {
            for (int i = 0; i < sleepEntityList.size(); i++) {
                SleepEntity sleepEntity = sleepEntityList.get(i);
                //计算睡眠
                int position = TimeUtil.getDayOfWeekByTimeStamp(sleepEntity.getTimeStamp()) - 1;
                // The weekday from TimeUtil minus one is the index; any value outside 1 to 7 makes
                // get throw IndexOutOfBoundsException.
                SleepBean sleepBean = sleepBeans.get(position);//得到当前位置的睡眠
                sleepBean.setTotalTime(sleepEntity.getTotal());
                sleepBean.setDeepTime(sleepEntity.getDeep());
                sleepBean.setLightTime(sleepEntity.getLight());
                sleepBean.setAwakeTime(sleepEntity.getAwake());
                sleepBeans.set(position, sleepBean);
            }
        }
        return sleepBeans;
    }

    /**
     * Month sleep view with one slot per day of the selected month. As in the week view, stage
     * values are copied and not summed, and a day beyond the slot count throws.
     */
    public static List<SleepBean> getSleepMonthData(int switchCount) {
        int dayOfMonth = TimeUtil.getDayOfMonth(switchCount);
        List<SleepBean> sleepBeans = new ArrayList<>();
        int[] emptyValues = new int[dayOfMonth];
        for (int i = 0; i < dayOfMonth; i++) {
            SleepBean sleepBean = new SleepBean();
            sleepBean.setTimeStamp(TimeUtil.getMonthStartTimeStamp(switchCount, i));
            sleepBean.setTotalTime(emptyValues[i]);
            sleepBean.setDeepTime(emptyValues[i]);
            sleepBean.setLightTime(emptyValues[i]);
            sleepBean.setAwakeTime(emptyValues[i]);
            sleepBeans.add(sleepBean);
        }
        List<SleepEntity> sleepEntityList = DbHelper.getInstance().getSleepMonth(switchCount);
        if (sleepEntityList != null && sleepEntityList.size() > 0) {
            for (int i = 0; i < sleepEntityList.size(); i++) {
                SleepEntity sleepEntity = sleepEntityList.get(i);
                //计算睡眠
                int position = TimeUtil.getDayOfMonthByTimeStamp(sleepEntity.getTimeStamp()) - 1;
                SleepBean sleepBean = sleepBeans.get(position);//得到当前位置的睡眠
                sleepBean.setTotalTime(sleepEntity.getTotal());
                sleepBean.setDeepTime(sleepEntity.getDeep());
                sleepBean.setLightTime(sleepEntity.getLight());
                sleepBean.setAwakeTime(sleepEntity.getAwake());
                sleepBeans.set(position, sleepBean);
            }
        }
        return sleepBeans;
    }

    /**
     * Year sleep view. Instead of one year query, it runs twelve month queries and stores each
     * month's per-night averages.
     */
    public static List<SleepBean> getSleepYearData(int switchCount) {
        List<SleepBean> sleepBeans = new ArrayList<>();
        int[] emptyValues = new int[12];
        for (int i = 0; i < 12; i++) {
            SleepBean sleepBean = new SleepBean();
            sleepBean.setTimeStamp(TimeUtil.getYearStartTimeStamp(switchCount, i));
            sleepBean.setTotalTime(emptyValues[i]);
            sleepBean.setDeepTime(emptyValues[i]);
            sleepBean.setLightTime(emptyValues[i]);
            sleepBean.setAwakeTime(emptyValues[i]);
            sleepBeans.add(sleepBean);
        }
        for (int i = 0; i < 12; i++) {
            // Month offsets count back, so the current month minus i plus 12 * switchCount makes
            // year offset switchCount cover January to December of that year. The slot comes from
            // the first record's own timestamp, not from i.
            List<SleepEntity> sleepEntityList = DbHelper.getInstance().getSleepMonth(Calendar.getInstance().get(Calendar.MONTH) - i + 12 * switchCount);
            if (sleepEntityList != null && sleepEntityList.size() != 0) {
                // Only nights with a nonzero total are counted, and the stage sums include only
                // those nights. Totals of 420, 0 and 480 with deep times of 100, 0 and 140 give a
                // count of 2, a total of 450 and deep of 120. A month whose totals are all zero
                // leaves its slot at zero.
                int allTotalTime = 0;
                int allDeepTime = 0;
                int allLightTime = 0;
                int allAwakeTime = 0;
                int count = 0;
                for (int j = 0; j < sleepEntityList.size(); j++) {
                    SleepEntity sleepEntity = sleepEntityList.get(j);
                    if (sleepEntity.getTotal() == 0) {
                        continue;
                    }
                    count += 1;
                    allTotalTime += sleepEntity.getTotal();
                    allDeepTime += sleepEntity.getDeep();
                    allLightTime += sleepEntity.getLight();
                    allAwakeTime += sleepEntity.getAwake();
                }
                if (count > 0) {
                    int position = TimeUtil.getMonthOfYearByTimeStamp(sleepEntityList.get(0).getTimeStamp()) - 1;
                    SleepBean sleepBean = sleepBeans.get(position);//得到当前月份的睡眠平均值
                    // Integer division truncates the averages: totals of 421 and 480 give 450.
                    sleepBean.setTotalTime(allTotalTime / count);
                    sleepBean.setDeepTime(allDeepTime / count);
                    sleepBean.setLightTime(allLightTime / count);
                    sleepBean.setAwakeTime(allAwakeTime / count);
                    sleepBeans.set(position, sleepBean);
                }
            }
        }
        return sleepBeans;
    }

    /**
     * Returns today's sleep as [total, deep, light, awake, timestamp], a list that mixes Integer
     * and Long, so callers cast by index. With no record today, it returns four zeros and today's
     * timestamp, so the timestamp slot is not null.
     */
    public static List<Object> getSleepRecently() {
        SleepEntity sleepEntity = DbHelper.getInstance().getSleep(TimeUtil.getTodayTimestamp());
        if (sleepEntity == null) {
            return Arrays.asList(0, 0, 0, 0, TimeUtil.getTodayTimestamp());
        }
        Integer deep = sleepEntity.getDeep();
        Integer light = sleepEntity.getLight();
        Integer awake = sleepEntity.getAwake();
        Integer totalTime = sleepEntity.getTotal();
        Long timestamp = sleepEntity.getTimeStamp();
        return Arrays.asList(totalTime, deep, light, awake, timestamp);
    }

    /**
     * Only the argument that matches eventType is used: day for DAY, week for WEEK, month for
     * MONTH and year for YEAR. The others are ignored. A null eventType throws
     * NullPointerException at the switch, and a constant not listed leaves the result null.
     */
    public static List<HeartRate24HourEntity> getHeartRate24HourListData(DateTabLayout.EventType eventType, int day, int week, int year, int month) {
        List<HeartRate24HourEntity> list = null;
        switch (eventType) {
            case DAY:
                list = DbHelper.getInstance().getHeartRate24HourDay(day);
                break;
            case WEEK:
                list = DbHelper.getInstance().getHeartRate24HourWeek(week);
                break;
            case MONTH:
                list = DbHelper.getInstance().getHeartRate24HourMonth(month);
                break;
            case YEAR:
                list = DbHelper.getInstance().getHeartRate24HourYear(year);
                break;
        }
        return list;
    }

    /**
     * Same dispatch as getHeartRate24HourListData, but for spot heart-rate records. A constant not
     * listed returns null.
     */
    public static List<HeartRateEntity> getHeartRateListData(DateTabLayout.EventType eventType, int day, int week, int year, int month) {
        List<HeartRateEntity> heartRateList = null;
        switch (eventType) {
            case DAY:
                heartRateList = DbHelper.getInstance().getHeartRateDay(day);
                break;
            case WEEK:
                heartRateList = DbHelper.getInstance().getHeartRateWeek(week);
                break;
            case MONTH:
                heartRateList = DbHelper.getInstance().getHeartRateMonth(month);
                break;
            case YEAR:
                heartRateList = DbHelper.getInstance().getHeartRateYear(year);
                break;
        }
        return heartRateList;
    }

    /**
     * Builds the 24-hour heart-rate curve for one day. In each OxygenBean, value1 is the reading
     * and value2 is the sample index, not a second reading.
     */
    public static List<OxygenBean> getHeartRate24HourDayData(int switchCount) {
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        long timeStamp = TimeUtil.getTimeStamp(switchCount);
        HeartRate24HourEntity heartRate24HourEntity = DbHelper.getInstance().getHeartRate24Hour(timeStamp);
        if (heartRate24HourEntity == null || TextUtils.isEmpty(heartRate24HourEntity.getDetails())) {
            //每5分钟一个点，一天288个
            int REC_COUNT = 288;
            int[] emptyValues = new int[REC_COUNT];
            for (int i = 0; i < REC_COUNT; i++) {
                OxygenBean oxygenBean = new OxygenBean();
                // Slot i maps to i / 12 hours and (i % 12) * 5 minutes, so i = 30 gives 02:30 and
                // i = 287 gives 23:55.
                int hour = i / 12;
                int minute = i % 12 * 5;
                oxygenBean.setTimeStamp(TimeUtil.getTimeStamp(switchCount, hour, minute));
                oxygenBean.setValue1(emptyValues[i]);
                oxygenBean.setValue2(i);
                oxygenBeans.add(oxygenBean);
            }
        } else {
            String data = heartRate24HourEntity.getDetails().replace("[", "").replace("]", "");
            String[] items = data.split(",");
            int REC_COUNT = items.length;
            // The spacing between samples is 600 / (n / 144) with integer division: 288 samples
            // give 300, 144 give 600, and 200 also give 600 because 200 / 144 is 1. Fewer than 144
            // samples make the divisor 0, and the division throws ArithmeticException. Each
            // timestamp is the entity timestamp plus the spacing times the index.
            long rates = 600L / (REC_COUNT / 144);
            int[] emptyValues = new int[REC_COUNT];
            for (int i = 0; i < REC_COUNT; i++) {
                OxygenBean oxygenBean = new OxygenBean();
                oxygenBean.setValue1(emptyValues[i]);
                oxygenBean.setValue2(i);
                oxygenBeans.add(oxygenBean);
            }
            for (int i = 0; i < items.length; i++) {
                OxygenBean oxygenBean = oxygenBeans.get(i);
                oxygenBean.setTimeStamp(heartRate24HourEntity.getTimeStamp() + rates * i);
                oxygenBean.setValue1(Integer.parseInt(items[i]));
                oxygenBeans.set(i, oxygenBean);
            }
        }
        return oxygenBeans;
    }

    /**
     * Same parsing and spacing rule as the switchCount overload, looked up by an exact timestamp.
     * With no record it returns an empty list instead of 288 zero placeholders.
     */
    public static List<OxygenBean> getHeartRate24HourDayData(long timeStamp) {
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        HeartRate24HourEntity heartRate24HourEntity = DbHelper.getInstance().getHeartRate24Hour(timeStamp);
        if (heartRate24HourEntity != null && !TextUtils.isEmpty(heartRate24HourEntity.getDetails())) {
            String data = heartRate24HourEntity.getDetails().replace("[", "").replace("]", "");
            String[] items = data.split(",");
            int REC_COUNT = items.length;
            long rates = 600L / (REC_COUNT / 144);
            int[] emptyValues = new int[REC_COUNT];
            for (int i = 0; i < REC_COUNT; i++) {
                OxygenBean oxygenBean = new OxygenBean();
                oxygenBean.setValue1(emptyValues[i]);
                oxygenBean.setValue2(i);

                oxygenBeans.add(oxygenBean);
            }
            for (int i = 0; i < items.length; i++) {
                OxygenBean oxygenBean = oxygenBeans.get(i);
                oxygenBean.setTimeStamp(heartRate24HourEntity.getTimeStamp() + rates * i);
                oxygenBean.setValue1(Integer.parseInt(items[i]));
                oxygenBeans.set(i, oxygenBean);
            }
        }
        return oxygenBeans;
    }

    /**
     * Folds a details string into a running max in value1 and min in value2, skipping zeros. Both
     * fields at 0 mark an empty bucket, so the first nonzero sample sets both. Starting from 0/0,
     * "[0,72,65,90]" goes 72 to both, then 65 lowers the min and 90 raises the max, giving 90/65.
     * Null or empty data returns the bean unchanged. The bean passed in is changed and returned.
     */
    private static OxygenBean calc24HourHRMaxMin(OxygenBean oxygenBean, String data) {
        if (!TextUtils.isEmpty(data)) {
            data = data.replace("[", "").replace("]", "");
            String[] items = data.split(",");
            for (int i = 0; i < items.length; i++) {
                int value = Integer.parseInt(items[i]);
                if (value == 0) {
                    continue;
                }
                if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
                    oxygenBean.setValue1(value);
                    oxygenBean.setValue2(value);
                } else {//取值
                    if (value > oxygenBean.getValue1()) {
                        oxygenBean.setValue1(value);
                    }
                    if (value < oxygenBean.getValue2()) {
                        oxygenBean.setValue2(value);
                    }
                }
            }
        }
        return oxygenBean;
    }

    /**
     * Weekly buckets of 24-hour heart rate. Because each bean keeps its earlier max and min,
     * several records on one weekday merge into a single range.
     */
    public static List<OxygenBean> getHeartRate24HourWeekData(int switchCount) {
        int[] emptyValues = new int[7];
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getWeekStartTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<HeartRate24HourEntity> heartRate24HourEntities = DbHelper.getInstance().getHeartRate24HourWeek(switchCount);
        if (heartRate24HourEntities != null && heartRate24HourEntities.size() > 0) {
            for (HeartRate24HourEntity heartRate24HourEntity : heartRate24HourEntities) {
                int position = TimeUtil.getDayOfWeekByTimeStamp(heartRate24HourEntity.getTimeStamp()) - 1;
                OxygenBean oxygenBean = oxygenBeans.get(position);
                oxygenBean = calc24HourHRMaxMin(oxygenBean, heartRate24HourEntity.getDetails());
                if (oxygenBean != null) {
                    oxygenBeans.set(position, oxygenBean);
                }
            }
        }
        return oxygenBeans;
    }

    /**
     * Monthly buckets, one per day. Each record's raw details and formatted time are logged before
     * being merged into the day's max and min.
     */
    public static List<OxygenBean> getHeartRate24HourMonthData(int switchCount) {
        int dayOfMonth = TimeUtil.getDayOfMonth(switchCount);
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        int[] emptyValues = new int[dayOfMonth];
        for (int i = 0; i < dayOfMonth; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getMonthStartTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<HeartRate24HourEntity> heartRate24HourEntities = DbHelper.getInstance().getHeartRate24HourMonth(switchCount);
        if (heartRate24HourEntities != null && heartRate24HourEntities.size() > 0) {
            for (HeartRate24HourEntity heartRate24HourEntity : heartRate24HourEntities) {
                LogUtil.i("获取心率月数据 = " + heartRate24HourEntity.getDetails() + ",getTimeStamp = " + TimeUtil.formatTime(heartRate24HourEntity.getTimeStamp().longValue(), "yyyy-MM-dd HH:mm:ss"));
                int position = TimeUtil.getDayOfMonthByTimeStamp(heartRate24HourEntity.getTimeStamp()) - 1;
                OxygenBean oxygenBean = oxygenBeans.get(position);
                oxygenBean = calc24HourHRMaxMin(oxygenBean, heartRate24HourEntity.getDetails());
                if (oxygenBean != null) {
                    oxygenBeans.set(position, oxygenBean);
                }
            }
        }
        return oxygenBeans;
    }

    /**
     * Yearly buckets: all daily 24-hour records of a month merge into that month's max and min.
     */
    public static List<OxygenBean> getHeartRate24HourYearData(int switchCount) {
        int[] emptyValues = new int[12];
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getYearStartTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<HeartRate24HourEntity> heartRate24HourEntities = DbHelper.getInstance().getHeartRate24HourYear(switchCount);
        if (heartRate24HourEntities != null && heartRate24HourEntities.size() > 0) {
            for (HeartRate24HourEntity heartRate24HourEntity : heartRate24HourEntities) {
                LogUtil.i("获取心率年数据 = " + heartRate24HourEntity.getDetails() + ",getTimeStamp = " + TimeUtil.formatTime(heartRate24HourEntity.getTimeStamp().longValue(), "yyyy-MM-dd HH:mm:ss"));
                int position = TimeUtil.getMonthOfYearByTimeStamp(heartRate24HourEntity.getTimeStamp()) - 1;
                OxygenBean oxygenBean = oxygenBeans.get(position);
                oxygenBean = calc24HourHRMaxMin(oxygenBean, heartRate24HourEntity.getDetails());
                if (oxygenBean != null) {
                    oxygenBeans.set(position, oxygenBean);
                }
            }
        }
        return oxygenBeans;
    }

    /**
     * Returns [average as a string, timestamp] for today's 24-hour record, a list mixing String
     * and Long. With no record it returns ["--", 0L].
     */
    public static List<Object> getHeartRate24HourRecently() {
        HeartRate24HourEntity heartRate24HourEntity = DbHelper.getInstance().getHeartRate24Hour(TimeUtil.getTodayTimestamp());
        if (heartRate24HourEntity == null) {
            return Arrays.asList(EMPTY_DATA, 0L);
        }
        String average = String.valueOf(heartRate24HourEntity.getAvg());
        Long timestamp = heartRate24HourEntity.getTimeStamp();
        return Arrays.asList(average, timestamp);
    }

    /**
     * Hourly buckets of spot heart rate. Each bucket keeps the max and min of the records'
     * averages, indexed by TimeUtil.getHour, which must stay within 0 to 23.
     */
    public static List<OxygenBean> getHeartRateDayData(int switchCount) {
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        int[] emptyValues = new int[24];
        for (int i = 0; i < 24; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<HeartRateEntity> heartRateEntities = DbHelper.getInstance().getHeartRateDay(switchCount);
        if (heartRateEntities != null && heartRateEntities.size() > 0) {
            for (HeartRateEntity heartRateEntity : heartRateEntities) {
                int position = TimeUtil.getHour(heartRateEntity.getTimeStamp());
                OxygenBean oxygenBean = oxygenBeans.get(position);
                // Both fields at 0 mean the bucket is empty. A record with an average of 0
                // therefore leaves the bucket looking empty, and the next record sets it again.
                // Averages of 70, 85 and 64 in one hour give 85/64.
                if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {//第一次取值
                    oxygenBean.setValue1(heartRateEntity.getAvg());
                    oxygenBean.setValue2(heartRateEntity.getAvg());
                } else {//取值
                    if (heartRateEntity.getAvg() > oxygenBean.getValue1()) {
                        oxygenBean.setValue1(heartRateEntity.getAvg());
                    }
                    if (heartRateEntity.getAvg() < oxygenBean.getValue2()) {
                        oxygenBean.setValue2(heartRateEntity.getAvg());
                    }
                }
                oxygenBeans.set(position, oxygenBean);
            }

        }
        return oxygenBeans;
    }

    /**
     * Shared by the week, month and year heart-rate views with the same rule as the hourly view.
     * It changes the bean at the position in place and returns it, so the caller's set writes back
     * the same object.
     */
    private static OxygenBean calcHRMaxMin(List<OxygenBean> oxygenBeans, HeartRateEntity heartRateEntity, int position) {
        OxygenBean oxygenBean = oxygenBeans.get(position);
        if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {//第一次取值
            oxygenBean.setValue1(heartRateEntity.getAvg());
            oxygenBean.setValue2(heartRateEntity.getAvg());
        } else {//取值
            if (heartRateEntity.getAvg() > oxygenBean.getValue1()) {
                oxygenBean.setValue1(heartRateEntity.getAvg());
            }
            if (heartRateEntity.getAvg() < oxygenBean.getValue2()) {
                oxygenBean.setValue2(heartRateEntity.getAvg());
            }
        }
        return oxygenBean;
    }

    public static List<OxygenBean> getHeartRateWeekData(int switchCount) {
        int[] emptyValues = new int[7];
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getWeekStartTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<HeartRateEntity> heartRateEntities = DbHelper.getInstance().getHeartRateWeek(switchCount);
        if (heartRateEntities != null && heartRateEntities.size() > 0) {
            for (int i = 0; i < heartRateEntities.size(); i++) {
                HeartRateEntity heartRateEntity = heartRateEntities.get(i);
                //计算心率
                int position = TimeUtil.getDayOfWeekByTimeStamp(heartRateEntity.getTimeStamp()) - 1;
                oxygenBeans.set(position, calcHRMaxMin(oxygenBeans, heartRateEntity, position));
            }
        }
        return oxygenBeans;
    }

    public static List<OxygenBean> getHeartRateMonthData(int switchCount) {
        int dayOfMonth = TimeUtil.getDayOfMonth(switchCount);
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        int[] emptyValues = new int[dayOfMonth];
        for (int i = 0; i < dayOfMonth; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getMonthStartTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<HeartRateEntity> heartRateEntities = DbHelper.getInstance().getHeartRateMonth(switchCount);
        if (heartRateEntities != null && heartRateEntities.size() > 0) {
            for (int i = 0; i < heartRateEntities.size(); i++) {
                HeartRateEntity heartRateEntity = heartRateEntities.get(i);
                //计算心率
                int position = TimeUtil.getDayOfMonthByTimeStamp(heartRateEntity.getTimeStamp()) - 1;
                oxygenBeans.set(position, calcHRMaxMin(oxygenBeans, heartRateEntity, position));
            }
        }
        return oxygenBeans;
    }

    public static List<OxygenBean> getHeartRateYearData(int switchCount) {
        int[] emptyValues = new int[12];
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getYearStartTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<HeartRateEntity> heartRateEntities = DbHelper.getInstance().getHeartRateYear(switchCount);
        if (heartRateEntities != null && heartRateEntities.size() > 0) {
            for (int i = 0; i < heartRateEntities.size(); i++) {
                HeartRateEntity heartRateEntity = heartRateEntities.get(i);
                //计算心率
                int position = TimeUtil.getMonthOfYearByTimeStamp(heartRateEntity.getTimeStamp()) - 1;
                oxygenBeans.set(position, calcHRMaxMin(oxygenBeans, heartRateEntity, position));
            }
        }
        return oxygenBeans;
    }

    /**
     * Returns the latest spot heart rate and its date formatted with PATTERN. Unlike the
     * blood-pressure and blood-oxygen versions, it is called without today's timestamp.
     */
    public static List<String> getHeartRateRecently() {
        HeartRateEntity entity = DbHelper.getInstance().getHeartRateRecently();
        if (entity == null) {
            return Arrays.asList(EMPTY_DATA, EMPTY_DATE);
        }
        String heartRate = String.valueOf(entity.getAvg());
        String time = TimeUtil.formatTime(entity.getTimeStamp().longValue(), PATTERN);
        return Arrays.asList(heartRate, time);
    }

    /**
     * Blood-pressure dispatch: only the argument that matches eventType is used, and a constant
     * not listed returns null.
     */
    public static List<BloodPressureEntity> getBloodPressureListData(DateTabLayout.EventType eventType, int day, int week, int year, int month) {
        List<BloodPressureEntity> list = null;
        switch (eventType) {
            case DAY:
                list = DbHelper.getInstance().getBloodPressureDay(day);
                break;
            case WEEK:
                list = DbHelper.getInstance().getBloodPressureWeek(week);
                break;
            case MONTH:
                list = DbHelper.getInstance().getBloodPressureMonth(month);
                break;
            case YEAR:
                list = DbHelper.getInstance().getBloodPressureYear(year);
                break;
        }
        return list;
    }

    /**
     * Returns one reading at an exact timestamp, with systolic in value1 and diastolic in value2,
     * or an empty list when there is none.
     */
    public static List<OxygenBean> getBloodPressureDayData(long timeStamp) {
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        BloodPressureEntity entity = DbHelper.getInstance().getBloodPressure(timeStamp);
        if (entity != null) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(entity.getTimeStamp());
            oxygenBean.setValue1(entity.getSbp());
            oxygenBean.setValue2(entity.getDbp());
            oxygenBeans.add(oxygenBean);
        }
        return oxygenBeans;
    }

    /**
     * Hourly blood pressure: value1 keeps the highest systolic and value2 the lowest diastolic.
     * Readings of 120/80 and then 130/75 in one hour give 130/75.
     */
    public static List<OxygenBean> getBloodPressureDayData(int switchCount) {
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        int[] emptyValues = new int[24];
        for (int i = 0; i < 24; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<BloodPressureEntity> bloodPressureEntities = DbHelper.getInstance().getBloodPressureDay(switchCount);
        if (bloodPressureEntities != null && bloodPressureEntities.size() > 0) {
            for (BloodPressureEntity bloodPressureEntity : bloodPressureEntities) {
                int position = TimeUtil.getHour(bloodPressureEntity.getTimeStamp());
                OxygenBean oxygenBean = oxygenBeans.get(position);
                // Each field treats 0 as empty on its own, so a bucket with a systolic value but a
                // zero diastolic still takes the next diastolic directly.
                if (oxygenBean.getValue1() == 0 || bloodPressureEntity.getSbp() > oxygenBean.getValue1()) {
                    oxygenBean.setValue1(bloodPressureEntity.getSbp());
                }
                if (oxygenBean.getValue2() == 0 || bloodPressureEntity.getDbp() < oxygenBean.getValue2()) {
                    oxygenBean.setValue2(bloodPressureEntity.getDbp());
                }
                oxygenBeans.set(position, oxygenBean);
            }

        }
        return oxygenBeans;
    }

    /**
     * Weekly blood pressure: the first reading sets both fields when they are both zero. After
     * that, value1 keeps the highest systolic and value2 the highest diastolic. So 120/80 and then
     * 130/75 give 130/80 here, while the hourly view gives 130/75.
     */
    public static List<OxygenBean> getBloodPressureWeekData(int switchCount) {
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        int[] emptyValues = new int[7];
        for (int i = 0; i < 7; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getWeekStartTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<BloodPressureEntity> bloodPressureEntities = DbHelper.getInstance().getBloodPressureWeek(switchCount);
        if (bloodPressureEntities != null && bloodPressureEntities.size() > 0) {
            for (int i = 0; i < bloodPressureEntities.size(); i++) {
                BloodPressureEntity bloodPressureEntity = bloodPressureEntities.get(i);
                //计算血压
                int position = TimeUtil.getDayOfWeekByTimeStamp(bloodPressureEntity.getTimeStamp()) - 1;
                OxygenBean oxygenBean = oxygenBeans.get(position);
                if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {//第一次取值
                    oxygenBean.setValue1(bloodPressureEntity.getSbp());
                    oxygenBean.setValue2(bloodPressureEntity.getDbp());
                } else {//取值
                    if (bloodPressureEntity.getSbp() > oxygenBean.getValue1()) {
                        oxygenBean.setValue1(bloodPressureEntity.getSbp());
                    }
                    if (bloodPressureEntity.getDbp() > oxygenBean.getValue2()) {
                        oxygenBean.setValue2(bloodPressureEntity.getDbp());
                    }
                }
                oxygenBeans.set(position, oxygenBean);
            }

        }
        return oxygenBeans;
    }

    /**
     * Monthly blood pressure with one slot per day, using the same seed-then-highest rule for both
     * fields as the weekly view.
     */
    public static List<OxygenBean> getBloodPressureMonthData(int switchCount) {
        int dayOfMonth = TimeUtil.getDayOfMonth(switchCount);
        int[] emptyValues = new int[dayOfMonth];
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        for (int i = 0; i < dayOfMonth; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getMonthStartTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<BloodPressureEntity> bloodPressureEntities = DbHelper.getInstance().getBloodPressureMonth(switchCount);
        if (bloodPressureEntities != null && bloodPressureEntities.size() > 0) {
            for (int i = 0; i < bloodPressureEntities.size(); i++) {
                BloodPressureEntity bloodPressureEntity = bloodPressureEntities.get(i);
                //计算血压
                int position = TimeUtil.getDayOfMonthByTimeStamp(bloodPressureEntity.getTimeStamp()) - 1;
                OxygenBean oxygenBean = oxygenBeans.get(position);
                if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {//第一次取值
                    oxygenBean.setValue1(bloodPressureEntity.getSbp());
                    oxygenBean.setValue2(bloodPressureEntity.getDbp());
                } else {//取值
                    if (bloodPressureEntity.getSbp() > oxygenBean.getValue1()) {
                        oxygenBean.setValue1(bloodPressureEntity.getSbp());
                    }
                    if (bloodPressureEntity.getDbp() > oxygenBean.getValue2()) {
                        oxygenBean.setValue2(bloodPressureEntity.getDbp());
                    }
                }
                oxygenBeans.set(position, oxygenBean);
            }

        }
        return oxygenBeans;
    }

    /**
     * Yearly blood pressure with one slot per month, using the same seed-then-highest rule for
     * both fields as the weekly view.
     */
    public static List<OxygenBean> getBloodPressureYearData(int switchCount) {
        int[] emptyValues = new int[12];
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getYearStartTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<BloodPressureEntity> bloodPressureEntities = DbHelper.getInstance().getBloodPressureYear(switchCount);
        if (bloodPressureEntities != null && bloodPressureEntities.size() > 0) {
            for (int i = 0; i < bloodPressureEntities.size(); i++) {
                BloodPressureEntity bloodPressureEntity = bloodPressureEntities.get(i);
                //计算血压
                int position = TimeUtil.getMonthOfYearByTimeStamp(bloodPressureEntity.getTimeStamp()) - 1;
                OxygenBean oxygenBean = oxygenBeans.get(position);
                if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {//第一次取值
                    oxygenBean.setValue1(bloodPressureEntity.getSbp());
                    oxygenBean.setValue2(bloodPressureEntity.getDbp());
                } else {//取值
                    if (bloodPressureEntity.getSbp() > oxygenBean.getValue1()) {
                        oxygenBean.setValue1(bloodPressureEntity.getSbp());
                    }
                    if (bloodPressureEntity.getDbp() > oxygenBean.getValue2()) {
                        oxygenBean.setValue2(bloodPressureEntity.getDbp());
                    }
                }
                oxygenBeans.set(position, oxygenBean);
            }
        }
        return oxygenBeans;
    }

    /**
     * Passes today's timestamp to DbHelper.getBloodPressureRecently and returns [systolic,
     * diastolic, timestamp], with the two readings as strings. With no record it returns ["--",
     * "--", 0L].
     */
    public static List<Object> getBloodPressureRecently() {
        BloodPressureEntity bloodPressureEntity = DbHelper.getInstance().getBloodPressureRecently(TimeUtil.getTodayTimestamp());
        if (bloodPressureEntity == null) {
            return Arrays.asList(EMPTY_DATA, EMPTY_DATA, 0L);
        }
        String SBP = String.valueOf(bloodPressureEntity.getSbp());
        String DBP = String.valueOf(bloodPressureEntity.getDbp());
        Long timestamp = bloodPressureEntity.getTimeStamp();
        return Arrays.asList(SBP, DBP, timestamp);
    }


    /**
     * Blood-oxygen dispatch: only the argument that matches eventType is used, and a constant not
     * listed returns null.
     */
    public static List<BloodOxygenEntity> getBloodOxygenListData(DateTabLayout.EventType eventType, int day, int week, int year, int month) {
        List<BloodOxygenEntity> list = null;
        switch (eventType) {
            case DAY:
                list = DbHelper.getInstance().getBloodOxygenDay(day);
                break;
            case WEEK:
                list = DbHelper.getInstance().getBloodOxygenWeek(week);
                break;
            case MONTH:
                list = DbHelper.getInstance().getBloodOxygenMonth(month);
                break;
            case YEAR:
                list = DbHelper.getInstance().getBloodOxygenYear(year);
                break;
        }
        return list;
    }


    /**
     * Hourly blood oxygen: value1 holds the highest and value2 the lowest reading per hour, with
     * 0/0 marking an empty bucket. Readings of 97, 95 and 99 give 99/95.
     */
    public static List<OxygenBean> getBloodOxygenDayData(int switchCount) {
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        int[] emptyValues = new int[24];
        for (int i = 0; i < 24; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<BloodOxygenEntity> bloodOxygenEntities = DbHelper.getInstance().getBloodOxygenDay(switchCount);
        if (bloodOxygenEntities != null && bloodOxygenEntities.size() > 0) {
            for (BloodOxygenEntity bloodOxygenEntity : bloodOxygenEntities) {
                int position = TimeUtil.getHour(bloodOxygenEntity.getTimeStamp());
                OxygenBean oxygenBean = oxygenBeans.get(position);
                if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {//第一次取值
                    oxygenBean.setValue1(bloodOxygenEntity.getValue());
                    oxygenBean.setValue2(bloodOxygenEntity.getValue());
                } else {//取值
                    if (bloodOxygenEntity.getValue() > oxygenBean.getValue1()) {
                        oxygenBean.setValue1(bloodOxygenEntity.getValue());
                    }
                    if (bloodOxygenEntity.getValue() < oxygenBean.getValue2()) {
                        oxygenBean.setValue2(bloodOxygenEntity.getValue());
                    }
                }
                oxygenBeans.set(position, oxygenBean);
            }
        }
        return oxygenBeans;
    }

    /**
     * Returns one reading at an exact timestamp. Only value1 is set; value2 is left as OxygenBean
     * creates it.
     */
    public static List<OxygenBean> getBloodOxygenDayData(long timeStamp) {
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        BloodOxygenEntity entity = DbHelper.getInstance().getBloodOxygen(timeStamp);
        if (entity != null) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(entity.getTimeStamp());
            oxygenBean.setValue1(entity.getValue());
            oxygenBeans.add(oxygenBean);
        }
        return oxygenBeans;
    }

    /**
     * Weekly blood oxygen, using the same max and min rule as the hourly view, one slot per
     * weekday.
     */
    public static List<OxygenBean> getBloodOxygenWeekData(int switchCount) {
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        int[] emptyValues = new int[7];
        for (int i = 0; i < 7; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getWeekStartTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<BloodOxygenEntity> bloodOxygenEntities = DbHelper.getInstance().getBloodOxygenWeek(switchCount);
        if (bloodOxygenEntities != null && bloodOxygenEntities.size() > 0) {
            for (int i = 0; i < bloodOxygenEntities.size(); i++) {
                BloodOxygenEntity bloodOxygenEntity = bloodOxygenEntities.get(i);
                //计算血氧
                int position = TimeUtil.getDayOfWeekByTimeStamp(bloodOxygenEntity.getTimeStamp()) - 1;
                OxygenBean oxygenBean = oxygenBeans.get(position);
                if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {//第一次取值
                    oxygenBean.setValue1(bloodOxygenEntity.getValue());
                    oxygenBean.setValue2(bloodOxygenEntity.getValue());
                } else {//取值
                    if (bloodOxygenEntity.getValue() > oxygenBean.getValue1()) {
                        oxygenBean.setValue1(bloodOxygenEntity.getValue());
                    }
                    if (bloodOxygenEntity.getValue() < oxygenBean.getValue2()) {
                        oxygenBean.setValue2(bloodOxygenEntity.getValue());
                    }
                }
                oxygenBeans.set(position, oxygenBean);
            }
        }
        return oxygenBeans;
    }

    /**
     * Monthly blood oxygen, using the same max and min rule, one slot per day of the selected
     * month.
     */
    public static List<OxygenBean> getBloodOxygenMonthData(int switchCount) {
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        int dayOfMonth = TimeUtil.getDayOfMonth(switchCount);
        int[] emptyValues = new int[dayOfMonth];
        for (int i = 0; i < dayOfMonth; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getMonthStartTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<BloodOxygenEntity> bloodOxygenEntities = DbHelper.getInstance().getBloodOxygenMonth(switchCount);
        if (bloodOxygenEntities != null && bloodOxygenEntities.size() > 0) {
            for (int i = 0; i < bloodOxygenEntities.size(); i++) {
                BloodOxygenEntity bloodOxygenEntity = bloodOxygenEntities.get(i);
                //计算血氧
                int position = TimeUtil.getDayOfMonthByTimeStamp(bloodOxygenEntity.getTimeStamp()) - 1;
                OxygenBean oxygenBean = oxygenBeans.get(position);
                if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {//第一次取值
                    oxygenBean.setValue1(bloodOxygenEntity.getValue());
                    oxygenBean.setValue2(bloodOxygenEntity.getValue());
                } else {//取值
                    if (bloodOxygenEntity.getValue() > oxygenBean.getValue1()) {
                        oxygenBean.setValue1(bloodOxygenEntity.getValue());
                    }
                    if (bloodOxygenEntity.getValue() < oxygenBean.getValue2()) {
                        oxygenBean.setValue2(bloodOxygenEntity.getValue());
                    }
                }
                oxygenBeans.set(position, oxygenBean);
            }
        }
        return oxygenBeans;
    }

    /**
     * Yearly blood oxygen, using the same max and min rule, one slot per month.
     */
    public static List<OxygenBean> getBloodOxygenYearData(int switchCount) {
        List<OxygenBean> oxygenBeans = new ArrayList<>();
        int[] emptyValues = new int[12];
        for (int i = 0; i < 12; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getYearStartTimeStamp(switchCount, i));
            oxygenBean.setValue1(emptyValues[i]);
            oxygenBean.setValue2(emptyValues[i]);
            oxygenBeans.add(oxygenBean);
        }
        List<BloodOxygenEntity> bloodOxygenEntities = DbHelper.getInstance().getBloodOxygenYear(switchCount);
        if (bloodOxygenEntities != null && bloodOxygenEntities.size() > 0) {
            for (int i = 0; i < bloodOxygenEntities.size(); i++) {
                BloodOxygenEntity bloodOxygenEntity = bloodOxygenEntities.get(i);
                //计算血氧
                int position = TimeUtil.getMonthOfYearByTimeStamp(bloodOxygenEntity.getTimeStamp()) - 1;
                OxygenBean oxygenBean = oxygenBeans.get(position);
                if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {//第一次取值
                    oxygenBean.setValue1(bloodOxygenEntity.getValue());
                    oxygenBean.setValue2(bloodOxygenEntity.getValue());
                } else {//取值
                    if (bloodOxygenEntity.getValue() > oxygenBean.getValue1()) {
                        oxygenBean.setValue1(bloodOxygenEntity.getValue());
                    }
                    if (bloodOxygenEntity.getValue() < oxygenBean.getValue2()) {
                        oxygenBean.setValue2(bloodOxygenEntity.getValue());
                    }
                }
                oxygenBeans.set(position, oxygenBean);
            }
        }
        return oxygenBeans;
    }

    /**
     * Passes today's timestamp to DbHelper.getBloodOxygenRecently and returns [value as a string,
     * timestamp]. With no record it returns ["--", 0L].
     */
    public static List<Object> getBloodOxygenRecently() {
        BloodOxygenEntity bloodOxygenEntity = DbHelper.getInstance().getBloodOxygenRecently(TimeUtil.getTodayTimestamp());
        if (bloodOxygenEntity == null) {
            return Arrays.asList(EMPTY_DATA, 0L);
        }
        String bloodOxygen = String.valueOf(bloodOxygenEntity.getValue());
        Long timestamp = bloodOxygenEntity.getTimeStamp();
        return Arrays.asList(bloodOxygen, timestamp);
    }

    ////one key
    public static OneKeyMeasure getOneKeyMeasureRecently() {
        // Returns null when no one-key measurement has been cached, so callers must check for
        // null.
        String oneKeyMeasureStr = AppLocalData.getInstance().getOneKeyMeasure();
        if (TextUtils.isEmpty(oneKeyMeasureStr)) {
            return null;
        }
        return GsonUtils.parserJsonToArrayBean(oneKeyMeasureStr, OneKeyMeasure.class);
    }


    //////////ConfigInfo
    public static ConfigInfo getConfigInfo() {
        // Nothing is cached here: the value is parsed again from the stored string on every call,
        // and a default ConfigInfo is returned when nothing is stored. Changes made to a returned
        // object stay local until they are passed to saveConfigInfo.
        String configInfoStr = AppLocalData.getInstance().getConfigInfo();
        if (TextUtils.isEmpty(configInfoStr)) {
            return new ConfigInfo();
        }
        return GsonUtils.parserJsonToArrayBean(configInfoStr, ConfigInfo.class);
    }

    public static void setMoyUteSmartClocks(List<SmartClock> clocks) {
        // A null list is ignored; an empty one is stored, so every MOY/UTE alarm can be deleted.
        if (clocks != null) {
            ConfigInfo configInfo = getConfigInfo();
            String smartClocksStr = GsonUtils.toJsonString(clocks);
            configInfo.setSmartMoyUteClocks(smartClocksStr);
            saveConfigInfo(configInfo);
        }
    }

    /**
     * When nothing is stored, returns three default alarms with ids 0, 1 and 2 at 9:00, 12:00 and
     * 18:00, with all other fields at SmartClock defaults. These defaults are not saved until
     * setMoyUteSmartClocks is called.
     */
    public static List<SmartClock> getMoyUteSmartClocks() {
        ConfigInfo configInfo = getConfigInfo();
        String clocksStr = configInfo.getSmartMoyUteClocks();
        if (TextUtils.isEmpty(clocksStr)) {
            List<SmartClock> clocks = new ArrayList<>();
            SmartClock clock = new SmartClock();
            clock.setId(0);
            clock.setHour(9);
            clock.setMinute(0);
            SmartClock clock2 = new SmartClock();
            clock2.setId(1);
            clock2.setHour(12);
            clock2.setMinute(0);
            SmartClock clock3 = new SmartClock();
            clock3.setId(2);
            clock3.setHour(18);
            clock3.setMinute(0);
            clocks.add(clock);
            clocks.add(clock2);
            clocks.add(clock3);
            return clocks;
        }
        return GsonUtils.parserJsonToArrayBeans(clocksStr, SmartClock.class);
    }

    /**
     * Reads the separate smartClocks field and returns an empty list rather than defaults when it
     * is unset.
     */
    public static List<SmartClock> getQcSmartClocks() {
        ConfigInfo configInfo = getConfigInfo();
        String clocksStr = configInfo.getSmartClocks();
        if (TextUtils.isEmpty(clocksStr)) {
            return new ArrayList<>();
        }
        return GsonUtils.parserJsonToArrayBeans(clocksStr, SmartClock.class);
    }

    /**
     * A null argument is ignored. Otherwise the entire stored configuration is replaced by this
     * object.
     */
    public static void saveConfigInfo(ConfigInfo configInfo) {
        if (configInfo != null) {
            String configInfoStr = GsonUtils.toJsonString(configInfo);
            AppLocalData.getInstance().setConfigInfo(configInfoStr);
        }
    }

    /**
     * Wraps the stored step and sleep targets in a new TargetConfig. Edits to the returned object
     * are kept only through setTargetConfig.
     */
    public static TargetConfig getTargetConfig() {
        ConfigInfo configInfo = getConfigInfo();
        TargetConfig targetConfig = new TargetConfig(configInfo.getStepTarget(), configInfo.getSleepTarget());
        return targetConfig;
    }

    /**
     * 亮屏设置
     */
    public static void setScreenBright(boolean bright) {
        // Reads the configuration, sets the screen flag and saves the whole object; the detection
        // and time-format setters below follow the same pattern.
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setScreenBright(bright);
        saveConfigInfo(configInfo);
    }

    /**
     * 24小时心率检测
     */
    public static void set24HourRate(boolean bright) {
        // The boolean parameter is stored as the 24-hour heart-rate flag, which isHrDetection
        // reads back.
        ConfigInfo configInfo = getConfigInfo();
        configInfo.set24HourRate(bright);
        saveConfigInfo(configInfo);
    }

    /**
     * 血压检测
     */
    public static void setBpDetection(boolean bright) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setBpDetection(bright);
        saveConfigInfo(configInfo);
    }

    /**
     * 血氧检测
     */
    public static void setBoDetection(boolean bright) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setBoDetection(bright);
        saveConfigInfo(configInfo);
    }


    /**
     * 时间制式
     */
    public static void setTimeSy(int hourly) {
        // Stores the int exactly as given, and is24Hour returns it unchanged.
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setHourly(hourly);
        saveConfigInfo(configInfo);
    }

    /**
     * A null argument is ignored; otherwise both the step and sleep targets are written in one
     * save.
     */
    public static void setTargetConfig(TargetConfig targetConfig) {
        if (targetConfig != null) {
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setStepTarget(targetConfig.getStep());
            configInfo.setSleepTarget(targetConfig.getSleep());
            saveConfigInfo(configInfo);
        }
    }

    /**
     * For stored data, missing imperial height and weight are filled from the metric values when
     * read, without being saved back. When nothing is stored, a default profile is returned and is
     * not saved.
     */
    public static PersonInfo getPersonInfo() {
        String personInfoStr = AppLocalData.getInstance().getPersonInfo();
        if (!TextUtils.isEmpty(personInfoStr)) {
            PersonInfo personInfo = GsonUtils.parserJsonToArrayBean(personInfoStr, PersonInfo.class);
            if (personInfo.getHeightBritish() == null) {
                personInfo.setHeightBritish(UnitChangeUtil.cm2in(personInfo.getHeight().intValue()));
            }
            if (personInfo.getWeightBritish() == null) {
                personInfo.setWeightBritish(UnitChangeUtil.kg2lb(personInfo.getWeight()));
            }
            return personInfo;
        }
        PersonInfo personInfo = new PersonInfo();
        personInfo.setNickName("");//昵称
        personInfo.setSex(0);//性别
        personInfo.setAge(18);//年龄
        personInfo.setHeight(170);//身高 公制  cm
        personInfo.setWeight(65);//体重  公制 千克kg
        personInfo.setCountry("");//国家
        personInfo.setUrl("");//头像url
        return personInfo;
    }

    /**
     * Saves the profile JSON first, then copies height, weight, sex and age into ConfigInfo. If
     * that second step fails, the error is logged, the profile stays saved, and ConfigInfo keeps
     * its old values.
     */
    public static void setPersonInfo(PersonInfo personInfo) {
        if (personInfo != null) {
            String personInfoStr = GsonUtils.toJsonString(personInfo);
            AppLocalData.getInstance().setPersonInfo(personInfoStr);
            try {
                ConfigInfo configInfo = DataManager.getConfigInfo();
                configInfo.setHeight(personInfo.getHeight());
                configInfo.setWeight(personInfo.getWeight());
                configInfo.setSex(personInfo.getSex());
                configInfo.setAge(personInfo.getAge());
                DataManager.saveConfigInfo(configInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null nickname is returned as an empty string, so callers never receive null.
     */
    public static String getNickName() {
        PersonInfo personInfo = getPersonInfo();
        String nickName = personInfo.getNickName();
        return nickName == null ? "" : nickName;
    }

    public static boolean isScreenBright() {
        return getConfigInfo().isScreenBright();
    }

    ////////LongsitRemind
    public static LongsitRemind getLongsitRemind() {
        // The reminder is JSON stored inside a ConfigInfo string field, so it is parsed twice:
        // first the configuration, then this field. A default LongsitRemind is returned when the
        // field is empty.
        String messageOffStr = getConfigInfo().getLongsitReminds();
        if (TextUtils.isEmpty(messageOffStr)) {
            return new LongsitRemind();
        }
        return GsonUtils.parserJsonToArrayBean(messageOffStr, LongsitRemind.class);
    }

    public static boolean isOpenLongsitRemindOff() {
        LongsitRemind messageOff = getLongsitRemind();
        return messageOff.isOpen();
    }

    /**
     * Stores the reminder as a JSON string inside ConfigInfo and saves the whole configuration.
     */
    public static void setLongsitRemind(LongsitRemind messageOff) {
        if (messageOff != null) {
            String messageOffStr = GsonUtils.toJsonString(messageOff);
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setLongsitReminds(messageOffStr);
            saveConfigInfo(configInfo);
        }
    }


    //////////// DndMode
    public static DndMode getDndMode() {
        String messageOffStr = getConfigInfo().getDndModes();
        if (TextUtils.isEmpty(messageOffStr)) {
            return new DndMode();
        }
        return GsonUtils.parserJsonToArrayBean(messageOffStr, DndMode.class);
    }

    public static boolean isOpenDndModeOff() {
        DndMode messageOff = getDndMode();
        return messageOff.isOpen();
    }

    /**
     * Compares minutes since midnight with the do-not-disturb window. For example, 22:30 is 22 *
     * 60 + 30 = 1350. Returns false whenever the mode is off.
     */
    public static boolean isDndModeTime() {
        DndMode dndMode = getDndMode();
        if (!dndMode.isOpen()) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        int nowMinute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        int startMinute = dndMode.getStartHour() * 60 + dndMode.getStartMinute();
        int endMinute = dndMode.getEndHour() * 60 + dndMode.getEndMinute();

        // A start later than the end means the window crosses midnight. With 22:00 (1320) to 07:00
        // (420), 23:00 (1380) and 06:00 (360) are inside, and 12:00 is not.
        if (startMinute > endMinute) {
            return nowMinute > startMinute || nowMinute < endMinute;
        } else {
            // The same-day window excludes both ends, so exactly the start or end minute is
            // outside. Equal start and end give false at every minute.
            return nowMinute > startMinute && nowMinute < endMinute;
        }
    }

    public static void setDndMode(DndMode messageOff) {
        if (messageOff != null) {
            String messageOffStr = GsonUtils.toJsonString(messageOff);
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setDndModes(messageOffStr);
            saveConfigInfo(configInfo);
        }
    }

    ///////////闹钟
    public static List<SmartClock> getSmartClocks() {
        // Picks the alarm list by company: "MOY" and "UTE" use the MOY/UTE field, and any other
        // non-empty company uses the QC field. With no company stored, it returns an empty list.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return new ArrayList<>();
        }
        switch (company) {
            case "MOY":
            case "UTE":
                return getMoyUteSmartClocks();
            default:
                return getQcSmartClocks();
        }
    }

    /**
     * Writes only the smartClocks field that getQcSmartClocks reads. MOY and UTE alarms are saved
     * through setMoyUteSmartClocks, so for those companies this call does not change what
     * getSmartClocks returns.
     */
    public static void setSmartClocks(List<SmartClock> clocks) {
        if (clocks != null) {
            String clocksStr = GsonUtils.toJsonString(clocks);
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setSmartClocks(clocksStr);
            saveConfigInfo(configInfo);
        }
    }

    /**
     * Returns true at the first true entry and false for an empty array. A null array throws
     * NullPointerException.
     */
    private static boolean isRepeat(boolean[] repeats) {
        boolean isRepeat = false;
        for (boolean repeat : repeats) {
            if (repeat) {
                isRepeat = true;
                break;
            }
        }
        return isRepeat;
    }

    /**
     * True when any alarm in the company's list is enabled. For MOY or UTE with nothing saved, it
     * checks the three unsaved default alarms.
     */
    public static boolean isOpenSmartClockOff() {
        List<SmartClock> clocks = getSmartClocks();
        if (clocks != null && clocks.size() > 0) {
            for (SmartClock clock : clocks) {
                if (clock.isEnable()) {
                    return true;
                }
            }

        }
        return false;
    }

    public static boolean isWristBright() {
        ConfigInfo configInfo = getConfigInfo();
        return configInfo.isScreenBright();
    }

    public static boolean isHrDetection() {
        ConfigInfo configInfo = getConfigInfo();
        return configInfo.is24HourRate();
    }

    public static boolean isBoDetection() {
        ConfigInfo configInfo = getConfigInfo();
        return configInfo.isBoDetection();
    }

    public static boolean isBpDetection() {
        ConfigInfo configInfo = getConfigInfo();
        return configInfo.isBpDetection();
    }

    public static int is24Hour() {
        ConfigInfo configInfo = getConfigInfo();
        return configInfo.getHourly();
    }

    public static boolean isMetric() {
        ConfigInfo configInfo = getConfigInfo();
        return configInfo.isMetric();
    }

    public static boolean isTempC() {
        ConfigInfo configInfo = getConfigInfo();
        return configInfo.isCelsius();
    }

    /**
     * Returns the saved configuration so the caller can read its other fields without parsing it
     * again.
     */
    public static ConfigInfo setTempUnit(int position) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setTempPosition(position);
        saveConfigInfo(configInfo);
        return configInfo;
    }

    public static int getTempPosition() {
        ConfigInfo configInfo = getConfigInfo();
        return configInfo.getTempPosition();
    }


    /**
     * This flag also decides how setStepLength reads its argument, which length getStepLength
     * returns, and which distance getStepRecently shows.
     */
    public static void setMetric(boolean is) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setMetric(is);
        saveConfigInfo(configInfo);
    }

    /**
     * True only for code 0, the code that setLanguage handles specially.
     */
    public static boolean isFollowSystemLanguage() {
        int language = DataManager.getLanguage();
        return language == 0;
    }

    /**
     * Returns seven yyyyMMdd strings from TimeUtil.getFormatTime with offsets 0 to 6, in that
     * order.
     */
    public static List<String> getDates() {
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String date = TimeUtil.getFormatTime(i, "yyyyMMdd");
            dates.add(date);
        }
        return dates;
    }

    /**
     * Returns false only when the stored sync time equals today's timestamp exactly. Any other
     * value, including an unset 0, returns true.
     */
    public static boolean isToday() {
        long syncTimeStamp = AppLocalData.getInstance().getSyncTime();
        if (syncTimeStamp == TimeUtil.getTodayTimestamp()) {
            return false;
        }
        return true;
    }

    /**
     * Resets AppLocalData first, then blanks the person and configuration strings, so
     * getPersonInfo and getConfigInfo return their defaults afterwards.
     */
    public static void removeBind() {
        AppLocalData.getInstance().reset();
        AppLocalData.getInstance().setPersonInfo("");
        AppLocalData.getInstance().setConfigInfo("");
    }


    /**
     * Runs in order: resets AppLocalData, drops the BLE connection, clears the sync flag and
     * today's records, then writes defaults. The message switches are replaced by a new object
     * with the notice and phone switches on and the others at their defaults. ConfigInfo is then
     * loaded and set to language 0, screen and 24-hour heart rate on, and blood-pressure and
     * blood-oxygen detection off.
     */
    public static void removeBindSuccess() {
        AppLocalData.getInstance().reset();
        MOYFunctionManager.getInstance().setCRPBleConnection(null);
        //清除同步状态
        SyncManager.getInstance().setSync(false);
        //根据日期删除数据
        DbHelper.getInstance().clearTodayData();

        SmartMsgOff smartMsgOff = new SmartMsgOff();
        smartMsgOff.setNoticeSwitch(true);
        smartMsgOff.setPhoneOff(true);
        setSmartMsgOff(smartMsgOff);
        //手环设置成初始化
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setLanguage(0);
        configInfo.setScreenBright(true);
        configInfo.set24HourRate(true);
        configInfo.setBpDetection(false);
        configInfo.setBoDetection(false);
        saveConfigInfo(configInfo);

    }

    /**
     * 退出登录
     */
    public static void logout() {
        // Runs removeBind, then blanks the token and sets the user id to -1.
        removeBind();
        AppLocalData.getInstance().setToken("");
        AppLocalData.getInstance().setUserId(-1);
    }

    /**
     * 功能描述：设置background显示时间
     */
    public static void setDisplayTime(int screenTime) {
        // Stores the display time as given, with no range check.
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setDisplayTime(screenTime);
        saveConfigInfo(configInfo);
    }

    public static int getDisplayTime() {
        ConfigInfo configInfo = getConfigInfo();
        int screenTime = configInfo.getDisplayTime();
        return screenTime;
    }


    /**
     * The argument is read in the current unit, centimetres when metric and inches otherwise, and
     * both units are stored. When switching units, call setMetric first; otherwise the value is
     * converted from the wrong unit.
     */
    public static void setStepLength(int position) {
        ConfigInfo configInfo = getConfigInfo();
        if (isMetric()) {
            //position 厘米
            configInfo.setStepLengthCm(position);
            configInfo.setStepLengthIn(UnitChangeUtil.cm2in(position));
        } else {
            //position 英寸
            configInfo.setStepLengthCm(UnitChangeUtil.in2cm(position));
            configInfo.setStepLengthIn(position);
        }
        LogUtil.d("设置步长,position = " + position + ",info.getStepLengthCm() = " + configInfo.getStepLengthCm() + ",info.getStepLengthIn() = " + configInfo.getStepLengthIn());
        saveConfigInfo(configInfo);
    }


    /**
     * Returns whichever stored length matches the current unit, so both fields must stay in step,
     * as setStepLength keeps them.
     */
    public static int getStepLength() {
        ConfigInfo configInfo = getConfigInfo();
        if (isMetric()) {
            return configInfo.getStepLengthCm();
        } else {
            return configInfo.getStepLengthIn();
        }
    }

    //////PhysiologicalCycle,生理周期
    public static PhysiologicalCycle getPhysiologicalCycle() {
        // When nothing is stored, returns a cycle starting at TimeUtil.getDateTime(-1), with its
        // calendar set to that day as yyyyMMdd, a reminder at 10:00, switched off, a duration of 5
        // and a period of 28. This default is not saved.
        String cycleStr = AppLocalData.getInstance().getPhysiologicalCycle();
        if (TextUtils.isEmpty(cycleStr)) {
            PhysiologicalCycle cycle = new PhysiologicalCycle();
            cycle.setStartDate(TimeUtil.getDateTime(-1));
            cycle.setReminderHour(10);
            cycle.setReminderMinute(0);
            cycle.setOpen(false);
            cycle.setCalendar(TimeUtil.formatTime(TimeUtil.getDateTime(-1), "yyyyMMdd"));
            cycle.setDuration(5);
            cycle.setPeriod(28);
            return cycle;
        }
        return GsonUtils.parserJsonToArrayBean(cycleStr, PhysiologicalCycle.class);
    }

    /**
     * A null argument stores an empty string, so the next read returns the defaults. The
     * wash-hand, drink-water and heart-rate reminder setters work the same way.
     */
    public static void setPhysiologicalCycle(PhysiologicalCycle cycle) {
        if (cycle != null) {
            String cycleStr = GsonUtils.toJsonString(cycle);
            AppLocalData.getInstance().setPhysiologicalCycle(cycleStr);
        } else {
            AppLocalData.getInstance().setPhysiologicalCycle("");
        }
    }

    ///////////WashHandRemind,洗手提醒
    public static WashHandRemind getWashHandRemind() {
        // Defaults when nothing is stored: off, starting at 10:00, count 5 and period 10. They are
        // not saved.
        String cycleStr = AppLocalData.getInstance().getWashHandRemind();
        if (TextUtils.isEmpty(cycleStr)) {
            WashHandRemind cycle = new WashHandRemind();
            cycle.setOpen(false);
            cycle.setStartHour(10);
            cycle.setStartMinute(0);
            cycle.setCount(5);
            cycle.setPeriod(10);
            return cycle;
        }
        return GsonUtils.parserJsonToArrayBean(cycleStr, WashHandRemind.class);
    }

    public static void setWashHandRemind(WashHandRemind cycle) {
        if (cycle != null) {
            String cycleStr = GsonUtils.toJsonString(cycle);
            AppLocalData.getInstance().setWashHandRemind(cycleStr);
        } else {
            AppLocalData.getInstance().setWashHandRemind("");
        }
    }

    //////////DrinkWaterRemind
    public static DrinkWaterRemind getDrinkWaterRemind() {
        // Defaults when nothing is stored: off, starting at 10:30, count 1, period 10 and 0
        // current cups. They are not saved.
        String cycleStr = AppLocalData.getInstance().getDrinkWaterRemind();
        if (TextUtils.isEmpty(cycleStr)) {
            DrinkWaterRemind cycle = new DrinkWaterRemind();
            cycle.setOpen(false);
            cycle.setStartHour(10);
            cycle.setStartMinute(30);
            cycle.setCount(1);
            cycle.setPeriod(10);
            cycle.setCurrentCups(0);
            return cycle;
        }
        return GsonUtils.parserJsonToArrayBean(cycleStr, DrinkWaterRemind.class);
    }

    public static void setDrinkWaterRemind(DrinkWaterRemind cycle) {
        if (cycle != null) {
            String cycleStr = GsonUtils.toJsonString(cycle);
            AppLocalData.getInstance().setDrinkWaterRemind(cycleStr);
        } else {
            AppLocalData.getInstance().setDrinkWaterRemind("");
        }
    }

    /**
     * Returns a new empty list on every call; nothing is read or stored.
     */
    public static List<SmartClock> getDrinkWaters() {
        return new ArrayList<>();
    }

    //////////HeartRateRemind
    public static HeartRateRemind getHeartRateRemind() {
        // When nothing is stored, returns a HeartRateRemind built with false, 120 and 40. This
        // default is not saved.
        String str = AppLocalData.getInstance().getHeartRateRemind();
        if (TextUtils.isEmpty(str)) {
            return new HeartRateRemind(false, 120, 40);
        }
        return GsonUtils.parserJsonToArrayBean(str, HeartRateRemind.class);
    }

    public static void setHeartRateRemind(HeartRateRemind heartRateRemind) {
        if (heartRateRemind != null) {
            String str = GsonUtils.toJsonString(heartRateRemind);
            AppLocalData.getInstance().setHeartRateRemind(str);
        } else {
            AppLocalData.getInstance().setHeartRateRemind("");
        }
    }


    /**
     * Reads the phone switch from the same stored object that setSmartMsgOff and removeBindSuccess
     * write.
     */
    public static boolean getPhoneRemindOff() {
        SmartMsgOff smartMsgOff = getSmartMsgOff();
        return smartMsgOff.isPhoneOff();
    }

    /**
     * 功能描述：设置电话通知
     *
     * @param phoneOff
     */
    public static void setPhoneRemindOff(boolean phoneOff) {
        // Loads all message switches, changes only the phone switch and saves the whole object, so
        // the app switches are kept.
        SmartMsgOff smartMsgOff = getSmartMsgOff();
        smartMsgOff.setPhoneOff(phoneOff);
        setSmartMsgOff(smartMsgOff);
    }

    /**
     * 获取固件版本
     */
    public static String getFrimwareVersion() {
        // Upper-casing first makes the removals case-insensitive, and each replaceAll removes
        // every occurrence. "moy-v1.2" becomes "MOY-V1.2" and then "V1.2". "UTE" and "QC" are
        // removed anywhere in the string, including inside longer text.
        String firmwareVersion = AppLocalData.getInstance().getFirmwareVersion().toUpperCase();
        if (firmwareVersion.contains("MOY-")) {
            firmwareVersion = firmwareVersion.replaceAll("MOY-", "");
        }
        if (firmwareVersion.contains("UTE")) {
            firmwareVersion = firmwareVersion.replaceAll("UTE", "");
        }
        if (firmwareVersion.contains("QC")) {
            firmwareVersion = firmwareVersion.replaceAll("QC", "");
        }
        return firmwareVersion;
    }

    /**
     * 设置固件版本
     */
    public static void setFrimwareVersion(String version) {
        // Stores the version string as given; getFrimwareVersion strips the company markers when
        // it is read.
        AppLocalData.getInstance().setFirmwareVersion(version);
    }


    /**
     * For Chinese the date pattern comes from a string resource; otherwise "MMM dd,yyyy" is used.
     * The index goes through Math.abs, so -3 and 3 give the same day.
     */
    public static String getDay(Resources resources, int index) {
        boolean language = AppUtil.isZh(HBManager.getInstance().getApplication());
        if (language) {
            String string = resources.getString(R.string.str_df_yyyymmdd);
            return TimeUtil.getFormatTime(Math.abs(index), string);
        } else {
            return TimeUtil.getFormatTime(Math.abs(index), "MMM dd,yyyy");
        }
    }

    /**
     * Labels the week from its start to end timestamp and picks a format by whether the two share
     * a year and a month. In English, the same month gives "MMM dd - dd,yyyy", the same year gives
     * "MMM dd - MMM dd,yyyy", and different years repeat the full form on both sides. Chinese
     * joins two resource patterns with no separator, so any separator must come from the
     * resources.
     */
    public static String getWeek(Resources resources, int count) {
        long d1 = TimeUtil.getWeekStartTimeStamp(count);
        long d2 = TimeUtil.getWeekEndTimeStamp(count);
        String year1 = TimeUtil.formatTime(d1, "yyyy");
        String year2 = TimeUtil.formatTime(d2, "yyyy");
        boolean language = AppUtil.isZh(HBManager.getInstance().getApplication());
        if (year1.equals(year2)) {
            //同一年
            String month1 = TimeUtil.formatTime(d1, "MM");
            String month2 = TimeUtil.formatTime(d2, "MM");
            if (month1.equals(month2)) {
                if (language) {
                    String format1 = resources.getString(R.string.str_df_yyyymmdd);
                    String format2 = resources.getString(R.string.str_df_zdd);
                    //同一个月
                    return String.format("%s%s", TimeUtil.formatTime(d1, format1), TimeUtil.formatTime(d2, format2));
                } else {
                    //同一个月
                    return String.format("%s - %s", TimeUtil.formatTime(d1, "MMM dd"), TimeUtil.formatTime(d2, "dd,yyyy"));
                }
            } else {
                if (language) {
                    String format1 = resources.getString(R.string.str_df_yyyymmdd);
                    String format2 = resources.getString(R.string.str_df_zmmdd);
                    //同一年 不同月
                    return String.format("%s%s", TimeUtil.formatTime(d1, format1), TimeUtil.formatTime(d2, format2));
                } else {
                    return String.format("%s - %s", TimeUtil.formatTime(d1, "MMM dd"), TimeUtil.formatTime(d2, "MMM dd,yyyy"));
                }
            }
        } else {
            if (language) {
                String format1 = resources.getString(R.string.str_df_yyyymmdd);
                String format2 = resources.getString(R.string.str_df_zyyyymmdd);
                //不同年
                return String.format("%s%s", TimeUtil.formatTime(d1, format1), TimeUtil.formatTime(d2, format2));
            } else {
                return String.format("%s - %s", TimeUtil.formatTime(d1, "MMM dd,yyyy"), TimeUtil.formatTime(d2, "MMM dd,yyyy"));
            }
        }
    }

    /**
     * Chinese joins two resource patterns. English gives "MMM dd - dd,YYYY", with the year taken
     * from the month's start.
     */
    public static String getMonth(Resources resources, int count) {
        long d1 = TimeUtil.getMonthStartTimeStamp(count);
        long d2 = TimeUtil.getMonthEndTimeStamp(count);
        boolean language = AppUtil.isZh(HBManager.getInstance().getApplication());
        if (language) {
            String format1 = resources.getString(R.string.str_df_yyyymmdd);
            String format2 = resources.getString(R.string.str_df_zdd);
            return String.format("%s%s", TimeUtil.formatTime(d1, format1), TimeUtil.formatTime(d2, format2));
        } else {
            String month = TimeUtil.formatTime(d1, "MMM");
            String d11 = TimeUtil.formatTime(d1, "dd");
            String d12 = TimeUtil.formatTime(d2, "dd");
            String year = TimeUtil.formatTime(d1, "YYYY");
            return String.format("%s %s - %s,%s", month, d11, d12, year);
        }
    }

    /**
     * Chinese joins two month resource patterns. English gives "MMM to MMM,YYYY", with the year
     * taken from the start timestamp.
     */
    public static String getYear(Resources resources, int count) {
        long d1 = TimeUtil.getYearStartTimeStamp(count);
        long d2 = TimeUtil.getYearEndTimeStamp(count);
        String year = TimeUtil.formatTime(d1, "YYYY");
        boolean language = AppUtil.isZh(HBManager.getInstance().getApplication());
        if (language) {
            String format1 = resources.getString(R.string.str_df_yyyymm);
            String format2 = resources.getString(R.string.str_df_zmm);
            return String.format("%s%s", TimeUtil.formatTime(d1, format1), TimeUtil.formatTime(d2, format2));
        } else {
            String monthTo = String.format("%s to %s", TimeUtil.formatTime(d1, "MMM"), TimeUtil.formatTime(d2, "MMM"));
            return String.format("%s,%s", monthTo, year);
        }
    }

    /**
     * Reads month names from a resource array. getMonth(long) indexes it from 0, so the array
     * needs twelve entries, with January first.
     */
    private static String[] getMonths() {
        String[] arr_month = HBManager.getInstance().getApplication().getResources().getStringArray(R.array.arr_month);
        return arr_month;
    }

    /**
     * Month "03" parses to 3 and becomes index 2, which is the third name in the array.
     */
    private static String getMonth(long timeStamp) {
        String month = TimeUtil.formatTime(timeStamp, "MM");
        int value = Integer.parseInt(month) - 1;
        return getMonths()[value];
    }

    /**
     * MusicPlay
     */
    public static MusicPlay getMusicPlay() {
        // When nothing is stored, returns a new default MusicPlay without saving it.
        String cycleStr = AppLocalData.getInstance().getMusicPlay();
        MusicPlay musicPlay = TextUtils.isEmpty(cycleStr) ? (new MusicPlay()) : GsonUtils.parserJsonToArrayBean(cycleStr, MusicPlay.class);
        return musicPlay;
    }

    /**
     * A null argument is ignored and the stored value stays, unlike the reminder setters, which
     * clear it.
     */
    public static void setMusicPlay(MusicPlay musicPlay) {
        if (musicPlay != null) {
            String cycleStr = GsonUtils.toJsonString(musicPlay);
            AppLocalData.getInstance().setMusicPlay(cycleStr);
        }
    }

    /**
     * A null argument is ignored, so the previous cached weather stays.
     */
    public static void setWeather(Weather weather) {
        if (weather != null) {
            String weatherStr = GsonUtils.toJsonString(weather);
            AppLocalData.getInstance().setWeather(weatherStr);
        }
    }

    /**
     * Returns the cached weather only when its festival string starts with today's date in
     * PATTERN_T. A stale or missing cache returns null, and parse or format exceptions are logged
     * and also return null.
     */
    public static Weather getWeather() {
        try {
            String weatherStr = AppLocalData.getInstance().getWeather();
            if (TextUtils.isEmpty(weatherStr)) {
                return null;
            }
            Weather weather = GsonUtils.parserJsonToArrayBean(weatherStr, Weather.class);
            String todayDate = TimeUtil.formatTime(PATTERN_T);
            if (weather != null && !TextUtils.isEmpty(weather.getFestival()) && weather.getFestival().startsWith(todayDate)) {
                return weather;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * When nothing is stored, returns three default sport types, 0, 1 and 2, without saving them.
     */
    public static List<MultiSportType> getMultiSportTypes() {
        List<MultiSportType> sportTypes;
        String jsonStr = AppLocalData.getInstance().getMultiSportType();
        if (TextUtils.isEmpty(jsonStr)) {
            sportTypes = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                MultiSportType sportType = new MultiSportType();
                sportType.setSportType(i);
                sportTypes.add(sportType);
            }
        } else {
            sportTypes = GsonUtils.parserJsonToArrayBeans(jsonStr, MultiSportType.class);
        }
        return sportTypes;
    }

    /**
     * Only clears today's records in DbHelper; no stored setting is changed.
     */
    public static void factory() {
        DbHelper.getInstance().clearTodayData();
    }
}
