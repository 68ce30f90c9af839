/*
 * Shared base for a live workout screen drawn on a map, with the map itself supplied by subclasses
 * through the abstract methods. onCreate shows a 3-2-1 countdown driven by the main-thread handler
 * and then starts a one-second Timer and location updates. Each location fix adds to the distance,
 * calorie and pace totals and stores a GPS row under the start timestamp. Each timer tick adds one
 * second and posts a redraw back to the handler. Pausing, backgrounding and instance-state restore
 * adjust the elapsed time from the wall clock. Ending the workout saves a summary, or deletes the
 * GPS rows when the distance is under 100 m.
 */
package com.valneza.herobyfit.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.valneza.herobyfit.App;
import com.valneza.herobyfit.BuildConfig;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.LockScreenView;
import com.valneza.herobyfit.component.RoundView;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.GpsDataEntity;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.map.LocationUtil;
import com.valneza.herobyfit.map.MultipleSportDataManager;
import com.valneza.herobyfit.ui.base.MapBaseActivity;
import com.valneza.herobyfit.util.BaseDialog;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.ComponentUtil;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.SpanStringUtil;
import com.valneza.herobyfit.util.StringUtil;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.Timer;
import java.util.TimerTask;

abstract class MapActivity extends MapBaseActivity {

    protected final String TAG = getClass().getSimpleName() + "--->>>";

    protected static final int DEF_COLOR = Color.parseColor("#05B77D");
    protected static final float DEF_WIDTH = 10F;
    protected static final float DEF_V = 18F;
    /**
     * Size ratios that updatePageData passes to SpanStringUtil for the highlighted value: the
     * distance uses the big one and every other reading uses the small one.
     */
    private static final float PROPORTION_BIG = 6f;
    private static final float PROPORTION_SMALL = 2.3f;

    boolean isAutoLocation = true;

    /**
     * This value is in metres and is compared with mSportDistance in endSport. A total below it
     * marks the workout as too short.
     */
    private static final float SPORT_DISTANCE_MIN = 100F;
    private static final int SPORT_DISTANCE_SHORT = 1;
    private static final int SPORT_NORMAL_EXIT = 0;
    /**
     * Set by endSport and read later inside that method's dialog callback, so it decides between
     * saving and deleting.
     */
    private int messageType;

    private boolean isClose;
    private boolean isSoundClose;
    private boolean isLockScreen;
    /**
     * Starts true because the timer begins as running. Each pause or continue tap flips it.
     */
    private boolean isRunning = true;

    @BindView(R.id.view_map)
    View viewMap;

