/*
 * Wraps the AMap location client as a process-wide singleton and provides static helpers that
 * build the markers, lines, camera moves and figures used to show a recorded route. After init,
 * callers pick one-shot or continuous mode with setLocationOption, then start and stop the client.
 * Each fix arrives at the shared listener. In continuous mode the listener hands the raw location
 * to the registered ICallBack; in one-shot mode it reports the most specific place name and
 * fetches the weather. A weather result is stored through DataManager and is also pushed through
 * HBManager when a device is connected and not syncing.
 */
package com.valneza.herobyfit.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.model.TextOptions;
import com.amap.api.services.core.ServiceSettings;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.greendao.entity.GpsDataEntity;
import com.valneza.herobyfit.network.bean.Weather;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.impl.WeatherModel;
import com.valneza.herobyfit.network.inter.IWeatherModel;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.util.AndLocationManager;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.Utils;

import java.util.List;

public final class LocationUtil {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LocationUtil instance;
    private Context context;
    private final String TAG = getClass().getSimpleName() + "--->>>";
    private IWeatherModel mWeatherModel;
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;
    /**
     * Update interval in milliseconds, used only in continuous mode.
     */
    private long INTERVAL = 2000;
    /**
     * Single listener slot; setting a new one replaces the old, and fixes are dropped while it is
     * null.
     */
    private ICallBack iCallBack;
    /**
     * Copied from the last setLocationOption call; the listener reads it to choose between
     * forwarding raw fixes and resolving a place name.
     */
    private boolean mOnceLocation;

    private LocationUtil() {
    }

    public static LocationUtil getInstance(){
        if (instance == null){
            synchronized (LocationUtil.class){
                if (instance == null){
                    instance = new LocationUtil();
                }
            }
        }
        return instance;
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Must run before setLocationOption, which uses the option and client built here. The privacy
     * consent calls are made before the client is constructed, which is the order the AMap SDK
     * expects. If the client constructor throws, the exception is only printed and the client
     * stays null.
     */
    public void init(Context context) {
        this.context = context;
        mWeatherModel = new WeatherModel();
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            mAMapLocationClient = new AMapLocationClient(context);
            mAMapLocationClientOption = new AMapLocationClientOption();
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mAMapLocationClient.setLocationListener(mAMapLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the last fix known to AndLocationManager to refresh the weather without starting the
     * AMap client; nothing happens when no fix is available.
     */
    public void getLastLocation() {
        Location lastLocation = AndLocationManager.getLocation();
        if (lastLocation == null) {
            return;
        }
        getWeather(lastLocation.getLongitude(), lastLocation.getLatitude());
    }

    private void getWeather(double longitude, double latitude) {
        // A point at exactly 0, 0 is treated as no position and skipped.
        if (longitude == 0 && latitude == 0) {
            return;
        }

        mWeatherModel.get(String.valueOf(longitude), String.valueOf(latitude), new IRequestCallBack<Weather>() {
            @Override
            public void onSuccess(Weather weather) {
                // Storing the weather and pushing it to the device are posted to the main thread
                // rather than run on the callback's thread.
                CommonUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        DataManager.setWeather(weather);
                        // The weather is always saved locally, but it is sent to the device only
                        // when the device is connected and no sync is in progress.
                        if (!HBManager.getInstance().isConnected()) {
                            return;
                        }

                        if (HBManager.getInstance().isSync()) {
                            return;
                        }

                        HBManager.getInstance().setWeather(weather);
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogUtil.e(TAG + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg);
            }
        });
    }

    /**
     * true asks for a single fix, preferring the most recent one; false switches to repeated fixes
     * every INTERVAL ms. The option is re-applied to the client on each call, and it requires init
     * to have created both the option and the client.
     */
    public void setLocationOption(boolean isOnceLocationLatest) {
        mOnceLocation = isOnceLocationLatest;
        if (isOnceLocationLatest) {
            mAMapLocationClientOption.setOnceLocation(true);
            mAMapLocationClientOption.setOnceLocationLatest(true);
        } else {
            mAMapLocationClientOption.setOnceLocation(false);
            mAMapLocationClientOption.setOnceLocationLatest(false);
            mAMapLocationClientOption.setInterval(INTERVAL);
        }
        mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
    }

    public void startLocation() {
        if (mAMapLocationClient != null) {
            mAMapLocationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
        }
    }

    /**
     * Acts only on Android 8.0 (API 26) and later; the client keeps locating in the background
     * while it shows the notification built by Utils under id 2001.
     */
    public void enableBackgroundLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null != mAMapLocationClient) {
                mAMapLocationClient.enableBackgroundLocation(2001, Utils.buildNotification(context));
                LogUtil.i("app已经切入到后台，启动后台定位功能");
            }
        }
    }

