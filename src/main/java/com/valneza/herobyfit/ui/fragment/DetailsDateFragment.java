/*
 * Base class for detail screens that step through day, week, month and year periods. Each period
 * type keeps an index where 0 is the newest period and larger values go further back. The index is
 * bounded by a start index that PageDataManager gives for the host activity's page type. Tab
 * events from DateTabLayout move the index or switch the type. After each event the date label,
 * the prev/next buttons and the subclass's setPageData are refreshed, in that order.
 */
package com.valneza.herobyfit.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.CustomBarLayout;
import com.valneza.herobyfit.component.DataItemLayout;
import com.valneza.herobyfit.component.DateTabLayout;
import com.valneza.herobyfit.manager.PageDataManager;
import com.valneza.herobyfit.ui.activity.DetailsActivity;
import com.valneza.herobyfit.ui.base.BaseFragment;

public abstract class DetailsDateFragment extends BaseFragment {

    /**
     * Shown in place of a value when there is no data, through setDefaultValue.
     */
    public static final String EMPTY_VALUE = "--";

    @BindView(R.id.date_tab)
    DateTabLayout mDateTabLayout;

    @BindView(R.id.sil_date)
    DataItemLayout mDataItemLayout;

    @BindView(R.id.bar_chart)
    CustomBarLayout barChart;

    /**
     * Current offset per period type; setPrev moves it up toward the matching start index, and
     * setNext moves it down to defEndIndex.
     */
    protected int dayIndex = 0;
    protected int weekIndex = 0;
    protected int monthIndex = 0;
    protected int yearIndex = 0;

    /**
     * Upper bounds filled by calcStartIndex for the host's page type.
     */
    private int dayStartIndex = 0;
    private int weekStartIndex = 0;
    private int monthStartIndex = 0;
    private int yearStartIndex = 0;

    /**
     * Lower bound shared by all four types; an index of 0 is the newest period.
     */
    private int defEndIndex = 0;

    private boolean isMeasureing;

    private boolean isSingleMeasure = true;

    protected DateTabLayout.EventType mItemType = DateTabLayout.EventType.DAY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The day offset can be preset through the host's intent extra dayIndex, default 0;
        // initDatas resets the other three types but keeps this one.
        dayIndex = getActivity().getIntent().getIntExtra("dayIndex", 0);
    }

    @Override
    protected void initDatas() {
        weekIndex = 0;
        monthIndex = 0;
        yearIndex = 0;
        // The bounds must be known before setVisibleOrGonePrevAndNext compares the indexes against
        // them.
        calcStartIndex();
        setDate();
        setVisibleOrGonePrevAndNext();
        setPageData(mItemType);
        mDateTabLayout.resetSelectedState(mItemType);
    }

    protected void calcStartIndex() {
        // The host must be a DetailsActivity, or the cast throws.
        DetailsActivity activity = (DetailsActivity) getActivity();
        int type = activity.getPageType();
        dayStartIndex = PageDataManager.getStartIndex(type,DateTabLayout.EventType.DAY);
        weekStartIndex = PageDataManager.getStartIndex(type,DateTabLayout.EventType.WEEK);
        monthStartIndex = PageDataManager.getStartIndex(type,DateTabLayout.EventType.MONTH);
        yearStartIndex = PageDataManager.getStartIndex(type,DateTabLayout.EventType.YEAR);
    }

    @Override
    protected void initEvents() {
        // The lambda parameter shadows the field, so this.mItemType is used to store the newly
        // chosen type and to load data for it.
        mDateTabLayout.setICallBack(mItemType -> {
            switch (mItemType) {
                case PREV:
                    setPrev();
                    break;
                case NEXT:
                    setNext();
                    break;
                default:
                    this.mItemType = mItemType;
                    break;
            }
            setDate();
            setVisibleOrGonePrevAndNext();
            setPageData(this.mItemType);
        });

    }

    /**
     * 切换到前一个时间段
     */
    private void setPrev() {
        switch (mItemType) {
            case DAY:
                // Prev only increments while the index is below the start index. For example, with
                // dayStartIndex 6 and dayIndex 5, Prev gives 6, and a further Prev leaves it at 6.
                if (dayIndex < dayStartIndex) {
                    dayIndex++;
                }
                break;
            case WEEK:
                if (weekIndex < weekStartIndex) {
                    weekIndex++;
                }
                break;
            case MONTH:
                if (monthIndex < monthStartIndex) {
                    monthIndex++;
                }
                break;
            case YEAR:
                if (yearIndex < yearStartIndex) {
                    yearIndex++;
                }
                break;
            default: break;
        }
    }

    /**
     * Moves one period newer for the current type and stops at defEndIndex: from dayIndex 1, Next
     * gives 0, and a further Next stays at 0.
     */
    private void setNext() {
        switch (mItemType) {
            case DAY:
                if (dayIndex > defEndIndex) {
                    dayIndex--;
                }
                break;
            case WEEK:
                if (weekIndex > defEndIndex) {
                    weekIndex--;
                }
                break;
            case MONTH:
                if (monthIndex > defEndIndex) {
                    monthIndex--;
                }
                break;
            case YEAR:
                if (yearIndex > defEndIndex) {
                    yearIndex--;
                }
                break;
            default: break;
        }
    }

    /**
     * 设置前一个与后一个按钮的显示状态
     */
    private void setVisibleOrGonePrevAndNext() {
        switch (mItemType) {
            case DAY:
                // Prev is hidden exactly at the start index and Next exactly at 0, matching the
                // bounds in setPrev and setNext.
                mDateTabLayout.setVisiblePrev(dayIndex != dayStartIndex);
                mDateTabLayout.setVisibleNext(dayIndex != defEndIndex);
                break;
            case WEEK:
                mDateTabLayout.setVisiblePrev(weekIndex != weekStartIndex);
                mDateTabLayout.setVisibleNext(weekIndex != defEndIndex);
                break;
            case MONTH:
                mDateTabLayout.setVisiblePrev(monthIndex != monthStartIndex);
                mDateTabLayout.setVisibleNext(monthIndex != defEndIndex);
                break;
            case YEAR:
                mDateTabLayout.setVisiblePrev(yearIndex != yearStartIndex);
                mDateTabLayout.setVisibleNext(yearIndex != defEndIndex);
                break;
            default: break;
        }
    }

    private void setDate() {
        // Passes the indexes in the order day, week, year, month; the label is built for the
        // current mItemType.
        String date = PageDataManager.getDate(getResources(),mItemType,dayIndex,weekIndex, yearIndex,monthIndex);
        mDateTabLayout.setDate(date);
    }

    protected void setDateValue(CharSequence unit, CharSequence date) {
        mDataItemLayout.setValue(date,unit);
    }

    /**
     * INVISIBLE keeps the item's space in the layout, so the rest of the screen does not shift.
     */
    protected void setDateVisible(boolean visible) {
        mDataItemLayout.setVisibility(visible ? View.VISIBLE :  View.INVISIBLE);
    }

    public void setSingleMeasure(boolean singleMeasure) {
        isSingleMeasure = singleMeasure;
    }

    /**
     * Shows the unit with "--" in place of a value.
     */
    protected void setDefaultValue(CharSequence unit) {
        setDateValue(unit,EMPTY_VALUE);
    }

    /**
     * Subclasses load and draw data for the given period type at its current index; called after
     * initial setup and after every tab event.
     */
    protected abstract void setPageData(DateTabLayout.EventType mItemType);


    public boolean isMeasureing() {
        return isMeasureing;
    }

    public void setMeasureing(boolean measureing) {
        isMeasureing = measureing;
    }

    public void exitMeasure() {

    }
}
