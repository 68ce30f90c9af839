/*
 * Turns stored health records into what the chart pages show: axis labels, date titles, bar models
 * and summary figures for steps, sleep, heart rate, blood pressure and blood oxygen. Most builders
 * take a DateTabLayout.EventType plus one record index per tab (day, week, month, year) and route
 * to the matching DataManager query. They convert the returned beans into CustomBarLayout or
 * HomeBarLayout models and compute totals, averages, minimums and maximums from them. Several
 * per-slot series arrive as bracketed, comma-separated strings, which are stripped and parsed with
 * Integer.parseInt. Heart rate, blood pressure and blood oxygen day series are sorted ascending by
 * timestamp through calcSort before they are returned.
 */
package com.valneza.herobyfit.manager;

import android.content.res.Resources;
import android.text.TextUtils;

import com.valneza.herobyfit.bean.SleepBean;
import com.valneza.herobyfit.bean.page.BloodOxygenItemEntity;
import com.valneza.herobyfit.bean.page.BloodPressureItemEntity;
import com.valneza.herobyfit.bean.page.HRItemEntity;
import com.valneza.herobyfit.bean.page.OxygenBean;
import com.valneza.herobyfit.bean.page.SleepItemEntity;
import com.valneza.herobyfit.bean.page.StepBean;
import com.valneza.herobyfit.bean.page.StepItemEntity;
import com.valneza.herobyfit.component.CustomBarLayout;
import com.valneza.herobyfit.component.CustomStepLayout;
import com.valneza.herobyfit.component.DateTabLayout;
import com.valneza.herobyfit.component.HomeBarLayout;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.BloodOxygenEntity;
import com.valneza.herobyfit.db.greendao.entity.BloodPressureEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRateEntity;
import com.valneza.herobyfit.db.greendao.entity.StepEntity;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static helpers and no fields, so no instance is needed and no call depends on an
 * earlier one.
 */
public class PageDataManager {
    /**
     * Builds the x-axis labels for one tab. DAY always gives 24 labels and YEAR always gives 12.
     * WEEK gives seven weekday names for the current week. Only MONTH uses recordIndex, which
     * decides how many days are labelled. A type with no case yields an empty list, and a null
     * itemType throws NullPointerException from the enum switch.
     */
    public static List<String> getLabels(DateTabLayout.EventType itemType, Resources resources, int recordIndex) {
        List<String> labels = new ArrayList<>();
        switch (itemType) {
            case DAY:
                for (int i = 0; i < 24; i++) {
                    // Hour 23 is written as 24:00, so the labels read 00:00, 01:00 ... 22:00,
                    // 24:00.
                    if (i == 23){
                        labels.add(String.format("%02d:00", i + 1));
                    } else{
                        labels.add(String.format("%02d:00", i));
                    }
                }
                break;
            case WEEK:
                // Calendar numbers Sunday as 1, so adding 1 - dayOfWeek days moves back to Sunday
                // of this week. On a Wednesday (4) the offset is -3, and the seven labels start on
                // Sunday.
                Calendar calendar = Calendar.getInstance();
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                int offset = 1 - dayOfWeek;
                calendar.add(Calendar.DATE, offset);
                for (int i = 0; i < 7; i++) {
                    // Calendar works in milliseconds while formatTime is given seconds here, hence
                    // the division by 1000. The EEE pattern asks for the abbreviated weekday name.
                    long timeStamp = calendar.getTimeInMillis() / 1000;
                    labels.add(TimeUtil.formatTime(timeStamp, "EEE"));
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }
                break;
            case MONTH:
                // The month end timestamp is used in seconds, so it is multiplied by 1000 before
                // setTimeInMillis.
                long monthEndTimeStamp = TimeUtil.getMonthEndTimeStamp(recordIndex);
                Calendar monthCalendar = Calendar.getInstance();
                monthCalendar.setTimeInMillis(monthEndTimeStamp * 1000);
                int year = monthCalendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so 1 is added. The same 1-based month is passed to
                // getMaximum and printed in each label.
                int month = monthCalendar.get(Calendar.MONTH) + 1;
                int max = TimeUtil.getMaximum(year, month);
                // Labels run day/month from 1 to max. With max 30 and month 4 they are 1/4, 2/4
                // ... 30/4.
                for (int i = 0; i * 1 + 1 <= max; i++) {
                    int day = i * 1 + 1;
                    labels.add(String.format("%d/%d", day, month));
                }
                break;
            case YEAR:
                Calendar yearCalendar = Calendar.getInstance();
                for (int i = 0; i < 12; i++) {
                    int monId = i;
                    // A fixed year and day 1 are set only so that each month index 0..11 can be
                    // formatted. set keeps the current time of day, which MMM ignores, so the
                    // result is the abbreviated month names in calendar order.
                    yearCalendar.set(2021, monId, 1);
                    long timeStamp = yearCalendar.getTimeInMillis() / 1000;
                    String format = TimeUtil.formatTime(timeStamp, "MMM");
                    labels.add(format);
                }
                break;
        }
        return labels;
    }

    /**
     * dataType
     * 0 步数
     * 1 睡眠
     * 2 全天心率
     * 3 血压
     * 4 血氧
     * 100 心率
     */
    private static long getStartTimeStamp(int dataType) {
        // Any dataType other than the listed ones leaves 0, which getStartIndex treats as "nothing
        // stored" and maps to index 0.
        long startTimeStamp = 0L;
        switch (dataType) {
            case 0:
                startTimeStamp = DbHelper.getInstance().getStepStartTimeStamp();
                break;
            case 1:
                startTimeStamp = DbHelper.getInstance().getSleepStartTimeStamp();
                break;
            case 2:
                startTimeStamp = DbHelper.getInstance().getHeartRate24HourStartTimeStamp();
                break;
            case 3:
                startTimeStamp = DbHelper.getInstance().getBloodPressureStartTimeStamp();
                break;
            case 4:
                startTimeStamp = DbHelper.getInstance().getBloodOxygenStartTimeStamp();
                break;
            case 100:
                startTimeStamp = DbHelper.getInstance().getHeartRateStartTimeStamp();
                break;
        }
        return startTimeStamp;
    }