    /**
     * Passing true also removes the client's notification, and Utils.cancelNotification is then
     * called as well.
     */
    public void disableBackgroundLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null != mAMapLocationClient) {
                mAMapLocationClient.disableBackgroundLocation(true);
                LogUtil.i("切入前台后关闭后台定位功能");
                Utils.cancelNotification();
            }
        }
    }

    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only fixes with error code 0 are used; failed fixes are ignored without any
            // callback.
            if (amapLocation == null) {
                return;
            }

            if (amapLocation.getErrorCode() == 0) {
                if (!mOnceLocation) {
                    if (iCallBack != null) {
                        iCallBack.onLocationChanged(amapLocation);
                    }
                    return;
                }
                String country = amapLocation.getCountry();
                String province = amapLocation.getProvince();
                String city = amapLocation.getCity();
                String district = amapLocation.getDistrict();

                // Reports the most specific non-empty name, in the order district, city, province,
                // country; for a fix with an empty district but a city, the city is sent. When all
                // four are empty nothing is reported, but the weather is still fetched.
                if(!TextUtils.isEmpty(district)){//城市区
                    if (iCallBack != null) {
                        iCallBack.onLocationResult(district);
                    }
                } else if(!TextUtils.isEmpty(city)){//城市
                    if (iCallBack != null) {
                        iCallBack.onLocationResult(city);
                    }
                } else if(!TextUtils.isEmpty(province)){//省份
                    if (iCallBack != null) {
                        iCallBack.onLocationResult(province);
                    }
                } else if(!TextUtils.isEmpty(country)){//国家
                    if (iCallBack != null) {
                        iCallBack.onLocationResult(country);
                    }
                }
                LogUtil.i(TAG + "定位经纬度," + "longitude = " + amapLocation.getLongitude() + ",latitude = " + amapLocation.getLatitude());
                getWeather(amapLocation.getLongitude(), amapLocation.getLatitude());
            }
        }
    };

    public interface ICallBack {
        void onLocationResult(String result);

        void onLocationChanged(AMapLocation amapLocation);
    }

    /**
     * Decodes the resource into a new bitmap on each call and makes the marker draggable.
     */
    private static MarkerOptions createMarkerOptions(Resources resources, LatLng latLng, int resId) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.draggable(true);
        Bitmap image = BitmapFactory.decodeResource(resources, resId);
        options.icon(BitmapDescriptorFactory.fromBitmap(image));
        return options;
    }

    /**
     * @param location 位置
     * @param text     文字
     */
    public static TextOptions createTextOptions(LatLng location, String text) {
        // Builds a bold green-on-gray label with font size 30, rotated 30 degrees and drawn at
        // z-index 5.
        return new TextOptions()
                .position(location)
                .text(text)
                .fontColor(Color.GREEN)
                .backgroundColor(Color.GRAY)
                .fontSize(30)
                .rotate(30)
                .align(3, 6)
                .zIndex(5.f)
                .typeface(Typeface.DEFAULT_BOLD);
    }

    public static MarkerOptions createStartMarkerOptions(Resources resources, LatLng latLng) {
        return createMarkerOptions(resources, latLng, R.mipmap.icon_location_start);
    }

    public static MarkerOptions createEndMarkerOptions(Resources resources, LatLng latLng) {
        return createMarkerOptions(resources, latLng, R.mipmap.icon_location_end);
    }

    /**
     * Both overloads give the same line, width 10, always visible, in one fixed green; this one
     * takes a list and the other takes varargs.
     */
    public static PolylineOptions createPolylienOptions(List<LatLng> latLngs) {
        PolylineOptions options = new PolylineOptions();
        options.addAll(latLngs);
        options.width(10.0f);
        options.visible(true);
        options.color(Color.parseColor("#05B77D"));
        return options;
    }

    public static PolylineOptions createPolylienOptions(LatLng...latLngs) {
        PolylineOptions options = new PolylineOptions();
        options.add(latLngs);
        options.width(10.0f);
        options.visible(true);
        options.color(Color.parseColor("#05B77D"));
        return options;
    }

    /**
     * Refreshes the location every 3000 ms but hides the location dot, and makes the accuracy
     * circle's outline and fill transparent.
     */
    public static MyLocationStyle getMyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(3000);
        myLocationStyle.myLocationType(2);
        myLocationStyle.showMyLocation(false);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.defaultMarker());
        return myLocationStyle;
    }

    /**
     * 属性配置
     *
     * @param gaodeMap           高德地图对象
     * @param antiForceTouchable 是否启用所有手势
     */
    public static void setGaoDeMapParams(AMap gaodeMap, boolean antiForceTouchable) {
        if (gaodeMap != null) {
            gaodeMap.getUiSettings().setAllGesturesEnabled(antiForceTouchable);
        }
    }

    /**
     * Returns null for a null or empty list so callers can fall back to a plain zoom; otherwise
     * the bounds grow to include every point.
     */
    private static LatLngBounds getLatLngBounds(List<LatLng> latLngs) {
        if (latLngs == null || latLngs.size() <= 0) return null;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
        }
        return builder.build();
    }

    /**
     * Fits all points with a padding of 55, or zooms to level 17 when there are none.
     */
    public static CameraUpdate getCameraUpdate(List<LatLng> latLngs) {
        if (getLatLngBounds(latLngs) != null) {
            return CameraUpdateFactory.newLatLngBounds(getLatLngBounds(latLngs), 55);
        }
        return CameraUpdateFactory.zoomTo(17);
    }

    /**
     * Same as above, with a caller-chosen padding and fallback zoom.
     */
    public static CameraUpdate getCameraUpdate(List<LatLng> latLngs, int padding, float zoom) {
        if (getLatLngBounds(latLngs) != null) {
            return CameraUpdateFactory.newLatLngBounds(getLatLngBounds(latLngs), padding);
        }
        return CameraUpdateFactory.zoomTo(zoom);
    }

    /**
     * Returns {total climb, total descent} by summing the rises and drops between consecutive
     * altitudes. A stored altitude of 0 means no baseline yet, so the current entry only becomes
     * the baseline. For altitudes 10, 15, 12 the result is {5, 3}, and for 0, 10, 15 it is {5, 0}.
     */
    public static double[] getAltitudeUpDown(List<GpsDataEntity> gpsDataEntityList) {
        double up = 0;
        double down = 0;
        //上次海拔
        double lastAltitude = 0;
        if (gpsDataEntityList != null && gpsDataEntityList.size() > 0) {
            for (GpsDataEntity gpsDataEntity : gpsDataEntityList) {
                if (lastAltitude == 0) {
                    lastAltitude = gpsDataEntity.getAltitude();
                    continue;
                }
                if (gpsDataEntity.getAltitude() > lastAltitude) {
                    up += Math.abs(gpsDataEntity.getAltitude() - lastAltitude);
                } else if (gpsDataEntity.getAltitude() < lastAltitude) {
                    down += Math.abs(gpsDataEntity.getAltitude() - lastAltitude);
                }
                lastAltitude = gpsDataEntity.getAltitude();
            }
        }
        return new double[]{up, down};
    }

    /**
     * 格式化配速
     *
     * @param stepFrequencyAvg 配速（秒）
     */
    public static String calcPace(int stepFrequencyAvg) {
        // Splits seconds into minutes and seconds without zero padding: 330 gives 5'30" and 305
        // gives 5'5", while 0 gives "--".
        int v = stepFrequencyAvg;
        if (v == 0) {
            return "--";
        }
        return String.format("%d'%d\"", v / 60, v % 60);
    }

    /**
     * Adds a start marker at the first point; the end marker and the connecting line are added
     * only when there are at least two points, so a single point yields just the start marker.
     */
    public static void markerMapPath(Resources resources, AMap aMap, List<LatLng> coordinateList) {
        if (aMap == null || coordinateList == null || coordinateList.size() <= 0) {
            return;
        }

        LatLng startLng = coordinateList.get(0);
        aMap.addMarker(createStartMarkerOptions(resources, startLng));

        if (coordinateList.size() > 1) {

            LatLng endLng = coordinateList.get(coordinateList.size() - 1);

            aMap.addMarker(createEndMarkerOptions(resources, endLng));

            aMap.addPolyline(LocationUtil.createPolylienOptions(coordinateList));
        }
    }

    private static Bitmap getMyBitmap(String pm) {
        Bitmap bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_location_start).getBitmap();
        Bitmap marker = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Canvas canvas = new Canvas(marker);
        // new antialised Paint
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(22);
        paint.setColor(Color.parseColor("#dddddd"));
        canvas.drawText(pm, 17, 35, paint);
        return marker;

    }

    /**
     * 判断地理位置是否是国内
     */
    public static boolean isChina(Context context, double lng, double lat) {
        // The result is whether the AMap converter has map data for the point; the converter takes
        // latitude first, so lat and lng are passed in the opposite order to this method's
        // parameters.
        CoordinateConverter converter = new CoordinateConverter(context);
        return converter.isAMapDataAvailable(lat, lng);
    }

    /**
     * Multiplies steps by weight by 1.036; for 1000 steps at weight 60 this gives 62160.
     */
    public static float calcCalorie(int stepInc, float weight) {
        return stepInc * weight * 1.036F;
    }
}
