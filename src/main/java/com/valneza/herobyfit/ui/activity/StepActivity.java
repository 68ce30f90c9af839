/*
 * Shows step counts as a bar chart for a day, week, month or year, switching the period type and
 * paging through periods from a DateTabLayout. A tab event either changes mItemType or moves the
 * index of the current type, and each path then calls setData, which picks the bar count and asks
 * getChartData for the values. getChartData starts from a list of zero bars and overwrites one
 * slot for each StepEntity that DbHelper returns, placing it by the day or month read from its
 * timestamp. Each type keeps its own index, so switching type keeps every type's position.
 */
package com.valneza.herobyfit.ui.activity;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.BarChart;
import com.valneza.herobyfit.component.DateTabLayout;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.StepEntity;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StepActivity extends TitleActivity {

    @BindView(R.id.date_tab)
    DateTabLayout mDateTabLayout;
    @BindView(R.id.bar_chart)
    BarChart mBarChart;

    private DateTabLayout.EventType mItemType = DateTabLayout.EventType.WEEK;
    /**
     * Each index counts periods away from the current one for its type. For the month, 0 is the
     * current month and 1 the month before, because setData and getChartData subtract monthIndex
     * from today. Paging weeks therefore leaves the month position untouched.
     */
    private int dayIndex = 0; // 天的index
    private int weekIndex = 0; // 周的index
    private int monthIndex = 0; // 月的index
    private int yearIndex = 0; // 年的index

    @Override
    protected void initDatas() {
        mBarChart.setConfig(getResources().getColor(R.color.color_77ACF8), 0, 10000);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // PREV and NEXT page within the selected type. Any other event is taken as a new period
        // type and redraws at that type's stored index.
        mDateTabLayout.setICallBack(new DateTabLayout.ICallBack() {
            @Override
            public void onClickEvent(DateTabLayout.EventType eventType) {
                switch (eventType) {
                    case PREV:
                        setPrev();
                        break;
                    case NEXT:
                        setNext();
                        break;
                    default:
                        mItemType = eventType;

                        setData();
                        break;
                }
            }
        });
    }

    /**
     * PREV raises the index of the selected type. With monthIndex this moves one month further
     * into the past.
     */
    private void setPrev() {
        switch (mItemType) {
            case DAY:
                dayIndex++;
                break;
            case WEEK:
                weekIndex++;
                break;
            case MONTH:
                monthIndex++;
                break;
            case YEAR:
                yearIndex++;
                break;
            default:
                break;
        }

        setData();
    }

    /**
     * NEXT lowers the index, the reverse of setPrev, and then redraws.
     */
    private void setNext() {
        switch (mItemType) {
            case DAY:
                dayIndex--;
                break;
            case WEEK:
                weekIndex--;
                break;
            case MONTH:
                monthIndex--;
                break;
            case YEAR:
                yearIndex--;
                break;
            default:
                break;
        }

        setData();
    }

    /**
     * The first argument is the bar count: 24 for a day, 7 for a week, 12 for a year, and for a
     * month the number of days in the month selected by monthIndex.
     */
    private void setData() {
        switch (mItemType) {
            case DAY:
                mBarChart.setData(24, getChartData(24, mItemType));
                break;
            case WEEK:
                mBarChart.setData(7, getChartData(7, mItemType));
                break;
            case MONTH:
                // Example: in March with monthIndex 1, cal moves to February, so the month passed
                // on is 2 and its year is taken from the same moved calendar.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, -monthIndex);
                // Calendar.MONTH is zero-based, so +1 passes 1-12 (January gives 1). The month
                // is the one selected by monthIndex.
                int days = TimeUtil.getMaximum(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
                mBarChart.setData(days, getChartData(days, mItemType));
                break;
            case YEAR:
                mBarChart.setData(12, getChartData(12, mItemType));
                break;
            default:
                break;
        }
    }

    private List<BarChart.DataModel> getChartData(int count, DateTabLayout.EventType eventType) {
        // Stays null for an event type outside the four period types, which setData never passes
        // here.
        List<BarChart.DataModel> dataList = null;

        switch (eventType) {
            case DAY:
                dataList = createDefault(count);
                break;
            case WEEK:
                dataList = createDefault(count);
                // Each entity fills the bar for its weekday. dataList.set replaces the value, so a
                // later entity for the same day overwrites an earlier one rather than adding to
                // it.
                List<StepEntity> weekList = DbHelper.getInstance().getStepWeek(weekIndex);
                if (weekList != null && weekList.size() > 0) {
                    for (int i = 0; i < weekList.size(); i++) {
                        StepEntity entity = weekList.get(i);
                        // The day number from the timestamp minus 1 gives the bar index, so day 3
                        // lands in bar 2.
                        dataList.set(TimeUtil.getDayOfWeekByTimeStamp(entity.getTimeStamp()) - 1, new BarChart.DataModel(entity.getSteps(), 0));
                    }
                }
                break;
            case MONTH:
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, -monthIndex);
                int days = TimeUtil.getMaximum(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
                // Sized from the month selected by monthIndex rather than from count.
                dataList = createDefault(days);
                List<StepEntity> monthList = DbHelper.getInstance().getStepMonth(monthIndex);
                if (monthList != null && monthList.size() > 0) {
                    for (int i = 0; i < monthList.size(); i++) {
                        StepEntity entity = monthList.get(i);
                        // Day of month 1 lands in bar 0. As with the week, entries for the same
                        // day replace each other.
                        dataList.set(TimeUtil.getDayOfMonthByTimeStamp(entity.getTimeStamp()) - 1, new BarChart.DataModel(entity.getSteps(), 0));
                    }
                }
                break;
            case YEAR:
                dataList = createDefault(count);
                List<StepEntity> yearList = DbHelper.getInstance().getStepYear(yearIndex);
                if (yearList != null && yearList.size() > 0) {
                    for (int i = 0; i < yearList.size(); i++) {
                        StepEntity entity = yearList.get(i);
                        // Month of year minus 1 picks one of the 12 bars, so month 12 fills bar
                        // 11.
                        dataList.set(TimeUtil.getMonthOfYearByTimeStamp(entity.getTimeStamp()) - 1, new BarChart.DataModel(entity.getSteps(), 0));
                    }
                }
                break;
            default:
                break;
        }

        return dataList;
    }

    /**
     * Gives count bars of zero so periods without a record still draw, and so set() has a slot to
     * replace. A count of 0 gives an empty list.
     */
    private List<BarChart.DataModel> createDefault(int count) {
        List<BarChart.DataModel> dataList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            dataList.add(new BarChart.DataModel(0, 0));
        }

        return dataList;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_step;
    }

}