    /**
     * 返回最早数据所在的天/周/月/年的索引
     */
    public static int getStartIndex(int dataType, DateTabLayout.EventType itemType) {
        // The earliest stored timestamp for this data type bounds how far back the pages can go.
        // When it is 0, the index stays 0.
        long startTimeStamp = getStartTimeStamp(dataType);
        int index = 0;
        if (startTimeStamp == 0) {
            return index;
        }
        switch (itemType) {
            case DAY:
                // Whole days between now and TimeUtil.getTimeStamp of the first record. Math.abs
                // makes the order of subtraction irrelevant.
                long timeStamp = TimeUtil.getTimeStamp(startTimeStamp);
                long nowTimeStamp = TimeUtil.getNowTimeStamp();
                // A gap of 3 days and 5 hours is 277200 seconds, and integer division by 86400
                // gives index 3.
                index = (int) (Math.abs(nowTimeStamp - timeStamp) / 86400);
                break;
            case WEEK:
                // Tries index 0, 1, 2 ... until it finds the week whose inclusive start and end
                // bounds contain the first record, and returns that index directly. The loop ends
                // only when such a week is found.
                while (true) {
                    long weekStartTimeStamp = TimeUtil.getWeekStartTimeStamp(index);
                    long weekEndTimeStamp = TimeUtil.getWeekEndTimeStamp(index);
                    if (weekStartTimeStamp <= startTimeStamp && weekEndTimeStamp >= startTimeStamp) {
                        return index;
                    }
                    index++;
                }
            case MONTH:
                // Same search by month. Both bounds are inclusive, so a record exactly on a
                // month's end timestamp belongs to that month.
                while (true) {
                    long monthStartTimeStamp = TimeUtil.getMonthStartTimeStamp(index);
                    long monthEndTimeStamp = TimeUtil.getMonthEndTimeStamp(index);
                    if (monthStartTimeStamp <= startTimeStamp && monthEndTimeStamp >= startTimeStamp) {
                        return index;
                    }
                    index++;
                }
            case YEAR:
                // The year search breaks out of the loop instead of returning, then reaches the
                // common return with the same index.
                while (true) {
                    long yearStartTimeStamp = TimeUtil.getYearStartTimeStamp(index);
                    long yearEndTimeStamp = TimeUtil.getYearEndTimeStamp(index);
                    if (yearStartTimeStamp <= startTimeStamp && yearEndTimeStamp >= startTimeStamp) {
                        break;
                    }
                    index++;
                }
                break;
        }
        return index;
    }

    public static String getDate(Resources resources,
                                 DateTabLayout.EventType itemType,
                                 int recordDay, int recordWeek, int recordYear, int recordMonth) {
        // Delegates the title text for the selected tab to DataManager, passing only the record
        // index that belongs to that tab. An unmatched type returns the empty string.
        String date = "";
        switch (itemType) {
            case DAY:
                date = DataManager.getDay(resources, recordDay);
                break;
            case WEEK:
                date = DataManager.getWeek(resources, recordWeek);
                break;
            case MONTH:
                date = DataManager.getMonth(resources, recordMonth);
                break;
            case YEAR:
                date = DataManager.getYear(resources, recordYear);
                break;
        }
        return date;
    }

    /**
     * Only the first list of the array from getStepData is used. Each step count becomes one
     * CustomStepLayout model with 0 as its second argument, so the array length equals the number
     * of step values for the period.
     */
    public static CustomStepLayout.DataModel[] createStepData(DateTabLayout.EventType itemType, int recordDay, int recordWeek, int recordYear, int recordMonth) {
        List<Integer>[] listss = getStepData(itemType, recordDay, recordWeek, recordYear, recordMonth);
        List<Integer> step = listss[0];//运动步数
        int size = step.size();
        CustomStepLayout.DataModel[] stepData = new CustomStepLayout.DataModel[size];
        for (int i = 0; i < size; i++) {
            stepData[i] = new CustomStepLayout.DataModel(step.get(i), 0);
        }
        return stepData;
    }

    private static List<Integer>[] getStepData(DateTabLayout.EventType itemType, int recordDay, int recordWeek, int recordYear, int recordMonth) {
        List<Integer>[] data;
        // MONTH shares its branch with default, so any type not named here falls back to the month
        // query. Placing default before YEAR does not change the branch YEAR takes.
        switch (itemType) {
            case DAY:
                data = DataManager.getStepDayData(recordDay);
                break;
            case WEEK:
                data = DataManager.getStepWeekData(recordWeek);
                break;
            case MONTH:
            default:
                data = DataManager.getStepMonthData(recordMonth);
                break;
            case YEAR:
                data = DataManager.getStepYearData(recordYear);
                break;
        }
        return data;
    }

