/*
 * Binds the home screen's card list, where type 1 rows hold a step card and type 2 rows hold a
 * data card. A step card fills the step, distance and calorie texts through HomeDataManager's span
 * builders, sets the progress ring, and feeds the bar chart with data and labels from
 * PageDataManager. A data card first hides every optional view. It then reveals an empty-state
 * image and hint when its value is an empty string, or else the one-key icon, or else the date,
 * chart and value. Rows whose payload is not the expected bean are left unbound.
 */
package com.valneza.herobyfit.ui.adapter;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.HomeCardData;
import com.valneza.herobyfit.bean.HomeCardStep;
import com.valneza.herobyfit.bean.page.StepItemEntity;
import com.valneza.herobyfit.component.CustomBarLayout;
import com.valneza.herobyfit.component.DateTabLayout;
import com.valneza.herobyfit.component.HomeBarLayout;
import com.valneza.herobyfit.component.ImageProgressView;
import com.valneza.herobyfit.manager.HomeDataManager;
import com.valneza.herobyfit.manager.PageDataManager;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity,
        BaseViewHolder> {

    private final String TAG = getClass().getSimpleName() + "--->>>";

    public HomeAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(1, R.layout.list_item_home_text);
        addItemType(2, R.layout.list_item_home_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickMultipleEntity entity) {
        // Types other than 1 or 2 reach the default branch and bind nothing.
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 1:
                if (entity.getT() instanceof HomeCardStep) {
                    HomeCardStep cardStep = (HomeCardStep)entity.getT();
                    // The chart target comes from itemEntity and the bars from dataModels, and
                    // both are built by PageDataManager rather than taken from cardStep; the
                    // labels are requested for DateTabLayout's YEAR event type.
                    StepItemEntity itemEntity = PageDataManager.createStepDayData3();
                    List<CustomBarLayout.DataModel> dataModels = PageDataManager.createStepDayData2();
                    //步数
                    helper.setText(R.id.tv_step, HomeDataManager.
                            getStepSpannableString(getContext().getResources(), cardStep.getStep()));
                    //距离
                    helper.setText(R.id.tv_distance, HomeDataManager.
                            getDistanceSpannableString(getContext().getResources(), cardStep.getDistance()));
                    //热量
                    helper.setText(R.id.tv_calorie, HomeDataManager.
                            getCalorieSpannableString(getContext().getResources(), cardStep.getCalories()));
                    ((ImageProgressView) helper.getView(R.id.progress_view)).setProgress(cardStep.getProgress());
                    ((CustomBarLayout) helper.getView(R.id.bar_chart)).setData(
                                itemEntity.getTarget(),
                                0,
                                dataModels,
                            PageDataManager.getLabels(DateTabLayout.EventType.YEAR, getContext().getResources(), 0)
                        );
                }
                break;
            case 2:
                if (entity.getT() instanceof HomeCardData) {
                    // All six optional views are hidden up front because holders are recycled;
                    // without this, a row could keep views that were revealed for an earlier card
                    // of a different page type or state.
                    helper.setGone(R.id.iv_img, true);
                    helper.setGone(R.id.iv_one_key, true);
                    helper.setGone(R.id.tv_date, true);
                    helper.setGone(R.id.view_chart, true);
                    helper.setGone(R.id.tv_value, true);
                    helper.setGone(R.id.tv_desc, true);
                    HomeCardData cardData = (HomeCardData)entity.getT();
                    helper.setText(R.id.tv_type, cardData.getTitleId());
                    // An empty value string selects the empty-state layout: iv_img and tv_desc
                    // reappear with the placeholder for the page type, so page type 2, for
                    // example, shows icon_hr_empty with str_home_hr_desc.
                    if (cardData.getValue().equals("")) {
                        helper.setGone(R.id.iv_img, false);
                        helper.setGone(R.id.tv_desc, false);
                        // page types: 1 sleep, 2 heart rate, 3 blood pressure, 4 blood oxygen, 5 one-key measure
                        switch (cardData.getPageType()) {
                            case 1:
                                helper.setImageResource(R.id.iv_img, R.mipmap.icon_sleep_empty);
                                helper.setText(R.id.tv_desc, R.string.str_home_sleep_desc);
                                break;
                            case 2:
                                helper.setImageResource(R.id.iv_img, R.mipmap.icon_hr_empty);
                                helper.setText(R.id.tv_desc, R.string.str_home_hr_desc);
                                break;
                            case 3:
                                helper.setImageResource(R.id.iv_img, R.mipmap.icon_bp_empty);
                                helper.setText(R.id.tv_desc, R.string.str_home_bp_desc);
                                break;
                            case 4:
                                helper.setImageResource(R.id.iv_img, R.mipmap.icon_bo_empty);
                                helper.setText(R.id.tv_desc, R.string.str_home_bo_desc);
                                break;
                            case 5:
                                helper.setImageResource(R.id.iv_img, R.mipmap.icon_one_key_empty);
                                helper.setText(R.id.tv_desc, R.string.str_home_one_key_desc);
                                break;
                        }
                    } else {
                        // When a value is present, page type 5 shows only the one-key icon, and
                        // every other type shows the date, the bar chart fed with getBar() and the
                        // value text.
                        if (cardData.getPageType() == 5) {
                            helper.setGone(R.id.iv_one_key, false);
                            helper.setImageResource(R.id.iv_one_key, R.mipmap.icon_one_key_measure);
                        } else {
                            helper.setGone(R.id.tv_date, false);
                            helper.setGone(R.id.view_chart, false);
                            helper.setGone(R.id.tv_value, false);
                            helper.setText(R.id.tv_date, cardData.getTime());
                            ((HomeBarLayout)helper.getView(R.id.view_chart)).setData(cardData.getBar());
                            helper.setText(R.id.tv_value, cardData.getValue());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * True when the country code of the current configuration locale is "RU".
     */
    private boolean isRu() {
        return getContext().getResources().getConfiguration().locale.getCountry().equals("RU");
    }
}
