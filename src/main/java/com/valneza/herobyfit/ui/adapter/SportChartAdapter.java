/*
 * Fills one SportChartLayout per row from a SportChartData, handing over titles, min, average and
 * max values, fill drawable, axis formatters, data points and colour in one call.
 */
package com.valneza.herobyfit.ui.adapter;

import android.content.Context;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.SportChartData;
import com.valneza.herobyfit.component.SportChartLayout;
import com.valneza.herobyfit.util.ViewAdapter;
import com.valneza.herobyfit.util.ViewHolder;

import java.util.List;

public class SportChartAdapter extends ViewAdapter<SportChartData>{
    public SportChartAdapter(Context context, List<SportChartData> data) {
        super(context, data, R.layout.list_item_sport_chart);
    }

    @Override
    public void convert(ViewHolder holder, SportChartData sportChartData) {
        // The view with id sc_hr must be a SportChartLayout, otherwise this cast throws.
        SportChartLayout chartLayout=(SportChartLayout) holder.getView(R.id.sc_hr);
        // Arguments go in the order title, then min, average and max title-and-value pairs, fill
        // drawable, x and y formatters, data list and colour; the drawable id is resolved on every
        // bind.
        chartLayout.setValue(sportChartData.getTitleId(),
                sportChartData.getMinTitleId(),sportChartData.getMin(),
                sportChartData.getAvgTitleId(),sportChartData.getAvg(),
                sportChartData.getMaxTitleId(),sportChartData.getMax(),
                getResources().getDrawable(sportChartData.getFillDrawableId()),
                sportChartData.getxValueFormatter(),
                sportChartData.getyValueFormatter(),
                sportChartData.getDataList(),sportChartData.getColor());
    }
}
