/*
 * Shows a recorded sport route on an AMap 2D map view. Once the map has loaded, a pooled
 * background thread reads the session's GPS points from the database into latLngs and posts a
 * message to a main-looper handler. The handler draws the path, adds a kilometre label each time
 * the running distance passes another 1000 m, and then fits the camera to the route. initDatas
 * sets its listener on aMapGaoDe, so initMap must have run first. The fragment's own lifecycle
 * calls are passed on to the map view.
 */
package com.valneza.herobyfit.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.GpsDataEntity;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.map.LocationUtil;
import com.valneza.herobyfit.util.thread.GlobalThreadPools;

import java.util.ArrayList;
import java.util.List;

public class GaoDeMapFragment extends MapFragment {

    /**
     * 高德地图
     */
    private AMap aMapGaoDe;

    /**
     * Route points in recorded order. They are added on the worker thread before WHAT_LOAD_DATA is
     * sent, then read on the main thread by the handler and by autoMoveCamera.
     */
    private List<LatLng> latLngs = new ArrayList<>();

    @Override
    protected void initMap(Bundle savedInstanceState) {
        setMapType(0);
        // The map view gets the saved state through its own onCreate before the map object is
        // taken from it.
        mapGaode.onCreate(savedInstanceState);
        aMapGaoDe = mapGaode.getMap();
    }

    /**
     * Value passed to getViewDataHeight for the vertical scroll that follows the fit; the Google
     * map fragment uses 100.
     */
    private float scrollOffset = 60.0F;

    /**
     * 初始化数据
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        // Loading waits for the map to finish loading, so the path and labels are drawn on a ready
        // map.
        aMapGaoDe.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                GlobalThreadPools.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        MultipleSportEntity entity = mSportData.getEntity();
                        // The session's timestamp is passed as both bounds of the GPS query.
                        List<GpsDataEntity> gpsDataList = DbHelper.getInstance().getGpsData(entity.getTimeStamp(), entity.getTimeStamp());
                        if (gpsDataList != null) {
                            for (GpsDataEntity data:
                                    gpsDataList) {
                                latLngs.add(new LatLng(data.getLatitude(),data.getLongitude()));
                            }
                        }
                        // The message is sent even when no points were found; the handler then
                        // skips the labels and the camera move.
                        mHandler.sendEmptyMessage(WHAT_LOAD_DATA);
                    }
                });
            }
        });

    }

    private static final int WHAT_LOAD_DATA = 0;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_LOAD_DATA:
                    // The points can arrive after the screen is left and its views unbound.
                    if (mapGaode == null) {
                        break;
                    }
                    LocationUtil.markerMapPath(getResources(), aMapGaoDe, latLngs);

                    if (latLngs != null && latLngs.size() > 0) {
                        float total = 0;
                        // temp is the next whole-kilometre threshold in metres. With points 400 m
                        // apart the total goes 400, 800, 1200, so the point at index 3 gets "1km"
                        // and temp moves to 2000. The totals 1600 and then 2000 give "2km" at
                        // index 5.
                        int temp = 1000;
                        for (int i = 0; i < latLngs.size(); i++) {
                            if (i > 0) {
                                total += AMapUtils.calculateLineDistance(latLngs.get(i - 1), latLngs.get(i));
                                if (total >= temp) {
                                    // Integer division truncates the total, so 1999 m is labelled
                                    // 1km.
                                    int km = (int) (total / 1000);
                                    aMapGaoDe.addText(LocationUtil.createTextOptions(latLngs.get(i), String.format("%dkm", km)));
                                    temp += 1000;
                                }
                            }
                        }
                        // The camera moves only when there is at least one point.
                        autoMoveCamera();
                    }

                    break;
            }
        }
    };


    /**
     * 将生命周期转发给地图控件
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapGaode != null) {
            mapGaode.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapGaode != null) {
            mapGaode.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapGaode != null) {
            mapGaode.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapGaode != null) {
            // The map view writes its own state into the fragment's bundle.
            mapGaode.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void autoMoveCamera() {
        // bound comes from the base class and is the padding around the fitted route. 16 is the
        // zoom used when there are no points.
        CameraUpdate cameraUpdate = getCameraUpdate(latLngs, bound, 16.0F);
        if (cameraUpdate != null) {
            aMapGaoDe.moveCamera(cameraUpdate);
        }

        // A second move shifts the fitted view vertically by getViewDataHeight(scrollOffset).
        CameraUpdate scrollByUpdate = CameraUpdateFactory.scrollBy(0, getViewDataHeight(scrollOffset));
        if (scrollByUpdate != null) {
            aMapGaoDe.moveCamera(scrollByUpdate);
        }
    }

    /**
     * 根据经纬度获取轨迹范围
     *
     * @param latLngs List<LatLng>
     * @return LatLngBounds
     */
    private LatLngBounds getLatLngBounds(List<LatLng> latLngs) {
        // A null or empty list gives null, which makes getCameraUpdate fall back to a fixed zoom.
        // A single point gives bounds of zero size.
        if (latLngs != null && latLngs.size() > 0) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (int i = 0; i < latLngs.size(); i++) {
                builder.include(latLngs.get(i));
            }
            return builder.build();
        }
        return null;
    }

    /**
     * Fits the bounds into a getBoundWidth() by getBoundHeight() box with padding on each side.
     * With no bounds it only sets the zoom to defZoom and leaves the centre where it is.
     */
    public CameraUpdate getCameraUpdate(List<LatLng> points, int padding, float defZoom) {
        CameraUpdate update;
        LatLngBounds bounds = getLatLngBounds(points);
        if (bounds != null) {
            update = CameraUpdateFactory.newLatLngBounds(bounds, getBoundWidth(), getBoundHeight(), padding);
        } else {
            update = CameraUpdateFactory.zoomTo(defZoom);
        }
        return update;
    }
}
