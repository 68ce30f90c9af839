/*
 * Binds record rows of view type 2 for MultipleSportData nodes in a node adapter. Each row shows
 * the sport name with its icon, the start time, the distance and the duration. The distance and
 * duration values are enlarged 2.5 times inside their text templates, and the distance also gets a
 * color chosen by sport type. The constructor reads the icon TypedArray and the name list once.
 * Both are indexed by sport type for every bind, and a click on a row goes to ICallBack.
 */
package com.valneza.herobyfit.ui.node;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.MultipleSportData;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.map.MultipleSportDataManager;
import com.valneza.herobyfit.sport.MultiSportUtil;
import com.valneza.herobyfit.util.ComponentUtil;
import com.valneza.herobyfit.util.SpanStringUtil;
import com.valneza.herobyfit.util.TimeUtil;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SecondProvider extends BaseNodeProvider {
    private Resources resources;
    private ICallBack iCallBack;

    public SecondProvider(Resources resources, ICallBack iCallBack) {
        this.resources = resources;
        this.iCallBack = iCallBack;
        // Read once here so that each bind only indexes into them.
        ta = MultiSportUtil.getSportTypes(resources);
        sportNames = MultiSportUtil.getSportNames(resources);
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_record_data;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
        // The cast assumes only MultipleSportData nodes are given view type 2.
        MultipleSportEntity sportEntity = ((MultipleSportData) data).getEntity();
        TextView tvType = helper.getView(R.id.tv_type);

        setSportType(tvType, sportEntity.getSportType());
        helper.setText(R.id.tv_start_time, getStartTime(sportEntity.getTimeStamp()));
        TextView sportItemLayoutBottomData1 = helper.getView(R.id.sil_distance);
        sportItemLayoutBottomData1.setText(getDistance(sportEntity.getSportType(), sportEntity.getSportDistance()));
        TextView sportItemLayoutBottomData2 = helper.getView(R.id.sil_time);
        sportItemLayoutBottomData2.setText(getRecordTime(sportEntity.getSportTime()));
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        MultipleSportData sportData = (MultipleSportData) data;
        // With no callback set, clicks are ignored.
        if (iCallBack != null) {
            iCallBack.onClick(sportData);
        }
    }

    private SpannableString getDistance(int sportType, float distance) {
        // Only the distance value string is passed as the highlighted part, so the surrounding
        // template text keeps its normal size and color.
        String value = MultipleSportDataManager.calcMultipleSportDistance(distance);
        String formatString = getString(R.string.str_record_distance, value);
        return SpanStringUtil.createSpannableString(resources, getColor(sportType), formatString, 2.5f, new String[]{value});
    }

    private SpannableString getRecordTime(int time) {
        // Seconds split into hours, minutes and seconds: 3725 gives 3725/3600 = 1, 3725%3600/60 =
        // 2 and 3725%60 = 5, so "01:02:05". Hours do not wrap, so 90000 gives "25:00:00".
        String timeFormat = String.format("%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
        String formatString = getString(R.string.str_path_time, timeFormat);
        // Same 2.5 scale as the distance, but without a sport-type color.
        return SpanStringUtil.createSpannableString(resources, formatString, 2.5f, new String[]{timeFormat});
    }

    private String getStartTime(long timestamp) {
        return TimeUtil.formatTime(timestamp, getContext().getString(R.string.str_df_yyyymmdd_HHmm));
    }

    public void setSportType(TextView textView, int type) {
        // When the view or resources are missing, both icon and name are skipped.
        if (textView != null && resources != null) {
            Drawable drawable = resources.getDrawable(getResourceId(type));
            ComponentUtil.setCompoundDrawablesLeft(textView, drawable);
            // The type indexes both the icon array and the name list, so it must be within the
            // range of both.
            textView.setText(sportNames.get(type));
        }
    }

    private int getResourceId(int sportType) {
        // Returns 0 when the array holds no resource at that index.
        return ta.getResourceId(sportType, 0);
    }

    private String getString(int id, Object... args) {
        return resources.getString(id, args);
    }

    private int getColor(int sportType) {
        // Returns a color resource id, not a color value. Types 0 and 1 have their own colors, and
        // every other type shares the third.
        switch (sportType) {
            case 0:
                return R.color.color_7A92CE;
            case 1:
                return R.color.color_73C6B0;
            default:
                return R.color.color_CE7A9D;
        }
    }

    /**
     * Sport icons indexed by sport type, filled in the constructor.
     */
    private TypedArray ta;

    /**
     * Sport names indexed by sport type, filled in the constructor.
     */
    private List<String> sportNames;

    public interface ICallBack {
        void onClick(MultipleSportData data);
    }
}
