/*
 * Base screen for a recorded sport session with a track map. initDatas reads the session from the
 * fragment arguments under "item" and fills the distance, start time, duration, average pace and
 * calorie views. Values are highlighted inside their localized sentence, and zero values appear as
 * "--". setMapType reveals one of the two map views. Camera movement, triggered by the auto-move
 * button, is left to subclasses, which also use the dp size helpers.
 */
package com.valneza.herobyfit.ui.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.MapView;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.MultipleSportData;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.map.MultipleSportDataManager;
import com.valneza.herobyfit.ui.base.MapBaseFragment;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.SpanStringUtil;
import com.valneza.herobyfit.util.TimeUtil;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * @function: (展示运动数据，轨迹地图的操作)  <br>
 */
public abstract class MapFragment extends MapBaseFragment {

    @BindView(R.id.map_google)
    View mapGoogle;
    @BindView(R.id.map_gaode)
    MapView mapGaode;

    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.sil_sport_time)
    TextView silSportTime;
    @BindView(R.id.sil_avg_pace)
    TextView silAvgPace;
    @BindView(R.id.sil_calorie)
    TextView silCalorie;

    /**
     * Set in initDatas. The arguments must hold a MultipleSportData under "item", or the cast and
     * the getEntity call fail.
     */
    MultipleSportData mSportData;

    static final float DEF_V = 16;
    static final float DEF_WIDTH = 10f;
    static final int DEF_COLOR = Color.parseColor("#05B77D");
    static int bound = 100;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    MapFragment() {}

    @Override
    protected void initDatas() {
        mSportData = (MultipleSportData) getArguments().getSerializable("item");
        MultipleSportEntity entity = mSportData.getEntity();
        setDistance(entity.getSportDistance());
        setSportTime(entity.getSportTime());
        setStartTime(entity.getTimeStamp());
        // The pace comes back in seconds, as setAvgPace splits it into minutes and seconds.
        int avgPace = MultipleSportDataManager.calcPace(entity.getSportTime(), entity.getSportDistance());
        setAvgPace(avgPace);
        setCalorie(entity.getSportCalorie());
    }

    @OnClick({R.id.iv_auto_move})
    public void OnClickEvent(View v){
        switch (v.getId()){
            case R.id.iv_auto_move:
                autoMoveCamera();
                break;
        }
    }

    /**
     * The dp value is converted to pixels and truncated before being returned as a float, so 40.5
     * px becomes 40.0.
     */
    protected float getViewDataHeight(float v) {
        return (int) SmartUtil.dp2px(v);
    }

    /**
     * A fixed 375 by 450 dp box, converted to whole pixels.
     */
    protected int getBoundHeight() {
        return (int) SmartUtil.dp2px(450f);
    }

    protected int getBoundWidth() {
        return (int) SmartUtil.dp2px(375f);
    }

    protected abstract void autoMoveCamera();

    /**
     * Type 0 reveals the AMap view and type 1 the other map view. Other values change nothing, and
     * neither case hides the other view.
     */
    protected void setMapType(int type) {
        switch (type) {
            case 0:
                LogUtil.d("显示高德地图");
                setVisibility(mapGaode, true);
                break;
            case 1:
                LogUtil.d("显示Google地图");
                setVisibility(mapGoogle, true);
                break;
        }
    }

    private void setCalorie(int calorie) {
        String cal = calorie == 0 ? "--" : String.valueOf(calorie);
        String content = getString(R.string.str_map_calorie, cal);
        silCalorie.setText(getSpannableString(content, cal));
    }

    /**
     * Example: 330 seconds gives 5'30". Seconds are not zero-padded, so 305 gives 5'5".
     */
    private void setAvgPace(int avgPace) {
        String pace;
        if (avgPace == 0) {
            pace = "--";
        } else {
            int min = avgPace / 60;
            int sec = avgPace % 60;
            pace = String.format("%d'%d\"",min,sec);
        }
        String content = getString(R.string.str_avg_pace, pace);
        silAvgPace.setText(getSpannableString(content, pace));
    }

    /**
     * Seconds are formatted as hours:minutes:seconds, so 3725 gives 01:02:05.
     */
    private void setSportTime(int sport_time){
        String time_s =  String.format("%02d:%02d:%02d",
                sport_time / 3600,sport_time % 3600 / 60,sport_time % 60);
        String content = getString(R.string.str_path_time,time_s);
        silSportTime.setText(getSpannableString(content, time_s));
    }

    /**
     * Colours the target text wherever it appears inside content.
     */
    private SpannableString getSpannableString(String content, String target){
        return SpanStringUtil.createSpannableString(getResources(),R.color.color_50615D,content,target);
    }

    private void setStartTime(long start_time){
        String time_s =  TimeUtil.formatTime(start_time,"yyyy/MM/dd HH:mm");
        setText(tvStartTime,time_s);
    }

    /**
     * A distance of zero shows "--". Otherwise MultipleSportDataManager formats the value, which
     * is then highlighted with an extra size argument.
     */
    private void setDistance(float distanceValue){
        String distance = distanceValue == 0 ? "--" :
                MultipleSportDataManager.calcMultipleSportDistance(distanceValue);
        String content = getString(R.string.str_sport_distance,distance);
        setText(tvDistance,SpanStringUtil.createSpannableString(
                getResources(),R.color.color_50615D,content,4f,distance));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_maps;
    }

}
