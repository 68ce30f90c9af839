/*
 * Shows the user's route on an AMap 2D map view, using the `mapGaode` view inherited from
 * `MapActivity`. `onCreate` sets up the map and zoom, and positions then arrive through
 * `onLocationUpdate`. When not tracking, only the start marker follows the current position. When
 * tracking, each point is appended to `latLngs`, the whole list is drawn as a polyline, and start
 * and end markers are placed. `isAutoLocation`, shared with the parent, keeps the camera following
 * new points until the user touches the map. Lifecycle calls are forwarded to the map view.
 */
package com.valneza.herobyfit.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.PolylineOptions;
import com.valneza.herobyfit.map.LocationUtil;
import com.valneza.herobyfit.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class GaoDeMapsActivity extends MapActivity {
    private AMap aMapGaoDe;
    /**
     * Holds every tracked point in arrival order and is never cleared here, so each `addPolyline`
     * call draws the full route from the first point.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Stays true through untracked updates, so the start marker keeps moving with the current
     * position until the first tracked point fixes it; from then on, only the end marker moves.
     */
    private boolean isFirstLatLng = true;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map view receives `onCreate` with the saved state before `getMap` is used.
        mapGaode.onCreate(savedInstanceState);

        aMapGaoDe = mapGaode.getMap();
        aMapGaoDe.setMyLocationStyle(LocationUtil.getMyLocationStyle()); // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        aMapGaoDe.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMapGaoDe.getUiSettings().setZoomControlsEnabled(false);

        aMapGaoDe.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override public void onTouch(MotionEvent motionEvent) {
                // Any touch stops auto-centering so the user can pan freely; nothing in this class
                // turns it back on.
                isAutoLocation = false;
            }
        });

        showMoveCamera();
        setLanguage();
    }

    @Override protected void setLanguage() {
        boolean isZh = AppUtil.isZh(getApplicationContext());
        if (aMapGaoDe != null){
            aMapGaoDe.setMapLanguage(isZh ? "zh_cn" : "en");
        }
    }

    @Override protected void setAllGesturesEnabled(boolean enabled) {

    }

    @Override protected void onLocationUpdate(LatLng latLng, boolean isTrack) {
        if (!isTrack){
            // Once tracking has begun, untracked updates change nothing.
            if (isFirstLatLng){ // 只更新开关时定位坐标
                addStartMarker(latLng);
                if (isAutoLocation){
                    autoMoveCenter(latLng);
                }
            }

            return;
        }

        latLngs.add(latLng);
        // Called before the marker step, so the line already includes the newest point when the
        // end marker lands on it.
        addPolyline();

        if (isFirstLatLng) {
            addStartMarker(latLng);
            isFirstLatLng = false;
        }else {
            addEndMarker(latLng);
        }

        if (isAutoLocation) {
            autoMoveCenter(latLng);
        }
    }

    private void addStartMarker(LatLng latLng) {
        // Removing the previous marker keeps exactly one start marker on the map.
        if (startMarker != null){
            startMarker.remove();
        }
        if (aMapGaoDe != null) {
            // 添加轨迹起始marker标志
            startMarker = aMapGaoDe.addMarker(LocationUtil.createStartMarkerOptions(getResources(), latLng));
        }
    }

    private void addEndMarker(LatLng latLng) {
        if (endMarker != null){
            endMarker.remove();
        }
        if (aMapGaoDe != null) {
            // 添加轨迹终点marker标志
            endMarker = aMapGaoDe.addMarker(LocationUtil.createEndMarkerOptions(getResources(), latLng));
        }
    }

    private void addPolyline() {
        // With an empty list no polyline is added.
        if (aMapGaoDe != null && latLngs != null && latLngs.size() > 0) {
            aMapGaoDe.addPolyline(createPolylienOptions(latLngs));
            // 加入具体的轨迹
        }
    }

    private PolylineOptions createPolylienOptions(List<LatLng> donePts) {
        PolylineOptions mPolylineOptions = new PolylineOptions();
        mPolylineOptions.addAll(donePts);
        mPolylineOptions.width(10f);
        mPolylineOptions.color(DEF_COLOR);
        mPolylineOptions.visible(true);
        return mPolylineOptions;
    }

    private void showMoveCamera() {
        if (aMapGaoDe != null) {
            // Sets zoom level 18 before any position is known, which matches the zoom
            // `autoMoveCenter` uses.
            aMapGaoDe.moveCamera(CameraUpdateFactory.zoomTo(18));
        }
    }

    @Override protected void autoMoveCenter(LatLng latLng) {
        if (aMapGaoDe == null || latLng == null) return;
        aMapGaoDe.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    @Override protected void onResume() {
        super.onResume();
        mapGaode.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        mapGaode.onPause();
    }

    @Override protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        mapGaode.onDestroy();
        super.onDestroy();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapGaode.onSaveInstanceState(outState);
    }
}
