/*
 * Builds the pace and altitude charts for one recorded sport session, passed in the arguments as
 * item. initDatas sets an empty adapter on the list, then a pool thread runs calcSportData. That
 * method reads the session's GPS points, walks each pair of neighbouring points to collect
 * per-segment pace and per-point altitude, and derives min, average and max labels. The two chart
 * rows are then handed to the adapter on the UI thread. The pace and altitude series and the label
 * strings are fields written by that background pass.
 */
package com.valneza.herobyfit.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.maps2d.model.LatLng;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.MultipleSportData;
import com.valneza.herobyfit.bean.SportChartData;
import com.valneza.herobyfit.chart.IncomeBean;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.GpsDataEntity;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.map.LocationUtil;
import com.valneza.herobyfit.map.MultipleSportDataManager;
import com.valneza.herobyfit.ui.adapter.SportChartAdapter;
import com.valneza.herobyfit.ui.base.BaseFragment;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.StringUtil;
import com.valneza.herobyfit.util.thread.GlobalThreadPools;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SportChartFragment extends BaseFragment {

    private MultipleSportData sportData;
    @BindView(R.id.listview)
    ListView listview;

    private List<IncomeBean> paceDataModes = new ArrayList<>();
    private List<IncomeBean> altitudeDataModes = new ArrayList<>();

    private String minPaceValue;
    private String avgPaceValue;
    private String maxPaceValue;
    private String minAltitudeValue;
    private String avgAltitudeValue;
    private String maxAltitudeValue;
    private SportChartAdapter adapter;


    /**
     * Maps a chart x value to hh:mm:ss text at 2 seconds per unit; for example 1865 becomes 3730
     * s, shown as 01:02:10.
     */
    private ValueFormatter xValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            // 2s 间距
            int spendTime = (int) (value * 2);
            int h = spendTime / 3600;
            int m = spendTime % 3600 / 60;
            int s = spendTime % 60;
            return String.format("%02d:%02d:%02d", h, m, s);
        }
    };


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sport_chart;
    }

    @Override
    protected void initDatas() {
        Bundle bundle = getArguments();
        // The arguments must hold a MultipleSportData under item; neither the bundle nor the value
        // is checked for null.
        sportData = (MultipleSportData) bundle.getSerializable("item");

        adapter = new SportChartAdapter(getApplicationContext(), new ArrayList<SportChartData>());
        listview.setAdapter(adapter);

        // The database read and the loop run off the UI thread. The adapter update is posted back.
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                calcSportData();
            }
        });
    }

    private void setPacData(int minPace, int avgPace, int maxPace) {
        minPaceValue = LocationUtil.calcPace(minPace);
        avgPaceValue = LocationUtil.calcPace(avgPace);
        maxPaceValue = LocationUtil.calcPace(maxPace);
    }

    private void setAltitudeData(double min, double avg, double max) {
        minAltitudeValue = min == 0 ? "--" : StringUtil.format("%.1f", min);
        avgAltitudeValue = avg == 0 ? "--" : StringUtil.format("%.1f", avg);
        maxAltitudeValue = max == 0 ? "--" : StringUtil.format("%.1f", max);
    }

    private void calcSportData() {

        MultipleSportEntity multipleSportEntity = sportData.getEntity();
        Long timeStamp = multipleSportEntity.getTimeStamp();
        // Both bounds of the query are the session start timestamp.
        List<GpsDataEntity> pointList = DbHelper.getInstance().getGpsData(timeStamp, timeStamp);

        int pace = 0;
        int paceTotalTime = 0;

        int maxPace = 0;
        int minPace = 0;

        int size = 0;
        double altitudeTotal = 0;
        double maxAltitude = 0;
        double minAltitude = 0;
        double avgAltitude = 0;

        // With no points every value stays 0, so the altitudes show as -- and both series stay
        // empty, but the two rows are still posted.
        if (pointList != null && pointList.size() > 0) {
            size = pointList.size();
            int spendTimeInt = 0;
            float totalDistance = 0;
            List<IncomeBean> paceList = new ArrayList<>();
            for (int i = 0; i < pointList.size(); i++) {
                GpsDataEntity currentPoint = pointList.get(i);
                // Point 0 only serves as prevPoint, so n points yield n - 1 pace and altitude
                // samples.
                if (i > 0) {
                    GpsDataEntity prevPoint = pointList.get(i - 1);

                    float distance = MultipleSportDataManager.calcDistance(new
                            LatLng(prevPoint.getLatitude(), prevPoint.getLongitude()), new
                            LatLng(currentPoint.getLatitude(), currentPoint.getLongitude()));
                    // Point times are taken as milliseconds; the absolute gap is cut to whole
                    // seconds, so 2500 ms counts as 2 s.
                    spendTimeInt = (int) (Math.abs(currentPoint.getTime() - prevPoint.getTime()) / 1000);
                    int currentPace = MultipleSportDataManager.calcPace(spendTimeInt, distance);
                    totalDistance += distance;//添加总公里数
                    paceTotalTime += spendTimeInt;
                    // The first segment seeds both pace extremes, so the starting 0 cannot win the
                    // minimum.
                    if (i == 1) {
                        maxPace = currentPace;
                        minPace = currentPace;
                    } else {
                        if (currentPace > maxPace) {
                            maxPace = currentPace;
                        }
                        if (currentPace < minPace) {
                            minPace = currentPace;
                        }
                    }
                    LogUtil.i("添加配速 = " + currentPace + ",配速值 = " + MultipleSportDataManager.formatPace(currentPace));
                    paceList.add(new IncomeBean(currentPoint.getTime(), currentPace));

                    // While the running total is still zero, the current altitude seeds max, min
                    // and total.
                    if (altitudeTotal == 0) {
                        maxAltitude = currentPoint.getAltitude();
                        minAltitude = currentPoint.getAltitude();
                        altitudeTotal = currentPoint.getAltitude();
                    } else {
                        if (currentPoint.getAltitude() > maxAltitude) {
                            maxAltitude = currentPoint.getAltitude();
                        }
                        if (currentPoint.getAltitude() < minAltitude) {
                            minAltitude = currentPoint.getAltitude();
                        }
                        altitudeTotal += currentPoint.getAltitude();
                    }

                    altitudeDataModes.add(new IncomeBean(currentPoint.getTime(), currentPoint.getAltitude()));

                }
            }
            // The overall pace comes from total time over total distance, not from the mean of
            // segment paces.
            pace = MultipleSportDataManager.calcPace(paceTotalTime, totalDistance);
            // Divides by size - 1 because the first point's altitude is never added.
            avgAltitude = size > 1 ? altitudeTotal / (size - 1) : 0;
            for (IncomeBean model :
                    paceList) {
                // Each pace becomes its distance from the maximum, so the maximum plots as 0; with
                // a max of 400, a pace of 350 becomes 50.
                double tempValue = Math.abs(model.getValue() - maxPace);
                model.setValue(tempValue);
                paceDataModes.add(model);
            }
        }

        setPacData(minPace, pace, maxPace);
        setAltitudeData(minAltitude, avgAltitude, maxAltitude);

        // The pace row lists its values as max, avg, min, while the altitude row lists min, avg,
        // max against the same min, avg and max label order.
        final List<SportChartData> tempList = Arrays.asList(
                new SportChartData(R.string.str_pace, R.string.str_min_pace, R.string.str_avg_pace, R.string.str_max_pace, maxPaceValue, avgPaceValue, minPaceValue, R.drawable.bg_sport_chart_pace, xValueFormatter, null, paceDataModes, Color.parseColor("#05BA9D")),
                new SportChartData(R.string.str_altitude, R.string.str_min_altitude, R.string.str_avg_altitude, R.string.str_max_altitude, minAltitudeValue, avgAltitudeValue, maxAltitudeValue, R.drawable.bg_sport_chart_altitude, xValueFormatter, null, altitudeDataModes, Color.parseColor("#3E70DB")));
        // The adapter is only updated from the UI thread, so the new rows are posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(tempList);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