    /**
     * 界面上部区域
     */
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.view_sport)
    View viewSport;
    @BindView(R.id.iv_sport)
    ImageView ivSport;
    // 时间、卡路里，一个隐藏，一个显示
    @BindView(R.id.tv_time_copy)
    TextView tvTimeCopy;
    @BindView(R.id.tv_calorie_copy)
    TextView tvCalorieCopy;
    @BindView(R.id.view_time_calorie)
    View viewTimeCalorie;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;

    /**
     * 界面下部区域的 View
     */
    @BindView(R.id.view_bottom)
    View viewBottom;

    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_avg_pace)
    TextView tvAvgPace;
    @BindView(R.id.tv_gps)
    TextView tvGps;
    @BindView(R.id.tv_location_data)
    TextView tvLocationData;

    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.iv_sport_end)
    RoundView ivSportEnd;
    @BindView(R.id.iv_sport_continue)
    View ivSportContinue;
    @BindView(R.id.iv_sport_pause)
    View ivSportPause;

    @BindView(R.id.view_lock)
    View viewLock;
    @BindView(R.id.lock_screen_view)
    LockScreenView lockScreenView;

    // GaoDe Map Or Google Map
    @BindView(R.id.map_gaode)
    MapView mapGaode;
    @BindView(R.id.map_google)
    View mapGoogle;

    /**
     * WAHT_CUT steps the start countdown once per DELAY_CUT ms. WHAT_UPDATE_PAGE_DATA redraws the
     * statistics.
     */
    private static final int WAHT_CUT = 0;
    private static final int WHAT_UPDATE_PAGE_DATA = 1;

    private static final long DELAY_CUT = 1000;

    @BindView(R.id.view_go_num)
    View viewGoNum;
    @BindView(R.id.iv_go_num)
    TextView ivGoNum;

    /**
     * Called from the location callback on every fix, with isFirst always true.
     */
    protected abstract void onLocationUpdate(LatLng latLng, boolean isFirst);

    /**
     * Receives mLastLatLng, which stays null until the first fix arrives.
     */
    protected abstract void autoMoveCenter(LatLng latLng);

    protected abstract void setLanguage();

    /**
     * @param isFlag 是否允许设置为手势可用性
     */
    protected abstract void setAllGesturesEnabled(boolean isFlag);

    private int mSportType;
    private int mSportTime;
    private int weight;

    private long mTimeStamp;
    private long mLastTimeStamp;
    private boolean isRunningTimer;
    private Timer mTimer;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_maps;
    }

    /**
     * The handler is bound to the main looper so the Timer thread can trigger view updates through
     * sendEmptyMessage.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WAHT_CUT:
                    // Countdown trace: onCreate shows 3 and posts after 1 s. The message then
                    // shows 2, then 1, and on the third message curValue is 1 (not above
                    // minValue), so tracking starts about 3 s after onCreate.
                    if (curValue <= minValue) {
                        viewGoNum.setVisibility(View.GONE);

                        startTimer();

                        LocationUtil.getInstance().startLocation();
                        // This value is in seconds. It keys every GPS row and the summary row, and
                        // location starts on the line above, so fixes arrive only after tracking
                        // has begun.
                        mTimeStamp = System.currentTimeMillis() / 1000;

                        mSportType = getIntent().getIntExtra("sportType", 0);
                    } else {
                        curValue--;
                        setCutValue();
                        sendEmptyMessageDelayed(WAHT_CUT, DELAY_CUT);
                    }
                    break;
                case WHAT_UPDATE_PAGE_DATA:
                    updatePageData();
                    break;
                default:
                    break;
            }
        }
    };

    private LocationUtil.ICallBack iCallBack = new LocationUtil.ICallBack() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // updatePageData uses this to pick the GPS icon. It stays -1 until the first fix
            // arrives.
            status = aMapLocation.getGpsAccuracyStatus();

            // The four offsets are all zero unless BuildConfig.FLAG is set.
            latLng = new LatLng(aMapLocation.getLatitude() + getDebugWeiDu() + getTestValueWeiDu(),
                    aMapLocation.getLongitude() + getDebugJingDu() + getTestValueJingDu());
            onLocationUpdate(latLng, true);

            // The first fix only records a starting point. Distance, calories and pace change from
            // the second fix on.
            if (mLastLatLng != null) {
                // 返回地表距离：距离单位：米
                float distance = AMapUtils.calculateLineDistance(mLastLatLng, latLng);

                // 经过两个相邻点连接的距离
                mSportDistance += distance;

                // Distance is passed in kilometres, so 1500 m becomes 1.5.
                mSportCalorie = (int) LocationUtil.calcCalorie(weight, mSportDistance / 1000);

                // 配速数据
                mSportPace = MultipleSportDataManager.calcPace(mSportTime, mSportDistance);

                outMsg = "定位来源 = " + aMapLocation.getProvider() + ",方向角 = " + aMapLocation.getBearing()
                        + ",速度 = " + aMapLocation.getSpeed()
                        + ",精度 = " + aMapLocation.getAccuracy()
                        + ",定位结果的可信度 = " + aMapLocation.getTrustedLevel()
                        + ",获取卫星信号强度 = " + aMapLocation.getGpsAccuracyStatus();
                LogUtil.d(outMsg);
            }

            mLastLatLng = latLng;
            mLastTimeStamp = aMapLocation.getTime();

            // Every fix, including the first, is stored under mTimeStamp.
            saveGpsData(aMapLocation);
        }

        @Override
        public void onLocationResult(String result) {
        }
    };

    private LatLng mLastLatLng;
    private LatLng latLng = null;

    // 运动距离
    private float mSportDistance = 0;
    // 卡路里
    private int mSportCalorie = 0;
    // 心率
    private int mSportHR = 0;
    // 配速
    private int mSportPace = 0;

    // 状态
    private int status = -1;
    private String outMsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the initial draw shows zeros, weight must be read before the first fix
        // calls calcCalorie, and the callback is registered now although locating starts only
        // after the countdown.
        setMapType();

        updatePageData();

        setVisibility(tvLocationData, false);

        weight = DataManager.getPersonInfo().getWeight();

        setCutValue();

        mHandler.sendEmptyMessageDelayed(WAHT_CUT, DELAY_CUT);

        LocationUtil.getInstance().setLocationOption(false);
        LocationUtil.getInstance().setICallBack(iCallBack);
    }

    private void setMapType() {
        // 0 shows the GaoDe map and 1 shows the Google map. Any other value shows neither but is
        // still stored in App.mapType.
        int mapType = getIntent().getIntExtra("mapType", 0);

        switch (mapType) {
            case 0:
                setVisibility(mapGaode, true);
                break;
            case 1:
                setVisibility(mapGoogle, true);
                break;
            default:
                break;
        }

        App.mapType = mapType;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 重新获取运动时间
        if (isRunningTimer && tempTimeMillis > 0) {
            // Adds the wall-clock time spent paused to the count saved by onPause. For example,
            // 120 s at pause followed by a 30 s absence gives 150 s. The lock guards against the
            // Timer thread's increments.
            synchronized (this) {
                mSportTime = (int) ((System.currentTimeMillis() - tempTimeMillis) / 1000 + tempSportTime);
            }
        }

        // 禁止后台定位
        LocationUtil.getInstance().disableBackgroundLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Snapshots the time only while the timer runs, which is the condition onResume checks
        // before adjusting.
        if (isRunningTimer) {
            tempTimeMillis = System.currentTimeMillis();
            tempSportTime = mSportTime;
        }

        // 开启后台定位
        LocationUtil.getInstance().enableBackgroundLocation();
    }

    private long tempTimeMillis;
    private int tempSportTime;

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.d(TAG + "此处保存临时数据");

        // onRestoreInstanceState rebuilds mSportTime from these two values.
        outState.putLong("tempTimeStamp", System.currentTimeMillis());
        outState.putInt("tempTime", mSportTime);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.d(TAG + "此处恢复临时数据");

        int tempTime = savedInstanceState.getInt("tempTime");
        long tempTimeStamp = savedInstanceState.getLong("tempTimeStamp");
        // Example: 200 s saved, then restored 45 s later, gives 245 s.
        mSportTime = (int) ((System.currentTimeMillis() - tempTimeStamp) / 1000 + tempTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending countdown or redraw message so none reaches views after destroy.
        // cancelTimer then stops the Timer thread.
        mHandler.removeCallbacksAndMessages(null);

        cancelTimer();
        LocationUtil.getInstance().stopLocation();

        // 重置当前地图类型
        App.mapType = -1;
    }

    @Override
    public void onBackPressed() {
        // 屏蔽手机返回键
    }

    @Override
    protected void initEvents() {
        // The lock view's callback unlocks the screen, which restores map gestures and hides the
        // overlay.
        lockScreenView.setICallBack(() -> {
            isLockScreen = false;
            setLockScreen(isLockScreen);
        });

        ivSportEnd.setICallBack(() -> endSport());

        // Returning true consumes every touch, so controls beneath the visible lock overlay do not
        // react.
        viewLock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                return true;
            }
        });
    }

    private float getDebugJingDu() {
        return BuildConfig.FLAG ? App.debugJingDu : 0;
    }

    private float getDebugWeiDu() {
        return BuildConfig.FLAG ? App.debugWeiDu : 0;
    }

    /**
     * Debug-only drift. Integer math gives the following: at mSportTime 10 the latitude adds
     * 9*0.00004 and the longitude adds (10/5)*0.00002; at 7 the latitude adds 7*0.00004 and the
     * longitude adds (7/5-1)*0.00002, which is 0.
     */
    private float getTestValueWeiDu() {
        return BuildConfig.FLAG ? (mSportTime % 5 == 0 ? mSportTime - 1 : mSportTime) * 0.00004f : 0;
    }

    private float getTestValueJingDu() {
        return BuildConfig.FLAG ? (mSportTime % 5 == 0 ? mSportTime / 5 : mSportTime / 5 - 1) * 0.00002f : 0;
    }

    @OnClick({R.id.view_sport, R.id.iv_lock, R.id.iv_sound, R.id.iv_sport_continue,
            R.id.iv_sport_pause, R.id.iv_auto_move})
    public void OnClickEvent(View v) {
        // 锁屏时不响应点击事件
        if (isLockScreen) {
            return;
        }

        switch (v.getId()) {
            case R.id.view_sport:
                // The assignment inside the argument flips the stored flag and passes its new
                // value.
                setSportView(isClose = !isClose);
                break;
            case R.id.iv_lock:
                setLockScreen(isLockScreen = true);
                break;
            case R.id.iv_sound:
                setSoundState(isSoundClose = !isSoundClose);
                break;
            case R.id.iv_sport_pause:
            case R.id.iv_sport_continue:
                // Pause and continue share one branch that toggles isRunning, so the resulting
                // state depends on the previous state rather than on which button was tapped.
                setSportState(isRunning = !isRunning);
                if (isRunning) {
                    startTimer();
                } else {
                    stopTimer();
                }
                break;
            case R.id.iv_auto_move:
                isAutoLocation = true;
                // Passes null if no fix has arrived yet.
                autoMoveCenter(mLastLatLng);
                break;
            default:
                break;
        }
    }

    /**
     * The countdown runs from maxValue down to minValue, one step per second.
     */
    private int minValue = 1;
    private int maxValue = 3;
    private int curValue = maxValue;

    private void setCutValue() {
        setText(ivGoNum, String.valueOf(curValue));
    }

    private void setSportState(boolean isRunning) {
        runOnUiThread(() -> {
            // While paused, the end and continue buttons show. While running, only pause shows.
            setVisibility(ivSportEnd, !isRunning);
            setVisibility(ivSportContinue, !isRunning);
            setVisibility(ivSportPause, isRunning);
        });
    }

    private void setLockScreen(boolean isLockScreen) {
        // Map gestures are turned off while the screen is locked.
        setAllGesturesEnabled(!isLockScreen);

        runOnUiThread(() -> {
            if (isLockScreen) {
                setVisibility(viewLock, true);
            } else {
                setVisibility(viewLock, false);
            }
        });
    }

    private void setSoundState(boolean isSoundClose) {
        runOnUiThread(() -> setImageResource(ivSound, isSoundClose ? R.mipmap.icon_sound_close : R.mipmap.icon_sound_open));
    }

    private void setSportView(boolean isClose) {
        runOnUiThread(() -> {
            setVisibility(viewTimeCalorie, !isClose);

            setVisibility(viewTimeCalorie, !isClose);

            setVisibility(viewBottom, !isClose);

            // The copies of time and calorie show only when the panel is collapsed. updatePageData
            // writes to both sets of views, so either set is current.
            setVisibility(tvTimeCopy, isClose);
            setVisibility(tvCalorieCopy, isClose);

            setImageResource(ivSport, isClose ? R.mipmap.icon_sport_close : R.mipmap.icon_sport_open);
        });
    }

    private void endSport() {
        messageType = SPORT_NORMAL_EXIT;

        int resId = R.string.str_end_sport;
        // For example, 80 m selects the short-distance message and leads to deletion when
        // confirmed.
        if (mSportDistance < SPORT_DISTANCE_MIN) {
            messageType = SPORT_DISTANCE_SHORT;
            resId = R.string.str_sport_distance_short;
        }

        DialogUtil.showEndSportDialog(MapActivity.this, resId, new BaseDialog.ICallBack() {
            @Override
            public void onRight() {
                if (messageType == SPORT_NORMAL_EXIT) {
                    saveSportData();
                } else {
                    deleteInvalidData();
                }

                // The result is written first, and finish follows 300 ms later. onLeft does
                // nothing, so dismissing the dialog keeps the workout going.
                CommonUtil.postDelayed(() -> finish(), 300);
            }

            @Override
            public void onLeft() {
            }
        });
    }

    private void deleteInvalidData() {
        // Removes every GPS row recorded under this workout's start timestamp.
        DbHelper.getInstance().deleteGpsDatas(mTimeStamp);
    }

    private void saveSportData() {
        // 添加运动信息
        MultipleSportEntity sportEntity = new MultipleSportEntity();
        sportEntity.setSportType(mSportType);
        sportEntity.setTimeStamp(mTimeStamp);
        // The summary holds type, start, end, time, distance and calories. Pace and heart rate are
        // not stored.
        sportEntity.setEndTime(TimeUtil.getNowTimeStamp());
        sportEntity.setSportTime(mSportTime);
        sportEntity.setSportDistance(mSportDistance);
        sportEntity.setSportCalorie(mSportCalorie);

        DbHelper.getInstance().updateMultipleSport(sportEntity);
    }

    private void saveGpsData(AMapLocation aMapLocation) {
        GpsDataEntity gpsDataEntity = new GpsDataEntity();
        gpsDataEntity.setTimeStamp(mTimeStamp);
        gpsDataEntity.setAltitude(aMapLocation.getAltitude());
        // The same offsets as the drawn position are applied, so the stored track matches what the
        // map displayed.
        gpsDataEntity.setLatitude(aMapLocation.getLatitude() + getDebugWeiDu() + getTestValueWeiDu());
        gpsDataEntity.setLongitude(aMapLocation.getLongitude() + getDebugJingDu() + getTestValueJingDu());
        gpsDataEntity.setTime(aMapLocation.getTime());

        DbHelper.getInstance().addGpsData(gpsDataEntity);
    }

    private void startTimer() {
        isRunningTimer = true;
        // Only one Timer is ever created. Later calls only set the flag, because the task keeps
        // firing every DELAY_TIMER ms from the start and skips its work while the flag is false.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isRunningTimer) {
                        return;
                    }

                    // The task runs on the Timer thread, hence the lock around the shared counter
                    // and the message to the main-thread handler.
                    synchronized (MapActivity.this) {
                        mSportTime += 1;
                    }

                    mHandler.sendEmptyMessage(WHAT_UPDATE_PAGE_DATA);
                }
            }, 0, DELAY_TIMER);
        }
    }

    private void stopTimer() {
        isRunningTimer = false;
    }

    private void cancelTimer() {
        if (mTimer != null) {
            // Unlike stopTimer, this ends the Timer thread, so a later startTimer would create a
            // new one.
            mTimer.cancel();
            mTimer = null;
        }

        isRunningTimer = false;
    }

    private static final long DELAY_TIMER = 1000;

    private SpannableString getSpannableString(String content, float proportion, String text) {
        return SpanStringUtil.createSpannableString(getResources(), R.color.color_50615D, content, proportion, new String[]{text});
    }

    private void updatePageData() {
        // A distance of 0 shows "0.0". Otherwise the value is in kilometres with two decimals, so
        // 1234 m shows "1.23".
        String distance = mSportDistance == 0 ? "0.0" : StringUtil.format("%.2f", mSportDistance / 1000);
        String defDistance = getString(R.string.str_map_distance, distance);
        setText(tvDistance, getSpannableString(defDistance, PROPORTION_BIG, distance));

        // Elapsed seconds become hours, minutes and seconds, so 3725 shows as 01:02:05.
        String time = String.format("%02d:%02d:%02d", mSportTime / 3600, mSportTime % 3600 / 60, mSportTime % 60);
        String defTime = getString(R.string.str_map_time, time);
        setText(tvTimeCopy, getSpannableString(defTime, PROPORTION_SMALL, time));
        setText(tvTime, getSpannableString(defTime, PROPORTION_SMALL, time));

        String calorie = mSportCalorie == 0.0f ? "0" : String.valueOf(mSportCalorie);
        String defCalorie = getString(R.string.str_map_calorie, calorie);
        setText(tvCalorieCopy, getSpannableString(defCalorie, PROPORTION_SMALL, calorie));
        setText(tvCalorie, getSpannableString(defCalorie, PROPORTION_SMALL, calorie));

        // A heart rate of 0 shows as "--".
        String heartRate = mSportHR == 0 ? "--" : String.valueOf(mSportHR);
        String defRate = getString(R.string.str_map_heart_rate, heartRate);
        setText(tvHeartRate, getSpannableString(defRate, PROPORTION_SMALL, heartRate));

        String pace = String.format("%d'%d''", mSportPace / 60, mSportPace % 60);
        String defPace = getString(R.string.str_map_avg_pace, pace);
        setText(tvAvgPace, getSpannableString(defPace, PROPORTION_SMALL, pace));

        setText(tvGps, "GPS");
        // -1 means no fix yet. 0 and 1 come from getGpsAccuracyStatus. Any other value leaves the
        // previous icon in place.
        switch (status) {
            case -1:
                ComponentUtil.setCompoundDrawablesRight(tvGps, getResources().getDrawable(R.mipmap.icon_gps_1));
                break;
            case 0:
                ComponentUtil.setCompoundDrawablesRight(tvGps, getResources().getDrawable(R.mipmap.icon_gps_2));
                break;
            case 1:
                ComponentUtil.setCompoundDrawablesRight(tvGps, getResources().getDrawable(R.mipmap.icon_gps_3));
                break;
            default:
                break;
        }

        // Writes the latest fix details to tvLocationData, which onCreate hides.
        setLocatinData(outMsg);
    }

    private void setLocatinData(String outMsg) {
        setText(tvLocationData, outMsg);
    }
}
