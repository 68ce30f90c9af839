/*
 * Shows blood-oxygen history for the selected day, week, month or year, and lets the user start or
 * stop a single measurement on the connected device. setPageData fills the bar chart, the header
 * text and the two summary rows from PageDataManager, using the period type and indexes held by
 * the parent fragment. When a bar is picked, the chart callback rewrites the header with that
 * bar's time and value. measure() toggles the parent's measuring flag and sends it to the device.
 * The oxygen listener acts only while registered through registerCallBacks, and on a successful
 * reading it clears the flag and reloads the page.
 */
package com.valneza.herobyfit.ui.fragment;

import android.text.SpannableString;
import android.view.View;

import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.page.BloodOxygenItemEntity;
import com.valneza.herobyfit.bean.page.DetailsItemEntity;
import com.valneza.herobyfit.component.CustomBarLayout;
import com.valneza.herobyfit.component.DateTabLayout;
import com.valneza.herobyfit.manager.HomeDataManager;
import com.valneza.herobyfit.manager.PageDataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.OxygenCallBack;
import com.valneza.herobyfit.sdk.constant.FunctionList;
import com.valneza.herobyfit.sdk.manager.FunctionManager;
import com.valneza.herobyfit.ui.activity.KnowActivity;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OxygenDetailsFragment extends MeasureFragment {
    private OxygenCallBack.ICallBack mOxygenCallBack = new OxygenCallBack.ICallBack() {
        @Override
        public void onSuccess(int value) {
            // Resets the flag that measure() turned on, so the button text changes back and the
            // chart reloads to show the new reading.
            setMeasureing(false);
            updateMeasureText();
            setPageData(mItemType);
        }

        // A failed reading leaves the measuring flag and the button text unchanged.
        @Override
        public void onFail() {
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_details_oxygen;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The measure button is shown only when the device reports single-test support.
        setVisibility(tvMeasure, FunctionManager.isSupportFunction(FunctionList.SINGLE_TEST));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        barChart.setCallBack(new CustomBarLayout.CallBack() {
            @Override
            public void onResult(CustomBarLayout.DataModel dataModel) {
                // If no branch below sets them, the header keeps "--" and the time stays null.
                String time = null;
                SpannableString title = HomeDataManager.getDetailsBloodOxygenTitleSpannableString(getResources(), "--");
                // Chinese locales use format patterns taken from resources. Other locales build
                // the text from the arr_month names plus the day of the month.
                if (AppUtil.isZh(getApplicationContext())) {
                    String format;
                    switch (mItemType) {
                        case DAY:
                            format = "HH:mm";
                            break;
                        case WEEK:
                        case MONTH:
                            format = getString(R.string.str_format_mmdd);
                            break;
                        case YEAR:
                            format = getString(R.string.str_format_mm);
                            break;
                        default:
                            format = null;
                            break;
                    }
                    time = TimeUtil.formatTime(dataModel.getTimeStamp(), format);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    // The timestamp is multiplied by 1000, so it is read as seconds.
                    // Calendar.MONTH starts at 0 and is used directly as the index into arr_month,
                    // so March gives index 2.
                    calendar.setTimeInMillis(dataModel.getTimeStamp() * 1000L);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DATE);
                    switch (mItemType) {
                        case DAY:
                            time = TimeUtil.formatTime(dataModel.getTimeStamp(), "HH:mm");
                            break;
                        case WEEK:
                        case MONTH:
                            time = String.format("%s %d", getResources().getStringArray(R.array.arr_month)[month], day);
                            break;
                        case YEAR:
                            time = String.format("%s", getResources().getStringArray(R.array.arr_month)[month]);
                            break;
                    }
                }
                // The two bar values form a range. When they are equal or one is zero, only the
                // larger is shown: 96 and 0 gives "96". Otherwise both are shown: 95 and 98 gives
                // "95-98". If both are zero, the header stays "--".
                if (dataModel.getValue1() > 0 || dataModel.getValue2() > 0) {
                    if (dataModel.getValue1() == dataModel.getValue2() || dataModel.getValue1() == 0 || dataModel.getValue2() == 0)
                        title = HomeDataManager.getDetailsBloodOxygenTitleSpannableString(getResources(), String.format("%d", Math.max(dataModel.getValue1(), dataModel.getValue2())));
                    else
                        title = HomeDataManager.getDetailsBloodOxygenTitleSpannableString(getResources(), String.format("%d-%d", dataModel.getValue1(), dataModel.getValue2()));
                }
                setDateValue(title, time);
            }

            @Override
            public void onScrollingEnabled(boolean enabled) {

            }
        });
    }

    /**
     * The help icon opens KnowActivity with pageType 4 in the extras map.
     */
    @OnClick(R.id.iv_know)
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_know:
                Map<String, Object> map = new HashMap<>();
                map.put("pageType", 4);
                toTargetActivity(map, KnowActivity.class);
                break;
        }
    }

    @OnClick(R.id.tv_measure)
    public void measure() {
        // When no device is connected, only a toast is shown and the measuring flag is not
        // changed.
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.unConnect);
            return;
        }
        // The flag is toggled first, so its new value sets both the button text and whether the
        // device is told to start (true) or stop (false).
        setMeasureing(!isMeasureing());
        updateMeasureText();
        HBManager.getInstance().measureOxygen(isMeasureing());
    }

    @Override
    public void exitMeasure() {
        // This sends stop whatever the current measuring flag is.
        HBManager.getInstance().measureOxygen(false);
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerOxygenCallBack(mOxygenCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterOxygenCallBack(mOxygenCallBack);
    }

    @Override
    protected void setPageData(DateTabLayout.EventType eventType) {
        // The data is chosen by mItemType and the day, week, year and month indexes.
        BloodOxygenItemEntity dataEntity = PageDataManager.createBloodOxygenData3(mItemType, dayIndex, weekIndex, yearIndex, monthIndex);
        List<String> labels = PageDataManager.getLabels(mItemType, getResources(), 0);
        barChart.setData(4, dataEntity.getModels(), labels);
        SpannableString avgStr = HomeDataManager.getDetailsBloodOxygenTitleSpannableString(getResources(), "--");
        // The header shows "--" unless both max and min are positive. Equal values show one number
        // (98 gives "98"); otherwise max comes first, so 98 and 95 give "98-95".
        if (dataEntity.getMax() > 0 && dataEntity.getMin() > 0) {
            if (dataEntity.getMax() == dataEntity.getMin())
                avgStr = HomeDataManager.getDetailsBloodOxygenTitleSpannableString(getResources(), String.format("%d", dataEntity.getMax()));
            else
                avgStr = HomeDataManager.getDetailsBloodOxygenTitleSpannableString(getResources(), String.format("%d-%d", dataEntity.getMax(), dataEntity.getMin()));

        }
        setDefaultValue(avgStr);
        // Clearing before refilling keeps rows from the previously shown period out of the list.
        multiItemEntities.clear();
        multiItemEntities.addAll(getDetailsData(dataEntity));
        adapter.notifyDataSetChanged();
    }

    private List<DetailsItemEntity> getDetailsData(BloodOxygenItemEntity dataEntity) {
        List<DetailsItemEntity> infos = new ArrayList<>();
        // All four period types produce the same two rows: a range labelled tips[0] and an average
        // labelled tips[1]. Any other type gives an empty list.
        switch (mItemType) {
            case DAY:
            case WEEK:
            case MONTH:
            case YEAR:
                String[] tips = getResources().getStringArray(R.array.arr_desc_oxygen);
                infos.add(new DetailsItemEntity(tips[0], getItemValue(dataEntity.getMax(), dataEntity.getMin())));
                infos.add(new DetailsItemEntity(tips[1], getItemValue(dataEntity.getAvg())));
                break;
        }
        return infos;
    }

    /**
     * A zero average is shown as "--" instead of "0".
     */
    private CharSequence getItemValue(int value) {
        return HomeDataManager.getPercentSpannableString(getResources(), value == 0 ? "--" : String.valueOf(value));
    }

    /**
     * If either bound is zero the row shows "--". Otherwise max comes first with spaced dashes, so
     * 98 and 95 give "98 - 95".
     */
    private CharSequence getItemValue(int value1, int value2) {
        return HomeDataManager.getPercentSpannableString(getResources(), value1 == 0 || value2 == 0 ? "--" : String.format("%d - %d", value1, value2));
    }
}
