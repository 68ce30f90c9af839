/*
 * Shows sleep details for the selected day, week, month or year. setPageData loads a
 * SleepItemEntity for the inherited period indexes, feeds its models to the bar chart and fills
 * the stage bar and six text views from its totals. Tapping a bar calls onResult, which rebuilds
 * the title and date text. For week, month and year it also redraws the stage bar and texts from
 * that bar's values. setPageTextAndStatus turns minutes into integer percentages of the total and
 * grades each row against the threshold constants; the STATUS values index the arr_status string
 * array.
 */
package com.valneza.herobyfit.ui.fragment;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.page.SleepItemEntity;
import com.valneza.herobyfit.component.CustomBarLayout;
import com.valneza.herobyfit.component.DateTabLayout;
import com.valneza.herobyfit.component.SleepLayout;
import com.valneza.herobyfit.manager.HomeDataManager;
import com.valneza.herobyfit.manager.PageDataManager;
import com.valneza.herobyfit.ui.activity.KnowActivity;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepDetailsFragment extends DetailsDateFragment {

    @BindView(R.id.layout_sleep)
    SleepLayout layout;
    @BindView(R.id.tv_light_value)
    TextView tvLightValue;
    @BindView(R.id.tv_deep_value)
    TextView tvDeepValue;
    @BindView(R.id.tv_awake_value)
    TextView tvAwakeValue;

    @BindView(R.id.tv_light_desc)
    TextView tvLightDesc;
    @BindView(R.id.tv_deep_desc)
    TextView tvDeepDesc;
    @BindView(R.id.tv_awake_desc)
    TextView tvAwakeDesc;

    /**
     * 睡眠总时长低于360分钟为不足
     */
    private static final int SLEEP_TOTAL_MIN = 6 * 60;
    /**
     * 睡眠总时长高于600分钟为过多
     */
    private static final int SLEEP_TOTAL_MAX = 10 * 60;
    /**
     * 深睡占比低于20%为不足
     */
    private static final int SLEEP_DEEP_MIN = 20;

    /**
     * 第三项占比不低于55%为过多
     */
    private static final int SLEEP_LIGHT_MIN = 55;
    /**
     * 深睡占比高于60%为过多
     */
    private static final int SLEEP_DEEP_MAX = 60;

    /**
     * 不足
     */
    private static final int STATUS_MIN = 0;
    /**
     * 正常
     */
    private static final int STATUS_NORMAL = 1;
    /**
     * 过多
     */
    private static final int STATUS_MAX = 2;


    @Override
    protected int getLayoutRes() {
        return R.layout.item_details_sleep;
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        // Replaces the chart callback so that a tapped bar drives the header; DAY builds the date
        // part from a stage code, while the other periods build it from the bar's timestamp.
        barChart.setCallBack(new CustomBarLayout.CallBack() {
            @Override
            public void onResult(CustomBarLayout.DataModel model) {
                // The title always comes from value1, which setPageTextAndStatus also treats as
                // total sleep minutes.
                SpannableString typeStatusStr = HomeDataManager.getDetailsSleepTitleSpannableString(getResources(), model.getValue1());
                String dateStr = null;
                switch (mItemType) {
                    case DAY:
                        // On the day chart value2 is a stage code: 0, 1 and 2 pick the awake,
                        // light and deep label, and any other code leaves dateStr null. The day
                        // case leaves the stage bar and texts as setPageData set them.
                        int sleepType = model.getValue2();
                        switch (sleepType) {
                            case 0:
                                dateStr = getString(R.string.str_awake_sleep);
                                break;
                            case 1:
                                dateStr = getString(R.string.str_light_sleep);
                                break;
                            case 2:
                                dateStr = getString(R.string.str_deep_sleep);
                                break;
                        }
                        break;
                    default:
                        // When AppUtil.isZh is true, the bar timestamp is formatted with a pattern
                        // resource: month-day for week and month, month only for year. Otherwise
                        // the text is built from the arr_month name list.
                        if (AppUtil.isZh(getApplicationContext())) {
                            String formatDT = null;
                            switch (mItemType) {
                                case WEEK:
                                case MONTH:
                                    formatDT = getString(R.string.str_format_mmdd);
                                    break;
                                case YEAR:
                                    formatDT = getString(R.string.str_format_mm);
                                    break;
                            }

                            switch (mItemType) {
                                case WEEK:
                                case MONTH:
                                case YEAR:
                                    dateStr = TimeUtil.formatTime(model.getTimeStamp(), formatDT);
                                    // For these periods value2, value3 and value4 go to the stage
                                    // bar as deep, light and awake, and value1 to value3 go to the
                                    // text rows.
                                    setPageProgress(model.getValue2(), model.getValue3(), model.getValue4());
                                    setPageTextAndStatus(model.getValue1(), model.getValue2(), model.getValue3());
                                    break;
                            }
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            // The bar timestamp is in seconds, so it is scaled to milliseconds.
                            // Calendar.MONTH is zero based and is used directly as the arr_month
                            // index, so that array needs twelve entries.
                            calendar.setTimeInMillis(model.getTimeStamp() * 1000L);
                            int monthsIndex = calendar.get(Calendar.MONTH);
                            int daysIndex = calendar.get(Calendar.DAY_OF_MONTH);
                            switch (mItemType) {
                                case WEEK:
                                case MONTH:
                                    dateStr = String.format("%s %d", getResources().getStringArray(R.array.arr_month)[monthsIndex], daysIndex);
                                    setPageProgress(model.getValue2(), model.getValue3(), model.getValue4());
                                    setPageTextAndStatus(model.getValue1(), model.getValue2(), model.getValue3());
                                    break;
                                case YEAR:
                                    dateStr = String.format("%s", getResources().getStringArray(R.array.arr_month)[monthsIndex]);
                                    setPageProgress(model.getValue2(), model.getValue3(), model.getValue4());
                                    setPageTextAndStatus(model.getValue1(), model.getValue2(), model.getValue3());
                                    break;
                            }
                        }
                        break;
                }
                // dateStr can still be null here when mItemType is DAY and value2 is outside 0 to
                // 2.
                setDateValue(typeStatusStr, dateStr);
            }

            @Override
            public void onScrollingEnabled(boolean isEnable) {

            }
        });
    }

    /**
     * Opens KnowActivity with pageType set to 1 in the parameter map.
     */
    @OnClick({R.id.iv_know})
    public void OnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_know:
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("pageType", 1);
                toTargetActivity(paramsMap, KnowActivity.class);
                break;
        }
    }


    @Override
    protected void setPageData(DateTabLayout.EventType eventType) {
        // mItemType and the day, week, year and month indexes come from the base class and choose
        // which stored period is loaded.
        SleepItemEntity sleepData = PageDataManager.getSleepData(mItemType, dayIndex, weekIndex, yearIndex, monthIndex);
        List<String> xValue = PageDataManager.getLabels(eventType, getResources(), monthIndex);

        // The chart gets the period's target, the constant 1 and the bar models, labelled by x
        // values built from the event type and month index.
        barChart.setData(sleepData.getTarget(), 1, sleepData.getModels(), xValue);

        SpannableString typeStatusStr = HomeDataManager.getDetailsSleepTitleSpannableString(getResources(), sleepData.getTotal());
        setDefaultValue(typeStatusStr);

        // Deep, light and awake go to the stage bar in that order, while the text rows get total,
        // deep and light. The third text row therefore shows light minutes as a share of the
        // total.
        setPageProgress(sleepData.getDeep(), sleepData.getLight(), sleepData.getAwake());
        setPageTextAndStatus(sleepData.getTotal(), sleepData.getDeep(), sleepData.getLight());
    }

    private void setPageProgress(int deep, int light, int awake) {
        layout.setData(deep, light, awake);
    }

    /**
     * Percentages use integer division and drop the fraction; a total of zero or less sets both to
     * 0 instead of dividing. Example: 90 deep minutes of a 420 total gives 9000 / 420 = 21, graded
     * normal, and 420 lies between 360 and 600, so the total is normal too.
     */
    private void setPageTextAndStatus(int normalSleep, int deepSleep, int awake) {
        int deepPercent;
        if (normalSleep > 0) {
            deepPercent = deepSleep * 100 / normalSleep;
        } else {
            deepPercent = 0;
        }

        int awakePercent;
        if (normalSleep > 0) {
            awakePercent = awake * 100 / normalSleep;
        } else {
            awakePercent = 0;
        }

        // The first row shows the total as a sleep duration; the other two show percents.
        setText(tvLightValue, HomeDataManager.getSleepSpannableString(getResources(), normalSleep));
        setText(tvDeepValue, HomeDataManager.getPercentSpannableString(getResources(), String.valueOf(deepPercent)));
        setText(tvAwakeValue, HomeDataManager.getPercentSpannableString(getResources(), String.valueOf(awakePercent)));

        int deepStatusI;
        int awakeStatusI;
        int lightStatusI;
        // Total grading: above 600 minutes is too much, below 360 is too little, and 360 to 600
        // inclusive is normal.
        if (normalSleep > SLEEP_TOTAL_MAX) {
            lightStatusI = STATUS_MAX;
        } else if (normalSleep < SLEEP_TOTAL_MIN) {
            lightStatusI = STATUS_MIN;
        } else {
            lightStatusI = STATUS_NORMAL;
        }
        // A deep share above 60 is too much, 20 to 60 inclusive is normal, and below 20 is too
        // little.
        if (deepPercent > SLEEP_DEEP_MAX) {
            deepStatusI = STATUS_MAX;
        } else if (deepPercent >= SLEEP_DEEP_MIN) {
            deepStatusI = STATUS_NORMAL;
        } else {
            deepStatusI = STATUS_MIN;
        }
        // The third row is graded too much at 55 percent or more and normal otherwise; it never
        // reaches STATUS_MIN.
        if (awakePercent >= SLEEP_LIGHT_MIN) {
            awakeStatusI = STATUS_MAX;
        } else {
            awakeStatusI = STATUS_NORMAL;
        }
        setText(tvLightDesc, getStatus(lightStatusI));
        setText(tvDeepDesc, getStatus(deepStatusI));
        setText(tvAwakeDesc, getStatus(awakeStatusI));
    }

    /**
     * statusIndex is 0, 1 or 2, so arr_status needs at least three entries in STATUS order.
     */
    private String getStatus(int statusIndex) {
        return getResources().getStringArray(R.array.arr_status)[statusIndex];
    }
}