    private static List<CustomBarLayout.DataModel> createStepData2(DateTabLayout.EventType itemType, int recordDay, int recordWeek, int recordYear, int recordMonth) {
        List<StepBean> oxygenBeans = null;
        // Same routing as getStepData, but through the bean queries, and with the same month
        // fallback.
        switch (itemType) {
            case DAY:
                oxygenBeans = DataManager.getStepDayDataNew(recordDay);
                break;
            case WEEK:
                oxygenBeans = DataManager.getStepWeekDataNew(recordWeek);
                break;
            case MONTH:
            default:
                oxygenBeans = DataManager.getStepMonthDataNew(recordMonth);
                break;
            case YEAR:
                oxygenBeans = DataManager.getStepYearDataNew(recordYear);
                break;
        }
        List<CustomBarLayout.DataModel> models = new ArrayList<>();
        // Each StepBean keeps its value and timestamp. The list keeps DataManager's order; nothing
        // is sorted here.
        for (StepBean bean : oxygenBeans) {
            CustomBarLayout.DataModel model = new CustomBarLayout.DataModel();
            model.setValue1(bean.getValue());
            model.setTimeStamp(bean.getTimeStamp());
            models.add(model);
        }
        return models;
    }

    public static StepItemEntity createStepData3(DateTabLayout.EventType itemType, int recordDay, int recordWeek, int recordYear, int recordMonth) {
        StepItemEntity entity = new StepItemEntity();
        // The configured step goal is the default target; the DAY branch may replace it.
        entity.setTarget(DataManager.getTargetConfig().getStep());
        entity.setModels(createStepData2(itemType, recordDay, recordWeek, recordYear, recordMonth));
        switch (itemType) {
            case DAY: {
                // DAY reads the single StepEntity for that day and copies its totals. The average
                // equals the total because only one day is covered.
                StepEntity stepDayData2 = DataManager.getStepDayData2(recordDay);
                if (stepDayData2 != null) {
                    entity.setDistance(stepDayData2.getDistance());
                    entity.setDistanceMi(stepDayData2.getDistanceMi());
                    entity.setCalorie(stepDayData2.getCalories());
                    entity.setTotal(stepDayData2.getSteps());
                    entity.setAvg(stepDayData2.getSteps());
                    // The target is replaced by the largest value in the day's details string, so
                    // the reference level becomes the peak slot rather than the goal. With no
                    // details calcMax gives 0 and the goal stays.
                    int max = calcMax(stepDayData2.getDetails());
                    if (max > 0) {
                        entity.setTarget(max);
                    }

                }
            }
            break;
            default:
                List<StepEntity> entities = null;
                // WEEK, MONTH and YEAR fetch a list of StepEntity records and add each one onto
                // the entity's running distance, mile distance, calorie and step sums.
                switch (itemType) {
                    //7天
                    case WEEK:
                        entities = DataManager.getStepWeekData2(recordWeek);
                        break;
                    //27~31天
                    case MONTH:
                        entities = DataManager.getStepMonthData2(recordMonth);
                        break;
                    //12个月
                    case YEAR:
                        entities = DataManager.getStepYearData2(recordYear);
                        break;
                }
                if (entities != null && entities.size() > 0) {
                    int size = 0;
                    for (StepEntity e : entities) {
                        //步数为0的数据不计入
                        if (e.getSteps() == 0) {
                            continue;
                        }
                        entity.setDistance(e.getDistance() + entity.getDistance());
                        entity.setDistanceMi(e.getDistanceMi() + entity.getDistanceMi());
                        entity.setCalorie(e.getCalories() + entity.getCalorie());
                        entity.setTotal(e.getSteps() + entity.getTotal());
                        // size counts only records with steps, so empty ones do not lower the
                        // average. For example, 6000, 0 and 9000 give total 15000, size 2 and
                        // average 7500, and integer division drops any remainder.
                        size++;
                    }
                    if (size > 0) {
                        // 运动均值 = 总的运动数 / 有步数的条数
                        entity.setAvg(entity.getTotal() / size);
                    }
                }
                break;
        }
        return entity;
    }

    public static List<CustomBarLayout.DataModel> createStepDayData2() {
        List<CustomBarLayout.DataModel> models = new ArrayList<>();
        // Reads the record at index 0. Its details string holds per-slot step counts in brackets,
        // such as [10,20,30,40].
        StepEntity stepDayData2 = DataManager.getStepDayData2(0);
        if (stepDayData2 == null || TextUtils.isEmpty(stepDayData2.getDetails())) {
            // Without a record or details, twelve bars of 0 are returned.
            int[] data = new int[12];
            for (int i = 0; i < data.length; i++) {
                CustomBarLayout.DataModel model = new CustomBarLayout.DataModel();
                model.setValue1(data[i]);
                models.add(model);
            }
        } else {
            String details = stepDayData2.getDetails();
            LogUtil.i("日数据 = " + details);
            // Brackets are removed and the rest is split on commas. Integer.parseInt accepts no
            // spaces, so the values must have no blanks after the commas.
            String re1 = details.replace("[", "");
            String re2 = re1.replace("]", "");
            String[] split = re2.split(",");
            // 每两个值合并为一个柱
            for (int i = 0; i < split.length; i++) {
                // Only even indexes start a bar, which adds the next value to its own.
                // [10,20,30,40] gives bars of 30 and 70. The split must have an even length, or
                // split[i + 1] on the last element throws ArrayIndexOutOfBoundsException.
                if (i % 2 == 0) {
                    int value = Integer.parseInt(split[i]) + Integer.parseInt(split[i + 1]);
                    CustomBarLayout.DataModel model = new CustomBarLayout.DataModel();
                    model.setValue1(value);
                    models.add(model);
                }
            }
        }
        return models;
    }

