/*
 * Draws the same route on a Google Maps fragment, copying each AMap coordinate into a Google
 * `LatLng`. The map arrives asynchronously in `onMapReady`, so until then `googleMap` is null. In
 * that state, drawing and camera moves are skipped, although tracked points still accumulate in
 * `latLngs`. One polyline is kept in `mLastPolyline` and replaced on each update. Its start and
 * end icons are drawn as custom caps rather than markers. A camera move clears `isAutoLocation`.
 */
package com.valneza.herobyfit.ui.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.AppUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleMapsActivity extends MapActivity implements OnMapReadyCallback {
    private List<LatLng> latLngs = new ArrayList<>();
    private GoogleMap googleMap;
    private Polyline mLastPolyline;
    private static final int POLYLINE_STROKE_WIDTH_V = 10;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // `onMapReady` runs later, which is why every map call below checks `googleMap` for null.
        mapFragment.getMapAsync(this);
    }

    @Override protected void setLanguage() {
        // Picks the language only, dropping any region, and also sets the process-wide default
        // locale.
        Locale locale = AppUtil.isZh(getApplicationContext()) ? Locale.CHINESE : Locale.ENGLISH;
        locale = new Locale(locale.getLanguage());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        // Above Jelly Bean the locale is set through `setLocale`, and on older versions through
        // the public field. In both cases the resources are updated with a fresh configuration
        // that carries only this locale.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            config.setLocale(locale);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        } else {
            config.locale = locale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
    }

    @Override protected void setAllGesturesEnabled(boolean enabled) {

    }

    @Override protected void onLocationUpdate(com.amap.api.maps2d.model.LatLng gdLatLng, boolean isTrack) {
        // Latitude and longitude are copied as they are, with no conversion between coordinate
        // systems.
        LatLng latLng = new LatLng(gdLatLng.latitude, gdLatLng.longitude);

        if (!isTrack){
            // Before any tracked point exists, a one-point polyline marks the current position
            // through its caps; after tracking starts, untracked updates are ignored.
            if (latLngs == null || latLngs.size() == 0){
                PolylineOptions polylineOptions = new PolylineOptions()
                        .clickable(false)
                        .add(latLng);
                if (googleMap != null && polylineOptions != null){
                    // Removing the old line keeps only one polyline on the map.
                    if (mLastPolyline != null){
                        mLastPolyline.remove();
                    }
                    Polyline polyline = googleMap.addPolyline(polylineOptions);
                    if (polyline != null) {
                        stylePolyline(polyline);
                    }

                    mLastPolyline = polyline;
                }
                if (isAutoLocation) {
                    autoMoveCenter(gdLatLng);
                }
            }
            return;
        }

        latLngs.add(latLng);

        // 添加画笔线
        addPolyline();

        if (isAutoLocation) {
            autoMoveCenter(gdLatLng);
        }
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override public void onCameraMove() {
                isAutoLocation = false;
            }
        });
        // Runs only once the map is ready, so the resource locale stays unchanged until then.
        setLanguage();

        showMoveCamera();
    }

    private void addPolyline() {
        // Rebuilds the line from all points each time; with one point the two caps share a
        // location.
        if (latLngs != null && latLngs.size() > 0){
            PolylineOptions polylineOptions = new PolylineOptions()
                    .clickable(false)
                    .addAll(latLngs);

            if (googleMap != null && polylineOptions != null){
                // 移除之前那条线
                if (mLastPolyline != null){
                    mLastPolyline.remove();
                }
                // If the map is not ready yet, nothing is drawn. The next tracked update redraws
                // from the full list, so no points are lost.
                Polyline polyline = googleMap.addPolyline(polylineOptions);
                if (polyline != null) {
                    stylePolyline(polyline);
                }

                mLastPolyline = polyline;
            }
        }
    }

    private void showMoveCamera() {
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        }
    }

    @Override protected void autoMoveCenter(com.amap.api.maps2d.model.LatLng gdLatLng) {
        // A null coordinate is dropped before conversion, and a missing map after conversion.
        if (gdLatLng == null) return;
        LatLng latLng = new LatLng(gdLatLng.latitude, gdLatLng.longitude);
        if (googleMap == null) return;
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    private void stylePolyline(Polyline polyline) {
        // The start and end icons are drawn as caps, so they move with the line's ends on every
        // redraw.
        polyline.setStartCap(addMarker(R.mipmap.icon_location_start));
        polyline.setEndCap(addMarker(R.mipmap.icon_location_end));
        polyline.setWidth(POLYLINE_STROKE_WIDTH_V);

        polyline.setColor(DEF_COLOR);

        polyline.setJointType(JointType.ROUND); // 连接处为圆弧
    }

    private CustomCap addMarker(int id) {
        // The reference width equals the line width of 10 px, so each cap bitmap is drawn at its
        // native size.
        return new CustomCap(BitmapDescriptorFactory.fromResource(id), POLYLINE_STROKE_WIDTH_V);
    }
}
