/*
 * Heart-rate details page with a main bar chart, a single-measurement bar chart and a list row
 * holding the average for the selected period. setPageData loads both datasets and shared axis
 * labels from PageDataManager using mItemType and the index fields, then refreshes the list. Each
 * chart's callback turns the bar the user touches into header text. A measure button starts or
 * stops a live heart-rate measurement through HBManager. The success callback, added in
 * registerCallBacks and removed in unregisterCallBacks, clears the measuring state and reloads the
 * page.
 */
package com.valneza.herobyfit.ui.fragment;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.page.DetailsItemEntity;
import com.valneza.herobyfit.bean.page.HRItemEntity;
import com.valneza.herobyfit.component.CustomBarLayout;
import com.valneza.herobyfit.component.DateTabLayout;
import com.valneza.herobyfit.manager.HomeDataManager;
import com.valneza.herobyfit.manager.PageDataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.HeartRateCallBack;
import com.valneza.herobyfit.sdk.constant.FunctionList;
import com.valneza.herobyfit.sdk.manager.FunctionManager;
import com.valneza.herobyfit.ui.activity.DetailsActivity;
import com.valneza.herobyfit.ui.activity.KnowActivity;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRDetailsFragment extends MeasureFragment {

    @BindView(R.id.tv_single_measure)
    TextView tvSingleMeasure;
    @BindView(R.id.bar_chart_single)
    CustomBarLayout barChartSingle;
    @BindView(R.id.tv_single_measure_value)
    TextView tvSingleMeasureValue;
    @BindView(R.id.view_second)
    View viewSecond;
    @BindView(R.id.view_single_measure_value)
    View viewSingleMeasureValue;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private View footerView;
    TextView tvFooter;
    /**
     * Toggled by the footer; it decides which label setFooterText shows.
     */
    private boolean isAll;

    @Override
    protected void initDatas() {
        // Inflated against recyclerView to get its layout params, but not attached here because
        // attachToRoot is false.
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_footer, recyclerView, false);
        tvFooter = footerView.findViewById(R.id.tv_footer);
        setFooterText();
        // Each click flips isAll, updates the footer label and reloads the page for the current
        // period.
        tvFooter.setOnClickListener(view -> {
            isAll = !isAll;
            setFooterText();
            setPageData(mItemType);
        });

        // The visibility of the single-measure views follows whether the device supports the
        // heart-rate function.
        setHRGone(FunctionManager.isSupportFunction(FunctionList.HEART_RATE));
        super.initDatas();

        if (getActivity() instanceof DetailsActivity) {
            DetailsActivity activity = (DetailsActivity) getActivity();
            activity.setPageType(2);
            activity.setPageType(100);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        barChart.setCallBack(new CustomBarLayout.CallBack() {
            @Override
            public void onResult(CustomBarLayout.DataModel model) {
                String day;
                // In a Chinese locale the bar's timestamp is formatted with a pattern for each
                // period. Other locales build the label from arr_month.
                if (AppUtil.isZh(getApplicationContext())) {
                    String fmt = null;
                    switch (mItemType) {
                        case DAY:
                            fmt = "HH:mm";
                            break;
                        case WEEK:
                        case MONTH:
                            fmt = getString(R.string.str_format_mmdd);
                            break;
                        case YEAR:
                            fmt = getString(R.string.str_format_mm);
                            break;
                    }
                    day = TimeUtil.formatTime(model.getTimeStamp(), fmt);
                } else {
                    Calendar ca = Calendar.getInstance();
                    // Bar timestamps are in seconds, so they are scaled to milliseconds for
                    // Calendar.
                    ca.setTimeInMillis(model.getTimeStamp() * 1000L);
                    // Calendar.MONTH is 0-based and is used directly as an index into arr_month.
                    int mm = ca.get(Calendar.MONTH);
                    int dd = ca.get(Calendar.DAY_OF_MONTH);
                    day = null;
                    switch (mItemType) {
                        case DAY:
                            day = TimeUtil.formatTime(model.getTimeStamp(), "HH:mm");
                            break;
                        case WEEK:
                        case MONTH:
                            // Week and month bars show a month name followed by the day number;
                            // year bars show the month name alone.
                            day = String.format("%s %d", getResources().getStringArray(R.array.arr_month)[mm], dd);
                            break;
                        case YEAR:
                            day = String.format("%s", getResources().getStringArray(R.array.arr_month)[mm]);
                            break;
                    }
                }
                // Starts as the "--" placeholder. A day bar shows value1 alone, and other periods
                // show a range: 62 and 95 give "62-95", while 70 and 70 give "70". A zero on
                // either side keeps the placeholder.
                SpannableString hrValue = HomeDataManager.getDetailsHRTitleSpannableString(getResources(), "--");
                if (mItemType == DateTabLayout.EventType.DAY) {
                    if (model.getValue1() > 0) {
                        hrValue = HomeDataManager.getDetailsHRTitleSpannableString(getResources(), String.valueOf(model.getValue1()));
                    }
                } else {
                    if (model.getValue1() > 0 && model.getValue2() > 0) {
                        if (model.getValue1() == model.getValue2()) {
                            hrValue = HomeDataManager.getDetailsHRTitleSpannableString(getResources(), String.format("%d", model.getValue1()));
                        } else {
                            hrValue = HomeDataManager.getDetailsHRTitleSpannableString(getResources(), String.format("%d-%d", model.getValue1(), model.getValue2()));
                        }
                    }
                }
                // The header receives both the value text and the bar's time label.
                setDateValue(hrValue, day);
            }

            @Override
            public void onScrollingEnabled(boolean enabled) {
            }
        });

        barChartSingle.setCallBack(new CustomBarLayout.CallBack() {
            @Override
            public void onResult(CustomBarLayout.DataModel model) {
                // Same rules as the main chart, but with a "-" placeholder and the non-title
                // style. The result goes to tvSingleMeasureValue with no date.
                SpannableString hrValue = HomeDataManager.getDetailsHRSpannableString(getResources(), "-");
                if (mItemType == DateTabLayout.EventType.DAY) {
                    if (model.getValue1() > 0) {
                        hrValue = HomeDataManager.getDetailsHRSpannableString(getResources(), String.valueOf(model.getValue1()));
                    }
                } else {
                    if (model.getValue1() > 0 && model.getValue2() > 0) {
                        if (model.getValue1() == model.getValue2()) {
                            hrValue = HomeDataManager.getDetailsHRSpannableString(getResources(), String.format("%d", model.getValue1()));
                        } else {
                            hrValue = HomeDataManager.getDetailsHRSpannableString(getResources(), String.format("%d-%d", model.getValue1(), model.getValue2()));
                        }
                    }
                }
                setText(tvSingleMeasureValue, hrValue);
            }

            @Override
            public void onScrollingEnabled(boolean enabled) {
            }
        });
    }

    @OnClick({R.id.iv_know})
    public void OnClickEvent(View view) {
        int i = view.getId();
        if (i == R.id.iv_know) {
            Map<String, Object> params = new HashMap<>();
            // pageType 2 reaches KnowActivity through the params map given to toTargetActivity.
            params.put("pageType", 2);
            toTargetActivity(params, KnowActivity.class);
        }
    }


    @OnClick({R.id.tv_measure})
    public void measure() {
        // Without a connection the measuring flag is left unchanged and only a toast shows.
        if (!HBManager.getInstance().isConnected()) {
            showToast(R.string.unConnect);
            return;
        }
        // The flag flips first, so the button text and the command sent to the device agree: true
        // starts a measurement and false stops it.
        setMeasureing(!isMeasureing());
        updateMeasureText();
        HBManager.getInstance().measureHeartRate(isMeasureing());
    }

    @Override
    public void exitMeasure() {
        // Always sends the stop command, whatever the measuring flag holds.
        HBManager.getInstance().measureHeartRate(false);
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerHeartRateCallBack(mHeartRateCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        // The same mHeartRateCallBack instance that was registered must be passed here.
        CallBackManager.getInstance().unregisterHeartRateCallBack(mHeartRateCallBack);
    }

    private HeartRateCallBack.ICallBack mHeartRateCallBack = new HeartRateCallBack.ICallBack() {
        @Override
        public void onSuccess(int retCode) {
            // On success the measuring flag is reset and the page reloads, so the new reading
            // shows up.
            setMeasureing(false);
            updateMeasureText();
            setPageData(mItemType);
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    protected void setPageData(DateTabLayout.EventType type) {
        // The labels and both datasets come from mItemType and the index fields. Both charts share
        // the same x-axis labels.
        List<String> timePointList = PageDataManager.getLabels(mItemType, getResources(), monthIndex);
        set24HourHR(timePointList);
        setSingleHR(timePointList);
    }

    private void set24HourHR(List<String> timePointList) {
        // A first argument of 0 selects this main chart's dataset and 1 the single-measurement
        // one. The header default shows the period's range.
        HRItemEntity entity = PageDataManager.getHeartRateData(0, mItemType, dayIndex, weekIndex, yearIndex, monthIndex);
        setDefaultValue(HomeDataManager.getDetailsHRSpannableString(getResources(), entity.getHrRange()));
        barChart.setData(2, entity.getModels(), timePointList);
        // The list is cleared before refilling, so it holds only rows for the current period.
        multiItemEntities.clear();
        multiItemEntities.addAll(getDetailsData(entity));
        adapter.notifyDataSetChanged();
    }

    private void setSingleHR(List<String> timePointList) {
        HRItemEntity entity = PageDataManager.getHeartRateData(1, mItemType, dayIndex, weekIndex, yearIndex, monthIndex);
        // Drawn with style code 5 and the main chart's labels; the main chart uses 2.
        barChartSingle.setData(5, entity.getModels(), timePointList);
    }

    private List<DetailsItemEntity> getDetailsData(HRItemEntity entity) {
        List<DetailsItemEntity> detailsList = new ArrayList<>();
        // Each of the four periods produces the same single row: the first arr_desc_hr title with
        // the average. Any other type yields an empty list.
        switch (mItemType) {
            case DAY:
            case WEEK:
            case MONTH:
            case YEAR:
                String[] titles = getResources().getStringArray(R.array.arr_desc_hr);
                detailsList.add(new DetailsItemEntity(titles[0], getItemValue(entity.getAvg())));
                break;
        }
        return detailsList;
    }

    private CharSequence getItemValue(int value) {
        // A zero average shows "--"; for example, 72 shows "72".
        return HomeDataManager.getDetailsHRSpannableString(getResources(), value == 0 ? "--" : String.valueOf(value));
    }

    private void setFooterText() {
        // While isAll is false the footer offers show-all; otherwise it offers show-five.
        setText(tvFooter, !isAll ? R.string.str_show_all : R.string.str_show_five);
    }

    private void setHRGone(boolean isGone) {
        // The same flag is applied to all four views that belong to the single measurement.
        setVisibility(viewSecond, isGone);
        setVisibility(tvSingleMeasure, isGone);
        setVisibility(viewSingleMeasureValue, isGone);
        setVisibility(tvMeasure, isGone);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_details_hr;
    }
}