    /**
     * 计算最大值
     */
    private static int calcMax(String details) {
        // Uses the same bracketed, comma-separated format as the step details. max starts at 0, so
        // an empty or null string gives 0 and negative values never win. [3,9,4] returns 9.
        LogUtil.i("日数据 = " + details);
        int max = 0;
        if (!TextUtils.isEmpty(details)) {
            String re1 = details.replace("[", "");
            String re2 = re1.replace("]", "");
            String[] split = re2.split(",");
            for (int i = 0; i < split.length; i++) {
                int value = Integer.parseInt(split[i]);
                if (value > max) {
                    max = value;
                }
            }
        }
        return max;
    }

    public static StepItemEntity createStepDayData3() {
        // Shortcut for the DAY summary with every record index set to 0.
        return createStepData3(DateTabLayout.EventType.DAY, 0, 0, 0, 0);
    }

    /**
     * Returns {total, avg, max}. DAY takes the one StepEntity found for
     * TimeUtil.getTimeStamp(recordDay) and sets all three to its step count; a missing record
     * leaves zeros.
     */
    public static int[] calcStep(DateTabLayout.EventType itemType, int recordDay, int recordWeek, int recordYear, int recordMonth) {
        int total = 0;
        int avg = 0;
        int max = 0;
        switch (itemType) {
            case DAY:
                long timeStamp = TimeUtil.getTimeStamp(recordDay);
                StepEntity step = DbHelper.getInstance().getStep(timeStamp);
                if (step != null) {
                    total = step.getSteps();
                    avg = total;
                    max = total;
                }
                break;
            default:
                // Other tabs reuse createStepData and read each model's max field. Only positive
                // entries count, so 4000, 0 and 8000 give total 12000, avg 6000 and max 8000.
                CustomStepLayout.DataModel[] models = createStepData(itemType, recordDay, recordWeek, recordYear, recordMonth);
                if (models != null && models.length > 0) {
                    int size = 0;
                    for (CustomStepLayout.DataModel m : models) {
                        if (m.max > 0) {
                            total += m.max;
                            size++;
                            if (m.max > max) {
                                max = m.max;
                            }
                        }
                    }
                    if (size > 0) {
                        avg = total / size;
                    }
                }
                break;
        }
        return new int[]{total, avg, max};
    }

    public static SleepItemEntity getSleepData(DateTabLayout.EventType itemType,
                                               int recordDay, int recordWeek, int recordYear, int recordMonth) {
        SleepItemEntity data = new SleepItemEntity();
        // Models are set first because the non-DAY averaging below reads them back from the
        // entity.
        data.setModels(createSleepData2(itemType, recordDay, recordWeek, recordYear, recordMonth));
        // The configured sleep goal is the target for every tab.
        data.setTarget(DataManager.getTargetConfig().getSleep());
        // The day view fills total, deep, light and awake from that night. Other ranges average
        // the bars that have sleep: nights of 405 and 420 minutes give 412.
        switch (itemType) {
            case DAY:
                SleepBean bean = DataManager.getSleepDayData(recordDay);
                if (bean != null) {
                    data.setTotal(bean.getTotalTime());
                    data.setDeep(bean.getDeepTime());
                    data.setLight(bean.getLightTime());
                    data.setAwake(bean.getAwakeTime());
                }
                break;
            default:
                int count = 0;
                for (CustomBarLayout.DataModel model : data.getModels()) {
                    // Bars with 0 total sleep are skipped both in the sums and in count. Deep,
                    // light and awake are summed from value2, value3 and value4, the slots
                    // createSleepData2 fills for non-DAY tabs.
                    if (model.getValue1() > 0) {
                        count++;
                        data.setTotal(data.getTotal() + model.getValue1());
                        data.setDeep(data.getDeep() + model.getValue2());
                        data.setLight(data.getLight() + model.getValue3());
                        data.setAwake(data.getAwake() + model.getValue4());
                    }
                }
                if (count > 0) {
                    data.setTotal(data.getTotal() / count);
                    data.setDeep(data.getDeep() / count);
                    data.setLight(data.getLight() / count);
                    data.setAwake(data.getAwake() / count);
                }
                break;
        }

        return data;
    }

    /**
     * Home card variant keyed by a raw timestamp. It returns one model carrying total, deep, light
     * and awake, or an empty list when DataManager finds no night.
     */
    public static List<HomeBarLayout.DataModel> createSleepData2(long timeStamp) {
        List<HomeBarLayout.DataModel> models = new ArrayList<>();
        SleepBean bean = DataManager.getSleepDayData2(timeStamp);
        if (bean != null) {
            HomeBarLayout.DataModel model = new HomeBarLayout.DataModel();
            model.setValue1(bean.getTotalTime());
            model.setValue2(bean.getDeepTime());
            model.setValue3(bean.getLightTime());
            model.setValue4(bean.getAwakeTime());
            models.add(model);
        }
        return models;
    }

