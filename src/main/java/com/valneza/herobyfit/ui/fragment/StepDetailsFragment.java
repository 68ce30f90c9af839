/*
 * Step details page built on the date-tab base fragment: for the chosen day, week, month or year
 * it loads step data, fills the bar chart and the total, average or target, calorie and distance
 * texts. setPageData is the data path, driven by the event type and the day, week, month and year
 * indices inherited from the base class. The chart callback set in initEvents formats the picked
 * bar's value and time for the header, with Chinese and other locales using different date
 * patterns. The info icon opens KnowActivity.
 */
package com.valneza.herobyfit.ui.fragment;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.page.StepItemEntity;
import com.valneza.herobyfit.component.CustomBarLayout;
import com.valneza.herobyfit.component.DateTabLayout;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.manager.HomeDataManager;
import com.valneza.herobyfit.manager.PageDataManager;
import com.valneza.herobyfit.ui.activity.KnowActivity;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.SpanStringUtil;
import com.valneza.herobyfit.util.StringUtil;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepDetailsFragment extends DetailsDateFragment {
    /**
     * Divisor for the distance comparison line: a distance of 2.0 gives 2.0 / 0.4 = 5.0.
     */
    private static final float BASE_DISTANCE = 0.4F;
    /**
     * Divisor for the calorie comparison line: 500 calories give 500 / 200 = 2.5.
     */
    private static final float BASE_CALORIE = 200F;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_avg_desc)
    TextView tvAvgDesc;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.tv_calorie_desc)
    TextView tvCalorieDesc;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_desc)
    TextView tvDistanceDesc;

    @Override
    protected void initEvents() {
        super.initEvents();
        // The chart reports the picked bar through onResult; scrolling changes are not acted on
        // here.
        barChart.setCallBack(new CustomBarLayout.CallBack() {
            @Override
            public void onScrollingEnabled(boolean enabled) {

            }

            @Override
            public void onResult(CustomBarLayout.DataModel dataModel) {
                // The header total is the picked bar's value1.
                SpannableString totalString = HomeDataManager.getDetailsStepTitleSpannableString(getResources(), String.valueOf(dataModel.getValue1()));
                String dateString = null;
                boolean isZH = AppUtil.isZh(getApplicationContext());
                // Chinese takes week, month and year patterns from string resources; other locales
                // use fixed patterns with month abbreviations.
                if (isZH) {
                    String pattern = "";
                    switch (mItemType) {
                        case WEEK:
                        case MONTH:
                            pattern = getString(R.string.str_format_mmdd);
                            break;
                        case YEAR:
                            pattern = getString(R.string.str_format_mm);
                            break;
                        case DAY:
                            pattern = "HH:mm";
                            break;
                        // Any other item type gets a null pattern, which the default branch below
                        // still passes to formatTime.
                        default:
                            pattern = null;
                            break;
                    }
                    switch (mItemType) {
                        default:
                            dateString = TimeUtil.formatTime(dataModel.getTimeStamp(), pattern);
                            break;

                        // A day bar covers one hour, so its label is a range from its timestamp to
                        // one hour later.
                        case DAY:
                            String startTime = TimeUtil.formatTime(dataModel.getTimeStamp(), pattern);
                            String endTime = TimeUtil.formatTime(dataModel.getTimeStamp() + 60 * 60, pattern);
                            // An end of "00:00" would read as the next day's midnight, so the last
                            // bar ends at the label for 60 less instead, giving 23:00 - 23:59.
                            if (endTime.equals("00:00")) {
                                endTime = TimeUtil.formatTime(dataModel.getTimeStamp() + 60 * 60 - 60, pattern);
                            }
                            dateString = String.format("%s - %s", startTime, endTime);
                            break;
                    }
                } else {
                    // Types other than year, week, month and day leave dateString null when it
                    // reaches setDateValue.
                    switch (mItemType) {
                        case YEAR:
                            dateString = TimeUtil.formatTime(dataModel.getTimeStamp(), "MMM");
                            break;
                        case WEEK:
                        case MONTH:
                            dateString = TimeUtil.formatTime(dataModel.getTimeStamp(), "MMM dd");
                            break;
                        case DAY:
                            String startTime = TimeUtil.formatTime(dataModel.getTimeStamp(), "HH:mm");
                            String endTime = TimeUtil.formatTime(dataModel.getTimeStamp() + 60 * 60, "HH:mm");
                            if (endTime.equals("00:00")) {
                                endTime = TimeUtil.formatTime(dataModel.getTimeStamp() + 60 * 60 - 60, "HH:mm");
                            }
                            dateString = String.format("%s - %s", startTime, endTime);
                            break;
                    }
                }
                setDateValue(totalString, dateString);
            }
        });
    }

    @OnClick({R.id.iv_know})
    public void OnClickEvent(View view) {
        int viewId = view.getId();
        // Opens the explanation page with pageType 0 in the extras.
        if (viewId == R.id.iv_know) {
            Map<String, Object> extras = new HashMap<>();
            extras.put("pageType", 0);
            toTargetActivity(extras, KnowActivity.class);
        }
    }

    @Override
    protected void setPageData(DateTabLayout.EventType eventType) {
        // Builds the totals, average, calorie, distance and bar models for the current type and
        // selected indices.
        StepItemEntity entity = PageDataManager.createStepData3(mItemType, dayIndex, weekIndex, yearIndex, monthIndex);

        List<String> xLabels = PageDataManager.getLabels(eventType, getResources(), monthIndex);
//        总步数
        setDefaultValue(HomeDataManager.getDetailsStepTitleSpannableString(getResources(),
                String.valueOf(entity.getTotal())));
        // The entity's target goes to the chart together with the bar models and the axis labels
        // for this event type.
        barChart.setData(entity.getTarget(), 0, entity.getModels(), xLabels);
        setText(tvTotal, HomeDataManager.getDetailsStepSpannableString(getResources(), String.valueOf(entity.getTotal())));
        // A day view shows the configured daily step target in the second slot; longer views show
        // the entity's average instead.
        switch (eventType) {
            case DAY: {
                setText(tvAvgDesc, R.string.str_target_step);
                setText(tvAvg, HomeDataManager.getDetailsStepSpannableString(getResources(), String.valueOf(DataManager.getTargetConfig().getStep())));
            }
            break;
            default: {
                setText(tvAvgDesc, R.string.str_step_avg);
                setText(tvAvg, HomeDataManager.getDetailsStepSpannableString(getResources(),
                        String.valueOf(entity.getAvg())));
            }
            break;
        }
        setText(tvCalorie, HomeDataManager.getDetailsCalorieSpannableString(getResources(),
                String.valueOf(entity.getCalorie())));
        // The calorie line states calories as a multiple of 200, with one decimal place.
        String calorie = StringUtil.format("%.1f", entity.getCalorie() / BASE_CALORIE);
        setText(tvCalorieDesc, HomeDataManager.getDetailsDescSpannableString(getResources(),
                getString(R.string.str_calorie_desc, calorie), calorie));

        // A day view uses this fragment's own styling with a metric or mile template; other views
        // use the shared HomeDataManager style. Both show two decimals of the unit chosen by
        // DataManager.isMetric.
        switch (eventType) {
            case DAY: {
                String distance = StringUtil.format("%.2f", DataManager.isMetric() ? entity.getDistance() : entity.getDistanceMi());
                if (DataManager.isMetric()) {
                    setText(tvDistance, getSpannableString(getString(R.string.str_details_distance, distance), distance));
                } else {
                    setText(tvDistance, getSpannableString(getString(R.string.str_details_distance_mi, distance), distance));
                }
            }
            break;
            default: {
                setText(tvDistance, HomeDataManager.getDetailsDistanceSpannableString(getResources(),
                        StringUtil.format("%.2f", DataManager.isMetric() ? entity.getDistance() : entity.getDistanceMi())));
            }
            break;
        }
        // This ratio always uses getDistance, the value shown in metric mode, whichever unit is
        // shown above.
        String distanceDesc = StringUtil.format("%.1f", entity.getDistance() / BASE_DISTANCE);
        setText(tvDistanceDesc, HomeDataManager.getDetailsDescSpannableString(getResources(),
                getString(R.string.str_distance_desc, distanceDesc), distanceDesc));
    }

    /**
     * Builds the day-view distance text from the full label and the number inside it, using the
     * color_1A1A1A resource.
     */
    private SpannableString getSpannableString(String label, String weight) {
        return SpanStringUtil.createSpannableStringTS16(getResources(), R.color.color_1A1A1A, label, weight);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_details_step;
    }
}
