/*
 * Shows one recorded sport session: summary figures from the entity passed in the "item" argument,
 * and its GPS path on an AMap map. initDatas fills the text views from that entity. onCreateView
 * loads the session's GPS points through DbHelper on a worker thread, hands them back to the main
 * thread, draws the path with kilometre labels and fits the camera. latLngs is the state shared
 * between that load and autoMoveCamera, which the auto-move button and onResume also call, so
 * those calls work on whatever path is loaded at the time, null at first. The fragment forwards
 * its lifecycle calls to the map view.
 */
package com.valneza.herobyfit.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.MultipleSportData;
import com.valneza.herobyfit.component.BaseItemLayout;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.GpsDataEntity;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.map.LocationUtil;
import com.valneza.herobyfit.map.MultipleSportDataManager;
import com.valneza.herobyfit.ui.base.BaseFragment;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.SpanStringUtil;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SportPathFragment extends BaseFragment {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.sil_sport_time)
    BaseItemLayout silSportTime;
    @BindView(R.id.sil_avg_pace)
    BaseItemLayout silAvgPace;
    @BindView(R.id.sil_calorie)
    BaseItemLayout silCalorie;

    /**
     * Kept across view recreation, since onCreateView only fetches the map while this is still
     * null.
     */
    private AMap aMapGaoDe;
    private MultipleSportData sportData;
    private List<LatLng> latLngs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mMapView is used right after this call, so the base class must have inflated and bound
        // the layout by now.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // AMap's MapView must receive onCreate with the saved state before its map is used; that
        // state comes from onSaveInstanceState below.
        mMapView.onCreate(savedInstanceState);
        if (aMapGaoDe == null) {
            aMapGaoDe = mMapView.getMap();
        }
        //不显示缩放按钮
        aMapGaoDe.getUiSettings().setZoomControlsEnabled(false);
        // The query runs off the main thread. sportData is set in initDatas and must be set before
        // this thread reads it. The points are then drawn on the main thread.
        new Thread(() -> {
            MultipleSportEntity sportEntity = sportData.getEntity();
            List<GpsDataEntity> gpsDataEntityList = DbHelper.getInstance().getGpsData(sportEntity.getTimeStamp(),
                    sportEntity.getTimeStamp());
            List<LatLng> points = new ArrayList<>();
            // A null query result leaves points empty, and the main-thread step below then does
            // not store it.
            if (gpsDataEntityList != null) {
                for (GpsDataEntity gpsDataEntity : gpsDataEntityList) {
                    points.add(new LatLng(gpsDataEntity.getLatitude(), gpsDataEntity.getLongitude()));
                }
            }
            CommonUtil.runOnMainThread(() -> {
                // The page may have been left, and its views unbound, before the query ended.
                if (mMapView == null) {
                    return;
                }
                // Only a non-null query result replaces latLngs; otherwise the earlier value, null
                // on a first load, is what gets drawn.
                if (gpsDataEntityList != null) {
                    latLngs = points;
                }
                LocationUtil.markerMapPath(getResources(), aMapGaoDe, latLngs);
                if (latLngs != null && latLngs.size() > 0) {
                    // Sums straight-line distances between consecutive points and adds a label
                    // when the running total first reaches the next whole kilometre. For example,
                    // with 600 m between points the total is 1200 at the third point, which gets
                    // "1km" (1200 / 1000 truncated), and the next label waits for 2000.
                    float totalDistance = 0;
                    int nextDistance = 1000;
                    for (int i = 0; i < latLngs.size(); i++) {
                        if (i > 0) {
                            totalDistance += AMapUtils.calculateLineDistance(latLngs.get(i - 1), latLngs.get(i));
                            if (totalDistance >= nextDistance) {
                                aMapGaoDe.addText(LocationUtil.createTextOptions(latLngs.get(i), String.format("%dkm", (int) (totalDistance / 1000))));
                                nextDistance += 1000;
                            }
                        }
                    }
                }
                // Fits the view to the path once the path and labels are drawn.
                autoMoveCamera();
            });
        }).start();
        return view;
    }

    /**
     * Bound to the auto-move button by the view binding; moves the camera back onto the loaded
     * path.
     */
    @OnClick({R.id.iv_auto_move})
    public void OnClickEvent(View view) {
        if (view.getId() == R.id.iv_auto_move) {
            autoMoveCamera();
        }
    }

    /**
     * Moves the camera only when LocationUtil returns an update for the current latLngs; a null
     * update leaves the view unchanged.
     */
    private void autoMoveCamera() {
        CameraUpdate cameraUpdate = LocationUtil.getCameraUpdate(latLngs);
        if (cameraUpdate != null) {
            aMapGaoDe.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mMapView is null once the view binding has been unbound, so each lifecycle forward
        // checks it first.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
            // Refits the camera 100 ms after every resume, using whatever path has been loaded by
            // then.
            CommonUtil.postDelayed(() -> autoMoveCamera(), 100);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sport_path;
    }

    @Override
    protected void initDatas() {
        // The "item" argument must hold a MultipleSportData; its entity supplies every figure set
        // below.
        sportData = (MultipleSportData) getArguments().getSerializable("item");
        MultipleSportEntity sportEntity = sportData.getEntity();
        setDistance(sportEntity.getSportDistance());
        setStartTime(sportEntity.getTimeStamp());
        setSportTime(sportEntity.getSportTime());
        // calcPace turns duration and distance into the value that setAvgPace splits into minutes
        // and seconds.
        setAvgPace(MultipleSportDataManager.calcPace(sportEntity.getSportTime(), sportEntity.getSportDistance()));
        setCalorie(sportEntity.getSportCalorie());
    }

    private void setCalorie(int calorie) {
        // Zero calories show as "--" instead of 0.
        String calorieString = calorie == 0 ? "--" : String.valueOf(calorie);
        silCalorie.setValue(SpanStringUtil.createSpannableString(getResources(), R.color.color_50615D, calorieString, calorieString));
    }

    private void setAvgPace(int speed) {
        // Splits the value by 60: 385 gives 6'25", and 365 gives 6'5" because seconds are printed
        // without padding.
        String avgPaceString = speed == 0 ?
                "--" :
                String.format("%d'%d\"", speed / 60, speed % 60);
        silAvgPace.setValue(SpanStringUtil.createSpannableString(getResources(), R.color.color_50615D, avgPaceString, avgPaceString));
    }

    private void setSportTime(int time) {
        // Hours, minutes and seconds, each padded to two digits: 3725 gives 01:02:05. Zero shows
        // as 00:00:00, not "--".
        String timeString = String.format("%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
        silSportTime.setValue(SpanStringUtil.createSpannableString(getResources(), R.color.color_50615D, timeString, timeString));
    }

    private void setStartTime(long time) {
        // Formats the session timestamp as year/month/day and 24-hour time.
        String string = TimeUtil.formatTime(time, "yyyy/MM/dd HH:mm");
        tvStartTime.setText(string);
    }

    private void setDistance(float distance) {
        // Zero distance shows "--"; otherwise MultipleSportDataManager formats the value, which is
        // then placed into the str_sport_distance template.
        String distanceString = distance == 0 ? "--" : MultipleSportDataManager.calcMultipleSportDistance(distance);
        String string = getString(R.string.str_sport_distance, distanceString);
        setTextBebas(tvDistance, SpanStringUtil.createSpannableString(getResources(), R.color.color_50615D, string, 4.0F, distanceString));
    }
}
