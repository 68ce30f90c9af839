/*
 * Drives a blood pressure details page that shows a bar chart, a title reading and four summary
 * rows for a day, week, month or year. It can also start and stop a pressure measurement on a
 * connected device. setPageData pulls a BloodPressureItemEntity from PageDataManager using the
 * period type and the four period indices, then fills the title, the chart and the list adapter.
 * Tapping a chart bar retitles the page with that bar's reading and time. A measurement result
 * arrives through the registered callback, which resets the measuring state and reloads the page.
 */
package com.valneza.herobyfit.ui.fragment;

import android.text.SpannableString;
import android.view.View;

import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.page.BloodPressureItemEntity;
import com.valneza.herobyfit.bean.page.DetailsItemEntity;
import com.valneza.herobyfit.component.CustomBarLayout;
import com.valneza.herobyfit.component.DateTabLayout;
import com.valneza.herobyfit.manager.HomeDataManager;
import com.valneza.herobyfit.manager.PageDataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.PressureCallBack;
import com.valneza.herobyfit.sdk.constant.FunctionList;
import com.valneza.herobyfit.sdk.manager.FunctionManager;
import com.valneza.herobyfit.ui.activity.KnowActivity;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BpDetailsFragment extends MeasureFragment {

    /**
     * One listener instance is kept so that registerCallBacks and unregisterCallBacks pass the
     * same object to CallBackManager.
     */
    private PressureCallBack.ICallBack mPressureCallBack = new PressureCallBack.ICallBack() {
        @Override
        public void onSuccess(int maxPressure, int minPressure) {
            LogUtil.d(TAG + ",MAX = " + maxPressure + ",MIN = " + minPressure);
            // Measurement finished: reset the measure state and reload the page
            setMeasureing(false);
            updateMeasureText();
            // Reloads with the current period type so the new reading shows up in the chart and
            // rows.
            setPageData(mItemType);
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_details_bp;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Show the measure button only if the device supports blood pressure measuring
        setVisibility(tvMeasure, FunctionManager.isSupportFunction(FunctionList.SINGLE_TEST));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        barChart.setCallBack(new CustomBarLayout.CallBack() {
            @Override
            public void onResult(CustomBarLayout.DataModel model) {
                String timeString = null;
                String dateString;
                // A Chinese locale formats the time with a pattern chosen per period. Other
                // locales build the label from the arr_month string array.
                if (AppUtil.isZh(getApplicationContext())) {
                    switch (mItemType) {
                        case DAY:
                            dateString = "HH:mm";
                            break;
                        case WEEK:
                        case MONTH:
                            dateString = getString(R.string.str_format_mmdd);
                            break;
                        case YEAR:
                            dateString = getString(R.string.str_format_mm);
                            break;
                        default:
                            dateString = null;
                            break;
                    }
                    timeString = TimeUtil.formatTime(model.getTimeStamp(), dateString);
                } else {
                    Calendar now = Calendar.getInstance();
                    // The model timestamp is in seconds, so it is scaled to milliseconds.
                    // Calendar.MONTH is zero-based and is used directly as the index into
                    // arr_month.
                    now.setTimeInMillis(model.getTimeStamp() * 1000L);
                    int month = now.get(Calendar.MONTH);
                    int day = now.get(Calendar.DAY_OF_MONTH);
                    // There is no default branch here, so any other period type leaves timeString
                    // null.
                    switch (mItemType) {
                        case DAY:
                            timeString = TimeUtil.formatTime(model.getTimeStamp(), "HH:mm");
                            break;
                        case WEEK:
                        case MONTH:
                            timeString = String.format("%s %d", getResources().getStringArray(R.array.arr_month)[month], day);
                            break;
                        case YEAR:
                            timeString = String.format("%s", getResources().getStringArray(R.array.arr_month)[month]);
                            break;
                    }
                }
                // The title stays "--" unless both values are positive.
                SpannableString titleValue = HomeDataManager.getDetailsBloodPressureTitleSpannableString(getResources(), "--");
                if (model.getValue1() > 0 && model.getValue2() > 0) {
                    // Equal values show as one number, for example 120 and 120 gives "120".
                    // Otherwise they are joined, for example 120 and 80 gives "120/80". The int
                    // casts drop any fraction.
                    if (model.getValue1() == model.getValue2()) {
                        titleValue = HomeDataManager.getDetailsBloodPressureTitleSpannableString(getResources(), String.format("%d", (int) model.getValue1()));
                    } else {
                        titleValue = HomeDataManager.getDetailsBloodPressureTitleSpannableString(getResources(), String.format("%d/%d", (int) model.getValue1(), (int) model.getValue2()));
                    }
                }
                setDateValue(titleValue, timeString);
            }

            @Override
            public void onScrollingEnabled(boolean enable) {
            }
        });
    }

    @OnClick(R.id.iv_know)
    public void OnClickEvent(View view) {
        int i = view.getId();
        if (i == R.id.iv_know) {
            Map<String, Object> params = new HashMap<>();
            // KnowActivity receives pageType 3 in its parameter map.
            params.put("pageType", 3);
            toTargetActivity(params, KnowActivity.class);
        }
    }

    @OnClick(R.id.tv_measure)
    public void measure() {
        // Without a connection, only a toast is shown and the measuring state is left unchanged.
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.unConnect);
            return;
        }
        // Each tap flips the flag and sends the new value to the device. A first tap sends true to
        // start, and a second tap sends false to stop.
        setMeasureing(!isMeasureing());
        updateMeasureText();
        HBManager.getInstance().measurePressure(isMeasureing());
    }

    @Override
    public void exitMeasure() {
        // A stop request is sent whatever the current measuring flag is.
        HBManager.getInstance().measurePressure(false);
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerPressureCallBack(mPressureCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterPressureCallBack(mPressureCallBack);
    }

    @Override
    protected void setPageData(DateTabLayout.EventType type) {
        // The entity is selected by the mItemType field and the day, week, year and month indices.
        BloodPressureItemEntity itemEntity = PageDataManager.getBloodPressureData(mItemType, dayIndex, weekIndex, yearIndex, monthIndex);
        List<String> labels = PageDataManager.getLabels(mItemType, getResources(), monthIndex);
        SpannableString titleValue = HomeDataManager.getDetailsBloodPressureTitleSpannableString(getResources(), "--");
        // The title pairs the highest systolic value with the lowest diastolic value. It falls
        // back to "--" when either is zero or negative.
        if (itemEntity.getMaxSbp() > 0 && itemEntity.getMinDbp() > 0) {
            if (itemEntity.getMaxSbp() == itemEntity.getMinDbp()) {
                titleValue = HomeDataManager.getDetailsBloodPressureTitleSpannableString(getResources(), String.format("%d", (int) itemEntity.getMaxSbp()));
            } else {
                titleValue = HomeDataManager.getDetailsBloodPressureTitleSpannableString(getResources(), String.format("%d/%d", (int) itemEntity.getMaxSbp(), (int) itemEntity.getMinDbp()));
            }
        }
        setDefaultValue(titleValue);
        barChart.setData(3, itemEntity.getModels(), labels);
        // Clearing and refilling the same list keeps the adapter bound to one list object while
        // its contents change.
        multiItemEntities.clear();
        multiItemEntities.addAll(getDetailsData(itemEntity));
        adapter.notifyDataSetChanged();
    }

    private List<DetailsItemEntity> getDetailsData(BloodPressureItemEntity itemEntity) {
        List<DetailsItemEntity> details = new ArrayList<>();
        // All four period types produce the same four rows. Any other type yields an empty list.
        switch (mItemType) {
            case DAY:
            case WEEK:
            case MONTH:
            case YEAR:
                // arr_desc_bp needs at least four entries for these indices.
                String[] descs = getResources().getStringArray(R.array.arr_desc_bp);
                details.add(new DetailsItemEntity(descs[0], getItemValue(itemEntity.getMaxSbp(), itemEntity.getMinSbp())));
                details.add(new DetailsItemEntity(descs[1], getItemValue(itemEntity.getAvgSbp())));
                details.add(new DetailsItemEntity(descs[2], getItemValue(itemEntity.getMaxDbp(), itemEntity.getMinDbp())));
                details.add(new DetailsItemEntity(descs[3], getItemValue(itemEntity.getAvgDbp())));
                break;
        }
        return details;
    }

    private CharSequence getItemValue(int value1, int value2) {
        String valueString = "--";
        // A zero in either value counts as no data and shows "--". Otherwise max 130 and min 110
        // gives "130-110".
        if (value1 != 0 && value2 != 0) {
            valueString = String.format("%d-%d", value1, value2);
        }
        return HomeDataManager.getDetailsBloodPressureSpannableString(getResources(), valueString);
    }

    private CharSequence getItemValue(int value) {
        String valueString = "--";
        // A zero average counts as no data and shows "--".
        if (value != 0) {
            valueString = String.format("%d", value);
        }
        return HomeDataManager.getDetailsBloodPressureSpannableString(getResources(), valueString);
    }
}
