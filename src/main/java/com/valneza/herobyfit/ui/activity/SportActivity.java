/*
 * Runs one live workout session: a countdown, then a once-a-second timer for time, calories, pace
 * and spoken prompts, while location fixes are filtered, drawn on the map as a track and stored as
 * GPS rows. State moves through a handler on the main looper, a java.util.Timer thread and the
 * location listener, and all view updates go through runOnUiThread. The session is keyed by its
 * start time in seconds, and the session record and GPS rows use that key. The location client
 * starts in onCreate. The services start when the countdown ends, and onDestroy tears both down.
 * Ending the workout either saves the totals or, if the distance is too short, deletes the whole
 * session.
 */
package com.valneza.herobyfit.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.valneza.herobyfit.App;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.BaseItemLayout;
import com.valneza.herobyfit.component.LockScreenView;
import com.valneza.herobyfit.component.RoundView;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.GpsDataEntity;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.keeplive.AppForcegroundService;
import com.valneza.herobyfit.keeplive.DaemonService;
import com.valneza.herobyfit.keeplive.DownloadService;
import com.valneza.herobyfit.keeplive.GuardService;
import com.valneza.herobyfit.keeplive.StepService;
import com.valneza.herobyfit.map.LocationUtil;
import com.valneza.herobyfit.map.MultipleSportDataManager;
import com.valneza.herobyfit.ui.base.BaseActivity;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.BaseDialog;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.ComponentUtil;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.ScreenManager;
import com.valneza.herobyfit.util.SpanStringUtil;
import com.valneza.herobyfit.util.StringUtil;
import com.valneza.herobyfit.util.TextToSpeechUtil;
import com.valneza.herobyfit.util.TimeUtil;
import com.valneza.herobyfit.util.Utils;
import com.valneza.herobyfit.util.csv.CsvUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SportActivity extends BaseActivity {

    /**
     * Countdown range: mGoNum starts at 3 and falls to 0, and each value indexes the label list
     * built by getGoNumImages.
     */
    private final static int GO_NUM_MAX = 3;
    private final static int GO_NUM_MIN = 0;

    /**
     * Message code for each one-second countdown tick posted to mHandler.
     */
    private final static int WHAT_GO_NUM = 0;

    //运动过程
    /**
     * 运动类型 ：正常结束
     */
    private final static int SPORT_NORMAL_EXIT = 0;

    /**
     * 运动类型 ：运动距离太短，不予保存
     */
    private final static int SPORT_DISTANCE_SHORT = 1;

    /**
     * 运动时间 ： 秒
     */
    private final static int PLAY_SPORT_TIME = 300;
    /**
     * 运动距离 ： 米
     */
    private final static int PLAY_SPORT_DISTANCE = 500;

    /**
     * Minimum total distance in metres for endSport to keep the session; below it the record and
     * its GPS rows are deleted.
     */
    private final static float SPORT_DISTANCE_MIN = 100;

    /**
     * GPS速度与两点计算速度之比的上限，超过不保存
     */
    private final static float GPS_VALID_SPEED_MAX = 10f;
    /**
     * GPS速度与两点计算速度之比的下限，小于不保存
     */
    private final static float GPS_VALID_SPEED_MIN = 0.2f;
    /**
     * 运动距离达到该值（米）后才画线、计算配速
     */
    private final static float GPS_VALID_DISTANCE_MAX = 5f;

    /**
     * Fixes whose reported accuracy radius is larger than this many metres are rejected in
     * calcLocation.
     */
    private final static float GPS_VALID_ACCURACY = 50f;

    /**
     * Speed cap in metres per second used to bound the jump between two fixes; with 4 s between
     * fixes at most 200 m is accepted.
     */
    private final static float GPS_VALID_SPEED = 50f;

    /**
     * When visible, this overlay swallows every touch, so the screen stays locked until
     * lockScreenView calls back.
     */
    @BindView(R.id.view_lock)
    View viewLock;
    @BindView(R.id.view_map)
    View viewMap;
    @BindView(R.id.view_go_num)
    View viewGoNum;
    @BindView(R.id.map)
    MapView mMapView;

    @BindView(R.id.view_time_calorie)
    View viewTimeCalorie;
    /**
     * These copies show time and calories while the header is collapsed (isClose true);
     * setSportView swaps them with the full panels.
     */
    @BindView(R.id.sil_time_copy)
    BaseItemLayout silTimeCopy;
    @BindView(R.id.sil_calorie_copy)
    BaseItemLayout silCalorieCopy;

    @BindView(R.id.view_sport)
    View viewSport;
    @BindView(R.id.sil_distance)
    BaseItemLayout silDistance;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.iv_sport)
    ImageView ivSport;
    @BindView(R.id.sil_time)
    BaseItemLayout silTime;
    @BindView(R.id.sil_avg_pace)
    BaseItemLayout silAvgPace;
    @BindView(R.id.sil_calorie)
    BaseItemLayout silCalorie;
    @BindView(R.id.sil_heart_rate)
    BaseItemLayout silHeartRate;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.iv_sport_pause)
    View ivSportPause;
    @BindView(R.id.iv_sport_continue)
    View ivSportContinue;
    @BindView(R.id.iv_sport_end)
    RoundView ivSportEnd;
    @BindView(R.id.iv_go_num)
    TextView ivGoNum;
    @BindView(R.id.lock_screen_view)
    LockScreenView lockScreenView;
    @BindView(R.id.tv_gps)
    TextView tvGps;
    @BindView(R.id.tv_location_data)
    TextView tvLocationData;

    /**
     * 静音状态
     */
    private boolean isSoundClose;

    /**
     * True while the sport header is collapsed; view_sport toggles it.
     */
    private boolean isClose;

    /**
     * 锁屏
     */
    private boolean isLockScreen;

    private MyLocationStyle myLocationStyle;

    /**
     * Map handle from mMapView, set once in initMap and used for the camera, markers and
     * polylines.
     */
    private AMap aMapGaoDe;

    /**
     * Track points accepted so far, in order; element 0 is the start marker and the last one is
     * the anchor for the next distance check. It is created lazily in oneLatLngPoint.
     */
    private List<LatLng> latLngs;

    /**
     * Kept so each redraw can remove the previous marker before adding a new one, leaving at most
     * one of each on the map.
     */
    private Marker startMarker, endMarker;

    /**
     * Accumulated distance in metres, grown only by accepted fixes in calcLocation.
     */
    private float sportDistance = 0;
    private int sportCalorie = 0;
    /**
     * Number of PLAY_SPORT_DISTANCE steps already announced.
     */
    private int distanceSpeechCount = 0;
    /**
     * 当前运动的秒数
     */
    private int sportTime;

    /**
     * Body weight from the person profile, read in initDatas and passed to the calorie formula
     * each second.
     */
    private int weight;

    /**
     * Session key: the start time in epoch seconds, set when the countdown reaches 0 and written
     * into the session record and every GPS row.
     */
    private long timeStamp;

    /**
     * 是否已开启定位
     */
    private boolean isStartLocation;

    /**
     * 结束运动的类型
     */
    private int messageType;

    /**
     * Current countdown value; the location listener ignores fixes until it reaches GO_NUM_MIN.
     */
    private int mGoNum;
    private List<String> mGoNumImages;

    /**
     * Drives calcPageData once a second on the timer's own thread; null means no timer is running,
     * and startTimer and stopTimer both check this.
     */
    private Timer mTimer;


    /**
     * Intent for the foreground service started in onStop; built in initDatas, so the start and
     * stop helpers skip it while it is still null.
     */
    private Intent backgroundLocationServiceIntent = null;

    /**
     * 上次计算距离的定位时间：毫秒
     */
    private long lastTimeStamp;

    /**
     * False while paused: the listener drops fixes and calcPageData returns early, so neither time
     * nor distance grows.
     */
    private boolean isRunning = true;

    /**
     * 是否自动定位，如果滑动了地图，则不能自动定位
     */
    private boolean isAutoLocation = true;

    /**
     * Runs on the main looper and ticks the countdown once a second. Example: mGoNum 3 shows "3",
     * then "2", "1" and "GO" on the next three ticks, and the tick after "GO" starts the session.
     * Starting it creates and saves the session record with the new timeStamp and stores that
     * start time locally. It then resets the panels, starts the services and starts the timer.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_GO_NUM) {
                // Countdown finished; removing pending ticks makes sure the session-start block
                // runs only once.
                if (mGoNum <= GO_NUM_MIN) {
                    removeMessages(WHAT_GO_NUM);
                    showPage(true);

                    timeStamp = System.currentTimeMillis() / 1000;
                    int sportType = getIntent().getIntExtra("sportType", 0);
                    MultipleSportEntity multipleSportEntity = new MultipleSportEntity();
                    multipleSportEntity.setTimeStamp(timeStamp);
                    multipleSportEntity.setSportType(sportType);
                    DbHelper.getInstance().updateMultipleSport(multipleSportEntity);
                    AppLocalData.getInstance().setSportTime(timeStamp);
                    // 保存运动时间
                    CsvUtil.saveSportData(getApplicationContext(), 0);
                    setDataTx();
                    setVisibility(tvLocationData, true);
                    startSportSevice();
                    startAllServices();

                    startTimer();
                } else {
                    // Decrement before redrawing so the label shown matches the new mGoNum index.
                    mGoNum--;
                    setGoNumImageView();

                    sendEmptyMessageDelayed(WHAT_GO_NUM, 1000);
                }
            }
        }
    };

    private DownloadService.DownloadBinder mDownloadBinder;

    private boolean isServiceBound;

    /**
     * Binds to DownloadService so the activity gets its binder once the service connects.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //Service和Activity通信
            mDownloadBinder = (DownloadService.DownloadBinder) service;
            mDownloadBinder.setOnTimeChangeListener(sportTime -> {
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Schedules calcPageData with no initial delay and a 1000 ms period, so the first tick adds a
     * second at once. The null check prevents two timers from counting in parallel after repeated
     * resumes.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    calcPageData();
                }
            };
            mTimer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Cancels the timer and clears the field so a later startTimer builds a fresh Timer, since a
     * cancelled Timer cannot be reused.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Paints every panel from the current counters, with heart rate and pace reset to their zero
     * display.
     */
    private void setDataTx() {
        setDistance(sportDistance);
        setSportTime(sportTime);
        setCalorie(sportCalorie);
        setHrData(0);
        setPace(0);
    }

    /**
     * Fixed zoom 18 is applied once when the map is set up; later moves change only the centre.
     */
    private void showMoveCamera() {
        aMapGaoDe.moveCamera(CameraUpdateFactory.zoomTo(18f));
    }

    /**
     * Recenters only while isAutoLocation is true; touching the map clears that flag so the user's
     * pan is not overridden by new fixes.
     */
    private void autoMoveCenter(LatLng latLng) {
        if (isAutoLocation) {
            aMapGaoDe.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sport;
    }


    /**
     * The map is created here before location starts, because the listener may draw markers on
     * aMapGaoDe.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        initMap(savedInstanceState);

        startLocation();
        ((App) getApplication()).setSportMode(true);
    }

    /**
     * Forwards the saved state to the MapView, then sets up the map once: the blue location dot
     * with the shared style, no zoom buttons, and a touch listener that turns auto-centering off.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        if (aMapGaoDe == null) {
            aMapGaoDe = mMapView.getMap();
        }
        if (myLocationStyle == null) {
            myLocationStyle = LocationUtil.getMyLocationStyle();
        }

        aMapGaoDe.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

        aMapGaoDe.setMyLocationEnabled(true);//启动显示定位蓝点

        UiSettings uiSettings = aMapGaoDe.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        aMapGaoDe.setOnMapTouchListener(motionEvent -> isAutoLocation = false);
        showMoveCamera();
    }

    /**
     * 在activity执行onDestroy时执行mMapView.onDestroy() ，实现地图生命周期管理
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        stopSportSevice();
        stopLocation();
        stopForcegroundService();
        mMapView.onDestroy();
        stopAllServices();
        stopTimer();
    }

    /**
     * Without fine location permission the method returns before resuming the map or changing
     * background location.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();

        stopForcegroundService();

        if (locationClient != null) {
            // Back in the foreground, background location mode is switched off while keeping the
            // notification removed.
            locationClient.disableBackgroundLocation(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    /**
     * On leaving the screen, background location is enabled with notification id 2001 so fixes
     * keep arriving.
     */
    @Override
    protected void onStop() {
        super.onStop();
        startForcegroundService();
        if (locationClient != null) {
            locationClient.enableBackgroundLocation(2001, Utils.buildNotification(getApplicationContext()));
        }
    }

    /**
     * 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * pageType 0 is a fresh start: it shows the 3-2-1-GO page, deletes the CSV data and resets the
     * stored sport time. Any other pageType sets mGoNum to 0, so the first tick starts the session
     * at once with no countdown and no cleanup.
     */
    @Override
    protected void initDatas() {
        weight = DataManager.getPersonInfo().getWeight();

        int pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 0) {
            mGoNumImages = getGoNumImages();

            mGoNum = GO_NUM_MAX;
            //倒计时
            setGoNumImageView();
            mHandler.sendEmptyMessageDelayed(WHAT_GO_NUM, 1000);

            //显示GO页面
            showPage(false);

            //删除本地保存的csv数据
            CsvUtil.deleteSportData(getApplicationContext());
            AppLocalData.getInstance().setSportTime(0L);
        } else {
            mGoNum = GO_NUM_MIN;
            //显示正常运动过程
            mHandler.sendEmptyMessageDelayed(WHAT_GO_NUM, 1000);
        }

        backgroundLocationServiceIntent = new Intent();
        backgroundLocationServiceIntent.setClass(getApplicationContext(), AppForcegroundService.class);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 高德地图-定位 start
    ///////////////////////////////////////////////////////////////////////////
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Every fix updates the GPS signal icon, but only fixes that arrive while running and after
     * the countdown reach the track logic.
     */
    private AMapLocationListener listener = location -> {
        setGpsStatus(location.getGpsAccuracyStatus());
        if (isRunning && mGoNum <= GO_NUM_MIN)
            calcLocation(location);
    };

    /**
     * Builds a client with the default options and attaches the listener; startLocation is the
     * only caller.
     */
    private void initLocation() {
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(listener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        if (!isStartLocation) {
            isStartLocation = true;

            initLocation();
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }

    /**
     * 结束定位
     */
    public void stopLocation() {
        if (isStartLocation) {
            // 停止定位
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
            isStartLocation = false;
        }
    }

    /**
     * 前台service,用来提高app后台时定位
     */
    private void startForcegroundService() {
        if (isStartLocation && backgroundLocationServiceIntent != null) {
            startService(backgroundLocationServiceIntent);
        }
    }

    private void stopForcegroundService() {
        if (!isStartLocation && backgroundLocationServiceIntent != null) {
            stopService(backgroundLocationServiceIntent);
        }
    }

    /**
     * 启动服务
     */
    private void startAllServices() {
        Intent intent = new Intent(getApplicationContext(), DownloadService.class);
        // 启动服务
        startService(intent);
        // 绑定服务
        isServiceBound = bindService(intent, mServiceConnection, BIND_AUTO_CREATE);

        //启动KeepLive服务
        startKeepLiveService(StepService.class);
        startKeepLiveService(GuardService.class);
    }

    /**
     * Unbinds only if bound and resets the flag, so a second call cannot throw for an unregistered
     * connection; then stops the same services that were started.
     */
    private void stopAllServices() {
        Intent intent = new Intent(getApplicationContext(), DownloadService.class);
        // 解除绑定服务
        if (isServiceBound) {
            unbindService(mServiceConnection);
            isServiceBound = false;
        }
        // Stop服务
        stopService(intent);
        //停止KeepLive服务
        stopKeepLiveService(StepService.class);
        stopKeepLiveService(GuardService.class);
    }
    ///////////////////////////////////////////////////////////////////////////
    // 高德地图-定位 end
    ///////////////////////////////////////////////////////////////////////////----------------

    @Override
    protected void initEvents() {
        super.initEvents();
        lockScreenView.setICallBack(() -> {
            isLockScreen = false;
            setLockScreen();
        });
        ivSportEnd.setICallBack(() -> {
            endSport();
        });

        // 锁屏时拦截所有触摸事件
        viewLock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Screen-off starts the ScreenManager activity and screen-on finishes it. USER_PRESENT is also
     * registered but matches no case and does nothing.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String sportTime = intent.getAction();
            switch (sportTime) {
                case Intent.ACTION_SCREEN_ON://开屏
                    ScreenManager.getInstance(getApplicationContext()).finishActivity();
                    break;
                case Intent.ACTION_SCREEN_OFF:////锁屏
                    ScreenManager.getInstance(getApplicationContext()).startActivity();
                    break;
            }
        }
    };

    @Override
    protected void registerCallBacks() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);//开屏
        filter.addAction(Intent.ACTION_SCREEN_OFF);//锁屏
        filter.addAction(Intent.ACTION_USER_PRESENT);//解锁
        registerReceiver(receiver, filter);
    }

    @Override
    protected void unregisterCallBacks() {
        unregisterReceiver(receiver);
    }

    /**
     * Empty body, so the back key cannot leave a running session; the end button is the way out.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * While locked every click is ignored. Pause stops the timer and starts the daemon service,
     * and continue does the reverse. Each path writes a CSV marker, 1 on pause and 0 on resume.
     */
    @OnClick({R.id.view_sport, R.id.iv_sport_continue, R.id.iv_sport_pause, R.id.iv_sound, R.id.iv_lock, R.id.iv_auto_move})
    public void OnClickEvent(View view) {
        if (isLockScreen) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_auto_move:
                // Re-enables auto-centering and jumps to the latest track point, but only once a
                // point exists.
                if (latLngs != null && latLngs.size() > 0) {
                    isAutoLocation = true;
                    autoMoveCenter(latLngs.get(latLngs.size() - 1));
                }
                break;
            case R.id.view_sport:
                isClose = !isClose;
                setSportView();
                break;
            case R.id.iv_sound:
                isSoundClose = !isSoundClose;
                setSoundState();
                break;
            case R.id.iv_lock:
                isLockScreen = true;
                setLockScreen();
                break;
            case R.id.iv_sport_pause:
            case R.id.iv_sport_continue:
                isRunning = !isRunning;
                //显示“暂停”“终止”“继续”图标
                setSportState();

                if (!isRunning) {
                    writeGpsData("暂停", true);
                    startDaemonService();

                    // 暂停运动
                    CsvUtil.saveSportData(getApplicationContext(), 1);
                    stopTimer();
                } else {
                    writeGpsData("继续", true);
                    stopDaemonService();

                    // 继续运动
                    CsvUtil.saveSportData(getApplicationContext(), 0);

                    startTimer();
                }
                break;
        }
    }

    /**
     * 计算位置，并保存数据库中
     */
    private void calcLocation(AMapLocation location) {
        LatLng endLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // sportTime counts timer ticks, so this covers roughly the first 4 seconds after start or
        // resume, when fixes only reseed the anchor.
        if (sportTime < 5) {
            oneLatLngPoint(location, endLatLng);
            return;
        }
        //非GPS数据  不要
        if (location.getProvider().equalsIgnoreCase("gps") == false) {
            setLocationData("不是GPS数据，数据无效，不予保存 = " + getLocationLog(location));
            oneLatLngPoint(location, endLatLng);
            return;
        }

        if (location.getAltitude() == 0 && location.getSpeed() == 0) {
            setLocationData("海拔高度和GPS速度都为0，数据无效，不予保存 = " + getLocationLog(location));
            oneLatLngPoint(location, endLatLng);
            return;
        }

        if (location.getAccuracy() > GPS_VALID_ACCURACY) {
            setLocationData("如果定位精度超过50米，数据无效，不予保存 = " + getLocationLog(location));
            oneLatLngPoint(location, endLatLng);
            return;
        }

        int lastIndex = latLngs.size() - 1;
        LatLng startLatLng = latLngs.get(lastIndex);
        float distance = AMapUtils.calculateLineDistance(startLatLng, endLatLng);

        //location.getTime()：UTC时间
        long timeDifference = Math.abs(lastTimeStamp - location.getTime());
        //换算成秒
        timeDifference = timeDifference / 1000;
        float maxDistance = timeDifference * GPS_VALID_SPEED;

        if (distance == 0 || distance > maxDistance) {
            setLocationData("最近两点之间的距离大于【" + maxDistance + "】米，数据无效，不予保存 = " + getLocationLog(location));
            oneLatLngPoint(location, endLatLng);
            return;
        }

        //把GPS速度和两点计算出的速度进行比对, 差别太大的, 抛弃
        float caclSpeed = (float) distance / timeDifference;
        float gpsSpeed = location.getSpeed();
        float percent = gpsSpeed / caclSpeed;
        if (percent < GPS_VALID_SPEED_MIN || percent > GPS_VALID_SPEED_MAX) {
            setLocationData("两点之间的速度比例无效，不予保存 = " + percent + "," + getLocationLog(location));
            oneLatLngPoint(location, endLatLng);
            return;
        }

        setLocationData("数据有效，两点之间的距离 = " + distance + ",定位信息 = " + getLocationLog(location));
        //输出日志
        writeGpsData("数据有效，两点之间的距离 = " + distance + "，花费时间 = " + timeDifference + ",速度 = " + ",定位信息 = " + getLocationLog(location), true);


        latLngs.add(endLatLng);
        sportDistance += distance;

        // Advance the anchor time only after the fix is accepted, pairing it with the point just
        // added.
        lastTimeStamp = location.getTime();

        //销毁点上一次的图标
        if (startMarker != null) {
            startMarker.remove();
        }
        // The start marker is redrawn at latLngs.get(0) each time so only one start icon remains.
        startMarker = aMapGaoDe.addMarker(LocationUtil.createStartMarkerOptions(getResources(), latLngs.get(0)));

        // Under 5 m total, the line, end marker, recentering and distance display are skipped to
        // hide jitter at the start.
        if (sportDistance >= GPS_VALID_DISTANCE_MAX) {
            //画线
            aMapGaoDe.addPolyline(LocationUtil.createPolylienOptions(latLngs));
            //销毁终点上一次的图标
            if (endMarker != null) {
                endMarker.remove();
            }
            endMarker = aMapGaoDe.addMarker(LocationUtil.createEndMarkerOptions(getResources(), endLatLng));
            //移动地图中心点
            autoMoveCenter(endLatLng);
            setDistance(sportDistance);
        }

        // The row is tagged with the session timeStamp so deleteGpsDatas(timeStamp) can drop this
        // session's points.
        GpsDataEntity gpsDataEntity = new GpsDataEntity();
        gpsDataEntity.setTimeStamp(timeStamp);
        gpsDataEntity.setAltitude(location.getAltitude());
        gpsDataEntity.setLatitude(location.getLatitude());
        gpsDataEntity.setLongitude(location.getLongitude());
        gpsDataEntity.setTime(location.getTime());
        DbHelper.getInstance().addGpsData(gpsDataEntity);
    }

    /**
     * Handles a rejected fix. While the track holds at most one point, that point is replaced by
     * this fix: the session's stored GPS rows are deleted, this fix becomes the new start, anchor
     * time and map centre, and it is saved. Once the track has two or more points, a rejected fix
     * is simply dropped.
     */
    private void oneLatLngPoint(AMapLocation location, LatLng startLatLng) {
        if (latLngs == null) {
            latLngs = new ArrayList<>();
        }
        if (latLngs.size() <= 1) {
            if (latLngs.size() == 1) {
                latLngs.clear();
                //清空数据库定位数据
                DbHelper.getInstance().deleteGpsDatas(timeStamp);
            }

            lastTimeStamp = location.getTime();
            latLngs.add(startLatLng);

            //销毁点上一次的图标
            if (startMarker != null) {
                startMarker.remove();
            }
            startMarker = aMapGaoDe.addMarker(LocationUtil.createStartMarkerOptions(getResources(), startLatLng));
            //移动地图中心点
            autoMoveCenter(startLatLng);
            writeGpsData(getLocationLog(location), false);

            GpsDataEntity gpsDataEntity = new GpsDataEntity();
            gpsDataEntity.setTimeStamp(timeStamp);
            gpsDataEntity.setAltitude(location.getAltitude());
            gpsDataEntity.setLatitude(location.getLatitude());
            gpsDataEntity.setLongitude(location.getLongitude());
            gpsDataEntity.setTime(location.getTime());
            DbHelper.getInstance().addGpsData(gpsDataEntity);
        }
    }

    /**
     * Builds one descriptive string of the fix's provider, accuracy, coordinates, signal status,
     * speed, type, network type, trust level and altitude, logs it and returns it for the
     * on-screen text.
     */
    private String getLocationLog(AMapLocation location) {
        StringBuilder sb = new StringBuilder();
        sb.append("定位提供者【");
        sb.append(location.getProvider());
        sb.append("】米,定位精度【");
        sb.append(location.getAccuracy());
        sb.append("】米,纬度【");
        sb.append(location.getLatitude());
        sb.append("】,经度【");
        sb.append(location.getLongitude());
        sb.append("】,卫星信号强度【");
        sb.append(location.getGpsAccuracyStatus());
        sb.append("】,GPS速度【");
        sb.append(location.getSpeed());
        sb.append("】,定位信息描述【");
        sb.append(location.getLocationType());//定位类型
        sb.append("】,定位质量网络类型【");
        sb.append(location.getLocationQualityReport().getNetworkType());//网络类型
        sb.append("】,定位结果的可信度【");
        sb.append(location.getTrustedLevel());//可信度
        sb.append("】,海拔高度【");
        sb.append(location.getAltitude());
        sb.append("】");

        LogUtil.i(TAG + sb.toString());
        return sb.toString();
    }

    /**
     * Runs on the Timer thread once per second while running. It adds a second, recomputes
     * calories from weight and distance in kilometres, and shows the pace once 5 m is reached.
     * Voice prompts are skipped during a phone call or when muted.
     */
    private void calcPageData() {
        if (!isRunning) {
            return;
        }

        setSportTime(++sportTime);

        sportCalorie = (int) LocationUtil.calcCalorie(weight, sportDistance / 1000);
        setCalorie(sportCalorie);

        if (sportDistance >= GPS_VALID_DISTANCE_MAX) {
            setPace(MultipleSportDataManager.calcPace(sportTime, sportDistance));
        }

        if (AppUtil.isTelephonyCalling(getApplicationContext()))
            return;
        //支持语音提示
        if (!isSoundClose) {
            // A time prompt every 300 s: 600 s announces 10 minutes, and 3900 s uses the hour form
            // with 1 hour 5 minutes. In a tick that announces time, the distance check is skipped
            // and waits for the next second.
            if (sportTime % PLAY_SPORT_TIME == 0) {
                String time;
                if (sportTime >= 3600)
                    time = getString(R.string.str_sport_time_speech_hms, sportTime / 3600, sportTime % 3600 / 60);
                else
                    time = getString(R.string.str_sport_time_speech_ms, sportTime % 3600 / 60);
                String text = getString(R.string.str_sport_time_speech, time);
                TextToSpeechUtil.speakText(text);
            } else if ((int) (sportDistance / PLAY_SPORT_DISTANCE) > distanceSpeechCount) {
                distanceSpeechCount = (int) (sportDistance / PLAY_SPORT_DISTANCE);
                String distance = MultipleSportDataManager.calcMultipleSportDistance(sportDistance);
                String text = getString(R.string.str_sport_distance_speech, distance);
                TextToSpeechUtil.speakText(text);
            }
        }
    }

    /**
     * 结束运动
     */
    private void endSport() {
        messageType = SPORT_NORMAL_EXIT;

        int title = R.string.str_end_sport;
        if (sportDistance < SPORT_DISTANCE_MIN) {
            //运动距离不足100米，不予保存
            messageType = SPORT_DISTANCE_SHORT;
            title = R.string.str_sport_distance_short;
        }

        DialogUtil.showEndSportDialog(getActivity(), title, new BaseDialog.ICallBack() {
            @Override
            public void onLeft() {

            }

            @Override
            public void onRight() {
                //结束数据
                if (messageType == SPORT_NORMAL_EXIT) {
                    // The record was inserted under timeStamp when the countdown ended, so it is
                    // fetched by the same key here.
                    MultipleSportEntity multipleSportEntity = DbHelper.getInstance().getMultipleSport(timeStamp);
                    multipleSportEntity.setEndTime(TimeUtil.getNowTimeStamp());
                    multipleSportEntity.setSportTime(sportTime);
                    multipleSportEntity.setSportDistance(sportDistance);
                    multipleSportEntity.setSportCalorie(sportCalorie);
                    DbHelper.getInstance().updateMultipleSport(multipleSportEntity);
                } else {
                    // 确定结束后，清空本次记录的
                    DbHelper.getInstance().deleteMultipleSports(timeStamp);
                    DbHelper.getInstance().deleteGpsDatas(timeStamp);
                }

                //删除本地保存的csv数据
                CsvUtil.deleteSportData(getApplicationContext());
                AppLocalData.getInstance().setSportTime(0L);

                writeGpsData("结束本次运动", true);
                ((App) getApplication()).setSportMode(false);
                stopForcegroundService();

                if (locationClient != null)
                    locationClient.disableBackgroundLocation(true);
                CommonUtil.postDelayed(() -> {
                    finish();
                }, 100);
            }
        });
    }

    /**
     * 开启守护服务
     */
    private void startDaemonService() {
        startKeepLiveService(DaemonService.class);
    }

    /**
     * 关闭守护服务
     */
    private void stopDaemonService() {
        stopKeepLiveService(DaemonService.class);
    }

    /**
     * Shows the latest filter verdict in tvLocationData; it posts to the UI thread because it is
     * called from the location listener.
     */
    private void setLocationData(String text) {
        runOnUiThread(() -> setText(tvLocationData, text));
    }

    /**
     * Locking disables map gestures and shows the touch-swallowing overlay, and unlocking reverses
     * both.
     */
    private void setLockScreen() {
        runOnUiThread(() -> {
            if (isLockScreen) {
                LocationUtil.setGaoDeMapParams(aMapGaoDe, false);
                setVisibility(viewLock, true);
            } else {
                LocationUtil.setGaoDeMapParams(aMapGaoDe, true);
                setVisibility(viewLock, false);
            }
        });
    }

    /**
     * Shows the label at index mGoNum, so 3 maps to "3" and 0 maps to "GO".
     */
    private void setGoNumImageView() {
        runOnUiThread(() -> {
            String resName = mGoNumImages.get(mGoNum);
            setTextBebas(ivGoNum, resName);
        });
    }

    /**
     * The order matters: list index equals the countdown value, with "GO" at 0.
     */
    private List<String> getGoNumImages() {
        return Arrays.asList("GO", String.valueOf(1), String.valueOf(2), String.valueOf(GO_NUM_MAX));
    }

    /**
     * false shows the countdown page and hides the map, and true does the opposite.
     */
    private void showPage(boolean isShow) {
        runOnUiThread(() -> {
            setVisibility(viewGoNum, !isShow);
            setVisibility(viewMap, isShow);
        });
    }

    /**
     * Metres are shown in kilometres with the pattern %.2f, so 1234.5 m gives 1.23; exactly 0
     * shows "0.0".
     */
    private void setDistance(float distance) {
        runOnUiThread(() -> {
            String value;
            if (distance == 0)
                value = "0.0";
            else
                value = StringUtil.format("%.2f", distance / 1000);

            setBigText(silDistance, value, value);
        });
    }

    /**
     * Splits seconds into hours, minutes and seconds, so 3725 gives 01:02:05, and writes it to
     * both the full and collapsed time views.
     */
    private void setSportTime(int sportTime) {
        runOnUiThread(() -> {
            int hour = sportTime / 3600;
            int minute = sportTime % 3600 / 60;
            int second = sportTime % 60;

            String time = String.format("%02d:%02d:%02d", hour, minute, second);
            setNormalText(silTimeCopy, time, time);
            setNormalText(silTime, time, time);
        });
    }

    /**
     * The argument is the pace value from calcPace, not elapsed time; formatPace turns it into the
     * display text.
     */
    private void setPace(int sportTime) {
        runOnUiThread(() -> {
            String pace = MultipleSportDataManager.formatPace(sportTime);
            setNormalText(silAvgPace, pace, pace);
        });
    }

    /**
     * 0 means no reading and shows "--".
     */
    private void setHrData(int hrData) {
        runOnUiThread(() -> {
            String text;
            if (hrData == 0)
                text = "--";
            else
                text = String.valueOf(hrData);

            setNormalText(silHeartRate, text, text);
        });
    }

    /**
     * Writes the same text to both calorie views so the collapsed header stays in sync.
     */
    private void setCalorie(int calorie) {
        runOnUiThread(() -> {
            String text;
            if (calorie == 0)
                text = "0";
            else
                text = String.valueOf(calorie);

            setNormalText(silCalorieCopy, text, text);
            setNormalText(silCalorie, text, text);
        });
    }

    /**
     * Scale 2f is passed for the matched text; setBigText uses 4f for the distance figure.
     */
    private void setNormalText(BaseItemLayout bil, String text, String searchText) {
        runOnUiThread(() -> {
            bil.setValue(SpanStringUtil.createSpannableString(getResources(), text, 2f, new String[]{searchText}));
        });
    }

    private void setBigText(BaseItemLayout bil, String text, String searchText) {
        runOnUiThread(() -> {
            bil.setValue(SpanStringUtil.createSpannableString(getResources(), text, 4f, new String[]{searchText}));
        });
    }

    /**
     * 显示运动头部
     */
    private void setSportView() {
        runOnUiThread(() -> {
            setVisibility(viewTimeCalorie, !isClose);
            setVisibility(viewTimeCalorie, !isClose);
            setVisibility(viewBottom, !isClose);

            setVisibility(silTimeCopy, isClose);
            setVisibility(silCalorieCopy, isClose);

            int resId = isClose ? R.mipmap.icon_sport_close : R.mipmap.icon_sport_open;
            setImageResource(ivSport, resId);
        });
    }

    /**
     * 显示“终止”“暂停”“继续”图标
     */
    private void setSportState() {
        runOnUiThread(() -> {
            setVisibility(ivSportEnd, !isRunning);
            setVisibility(ivSportContinue, !isRunning);
            setVisibility(ivSportPause, isRunning);
        });
    }

    private void setSoundState() {
        runOnUiThread(() -> {
            int resId = isSoundClose ? R.mipmap.icon_sound_close : R.mipmap.icon_sound_open;
            setImageResource(ivSound, resId);
        });
    }

    /**
     * 设置GPS状态
     * @param gpsAccuracyStatus GPS信号强度状态：-1、0、1
     */
    private void setGpsStatus(int gpsAccuracyStatus) {
        runOnUiThread(() -> {
            setText(tvGps, "GPS");
            switch (gpsAccuracyStatus) {
                case -1:
                    ComponentUtil.setCompoundDrawablesRight(tvGps, getResources().getDrawable(R.mipmap.icon_gps_1));
                    break;
                case 0:
                    ComponentUtil.setCompoundDrawablesRight(tvGps, getResources().getDrawable(R.mipmap.icon_gps_2));
                    break;
                case 1:
                    ComponentUtil.setCompoundDrawablesRight(tvGps, getResources().getDrawable(R.mipmap.icon_gps_3));
                    break;
            }
        });
    }

    private void startSportSevice() {
    }

    private void stopSportSevice() {
    }

    private void writeGpsData(String gpsData, boolean showTimeStamp) {
    }
}