    private static List<CustomBarLayout.DataModel> createSleepData2(DateTabLayout.EventType itemType,
                                                                    int recordDay, int recordWeek, int recordYear, int recordMonth) {
        List<CustomBarLayout.DataModel> models = new ArrayList<>();
        switch (itemType) {
            case DAY:
                // DAY gives one bar per sleep segment: value1 holds its length and value2 its
                // status. value3 and value4 hold the night's start and end, repeated on each bar.
                // getSleepData does not average these DAY bars; it reads the SleepBean directly.
                SleepBean bean = DataManager.getSleepDayData(recordDay);
                if (bean != null && bean.getSleepItems() != null && bean.getSleepItems().size() > 0) {
                    for (SleepBean.SleepItem item : bean.getSleepItems()) {
                        CustomBarLayout.DataModel model = new CustomBarLayout.DataModel();
                        model.setValue1(item.getTotal());
                        model.setValue2(item.getStatus());
                        model.setValue3(bean.getStartTime());
                        model.setValue4(bean.getEndTime());
                        models.add(model);
                    }
                }
                break;
            default:
                List<SleepBean> sleepBeans = null;
                switch (itemType) {
                    case WEEK:
                        sleepBeans = DataManager.getSleepWeekData(recordWeek);
                        break;
                    case MONTH:
                        sleepBeans = DataManager.getSleepMonthData(recordMonth);
                        break;
                    case YEAR:
                        sleepBeans = DataManager.getSleepYearData(recordYear);
                        break;
                }
                // Other tabs give one bar per returned SleepBean, with its timestamp and the four
                // durations in value1 to value4.
                for (SleepBean item : sleepBeans) {
                    CustomBarLayout.DataModel model = new CustomBarLayout.DataModel();
                    model.setTimeStamp(item.getTimeStamp());
                    model.setValue1(item.getTotalTime());
                    model.setValue2(item.getDeepTime());
                    model.setValue3(item.getLightTime());
                    model.setValue4(item.getAwakeTime());
                    models.add(model);
                }
                break;
        }
        return models;
    }

    /**
     * source 数据来源
     * 0 全天心率,每个值间隔5分钟
     * 1 心率记录
     */
    private static List<HRItemEntity.Item> getHRItems(int source, DateTabLayout.EventType itemType,
                                                      int recordDay, int recordWeek, int recordYear, int recordMonth) {
        List<HRItemEntity.Item> res = new ArrayList<>();
        // Source 0 expands the first record's 24-hour details string into timed points, and any
        // other source maps each heart-rate record. Only DAY produces items; other tabs get an
        // empty list.
        if (source == 0) {
            List<HeartRate24HourEntity> heartRate24HourListData =
                    DataManager.getHeartRate24HourListData(itemType, recordDay, recordWeek, recordYear, recordMonth);
            switch (itemType) {
                case DAY:
                    if (heartRate24HourListData != null && heartRate24HourListData.size() > 0) {
                        HeartRate24HourEntity item = heartRate24HourListData.get(0);
                        if (!TextUtils.isEmpty(item.getDetails())) {
                            String details = item.getDetails();
                            String re1 = details.replace("[", "");
                            String re2 = re1.replace("]", "");
                            String[] split = re2.split(",");
                            for (int i = 0; i < split.length; i++) {
                                int value = Integer.parseInt(split[i]);
                                // A 0 slot is skipped, but i still advances, so later points keep
                                // their true times.
                                if (value == 0) {
                                    continue;
                                }
                                HRItemEntity.Item temp = new HRItemEntity.Item();
                                // Slots are 300 seconds apart, counted from the record's own
                                // timestamp, so slot 12 lands 3600 seconds after it.
                                temp.setTimeStamp(item.getTimeStamp() + i * 5 * 60);
                                temp.setValue(value);
                                res.add(temp);
                            }
                        }
                    }
                    break;
            }

        } else {
            List<HeartRateEntity> heartRateListData =
                    DataManager.getHeartRateListData(itemType, recordDay, recordWeek, recordYear, recordMonth);
            switch (itemType) {
                case DAY:
                    // Each stored measurement becomes one point with its avg value and its own
                    // timestamp.
                    for (HeartRateEntity item : heartRateListData) {
                        HRItemEntity.Item temp = new HRItemEntity.Item();
                        temp.setTimeStamp(item.getTimeStamp());
                        temp.setValue(item.getAvg());
                        res.add(temp);
                    }
                    break;
            }
        }
        return res;
    }

    /**
     * source 数据来源
     * 0 全天心率
     * 1 心率记录
     */
    private static OxygenBean getOxygenBean(int source, DateTabLayout.EventType itemType,
                                            int recordDay, int recordWeek, int recordYear, int recordMonth) {
        // Fills the bean with heart-rate statistics over every non-zero reading in the period:
        // value1 is the maximum, value2 the minimum and value3 the integer mean. With no non-zero
        // reading these values are left unset.
        OxygenBean res = new OxygenBean();
        int size = 0;
        if (source == 0) {
            List<HeartRate24HourEntity> heartRate24HourListData =
                    DataManager.getHeartRate24HourListData(itemType, recordDay, recordWeek, recordYear, recordMonth);
            if (heartRate24HourListData != null && heartRate24HourListData.size() > 0) {
                int max = 0;
                int min = 0;
                int total = 0;
                // Source 0 scans the details strings of every 24-hour record in the period, not
                // just the first as getHRItems does.
                for (HeartRate24HourEntity item : heartRate24HourListData) {
                    if (item == null || TextUtils.isEmpty(item.getDetails())) {
                        continue;
                    }
                    String details = item.getDetails();
                    String re1 = details.replace("[", "");
                    String re2 = re1.replace("]", "");
                    String[] split = re2.split(",");
                    for (int i = 0; i < split.length; i++) {
                        int value = Integer.parseInt(split[i]);
                        if (value == 0) {
                            continue;
                        }
                        // total is still 0 only before the first accepted value, because zeros are
                        // skipped, so it seeds max and min at that value. Readings 70, 0, 80 and
                        // 60 give max 80, min 60 and average 210 / 3 = 70.
                        if (total == 0) {
                            max = value;
                            min = max;
                        } else {
                            if (value > max) {
                                max = value;
                            }
                            if (value < min) {
                                min = value;
                            }
                        }
                        total += value;
                        size++;
                    }
                }
                if (size > 0) {
                    res.setValue1(max);
                    res.setValue2(min);
                    res.setValue3(total / size);
                }
            }
        } else {
            List<HeartRateEntity> heartRateListData =
                    DataManager.getHeartRateListData(itemType, recordDay, recordWeek, recordYear, recordMonth);
            if (heartRateListData != null && heartRateListData.size() > 0) {
                int max = 0;
                int min = 0;
                int total = 0;
                for (HeartRateEntity item : heartRateListData) {
                    // Source 1 uses each record's avg. Null records and 0 averages are left out,
                    // and max and min are seeded by the same total == 0 test.
                    if (item == null || item.getAvg() == 0) {
                        continue;
                    }
                    if (total == 0) {
                        max = item.getAvg();
                        min = max;
                    } else {
                        if (item.getAvg() > max) {
                            max = item.getAvg();
                        }
                        if (item.getAvg() < min) {
                            min = item.getAvg();
                        }
                    }
                    total += item.getAvg();
                    size++;
                }
                if (size > 0) {
                    res.setValue1(max);
                    res.setValue2(min);
                    res.setValue3(total / size);
                }
            }
        }
        return res;
    }

