/*
 * Shows a recorded sport route on a Google Maps SupportMapFragment hosted in R.id.map. GPS points
 * load from the database on a pooled thread into latLngs, and a main-looper handler then marks the
 * data as loaded. The map arrives separately through onMapReady. Drawing the polyline, with icon
 * caps at the start and end, and fitting the camera both need the points and the map. The loaded
 * flag and the googleMap field let whichever of the two arrives second do both steps.
 */
package com.valneza.herobyfit.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.GpsDataEntity;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.util.thread.GlobalThreadPools;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapFragment extends MapFragment implements OnMapReadyCallback {

    /**
     * Null until onMapReady. addPolyline and autoMoveCamera check it before touching the map.
     */
    private GoogleMap googleMap;
    /**
     * The line now on the map. A redraw removes it first, so a second copy does not stack on top.
     */
    private Polyline mLastPolyline;


    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Set on the main thread once the points are in latLngs; onMapReady reads it to decide whether
     * it can draw now.
     */
    private boolean loaded;

    @Override
    protected void initMap(Bundle savedInstanceState) {
        setMapType(1);
        // A map fragment already under R.id.map, such as one the child fragment manager restored,
        // is reused so a second one is not added. In both branches getMapAsync registers this
        // fragment for onMapReady.
        if (getChildFragmentManager().findFragmentById(R.id.map) == null) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            SupportMapFragment fragment = SupportMapFragment.newInstance();
            ft.replace(R.id.map, fragment).commit();
            fragment.getMapAsync(this);
        } else {
            SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            fragment.getMapAsync(this);
        }
    }


    /**
     * Value passed to getViewDataHeight for the vertical scroll after the fit; the AMap variant
     * uses 60.
     */
    private float scrollOffset = 100.0F;

    /**
     * 初始化数据
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        // Loading starts right away; whichever of the data and the map (onMapReady) comes last
        // draws the track and moves the camera. addPolyline draws nothing while googleMap is null.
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
                // The message is sent even with no points. addPolyline then draws nothing, and the
                // camera falls back to a zoom change.
                mHandler.sendEmptyMessage(WHAT_LOAD_DATA);
            }
        });
    }


    private static final int WHAT_LOAD_DATA = 0;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_LOAD_DATA:
                    // Set before drawing, so an onMapReady that arrives later also sees the data
                    // as ready.
                    loaded = true;
                    addPolyline();
                    autoMoveCamera();
                    break;
            }
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // If the points have not arrived yet, the handler draws once they do.
        if (loaded) {
            addPolyline();
            autoMoveCamera();
        }
    }

    @Override
    protected void autoMoveCamera() {
        if (googleMap == null) return;  // the camera moves once the map is ready
        // bound comes from the base class and is the fit padding. 16 is the zoom used for an empty
        // track.
        CameraUpdate cameraUpdate = getCameraUpdate(latLngs, bound, 16.0F);
        if (cameraUpdate != null) {
            googleMap.moveCamera(cameraUpdate);
        }

        // A second move shifts the fitted view vertically by getViewDataHeight(scrollOffset).
        CameraUpdate scrollByUpdate = CameraUpdateFactory.scrollBy(0, getViewDataHeight(scrollOffset));
        if (scrollByUpdate != null) {
            googleMap.moveCamera(scrollByUpdate);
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
     * Fits the bounds into a getBoundWidth() by getBoundHeight() box with the given padding.
     * Without bounds it only sets the zoom to defZoom and keeps the current centre.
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


    /**
     * Line width. It is also the reference width given to each CustomCap, so the cap icons scale
     * in step with the line.
     */
    private static final int POLYLINE_STROKE_WIDTH_V = 10;

    private void addPolyline() {
        // Nothing is drawn for an empty track, and any earlier line stays as it was.
        if (latLngs != null && latLngs.size() > 0) {
            PolylineOptions polylineOptions = new PolylineOptions()
                    .clickable(false)
                    .addAll(latLngs);

            if (googleMap != null && polylineOptions != null) {
                // The previous line is removed before the new one is added, so repeated calls
                // replace the track instead of layering it.
                if (mLastPolyline != null) {
                    mLastPolyline.remove();
                }
                Polyline polyline = googleMap.addPolyline(polylineOptions);
                if (polyline != null)
                    stylePolyline(polyline);
                mLastPolyline = polyline;
            }
        }
    }

    private void stylePolyline(Polyline polyline) {
        // The caps place the start and end icons on the first and last points of the line.
        polyline.setStartCap(addMarker(R.mipmap.icon_location_start));
        polyline.setEndCap(addMarker(R.mipmap.icon_location_end));
        polyline.setWidth(POLYLINE_STROKE_WIDTH_V);
        polyline.setColor(DEF_COLOR);
        polyline.setJointType(JointType.ROUND);
    }

    private CustomCap addMarker(int i) {
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(i);
        // The second argument is the stroke width at which the bitmap shows at its native size;
        // other widths scale it.
        return new CustomCap(icon, POLYLINE_STROKE_WIDTH_V);
    }
}