    public static HRItemEntity getHeartRateData(int source, DateTabLayout.EventType itemType, int recordDay, int recordWeek, int recordYear, int recordMonth) {
        HRItemEntity entity = new HRItemEntity();
        // Bars and timed items follow the chosen source. Statistics are computed for both sources,
        // so both range strings are built whichever one is shown.
        List<CustomBarLayout.DataModel> heartRateData2 = getHeartRateData2(source, itemType, recordDay, recordWeek, recordYear, recordMonth);
        entity.setModels(heartRateData2);
        List<HRItemEntity.Item> items = getHRItems(source, itemType, recordDay, recordWeek, recordYear, recordMonth);
        entity.setItems(items);
        OxygenBean res0 = getOxygenBean(0, itemType, recordDay, recordWeek, recordYear, recordMonth);
        OxygenBean res1 = getOxygenBean(1, itemType, recordDay, recordWeek, recordYear, recordMonth);
        // max, min and avg come from the selected source's statistics.
        if (source == 0) {
            entity.setMax(res0.getValue1());
            entity.setMin(res0.getValue2());
            entity.setAvg(res0.getValue3());
        } else {
            entity.setMax(res1.getValue1());
            entity.setMin(res1.getValue2());
            entity.setAvg(res1.getValue3());
        }
        // Range text is "max - min", for example "95 - 60". When both values match it is one
        // number, and when both are 0 it is "--". hrRange always uses the source 0 statistics.
        String highRange = String.format("%d - %d", res0.getValue1(), res0.getValue2());
        String hrRange;
        if (res0.getValue1() == res0.getValue2()) {
            hrRange = res0.getValue1() == 0 ? "--" : String.format("%d", res0.getValue1());
        } else {
            hrRange = highRange;
        }
        entity.setHrRange(hrRange);

        // highRange is reused for the source 1 pair, which feeds singleTest under the same
        // formatting rules.
        highRange = String.format("%d - %d", res1.getValue1(), res1.getValue2());
        String singleTest;
        if (res1.getValue1() == res1.getValue2()) {
            singleTest = res1.getValue1() == 0 ? "--" : String.format("%d", res1.getValue1());
        } else {
            singleTest = highRange;
        }
        entity.setSingleTest(singleTest);

        return entity;
    }

    /**
     * 心率
     * 用于柱形图
     */
    private static List<CustomBarLayout.DataModel> getHeartRateData2(int source, DateTabLayout.EventType itemType,
                                                                     int recordDay, int recordWeek,
                                                                     int recordYear, int recordMonth) {
        // Routing follows the same tab rules for both sources; default repeats the MONTH query for
        // any other type.
        List<OxygenBean> heartRate24Hours;
        if (source == 0) {
            switch (itemType) {
                case DAY:
                    heartRate24Hours = DataManager.getHeartRate24HourDayData(recordDay);
                    break;
                case WEEK:
                    heartRate24Hours = DataManager.getHeartRate24HourWeekData(recordWeek);
                    break;
                case MONTH:
                    heartRate24Hours = DataManager.getHeartRate24HourMonthData(recordMonth);
                    break;
                case YEAR:
                    heartRate24Hours = DataManager.getHeartRate24HourYearData(recordYear);
                    break;
                default:
                    heartRate24Hours = DataManager.getHeartRate24HourMonthData(recordMonth);
                    break;
            }
        } else {
            switch (itemType) {
                case DAY:
                    heartRate24Hours = DataManager.getHeartRateDayData(recordDay);
                    break;
                case WEEK:
                    heartRate24Hours = DataManager.getHeartRateWeekData(recordWeek);
                    break;
                case MONTH:
                    heartRate24Hours = DataManager.getHeartRateMonthData(recordMonth);
                    break;
                case YEAR:
                    heartRate24Hours = DataManager.getHeartRateYearData(recordYear);
                    break;
                default:
                    heartRate24Hours = DataManager.getHeartRateMonthData(recordMonth);
                    break;
            }
        }

        List<CustomBarLayout.DataModel> models = new ArrayList<>();
        // A null or empty result yields an empty list. Otherwise each OxygenBean's value1 and
        // value2 are copied together with its timestamp.
        if (heartRate24Hours != null && heartRate24Hours.size() > 0) {
            for (OxygenBean b : heartRate24Hours) {
                CustomBarLayout.DataModel item = new CustomBarLayout.DataModel();
                item.setTimeStamp(b.getTimeStamp());
                item.setValue1(b.getValue1());
                item.setValue2(b.getValue2());

                models.add(item);
            }
            // Only DAY bars are sorted, ascending by timestamp through calcSort; other tabs keep
            // DataManager's order.
            switch (itemType) {
                case DAY:
                    Collections.sort(models, (o1, o2) -> calcSort(o1, o2));
                    break;
            }
        }
        return models;
    }

    public static List<HomeBarLayout.DataModel> getHeartRateData3(long timeStamp) {
        // Home card variant keyed by a timestamp. It always reads the 24-hour source and always
        // returns the bars sorted ascending by time.
        List<OxygenBean> heartRate24Hours = DataManager.getHeartRate24HourDayData(timeStamp);
        List<HomeBarLayout.DataModel> models = new ArrayList<>();

        for (OxygenBean b : heartRate24Hours) {
            HomeBarLayout.DataModel item = new HomeBarLayout.DataModel();
            item.setTimeStamp(b.getTimeStamp());
            item.setValue1(b.getValue1());
            item.setValue2(b.getValue2());

            models.add(item);
        }
        Collections.sort(models, (o1, o2) -> calcSort(o1, o2));
        return models;
    }

    /**
     * 血压
     */
    private static List<OxygenBean> getBloodPressureData3(DateTabLayout.EventType itemType,
                                                          int recordDay, int recordWeek, int recordYear, int recordMonth) {
        // Picks the blood pressure query for the tab. A type without a case falls back to the
        // month query after the switch.
        switch (itemType) {
            case DAY:
                return DataManager.getBloodPressureDayData(recordDay);
            case WEEK:
                return DataManager.getBloodPressureWeekData(recordWeek);
            case MONTH:
                return DataManager.getBloodPressureMonthData(recordMonth);
            case YEAR:
                return DataManager.getBloodPressureYearData(recordYear);
        }
        return DataManager.getBloodPressureMonthData(recordMonth);
    }

    private static List<CustomBarLayout.DataModel> createBPData(DateTabLayout.EventType itemType,
                                                                int recordDay, int recordWeek, int recordYear, int recordMonth) {
        // Copies the timestamp, value1 and value2 of each OxygenBean into a bar; DAY bars are then
        // sorted by time.
        List<OxygenBean> list = getBloodPressureData3(itemType, recordDay, recordWeek, recordYear, recordMonth);
        List<CustomBarLayout.DataModel> models = new ArrayList<>();
        for (OxygenBean bean : list) {
            CustomBarLayout.DataModel item = new CustomBarLayout.DataModel();
            item.setTimeStamp(bean.getTimeStamp());
            item.setValue1(bean.getValue1());
            item.setValue2(bean.getValue2());
            models.add(item);
        }
        switch (itemType) {
            case DAY:
                Collections.sort(models, (o1, o2) -> calcSort(o1, o2));
                break;
        }
        return models;
    }

    public static List<HomeBarLayout.DataModel> createBPData(long timeStamp) {
        // Home card blood pressure for one timestamp. A null result leaves the list empty;
        // otherwise the bars are sorted ascending.
        List<OxygenBean> bloodPressureDatas = DataManager.getBloodPressureDayData(timeStamp);
        List<HomeBarLayout.DataModel> models = new ArrayList<>();
        if (bloodPressureDatas != null) {
            for (OxygenBean bean : bloodPressureDatas) {
                HomeBarLayout.DataModel item = new HomeBarLayout.DataModel();
                item.setTimeStamp(bean.getTimeStamp());
                item.setValue1(bean.getValue1());
                item.setValue2(bean.getValue2());
                models.add(item);
            }
            Collections.sort(models, (o1, o2) -> calcSort(o1, o2));
        }
        return models;
    }

    public static BloodPressureItemEntity getBloodPressureData(DateTabLayout.EventType itemType,
                                                               int recordDay, int recordWeek, int recordYear, int recordMonth) {
        BloodPressureItemEntity entity = new BloodPressureItemEntity();
        // Bars come from createBPData, while items and statistics come from the raw
        // BloodPressureEntity records of the same period.
        entity.setModels(createBPData(itemType, recordDay, recordWeek, recordYear, recordMonth));
        List<BloodPressureEntity> listData = DataManager.getBloodPressureListData(itemType,
                recordDay, recordWeek, recordYear, recordMonth);
        if (listData != null && listData.size() > 0) {
            switch (itemType) {
                case DAY:
                    // Timed items exist only for DAY, with systolic sbp as value and diastolic dbp
                    // as value2.
                    List<BloodPressureItemEntity.Item> items = new ArrayList<>();
                    for (BloodPressureEntity e : listData) {
                        BloodPressureItemEntity.Item item = new BloodPressureItemEntity.Item();
                        item.setTimeStamp(e.getTimeStamp());
                        item.setValue(e.getSbp());
                        item.setValue2(e.getDbp());
                        items.add(item);
                    }
                    entity.setItems(items);
                    break;
            }


            // Statistics cover every record with no zero filtering, so a stored 0 lowers the
            // minimum and the average. size == 0 marks the first record, which seeds both maxima
            // and minima. Sbp 120 and 130 give max 130, min 120 and average 125.
            int size = 0;
            int maxS = 0;
            int minS = 0;
            int totalS = 0;
            int maxD = 0;
            int minD = 0;
            int totalD = 0;
            for (BloodPressureEntity record : listData) {
                if (size == 0) {
                    maxS = record.getSbp();
                    maxD = record.getDbp();
                    minD = maxD;
                    minS = maxS;
                } else {
                    if (record.getSbp() > maxS) {
                        maxS = record.getSbp();
                    }
                    if (record.getSbp() < minS) {
                        minS = record.getSbp();
                    }
                    if (record.getDbp() > maxD) {
                        maxD = record.getDbp();
                    }
                    if (record.getDbp() < minD) {
                        minD = record.getDbp();
                    }
                }
                totalS += record.getSbp();
                totalD += record.getDbp();
                size++;
            }
            if (size > 0) {
                entity.setMaxSbp(maxS);
                entity.setMinSbp(minS);
                entity.setAvgSbp(totalS / size);

                entity.setMaxDbp(maxD);
                entity.setMinDbp(minD);
                entity.setAvgDbp(totalD / size);
            }
        }
        return entity;
    }

    public static List<HomeBarLayout.DataModel> getBloodOxygenData(long timeStamp) {
        // Home card blood oxygen for one timestamp. Null or empty results give an empty list;
        // otherwise the bars are sorted ascending by time.
        List<OxygenBean> bloodOxygenDatas = DataManager.getBloodOxygenDayData(timeStamp);
        List<HomeBarLayout.DataModel> models = new ArrayList<>();
        if (bloodOxygenDatas != null && bloodOxygenDatas.size() > 0) {
            for (OxygenBean bean : bloodOxygenDatas) {
                HomeBarLayout.DataModel item = new HomeBarLayout.DataModel();
                item.setTimeStamp(bean.getTimeStamp());
                item.setValue1(bean.getValue1());
                item.setValue2(bean.getValue2());
                models.add(item);
            }
            Collections.sort(models, (o1, o2) -> calcSort(o1, o2));
        }
        return models;
    }

    private static List<CustomBarLayout.DataModel> getBloodOxygenData(DateTabLayout.EventType itemType,
                                                                      int recordDay, int recordWeek, int recordYear, int recordMonth) {
        // Routes the tab to its blood oxygen query. The bars keep the value1, value2 and timestamp
        // of each bean, and only DAY bars are sorted.
        List<OxygenBean> data = null;
        switch (itemType) {
            case DAY:
                data = DataManager.getBloodOxygenDayData(recordDay);
                break;
            case WEEK:
                data = DataManager.getBloodOxygenWeekData(recordWeek);
                break;
            case MONTH:
                data = DataManager.getBloodOxygenMonthData(recordMonth);
                break;
            case YEAR:
                data = DataManager.getBloodOxygenYearData(recordYear);
                break;
        }
        List<CustomBarLayout.DataModel> models = new ArrayList<>();
        for (OxygenBean bean : data) {
            CustomBarLayout.DataModel item = new CustomBarLayout.DataModel();
            item.setTimeStamp(bean.getTimeStamp());
            item.setValue1(bean.getValue1());
            item.setValue2(bean.getValue2());
            models.add(item);
        }
        switch (itemType) {
            case DAY:
                Collections.sort(models, (o1, o2) -> calcSort(o1, o2));
                break;
        }
        return models;
    }

    public static BloodOxygenItemEntity createBloodOxygenData3(DateTabLayout.EventType itemType,
                                                               int recordDay, int recordWeek, int recordYear, int recordMonth) {
        BloodOxygenItemEntity entity = new BloodOxygenItemEntity();
        // Bars come from the bean queries, while items and statistics come from the raw
        // BloodOxygenEntity records.
        entity.setModels(getBloodOxygenData(itemType, recordDay, recordWeek, recordYear, recordMonth));

        List<BloodOxygenEntity> listData = DataManager.getBloodOxygenListData(itemType,
                recordDay, recordWeek, recordYear, recordMonth);
        if (listData != null && listData.size() > 0) {
            switch (itemType) {
                case DAY:
                    // Only DAY lists timed items, one per stored reading, zeros included.
                    List<BloodOxygenItemEntity.Item> items = new ArrayList<>();
                    for (BloodOxygenEntity e : listData) {
                        BloodOxygenItemEntity.Item item = new BloodOxygenItemEntity.Item();
                        item.setTimeStamp(e.getTimeStamp());
                        item.setValue(e.getValue());
                        items.add(item);
                    }
                    entity.setItems(items);
                    break;
            }

            int size = 0;
            int max = 0;
            int min = 0;
            int total = 0;
            for (BloodOxygenEntity e : listData) {
                // Every record is logged with its formatted time before the zero filter.
                LogUtil.i("itemType = " + itemType
                        + ",时间 = " + TimeUtil.formatTime(e.getTimeStamp(), "yyyy-MM-dd HH:mm:ss")
                        + ",entity.getValue() = " + e.getValue());
                // Zero readings are skipped, and total == 0 seeds max and min at the first
                // accepted reading. 97, 0 and 95 give max 97, min 95 and average 96.
                if (e.getValue() == 0) {
                    continue;
                }
                if (total == 0) {
                    max = e.getValue();
                    min = max;
                } else {
                    if (e.getValue() > max) {
                        max = e.getValue();
                    }
                    if (e.getValue() < min) {
                        min = e.getValue();
                    }
                }
                total += e.getValue();
                size++;
            }
            if (size > 0) {
                entity.setMax(max);
                entity.setMin(min);
                entity.setAvg(total / size);
            }
        }
        return entity;
    }

    /**
     * 升序
     */
    private static int calcSort(CustomBarLayout.DataModel o1, CustomBarLayout.DataModel o2) {
        // Orders ascending by timestamp. The long difference is reduced to its sign rather than
        // cast to int, which could overflow and flip the order for gaps beyond the int range.
        long diff = o1.getTimeStamp() - o2.getTimeStamp();
        if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        }
        return 0; //相等为0
    }

    private static int calcSort(HomeBarLayout.DataModel o1, HomeBarLayout.DataModel o2) {
        // Same ordering for HomeBarLayout models, used by the home card builders.
        long diff = o1.getTimeStamp() - o2.getTimeStamp();
        if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        }
        return 0; //相等为0
    }
}
