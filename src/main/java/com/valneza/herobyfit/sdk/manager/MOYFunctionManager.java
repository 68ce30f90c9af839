/*
 * Drives one smart band through the CRP BLE client library, using a lazily created singleton that
 * holds the client built in init and the connection stored by connectDevice. Nearly every command
 * first reads that connection and reports onFail through a static callback class when it is null.
 * Otherwise it sends the command and, for most setters, reports success after setCallBack's fixed
 * delay rather than on a device acknowledgement. While SyncManager reports a sync in progress,
 * each setter's delayed callback calls syncConfig with the next SYNC_ step instead of reporting
 * success, so the steps run one after another and end in syncConfigEnd. Device-initiated events
 * arrive through listeners attached when the link reaches state 2 and detached at state 0; they
 * save readings, forward to callback classes and drive HBManager.
 */
package com.valneza.herobyfit.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.valneza.herobyfit.App;
import com.valneza.herobyfit.bean.TargetConfig;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.manager.RingtoneManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.DndMode;
import com.valneza.herobyfit.sdk.bean.LongsitRemind;
import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.sdk.callback.BatteryCallBack;
import com.valneza.herobyfit.sdk.callback.BreathingLightCallBack;
import com.valneza.herobyfit.sdk.callback.CameraCallBack;
import com.valneza.herobyfit.sdk.callback.DeviceDFUCallBack;
import com.valneza.herobyfit.sdk.callback.DisplayTimeCallBack;
import com.valneza.herobyfit.sdk.callback.DrinkWaterPeriodCallBack;
import com.valneza.herobyfit.sdk.callback.FindDeviceCallBack;
import com.valneza.herobyfit.sdk.callback.FrimwareCallBack;
import com.valneza.herobyfit.sdk.callback.FutureWeatherCallBack;
import com.valneza.herobyfit.sdk.callback.GetSmartClockCallBack;
import com.valneza.herobyfit.sdk.callback.GetDndModeCallBack;
import com.valneza.herobyfit.sdk.callback.GetHeartRateMeasureCallBack;
import com.valneza.herobyfit.sdk.callback.GetLanguageCallBack;
import com.valneza.herobyfit.sdk.callback.GetLongsitRemindOffCallBack;
import com.valneza.herobyfit.sdk.callback.GetLongsitRemindPeriodCallBack;
import com.valneza.herobyfit.sdk.callback.GetQuickViewCallBack;
import com.valneza.herobyfit.sdk.callback.GetSmartMsgStateCallBack;
import com.valneza.herobyfit.sdk.callback.GetSmartWatchVersionCallBack;
import com.valneza.herobyfit.sdk.callback.GetSupportWatchFaceCallBack;
import com.valneza.herobyfit.sdk.callback.GetTargetCallBack;
import com.valneza.herobyfit.sdk.callback.GetTempSyCallBack;
import com.valneza.herobyfit.sdk.callback.GetTimeSyCallBack;
import com.valneza.herobyfit.sdk.callback.GetWatchFacesCallBack;
import com.valneza.herobyfit.sdk.callback.GsensorCalibrationCallBack;
import com.valneza.herobyfit.sdk.callback.HeartRateCallBack;
import com.valneza.herobyfit.sdk.callback.HeartRateRemindCallBack;
import com.valneza.herobyfit.sdk.callback.MetriceCallBack;
import com.valneza.herobyfit.sdk.callback.MusicPlayCallBack;
import com.valneza.herobyfit.sdk.callback.OxygenCallBack;
import com.valneza.herobyfit.sdk.callback.PersonInfoCallBack;
import com.valneza.herobyfit.sdk.callback.PhysiologcalPeriodCallBack;
import com.valneza.herobyfit.sdk.callback.PressureCallBack;
import com.valneza.herobyfit.sdk.callback.RealDataCallBack;
import com.valneza.herobyfit.sdk.callback.SetDndModeCallBack;
import com.valneza.herobyfit.sdk.callback.SetHeartRateMeasureCallBack;
import com.valneza.herobyfit.sdk.callback.SetLanguageCallBack;
import com.valneza.herobyfit.sdk.callback.SetLongsitRemindCallBack;
import com.valneza.herobyfit.sdk.callback.SetLongsitRemindOffCallBack;
import com.valneza.herobyfit.sdk.callback.SetQuickViewCallBack;
import com.valneza.herobyfit.sdk.callback.SetSmartClockCallBack;
import com.valneza.herobyfit.sdk.callback.SetSmartMsgStateCallBack;
import com.valneza.herobyfit.sdk.callback.SetSmartWatchVersionCallBack;
import com.valneza.herobyfit.sdk.callback.SetStepTargetCallBack;
import com.valneza.herobyfit.sdk.callback.SetTempSyCallBack;
import com.valneza.herobyfit.sdk.callback.SetTimeSyCallBack;
import com.valneza.herobyfit.sdk.callback.SetWatchFaceLayoutCallBack;
import com.valneza.herobyfit.sdk.callback.SetWatchFacesCallBack;
import com.valneza.herobyfit.sdk.callback.ShutDownCallBack;
import com.valneza.herobyfit.sdk.callback.SmartMsgCallBack;
import com.valneza.herobyfit.sdk.callback.StepLengthCallBack;
import com.valneza.herobyfit.sdk.callback.SyncTimeCallBack;
import com.valneza.herobyfit.sdk.callback.TodayWeatherCallBack;
import com.valneza.herobyfit.sdk.callback.WashHandRemindCallBack;
import com.valneza.herobyfit.sdk.connect.ConnectManager;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.PhoneCallUtil;
import com.valneza.herobyfit.util.TimeUtil;
import com.caltenex.ble.CRPBleClient;
import com.caltenex.ble.conn.CRPBleConnection;
import com.caltenex.ble.conn.CRPBleDevice;
import com.caltenex.ble.conn.bean.CRPAlarmClockInfo;
import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPCustomizeWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPHandWashingPeriodInfo;
import com.caltenex.ble.conn.bean.CRPMessageInfo;
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;
import com.caltenex.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.caltenex.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import com.caltenex.ble.conn.bean.CRPUserInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.caltenex.ble.conn.callback.CRPDeviceAlarmClockCallback;
import com.caltenex.ble.conn.callback.CRPDeviceDfuStatusCallback;
import com.caltenex.ble.conn.callback.CRPDeviceDisplayWatchFaceCallback;
import com.caltenex.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.caltenex.ble.conn.callback.CRPDeviceGoalStepCallback;
import com.caltenex.ble.conn.callback.CRPDeviceLanguageCallback;
import com.caltenex.ble.conn.callback.CRPDeviceOtherMessageCallback;
import com.caltenex.ble.conn.callback.CRPDevicePeriodTimeCallback;
import com.caltenex.ble.conn.callback.CRPDeviceQuickViewCallback;
import com.caltenex.ble.conn.callback.CRPDeviceSedentaryReminderCallback;
import com.caltenex.ble.conn.callback.CRPDeviceSedentaryReminderPeriodCallback;
import com.caltenex.ble.conn.callback.CRPDeviceTimeSystemCallback;
import com.caltenex.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback;
import com.caltenex.ble.conn.callback.CRPDeviceVersionCallback;
import com.caltenex.ble.conn.callback.CRPDeviceWatchFaceCallback;
import com.caltenex.ble.conn.callback.CRPDeviceWatchFaceStoreCallback;
import com.caltenex.ble.conn.listener.CRPBleConnectionStateListener;
import com.caltenex.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.caltenex.ble.conn.listener.CRPBloodPressureChangeListener;
import com.caltenex.ble.conn.listener.CRPCameraOperationListener;
import com.caltenex.ble.conn.listener.CRPDeviceBatteryListener;
import com.caltenex.ble.conn.listener.CRPFileTransListener;
import com.caltenex.ble.conn.listener.CRPFindPhoneListener;
import com.caltenex.ble.conn.listener.CRPHeartRateChangeListener;
import com.caltenex.ble.conn.listener.CRPPhoneOperationListener;
import com.caltenex.ble.conn.listener.CRPSleepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepsCategoryChangeListener;
import com.caltenex.ble.conn.listener.CRPWeatherChangeListener;
import com.caltenex.ble.scan.callback.CRPScanCallback;
import com.yc.pedometer.dial.HttpDownloader;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*************************************************
 *   MOY 平台功能实现类
 **************************************************/
public class MOYFunctionManager {

    /**
     * Prefix put in front of most log messages from this class so they can be filtered together.
     */
    private final String TAG = "MOYFunctionManager--->>>---";
    /**
     * Set only by init. downloadWatch reads its external files directory and the phone-operation
     * listener passes it to rejectCall, so both need init to have run first.
     */
    private Context context;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile MOYFunctionManager instance;
    /**
     * Null until init runs. Until then startScanDevice and stopScanDevice do nothing and
     * connectDevice and disconnectDevice return false.
     */
    private CRPBleClient client;
    /**
     * Current link, set by connectDevice and cleared only by close. A non-null value does not mean
     * the link is up, because disconnectDevice and a state-0 event leave it in place. Commands
     * still send on it and report success after the delay.
     */
    private CRPBleConnection connection;
    /**
     * The nine SYNC_ values run 1 to 9 in the same order the sync chain walks them, and each value
     * is also the numerator in getProgress. Renumbering one changes both the chain order and the
     * progress reported.
     */
    public static final int SYNC_TIME = 1;
    public static final int SYNC_VERSION = 2;
    public static final int SYNC_METRIC = 3;
    public static final int SYNC_LANGUAGE = 4;
    public static final int SYNC_BRIGHT = 5;
    public static final int SYNC_HR = 6;
    public static final int SYNC_TEMP_UNIT = 7;
    public static final int SYNC_STEP = 8;
    public static final int SYNC_CLOCK = 9;

    /**
     * Reacts only to states 2 and 0, per the inline notes connected and disconnected; every other
     * state is ignored. It works on the connection field, so connectDevice must store the
     * connection it attached this listener to.
     */
    private CRPBleConnectionStateListener mCRPBleConnectionStateListener = new CRPBleConnectionStateListener() {
        @Override
        public void onConnectionStateChange(int newState) {
            switch (newState) {
                case 2://已连接
                    // The five event listeners are attached only once the link is up. They are
                    // cleared again at state 0, so stale events from a dropped link do not reach
                    // the callbacks.
                    connection.setPhoneOperationListener(mCRPPhoneOperationListener);
                    connection.setFindPhoneListener(mCRPFindPhoneListener);
                    connection.setCameraOperationListener(mCRPCameraOperationListener);
                    connection.setBloodPressureChangeListener(bloodPressureChangeListener);
                    connection.setBloodOxygenChangeListener(bloodOxygenChangeListener);
                    // ConnectManager is told of the state change only after the listeners are in
                    // place, so anything it starts can already receive device events.
                    ConnectManager.getInstance().connected();
                    break;
                case 0://已断开
                    connection.setPhoneOperationListener(null);
                    connection.setFindPhoneListener(null);
                    connection.setCameraOperationListener(null);
                    connection.setBloodPressureChangeListener(null);
                    connection.setBloodOxygenChangeListener(null);
                    ConnectManager.getInstance().connectFail();
                    break;
                default:
                    break;
            }
        }
    };

    //手环拍照
    private CRPCameraOperationListener mCRPCameraOperationListener = () -> CameraCallBack.onTakePhoto();

    //手环查找手机
    private CRPFindPhoneListener mCRPFindPhoneListener = new CRPFindPhoneListener() {
        @Override
        public void onFindPhone() {
            // Starts the ringtone when the band asks to find the phone; onFindPhoneComplete stops
            // it. A second find request before completion calls playRingtone again.
            LogUtil.i("寻找手机开始");
            RingtoneManager.getInstance().playRingtone();
        }

        @Override
        public void onFindPhoneComplete() {
            LogUtil.i("寻找手机完成");
            RingtoneManager.getInstance().stopRingtone();
        }
    };

    //手环控制音乐及来电
    private CRPPhoneOperationListener mCRPPhoneOperationListener = new CRPPhoneOperationListener() {
        @Override
        public void onOperationChange(int type) {
            // Codes 0 to 2 both notify MusicPlayCallBack and drive HBManager playback, 3 rejects
            // an incoming call, and 4 and 5 change volume. Any other code falls to default and
            // does nothing.
            switch (type) {
                case 0:
                    LogUtil.d("播放/赞停");
                    MusicPlayCallBack.onPlayOnPause();
                    HBManager.getInstance().playOrPause();
                    break;
                case 1:
                    LogUtil.d("上一曲");
                    MusicPlayCallBack.onPrevious();
                    HBManager.getInstance().previous();
                    break;
                case 2:
                    LogUtil.d("下一曲");
                    MusicPlayCallBack.onNext();
                    HBManager.getInstance().next();
                    break;
                case 3:
                    LogUtil.d("挂电话");
                    // Needs the context stored by init; before init this passes null.
                    PhoneCallUtil.rejectCall(context);
                    break;
                case 4:
                    LogUtil.d("调高音量");
                    HBManager.getInstance().volumeUp();
                    break;
                case 5:
                    LogUtil.d("调低音量");
                    HBManager.getInstance().volumeDown();
                    break;
                case 6:
                    // Codes 6 and 7 are only logged; no playback action is taken for them.
                    LogUtil.d("播放");
                    break;
                case 7:
                    LogUtil.d("暂停");
                    break;
                default:
                    break;
            }
        }
    };

    //血氧饱和度
    private CRPBloodOxygenChangeListener bloodOxygenChangeListener = new CRPBloodOxygenChangeListener() {
        @Override
        public void onBloodOxygenChange(int value) {
            LogUtil.i("血氧饱和度回调--onBloodOxygenChange, i = " + value);
            // Only readings from 0 to 100 inclusive are stored and forwarded. For example, 98 is
            // saved with the current timestamp and reported, while 120 is dropped without any
            // callback.
            if (value <= 100 && value >= 0) {
                long nowTimeStamp = TimeUtil.getNowTimeStamp();
                SyncManager.getInstance().saveBoData(value, nowTimeStamp, "");
                OxygenCallBack.onSuccess(value);
                RealDataCallBack.onSyncBloodOxygen(0, String.valueOf(value), nowTimeStamp);
            }
        }

        // The timing-measure callbacks of this listener are left empty, so scheduled oxygen
        // results never reach the app through this class.
        @Override
        public void onTimingMeasure(int i) {

        }

        @Override
        public void onTimingMeasureResult(CRPBloodOxygenInfo crpBloodOxygenInfo) {

        }
    };

    //血压
    private CRPBloodPressureChangeListener bloodPressureChangeListener = (highPressure, lowPressure) -> {
        // A reading is kept only when the high value is below 255 and the low value is above 30.
        // For example, 120/80 is saved, while 255/80 or 120/30 is silently dropped.
        if (highPressure < 255 && lowPressure > 30) {
            long nowTimeStamp = TimeUtil.getNowTimeStamp();
            // The same timestamp is used for the stored record and the real-time callback, so both
            // describe the same reading.
            SyncManager.getInstance().saveBpData(highPressure, lowPressure, nowTimeStamp, "");
            PressureCallBack.onSuccess(highPressure, lowPressure);
            RealDataCallBack.onSyncBloodPressure(0, String.valueOf(highPressure), String.valueOf(lowPressure), nowTimeStamp);
        }
    };

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private MOYFunctionManager() {

    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock on every call, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static MOYFunctionManager getInstance() {
        if (instance == null) {
            synchronized (MOYFunctionManager.class) {
                if (instance == null) {
                    instance = new MOYFunctionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any scan, connect or download. It replaces both the context and the client
     * on each call, and does not touch an existing connection.
     */
    public void init(Context context) {
        this.context = context;
        client = CRPBleClient.create(context);
    }

    public CRPBleConnection getConnection() {
        return connection;
    }

    /**
     * Replaces the stored connection without closing the previous one. Call close first when
     * switching devices.
     */
    public void setCRPBleConnection(CRPBleConnection connection) {
        this.connection = connection;
    }

    /**
     * Passes a scan period of 12000 to the client. Results go to the given callback, not to this
     * class.
     */
    public void startScanDevice(CRPScanCallback callback) {
        if (client != null) {
            client.scanDevice(callback, 12000);
        }
    }

    public void stopScanDevice() {
        if (client != null) {
            client.cancelScan();
        }
    }

    /**
     * Returns false when init has not run, the address yields no device, or connect returns null.
     * On success the new connection becomes the one every command uses. True only means a
     * connection object exists; the link is up once the state listener sees state 2.
     */
    public boolean connectDevice(String mac) {

        if (client == null) {
            return false;
        }

        CRPBleDevice device = client.getBleDevice(mac);

        if (device == null) {
            return false;
        }

        // This local shadows the field until setCRPBleConnection copies it across two lines later.
        CRPBleConnection connection = device.connect();

        if (connection == null) {
            return false;
        }

        // The state listener is registered before the connection is stored, and its handler reads
        // the field, so both steps must finish before the link reports state 2.
        connection.setConnectionStateListener(mCRPBleConnectionStateListener);
        setCRPBleConnection(connection);

        return true;

    }

    /**
     * Refuses with false unless a connection exists and reports itself connected. It disconnects
     * the device looked up by address, not the stored connection object, and keeps the stored
     * field; close is what clears it.
     */
    public boolean disconnectDevice(String mac) {

        if (connection == null || !connection.isConnected()) {
            return false;
        }

        if (client == null) {
            return false;
        }

        CRPBleDevice device = client.getBleDevice(mac);

        if (device == null) {
            return false;
        }

        if (connection.isConnected()) {
            device.disconnect();
        }
        return true;
    }

    /**
     * Closes the link if any and always clears the field. Afterwards every command takes its null
     * branch and reports failure until connectDevice runs again.
     */
    public void close() {
        if (connection != null) {
            connection.close();
        }
        setCRPBleConnection(null);
    }

    /**
     * Reflects the connection's own state. It returns false both before any connect and after
     * close.
     */
    public boolean isConnected() {
        if (connection == null) {
            return false;
        }
        return connection.isConnected();
    }

    /**
     * Holds all nine steps, so its size of 9 is the divisor that maps the last step, SYNC_CLOCK,
     * to progress 30.
     */
    private List<Integer> syncTypes = Arrays.asList(SYNC_TIME, SYNC_VERSION, SYNC_METRIC,
            SYNC_LANGUAGE, SYNC_BRIGHT, SYNC_HR, SYNC_TEMP_UNIT, SYNC_STEP, SYNC_CLOCK);

    /**
     * Scales a step number to the 0 to 30 range with truncation. For example, SYNC_TIME (1) gives
     * 30/9 ≈ 3.33, so 3; SYNC_STEP (8) gives 26.67, so 26; SYNC_CLOCK (9) gives exactly 30.
     */
    private int getProgress(int type) {
        return (int) (((1.0f * type) / syncTypes.size()) * 30);
    }

    /**
     * Entry point for each step of a settings sync. Each case calls a setter whose delayed
     * callback calls syncConfig for the next step while SyncManager.isSync is true. A null
     * connection makes that setter report failure and post nothing, which stops the chain there.
     * Unknown types dispatch nothing but still set progress.
     */
    public void syncConfig(int type) {
        switch (type) {
            case SYNC_TIME://同步时间
                syncTime();
                break;
            case SYNC_VERSION://同步手环版本
                // Always sends version type 1, so a sync never sends byte 0 through
                // setSmartWatchVersion.
                setSmartWatchVersion(1);
                break;
            case SYNC_LANGUAGE://同步语言
                setLanguage(DataManager.getLanguage());
                break;
            case SYNC_METRIC://同步公英制
                setMetricSytem(DataManager.isMetric());
                break;
            case SYNC_HR://（1 -- 打开）同步24小时心率
                setHeartRateMeasure(DataManager.isHrDetection());
                break;
            case SYNC_TEMP_UNIT://同步天气
                // This step hands the stored weather to HBManager. The chain moves on to SYNC_STEP
                // from setFutureWeather's delayed callback.
                HBManager.getInstance().setWeather(DataManager.getWeather());
                break;
            case SYNC_BRIGHT://（1 -- 打开）同步抬腕亮屏
                setQuickView(DataManager.isWristBright());
                break;
            case SYNC_STEP://同步步长
                setStepLength(DataManager.getStepLength());
                break;
            case SYNC_CLOCK://同步闹钟
                setSmartClock(DataManager.getSmartClocks());
                break;
            default:
                break;
        }
        // Runs right after the dispatched setter returns. Setters only post their follow-up, so
        // progress for a step is set before the next step starts.
        SyncManager.getInstance().setSyncProgress(getProgress(type));
    }

    //获取表盘市场
    public void getSupportWatchFace(int w, int h) {
        // Fetches the list of face types the band supports, then asks for the store contents for
        // that list. Failure at either stage goes to GetSupportWatchFaceCallBack.onFail, and
        // success arrives later through mCRPDeviceWatchFaceStoreCallback.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.e(TAG + "获取支持的表盘类型失败");
            GetSupportWatchFaceCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "开始获取支持的表盘类型");
        bleConnection.querySupportWatchFace(info -> {

            List<Integer> list = info.getSupportWatchFaceList();

            // A null or empty support list ends the request with onFail and no store query.
            if (list != null && list.size() > 0) {
                getWatchFaceStore(list, h, w);
            } else {
                LogUtil.e(TAG + "获取表盘市场失败");
                GetSupportWatchFaceCallBack.onFail();
            }

        });
    }

    //获取表盘市场
    private void getWatchFaceStore(List<Integer> list, int w, int h) {
        // The query also carries the firmware version last stored by getFrimware, so an empty
        // stored version is sent as-is if getFrimware has not run.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.e(TAG + "获取表盘市场失败");
            GetSupportWatchFaceCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "开始获取表盘市场");
        bleConnection.queryWatchFaceStore(list, AppLocalData.getInstance().getFirmwareVersion(), w, h, mCRPDeviceWatchFaceStoreCallback);
    }

    /**
     * Shared by every store query. A null info or an error string both end in onFail, and a
     * non-null info forwards its face list unchanged.
     */
    private CRPDeviceWatchFaceStoreCallback mCRPDeviceWatchFaceStoreCallback = new CRPDeviceWatchFaceStoreCallback() {

        @Override
        public void onWatchFaceStoreChange(CRPWatchFaceInfo crpWatchFaceInfo) {
            if (crpWatchFaceInfo == null) {
                GetSupportWatchFaceCallBack.onFail();
                LogUtil.e(TAG + "获取表盘市场失败");
                return;
            }
            List<CRPWatchFaceInfo.WatchFaceBean> list = crpWatchFaceInfo.getList();
            GetSupportWatchFaceCallBack.onSuccess(list);
            LogUtil.d(TAG + "获取支持的表盘类型成功");
        }

        @Override
        public void onError(String s) {
            GetSupportWatchFaceCallBack.onFail();
            LogUtil.e(TAG + "获取表盘市场失败，错误信息 = " + s);
        }
    };

    //设置表盘布局
    public void sendWatchFaceLayout(CRPWatchFaceLayoutInfo crpWatchFaceLayoutInfo) {
        // Sends the layout and reports success after the fixed delay. The band's reply is not
        // checked.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "设置表盘布局失败");
            SetWatchFaceLayoutCallBack.onFail();
            return;
        }
        bleConnection.sendWatchFaceLayout(crpWatchFaceLayoutInfo);
        setCallBack(() -> {
            LogUtil.d(TAG + "设置表盘布局成功");
            SetWatchFaceLayoutCallBack.onSuccess();
        });
    }

    //设置表盘
    public void setWatchFaces(int type) {
        // Maps the app's face index to the band's value by adding one, so 0 becomes 1, 1 becomes 2
        // and 2 becomes 3. Any other index sends nothing but still reports success after the
        // delay.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "设置表盘界面失败");
            SetWatchFacesCallBack.onFail();
            return;
        }
        switch (type) {
            case 0:
                bleConnection.sendDisplayWatchFace((byte) 1);
                break;
            case 1:
                bleConnection.sendDisplayWatchFace((byte) 2);
                break;
            case 2:
                bleConnection.sendDisplayWatchFace((byte) 3);
                break;
        }
        setCallBack(() -> {
            LogUtil.d(TAG + "设置表盘界面成功");
            SetWatchFacesCallBack.onSuccess();
        });
    }

    //获取表盘类型
    public void getWatchFaces() {
        // Asks for the active face. The answer arrives in mCRPDeviceDisplayWatchFaceCallback, not
        // as a return value.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "获取表盘失败");
            GetWatchFacesCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "开始获取表盘");
        bleConnection.queryDisplayWatchFace(mCRPDeviceDisplayWatchFaceCallback);
    }

    private CRPDeviceDisplayWatchFaceCallback mCRPDeviceDisplayWatchFaceCallback = new CRPDeviceDisplayWatchFaceCallback() {
        @Override
        public void onDisplayWatchFace(int i) {
            LogUtil.d(TAG + "获取表盘成功");
            // Reverses setWatchFaces' mapping by subtracting one, so band value 2 reports index 1.
            // Values outside 1 to 3 are logged as success but produce no callback.
            switch (i) {
                case 1:
                    GetWatchFacesCallBack.onSuccess(0);
                    break;
                case 2:
                    GetWatchFacesCallBack.onSuccess(1);
                    break;
                case 3:
                    GetWatchFacesCallBack.onSuccess(2);
                    break;
            }
        }
    };

    //根据ID获取表盘
    private void getWatchFaceOfID(int id) {
        // A null connection is only logged; no callback class is told.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "根据ID获取表盘失败");
            return;
        }
        LogUtil.d(TAG + "开始根据ID获取表盘");
        bleConnection.queryWatchFaceOfID(id, mCRPDeviceWatchFaceCallback);
    }

    /**
     * A found face is ignored and an error is only logged, so a query by ID yields nothing to
     * callers.
     */
    private CRPDeviceWatchFaceCallback mCRPDeviceWatchFaceCallback = new CRPDeviceWatchFaceCallback() {
        @Override
        public void onWatchFaceChange(CRPWatchFaceInfo.WatchFaceBean watchFaceBean) {

        }

        @Override
        public void onError(String s) {
            LogUtil.d(TAG + "根据ID获取表盘失败，错误信息 = " + s);
        }
    };

    //下载表盘
    public void downloadWatch(final int id, final String url, final String fileName, String imgUrl, CRPFileTransListener listener) {
        // getParent of the "bin" files directory plus "bin" and a separator names that same "bin"
        // directory with a trailing separator. The downloaded file and later transfers both use
        // this path.
        String parent = context.getExternalFilesDir("bin").getParent() + File.separator + "bin" + File.separator;
        // The map step runs on an IO thread and the subscriber on the main thread, so
        // syncWatchToDevice and listener callbacks run on the main thread.
        Flowable.just(0)
                .map(state -> {
                    File file = new File(parent, fileName);
                    // A file already present counts as downloaded and skips both the download and
                    // the preview record, going straight to the transfer.
                    if (file.isFile()) {
                        return 0;//0为已下载
                    }
                    LogUtil.d("下载中,文件位置 = " + file.getAbsolutePath() + ",parent = " + parent);
                    // The downloader's status becomes the stream's result. Only -1 is treated as
                    // failure; any other value continues to the preview save and the transfer.
                    int i = HttpDownloader.downloadFile(url, parent, fileName);
                    LogUtil.d("下载结果状态 =" + i);
                    // -1 from the downloader becomes an error. The error handler logs it and
                    // reports the failure to the listener.
                    if (i == -1) {
                        throw new Exception("下载错误,请检查网络重试");
                    }
                    // Records the preview image and ID for the new file only after a fresh
                    // download. Faces that were already on disk keep whatever record they had.
                    DbHelper.getInstance().savePreview(fileName, imgUrl, id, "MOY");
                    return i;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogUtil.d("同步表盘");
                    // Any non-error result, including the 0 for an existing file, leads to the
                    // band transfer.
                    syncWatchToDevice(id, parent, fileName, listener);
                }, e -> {
                    LogUtil.e("下载错误,请检查网络重试");
                    listener.onError(-1);
                });
    }

    //同步表盘至手环
    public void syncWatchToDevice(int id, String parent, String fileName, CRPFileTransListener listener) {
        // Sends only when the path names an existing regular file. Otherwise it returns silently
        // and the listener hears nothing.
        File file = new File(parent, fileName);
        if (file.isFile()) {
            setWatchFace(id, file.getAbsolutePath(), listener);
        }
    }

    // 发送表盘
    public void setWatchFace(int id, String filePath, CRPFileTransListener listener) {
        // A null connection is reported through SetWatchFacesCallBack, not the passed listener.
        // Transfer progress and errors after a successful start go to the listener given to
        // sendWatchFace.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "发送表盘文件失败");
            SetWatchFacesCallBack.onFail();
            return;
        }
        // The App flag is set before the transfer starts and is not cleared anywhere in this
        // class.
        App.setWatchFace(true);
        LogUtil.d(TAG + "开始发送表盘文件");
        File file = new File(filePath);
        CRPCustomizeWatchFaceInfo customizeWatchFaceInfo = new CRPCustomizeWatchFaceInfo(id, file);

        bleConnection.sendWatchFace(customizeWatchFaceInfo, listener, 300);

    }

    /**
     * Every delayed success report and sync-chain step goes through here with a delay of 300, so
     * success means the command was handed to the connection, not that the band confirmed it.
     */
    private void setCallBack(Runnable runnable) {
        CommonUtil.postDelayed(runnable, 300);
    }

    //获取电量
    public void getBattery() {
        // Success arrives through mCRPDeviceBatteryListener. The listener is attached right after
        // the query on each call.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            BatteryCallBack.onFail();
            LogUtil.d(TAG + "获取电量失败");
            return;
        }
        LogUtil.d(TAG + "开始获取电量");
        bleConnection.queryDeviceBattery();
        bleConnection.setDeviceBatteryListener(mCRPDeviceBatteryListener);
    }

    private CRPDeviceBatteryListener mCRPDeviceBatteryListener = new CRPDeviceBatteryListener() {
        @Override
        public void onDeviceBattery(int i) {
            // The level is forwarded unchanged; this class does no range checking.
            BatteryCallBack.onSuccess(i);
            LogUtil.d(TAG + "获取电量成功");
        }

        @Override
        public void onSubscribe(boolean subscribe) {

        }
    };

    //获取固件版本
    public void getFrimware() {
        // The reply is cleaned up and stored in AppLocalData before callers hear of it, so the
        // watch-face store query and getVersionCode see the new value.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            FrimwareCallBack.onFail();
            LogUtil.d(TAG + "获取固件版本失败");
            return;
        }
        LogUtil.d(TAG + "开始获取固件版本");
        bleConnection.queryFrimwareVersion(mCRPDeviceFirmwareVersionCallback);
    }

    private CRPDeviceFirmwareVersionCallback mCRPDeviceFirmwareVersionCallback = new CRPDeviceFirmwareVersionCallback() {
        @Override
        public void onDeviceFirmwareVersion(String s) {
            // The presence check is case-insensitive, but replace removes only the exact uppercase
            // prefix with its dash.
            if (s.toUpperCase().contains("MOY-")) {
                s = s.replace("MOY-", "");
            }
            AppLocalData.getInstance().setFirmwareVersion(s);
            FrimwareCallBack.onSuccess(s);
            LogUtil.d(TAG + "获取固件版本成功");
        }
    };

    //获取手环版本
    public void getSmartWatchVersion() {
        // The answer arrives in mCRPDeviceVersionCallback as a boolean rather than the raw number.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            GetSmartWatchVersionCallBack.onFail();
            LogUtil.d(TAG + "获取手环版本失败");
            return;
        }
        LogUtil.d(TAG + "开始获取手环版本");
        bleConnection.queryDeviceVersion(mCRPDeviceVersionCallback);
    }

    private CRPDeviceVersionCallback mCRPDeviceVersionCallback = new CRPDeviceVersionCallback() {
        @Override
        public void onDeviceVersion(int version) {
            // Reports true only for version 0; any other value reports false.
            GetSmartWatchVersionCallBack.onSuccess(version == 0);
            LogUtil.d(TAG + "获取手环版本成功");
        }
    };

    /**
     * Codes 0x00 to 0x09 are always supported. 0x0B and 0x0C are supported only when
     * getVersionCode returns 171 or more, for example firmware "1.71"; otherwise they fall out of
     * the switch. 0x0A and everything else return false.
     */
    public boolean isSupportLanguage(byte i) {
        switch (i) {
            case 0x00:
            case 0x01:
            case 0x02:
            case 0x03:
            case 0x04:
            case 0x05:
            case 0x06:
            case 0x07:
            case 0x08:
            case 0x09:
                return true;
            case 0x0B:
            case 0x0C:
                if (getVersionCode() >= 171) {
                    return true;
                }
        }
        return false;
    }

    //获取语言
    public void getLanguage() {
        // The reply is translated in mCRPDeviceLanguageCallback.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            GetLanguageCallBack.onFail();
            LogUtil.d(TAG + "获取语言失败");
            return;
        }
        LogUtil.d(TAG + "开始获取语言");
        bleConnection.queryDeviceLanguage(mCRPDeviceLanguageCallback);
    }

    private CRPDeviceLanguageCallback mCRPDeviceLanguageCallback = new CRPDeviceLanguageCallback() {
        @Override
        public void onDeviceLanguage(int i, int[] ints) {

            // Only the current code is used; the supported-languages array is ignored. Codes
            // outside 0 to 9 are logged as success but give no callback.
            LogUtil.d(TAG + "获取语言成功");

            // 0英文、1中文、2日本、3韩语、4德语、
            // 5法语、6西班牙、7阿拉伯文、8俄语、9繁体中文

            switch (i) {
                case 0:
                    GetLanguageCallBack.onSuccess(GetLanguageCallBack.LanguageType.LANGUAGE_ENGLISH);
                    break;
                case 1:
                    GetLanguageCallBack.onSuccess(GetLanguageCallBack.LanguageType.LANGUAGE_CHINESE);
                    break;
                case 2:
                    GetLanguageCallBack.onSuccess(GetLanguageCallBack.LanguageType.LANGUAGE_JAPANESE);
                    break;
                case 3:
                    GetLanguageCallBack.onSuccess(GetLanguageCallBack.LanguageType.LANGUAGE_KOREAN);
                    break;
                case 4:
                    GetLanguageCallBack.onSuccess(GetLanguageCallBack.LanguageType.LANGUAGE_GERMAN);
                    break;
                case 5:
                    GetLanguageCallBack.onSuccess(GetLanguageCallBack.LanguageType.LANGUAGE_FRENCH);
                    break;
                case 6:
                    GetLanguageCallBack.onSuccess(GetLanguageCallBack.LanguageType.LANGUAGE_SPANISH);
                    break;
                case 7:
                    GetLanguageCallBack.onSuccess(GetLanguageCallBack.LanguageType.LANGUAGE_ARABIC);
                    break;
                case 8:
                    GetLanguageCallBack.onSuccess(GetLanguageCallBack.LanguageType.LANGUAGE_RUSSIAN);
                    break;
                case 9:
                    GetLanguageCallBack.onSuccess(GetLanguageCallBack.LanguageType.LANGUAGE_TRADITIONAL);
                    break;
            }
        }
    };

    //设置语言
    public void setLanguage(int type) {
        // DataManager.setLanguage turns the app's choice into a result code. Codes 2 to 10 are
        // sent as band bytes 1 to 9 by subtracting one, so result 3 becomes byte 2, which the list
        // above calls Chinese. The send is then confirmed after the delay, or the sync continues.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "设置语言失败");
            SetLanguageCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "开始设置语言");

        int result = DataManager.setLanguage(type);
        switch (result) {
            case 2:
                bleConnection.sendDeviceLanguage((byte) 1);
                break;
            case 3:
                bleConnection.sendDeviceLanguage((byte) 2);
                break;
            case 4:
                bleConnection.sendDeviceLanguage((byte) 3);
                break;
            case 5:
                bleConnection.sendDeviceLanguage((byte) 4);
                break;
            case 6:
                bleConnection.sendDeviceLanguage((byte) 5);
                break;
            case 7:
                bleConnection.sendDeviceLanguage((byte) 6);
                break;
            case 8:
                bleConnection.sendDeviceLanguage((byte) 7);
                break;
            case 9:
                bleConnection.sendDeviceLanguage((byte) 8);
                break;
            case 10:
                bleConnection.sendDeviceLanguage((byte) 9);
                break;
            // Any other result, including 0, 1 and unknown values, sends byte 0, which the code
            // list above calls English.
            default:
                bleConnection.sendDeviceLanguage((byte) 0);
                break;
        }
        // In a sync this moves on to wrist-raise brightness, and SetLanguageCallBack is not told.
        setCallBack(() -> {
            if (SyncManager.getInstance().isSync()) {
                syncConfig(SYNC_BRIGHT);
            } else {
                LogUtil.d(TAG + "设置语言成功" );
                SetLanguageCallBack.onSuccess();
            }
        });


    }

    //设置手环版本
    public void setSmartWatchVersion(int type) {
        // Type 0 sends byte 0 and any other value sends 1. The original type is echoed to
        // SetSmartWatchVersionCallBack when not syncing.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "设置语言版本失败");
            SetSmartWatchVersionCallBack.onFail();
            return;
        }
        bleConnection.sendDeviceVersion(type == 0 ? (byte) 0 : (byte) 1);
        setCallBack(() -> {
            // In a sync the next step is the metric setting, and no success callback fires.
            if (SyncManager.getInstance().isSync()) {
                syncConfig(SYNC_METRIC);
            } else {
                LogUtil.d(TAG + "设置手环版本成功");
                SetSmartWatchVersionCallBack.onSuccess(type);
            }
        });
    }

    //设置目标步数
    public void setTarget(int step) {
        // Sends the goal as given. The stored target config is not updated here; only getTarget
        // writes it.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "设置目标步数失败");
            SetStepTargetCallBack.onFail();
            return;
        }
        bleConnection.sendGoalSteps(step);
        setCallBack(() -> {
            LogUtil.d(TAG + "设置目标步数成功");
            SetStepTargetCallBack.onSuccess();
        });
    }

    //获取目标步数
    public void getTarget() {
        // The value read from the band is written into the stored TargetConfig before callers hear
        // it, so the band's goal overrides the local one.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "获取目标步数失败");
            GetTargetCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "开始获取目标步数");
        bleConnection.queryGoalStep(mCRPDeviceGoalStepCallback);
    }

    private CRPDeviceGoalStepCallback mCRPDeviceGoalStepCallback = new CRPDeviceGoalStepCallback() {
        @Override
        public void onGoalStep(int step) {
            // Read-modify-write of the stored config. It keeps every other target field and
            // replaces only the step count.
            TargetConfig targetConfig = DataManager.getTargetConfig();
            targetConfig.setStep(step);
            DataManager.setTargetConfig(targetConfig);
            GetTargetCallBack.onSuccess(step);
            LogUtil.d(TAG + "获取目标步数成功");
        }
    };

    //设置闹钟
    public void setSmartClock(List<SmartClock> list) {
        // Pushes the list to the band one alarm at a time. It blocks the calling thread for 50 per
        // alarm, so three slots take at least 150 before the success callback is even posted.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "设置闹钟失败");
            SetSmartClockCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "开始设置闹钟");
        // The three slots are ids 0..2, and each one the list doesn't hold is sent switched off,
        // so the band matches the list. A null list returns with no success and no failure.
        if (list != null) {
            // Works on a copy, so the padding slots added below never reach the caller's list or
            // what DataManager stores.
            List<SmartClock> slots = new ArrayList<>(list);
            for (int id = SmartClock.FIRST_CLOCK; id <= SmartClock.THIRD_CLOCK; id++) {
                boolean held = false;
                for (SmartClock item : list) {
                    // OR-accumulating instead of breaking lets one pass test every entry.
                    // Duplicate IDs in the list stay in the copy and are each sent, and IDs
                    // outside the three slots are sent as well.
                    held |= item.getId() == id;
                }
                if (!held) {
                    SmartClock off = new SmartClock();
                    off.setId(id);
                    slots.add(off);
                }
            }

            for (SmartClock item : slots) {
                // An interrupt during the pause is caught per alarm, so the loop carries on with
                // the next one.
                try {
                    CRPAlarmClockInfo info = new CRPAlarmClockInfo();
                    info.setId(item.getId());
                    info.setHour(item.getHour());
                    info.setMinute(item.getMinute());

                    boolean[] repeat = item.getRepeatMode();
                    // Day i sets bit i. For example, a repeat array true only at indexes 0 and 2
                    // gives 1 + 4 = 5, which calcRepeatMode turns back into the same two days.
                    int num = 0x0;
                    //根据星期做运算
                    for (int i = 0; i < repeat.length; i++) {
                        if (repeat[i]) {
                            // Math.pow returns a double; the compound += casts the sum back to
                            // int.
                            num += Math.pow(2, i);
                        }
                    }
                    LogUtil.d(TAG + "repeat = " + num);
                    info.setRepeatMode(num);
                    info.setEnable(item.isEnable());
                    bleConnection.sendAlarmClock(info);
                    // Spacing consecutive sends keeps each alarm as a separate write rather than
                    // back-to-back calls.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Outside a sync the caller's original list, not the padded copy, is stored after
            // success is reported. In a sync, syncConfigEnd closes the chain instead.
            setCallBack(() -> {
                if (SyncManager.getInstance().isSync()) {
                    SyncManager.getInstance().syncConfigEnd();
                } else {
                    LogUtil.d(TAG + "设置闹钟成功");
                    SetSmartClockCallBack.onSuccess();
                    DataManager.setMoyUteSmartClocks(list);
                }
            });

        } else if (SyncManager.getInstance().isSync()) {
            SyncManager.getInstance().syncConfigEnd();
        }
    }

    //查询闹钟
    public void getSmartClock() {
        // A null connection is only logged; GetSmartClockCallBack gets no failure.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "查询闹钟失败");
            return;
        }
        LogUtil.d(TAG + "开始查询闹钟");
        bleConnection.queryAllAlarmClock(mCRPDeviceAlarmClockCallback);
    }

    private CRPDeviceAlarmClockCallback mCRPDeviceAlarmClockCallback = new CRPDeviceAlarmClockCallback() {
        @Override
        public void onAlarmClock(List<CRPAlarmClockInfo> list) {
            // Starts empty so a null or empty reply still reports success, with no alarms.
            List<SmartClock> smartClocks = new ArrayList<>();
            if (list != null && list.size() > 0) {
                LogUtil.d(TAG + "list.size() = " + list.size());
                for (CRPAlarmClockInfo item : list) {
                    SmartClock bean = new SmartClock();
                    bean.setId(item.getId());
                    bean.setHour(item.getHour());
                    bean.setMinute(item.getMinute());
                    bean.setEnable(item.isEnable());

                    // 0 and 0x7f are handled directly as no days and every day; other masks are
                    // split bit by bit.
                    int modes = item.getRepeatMode();
                    // 重复模式为星期的位掩码
                    switch (modes) {
                        case 0:
                            bean.setRepeatMode(new boolean[7]);
                            break;
                        case 0x7f:
                            bean.setRepeatMode(new boolean[]{true, true, true, true, true, true, true});
                            break;
                        default:
                            int[] key = {0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01};
                            bean.setRepeatMode(calcRepeatMode(key, item.getRepeatMode(), new boolean[7]));
                            break;

                    }
                    smartClocks.add(bean);
                }
                // Storage happens only for a non-empty reply, so an empty answer leaves the
                // previously stored alarms in place.
                DataManager.setMoyUteSmartClocks(smartClocks);
            }

            // Posted with the delay, so callers always get a list, possibly empty, and never a
            // failure from this path.
            setCallBack(() -> {
                LogUtil.d(TAG + "查询闹钟成功");
                GetSmartClockCallBack.onSuccess(smartClocks);
            });

        }
    };

    //将重复模式位掩码拆分为每天的开关
    private boolean[] calcRepeatMode(int[] key, int mode, boolean[] result) {
        // Walks the keys from 0x40 down to 0x01, marks a day when its bit value fits and reduces
        // the mask by modulo. For example, mode 0x05 skips 0x40 to 0x08, sets index 2 at 0x04
        // (mode becomes 1), then sets index 0 at 0x01. Index k always matches bit 2^k, the same
        // layout setSmartClock encodes.
        LogUtil.d(TAG + "设置前 = " + mode);
        for (int i = 0; i < key.length; i++) {
            if (key[i] <= mode) {
                result[key.length - 1 - i] = true;
                mode %= key[i];
            }
        }
        return result;
    }

    //查找设备
    public void findDevice() {
        // Success is reported after the delay whether or not the band responded.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "查找设备失败");
            FindDeviceCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "开始查找设备");
        bleConnection.findDevice();
        setCallBack(() -> {
            LogUtil.d(TAG + "查找设备成功");
            FindDeviceCallBack.onSuccess();
        });
    }

    //设置翻腕亮屏
    public void setQuickView(boolean open) {
        // Outside a sync, success is reported and the choice stored. In a sync, the next step is
        // the heart-rate setting and nothing is stored here.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "设置翻腕亮屏失败");
            SetQuickViewCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "开始设置翻腕亮屏");
        bleConnection.sendQuickView(open);
        setCallBack(() -> {

            if (SyncManager.getInstance().isSync()) {
                //设置心率
                syncConfig(SYNC_HR);
            } else {
                LogUtil.d(TAG + "设置翻腕亮屏成功");
                SetQuickViewCallBack.onSuccess();
                DataManager.setScreenBright(open);
            }
        });
    }

    //获取翻腕亮屏
    public void getQuickView() {
        // The answer arrives in mCRPDeviceQuickViewCallback and is forwarded unchanged.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "获取翻腕亮屏失败");
            GetQuickViewCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "开始获取翻腕亮屏");
        bleConnection.queryQuickView(mCRPDeviceQuickViewCallback);
    }

    private CRPDeviceQuickViewCallback mCRPDeviceQuickViewCallback = new CRPDeviceQuickViewCallback() {
        @Override
        public void onQuickView(boolean b) {
            GetQuickViewCallBack.onSuccess(b);
            LogUtil.d(TAG + "获取翻腕亮屏成功");
        }
    };

    //获取久坐提醒开关
    public void getLongsitRemindOff() {
        // Reads only the on/off state; getLongsitRemindPeriod reads the hours and interval.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "获取久坐提醒开关失败");
            GetLongsitRemindOffCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "获取久坐提醒开关");
        bleConnection.querySedentaryReminder(mCRPDeviceSedentaryReminderCallback);
    }

    private CRPDeviceSedentaryReminderCallback mCRPDeviceSedentaryReminderCallback = new CRPDeviceSedentaryReminderCallback() {
        @Override
        public void onSedentaryReminder(boolean b) {
            GetLongsitRemindOffCallBack.onSuccess(b);
            LogUtil.d(TAG + "获取久坐提醒开关成功");
        }
    };

    //设置久坐提醒开关
    private void setLongsitRemindOff(boolean open) {
        // Sends only the switch. Nothing is stored locally, unlike the LongsitRemind overload of
        // setLongsitRemind.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "设置久坐提醒开关失败");
            SetLongsitRemindOffCallBack.onFail();
            return;
        }
        bleConnection.sendSedentaryReminder(open);
        setCallBack(() -> {
            LogUtil.d(TAG + "设置久坐提醒开关成功");
            SetLongsitRemindOffCallBack.onSuccess();
        });
    }

    //获取久坐提醒时间段
    private void getLongsitRemindPeriod() {
        // The reply is unpacked into start hour, end hour and interval for
        // GetLongsitRemindPeriodCallBack.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "获取久坐提醒失败");
            GetLongsitRemindPeriodCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "获取久坐提醒");
        bleConnection.querySedentaryReminderPeriod(mCRPDeviceSedentaryReminderPeriodCallback);
    }

    private CRPDeviceSedentaryReminderPeriodCallback mCRPDeviceSedentaryReminderPeriodCallback = new CRPDeviceSedentaryReminderPeriodCallback() {
        @Override
        public void onSedentaryReminderPeriod(CRPSedentaryReminderPeriodInfo crpSedentaryReminderPeriodInfo) {
            // The info object is used without a null check.
            GetLongsitRemindPeriodCallBack.onSuccess(crpSedentaryReminderPeriodInfo.getStartHour(), crpSedentaryReminderPeriodInfo.getEndHour(), crpSedentaryReminderPeriodInfo.getPeriod());
            LogUtil.d(TAG + "获取久坐提醒成功");
        }
    };

    //设置久坐提醒
    public void setLongsitRemind(int startHour, int endHour, int period) {
        // Each value is cast to a byte, so values over 127 wrap, for example 200 becomes -56 with
        // the same low eight bits. The 0x00 argument sits between the interval and the start hour.
        // The on/off switch is not sent and nothing is stored.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "设置久坐提醒失败");
            SetLongsitRemindCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "开始设置久坐提醒");
        bleConnection.sendSedentaryReminderPeriod(new CRPSedentaryReminderPeriodInfo((byte) period, (byte) 0x00, (byte) startHour, (byte) endHour));
        setCallBack(() -> {
            LogUtil.d(TAG + "设置久坐提醒成功");
            SetLongsitRemindCallBack.onSuccess();
        });
    }

    //设置久坐提醒
    public void setLongsitRemind(LongsitRemind bean) {
        // Sends the switch and then the period in that order. The bean is stored only in the
        // delayed success path, so a null connection leaves storage unchanged.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "设置久坐提醒失败");
            SetLongsitRemindCallBack.onFail();
            return;
        }
        LogUtil.d(TAG + "开始设置久坐提醒");
        bleConnection.sendSedentaryReminder(bean.isOpen());
        bleConnection.sendSedentaryReminderPeriod(new CRPSedentaryReminderPeriodInfo((byte) bean.getPeriod(), (byte) 0x00, (byte) bean.getStartHour(), (byte) bean.getEndHour()));
        setCallBack(() -> {
            LogUtil.d(TAG + "设置久坐提醒成功");
            SetLongsitRemindCallBack.onSuccess();
            // Stores the caller's bean object itself after success is reported.
            DataManager.setLongsitRemind(bean);
        });
    }

    //设置勿扰模式
    public void setDndMode(boolean open, int startTimeHour, int startTimeMinute, int endTimeHour, int endTimeMinute) {
        // When switched off, a 10:00 to 10:00 window is sent instead of the given times. The same
        // placeholder is stored, so a later read shows 10:00 rather than the user's last times.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            SetDndModeCallBack.onFail();
            LogUtil.d(TAG + "设置勿扰模式失败");
            return;
        }
        LogUtil.d(TAG + "开始设置勿扰模式");
        bleConnection.sendDoNotDistrubTime(open ? new CRPPeriodTimeInfo(startTimeHour, startTimeMinute, endTimeHour, endTimeMinute) : new CRPPeriodTimeInfo(10, 0, 10, 0));
        setCallBack(() -> {
            // The stored mode mirrors exactly what was sent, including the placeholder window when
            // switched off.
            DndMode bean = new DndMode();
            bean.setOpen(open);
            if (open) {
                bean.setStartHour(startTimeHour);
                bean.setStartMinute(startTimeMinute);
                bean.setEndHour(endTimeHour);
                bean.setEndMinute(endTimeMinute);
            } else {
                bean.setStartHour(10);
                bean.setStartMinute(0);
                bean.setEndHour(10);
                bean.setEndMinute(0);
            }
            DataManager.setDndMode(bean);
            LogUtil.d(TAG + "设置勿扰模式成功");
            SetDndModeCallBack.onSuccess();
        });
    }

    //获取勿扰模式
    public void getDndMode() {
        // Reads the window only; the on/off flag is not part of this reply.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            GetDndModeCallBack.onFail();
            LogUtil.d(TAG + "获取勿扰模式失败");
            return;
        }
        LogUtil.d(TAG + "获取勿扰模式");
        bleConnection.queryDoNotDistrubTime(mCRPDevicePeriodTimeCallback);
    }

    private CRPDevicePeriodTimeCallback mCRPDevicePeriodTimeCallback = new CRPDevicePeriodTimeCallback() {
        @Override
        public void onPeriodTime(int type, CRPPeriodTimeInfo crpPeriodTimeInfo) {
            // The type argument is ignored and the info is used without a null check.
            GetDndModeCallBack.onSuccess(crpPeriodTimeInfo.getStartHour(), crpPeriodTimeInfo.getStartMinute(), crpPeriodTimeInfo.getEndHour(), crpPeriodTimeInfo.getEndMinute());
            LogUtil.d(TAG + "获取勿扰模式成功");
        }
    };

    //获取时间制式
    public void getTimeSy() {
        // The reply is forwarded only for values 0 and 1.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            GetTimeSyCallBack.onFail();
            LogUtil.d(TAG + "获取时间制式失败");
            return;
        }
        LogUtil.d(TAG + "获取时间制式");
        bleConnection.queryTimeSystem(mCRPDeviceTimeSystemCallback);
    }

    private CRPDeviceTimeSystemCallback mCRPDeviceTimeSystemCallback = new CRPDeviceTimeSystemCallback() {
        @Override
        public void onTimeSystem(int i) {
            // Values other than 0 and 1 reach only the log line, and no callback fires.
            switch (i) {
                case 0:
                    GetTimeSyCallBack.onSuccess(0);
                    break;
                case 1:
                    GetTimeSyCallBack.onSuccess(1);
                    break;
            }
            LogUtil.d(TAG + "获取时间制式成功");
        }
    };


    //获取温度制式
    public void getTempSy() {
        // Installs mWeatherChangeListener before querying, so the reply reaches GetTempSyCallBack.
        // The weather setters install mCRPWeatherChangeListener, which only logs unit changes.
        // Whichever was passed to setWeatherChangeListener last gets the reply.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            GetTempSyCallBack.onFail();
            LogUtil.d(TAG + "获取温度制式失败");
            return;
        }
        LogUtil.d(TAG + "获取温度制式");
        bleConnection.setWeatherChangeListener(mWeatherChangeListener);
        bleConnection.queryTempUnit();

    }
    private CRPWeatherChangeListener mWeatherChangeListener = new CRPWeatherChangeListener() {
        @Override
        public void onUpdateWeather() {

        }

        @Override
        public void onTempUnitChange(int i) {
            // Only 0 and 1 are forwarded; other units just log.
            switch (i) {
                case 0:
                    GetTempSyCallBack.onSuccess(0);
                    break;
                case 1:
                    GetTempSyCallBack.onSuccess(1);
                    break;
            }
            LogUtil.d(TAG + "获取温度制式成功");
        }
    };

    //设置时间制式
    public void setTimeSy(int i) {
        // 0 sends byte 0 and every other value sends 1.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            SetTimeSyCallBack.onFail();
            LogUtil.d(TAG + "设置时间制式失败");
            return;
        }
        LogUtil.d(TAG + "开始设置时间制式");
        bleConnection.sendTimeSystem(i == 0 ? (byte) 0 : (byte) 1);
        setCallBack(() -> {
            LogUtil.d(TAG + "获取时间制式成功");
            SetTimeSyCallBack.onSuccess();
        });

    }

    //设置温度制式
    public void setTempSy(int i) {
        // 0 sends byte 0 and any other value sends 1. The raw value, not the byte, is stored.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            SetTempSyCallBack.onFail();
            LogUtil.d(TAG + "设置温度制式失败");
            return;
        }
        LogUtil.d(TAG + "开始设置温度制式");
        bleConnection.sendTempUnit(i == 0 ? (byte) 0 : (byte) 1);
        // Stored before the band could confirm, so the local unit changes even if the command is
        // lost.
        DataManager.setTempUnit(i);
        setCallBack(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG + "设置温度制式成功");
                // Weather is pushed again after the unit change, which suggests its temperatures
                // depend on the unit.
                SetTempSyCallBack.onSuccess();
                //天气
                HBManager.getInstance().setWeather(DataManager.getWeather());
            }
        });


    }

    //设置24小时心率功能 并设置时间为5分钟
    public void setHeartRateMeasure(boolean open) {
        // On, it starts scheduled measuring at the interval 5 the method comment describes; off,
        // it stops it. No success path stores the setting.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            SetHeartRateMeasureCallBack.onFail();
            LogUtil.d(TAG + "设置24小时心率功能失败");
            return;
        }
        LogUtil.d(TAG + "开始设置24小时心率功能");
        if (open) {
            bleConnection.enableTimingMeasureHeartRate(5);
        } else {
            bleConnection.disableTimingMeasureHeartRate();
        }
        setCallBack(() -> {

            // In a sync, stored weather routes to the weather step; with none stored, it skips
            // straight to step length, so SYNC_TEMP_UNIT runs only when there is weather to send.
            if (SyncManager.getInstance().isSync()) {
                //设置天气
                if (DataManager.getWeather() != null) {
                    syncConfig(SYNC_TEMP_UNIT);
                } else {
                    syncConfig(SYNC_STEP);
                }

            } else {
                LogUtil.d(TAG + "设置24小时心率功能成功");
                SetHeartRateMeasureCallBack.onSuccess();
            }

        });

    }

//    (公制/英制 0x00: 公制 0x01: 英制  )
    //设置公英制
    public void setMetricSytem(boolean i) {
        // The flag is inverted for the band: true sends 0x00 and false sends 0x01, matching the
        // note above.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            MetriceCallBack.onFail();
            LogUtil.d(TAG + "设置公英制失败");
            return;
        }
        LogUtil.d(TAG + "开始设置公英制");
        bleConnection.sendMetricSystem(!i ? (byte) 0x01 : (byte) 0x00);
        setCallBack(()->{

            // In a sync the next step is language, and MetriceCallBack is not told.
            if (SyncManager.getInstance().isSync()) {
                //设置语言
                syncConfig(SYNC_LANGUAGE);
            } else {
                LogUtil.d(TAG + "设置公英制成功");
                MetriceCallBack.onSuccess();
            }
        });


    }

    //获取定时测量心率状态
    public void getHeartRateMeasure() {
        // The reply is reduced to on/off in mCRPDeviceTimingMeasureHeartRateCallback.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            GetHeartRateMeasureCallBack.onFail();
            LogUtil.d(TAG + "获取定时测量⼼率状态失败");
            return;
        }
        LogUtil.d(TAG + "获取定时测量⼼率状态");
        bleConnection.queryTimingMeasureHeartRate(mCRPDeviceTimingMeasureHeartRateCallback);

    }

    private CRPDeviceTimingMeasureHeartRateCallback mCRPDeviceTimingMeasureHeartRateCallback = new CRPDeviceTimingMeasureHeartRateCallback() {
        @Override
        public void onTimingMeasure(int i) {
            // Any non-zero value, such as an interval, reports as on.
            GetHeartRateMeasureCallBack.onSuccess(i != 0);
            LogUtil.d(TAG + "获取定时测量⼼率状态成功");
        }
    };

    //发送智能消息
    public void sendSmartMsg(String pkg, String msg) {
        // Builds a notification from the source package name and text. It maps the package to a
        // local index, then the index to the band's message type. Success is reported after the
        // delay and does not confirm delivery.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            SmartMsgCallBack.onFail();
            LogUtil.d(TAG + "发送智能消息失败");
            return;
        }
        CRPMessageInfo crpMessageInfo = new CRPMessageInfo();
        crpMessageInfo.setMessage(msg);
        crpMessageInfo.setHs(false);
        crpMessageInfo.setSmallScreen(false);

        // The version is attached only when getVersionCode could parse one; -1 leaves the field
        // unset.
        int versionCode = getVersionCode();
        if (versionCode != -1) {
            crpMessageInfo.setVersionCode(versionCode);
        }

        int type = 0;

        // A switch on a null String throws NullPointerException, so pkg must not be null. Any
        // package not listed maps to -1.
        switch (pkg) {
            case "com.samsung.android.messaging":
                type = 0;
                break;
            case "com.android.mms"://短信
                type = 1;
                break;
            case "com.tencent.mm"://微信
                type = 2;
                break;
            case "com.tencent.tim"://腾讯TIM
                type = 3;
                break;
            case "com.tencent.mobileqq"://QQ
                type = 4;
                break;
            case "com.facebook.katana"://FACEBOOK
                type = 5;
                break;
            case "com.facebook.orca"://FaceBook Mssage
                type = 6;
                break;
            case "com.twitter.android"://TWITER
                type = 7;
                break;
            case "com.whatsapp"://whatsapp
                type = 8;
                break;
            case "com.tencent.mmin"://微信INdia
                type = 9;
                break;
            case "com.instagram.android"://INSTAGREM
                type = 10;
                break;
            case "com.skype.raider"://SKYPE
                type = 11;
                break;
            case "com.kakao.talk"://KAKAOTALK
                type = 12;
                break;
            case "jp.naver.line.android"://LINE
                type = 13;
                break;
            default:
                type = -1;
                break;

        }

        // Several indexes share a band type: 0 and 1 send type 1, 3 and 4 send type 3, and 5 and 6
        // send type 34. For example, index 8 sends type 4.
        switch (type) {
            case 0://系统短信
            case 1:
                crpMessageInfo.setType(1);
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_SMS");
                break;
            case 2:
                crpMessageInfo.setType(2);
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_WECHAT");
                break;
            case 3://TIM
            case 4:
                crpMessageInfo.setType(3);
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_QQ");
                break;
            case 5://FaceBook
            case 6://FaceBook Messenger
                crpMessageInfo.setType(34);
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_FACEBOOK");
                break;
            case 7:
                crpMessageInfo.setType(35);
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_TWITTER");
                break;
            case 8:
                crpMessageInfo.setType(4);
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_WHATSAPP");
                break;
            case 9://微信印度
                crpMessageInfo.setType(5);
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_WECHAT_IN");
                break;
            case 10:
                crpMessageInfo.setType(6);
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_INSTAGREM");
                break;
            case 11:
                crpMessageInfo.setType(7);
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_SKYPE");
                break;
            case 12:
                crpMessageInfo.setType(8);
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_KAKAOTALK");
                break;
            case 13:
                crpMessageInfo.setType(9);
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_LINE");
                break;
            // Unknown packages, index -1, are still sent, with the catch-all type 128.
            default:
                crpMessageInfo.setType(128);
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_OTHER");
                break;
        }

        bleConnection.sendMessage(crpMessageInfo);

        setCallBack(() -> {
            LogUtil.d(TAG + "发送智能消息成功");
            SmartMsgCallBack.onSuccess();
        });

    }

    //获取消息推送开关
    public void getSmartMsgState() {
        // The on/off state arrives in mCRPDeviceOtherMessageCallback and is forwarded unchanged.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            GetSmartMsgStateCallBack.onFail();
            LogUtil.d(TAG + "获取消息推送开关失败");
            return;
        }
        LogUtil.d(TAG + "获取消息推送开关");
        bleConnection.queryOtherMessageState(mCRPDeviceOtherMessageCallback);
    }

    private CRPDeviceOtherMessageCallback mCRPDeviceOtherMessageCallback = new CRPDeviceOtherMessageCallback() {
        @Override
        public void onOtherMessage(boolean b) {
            GetSmartMsgStateCallBack.onSuccess(b);
            LogUtil.d(TAG + "获取消息推送开关成功");
        }
    };

    //设置消息推送开关
    public void setSmartMsgState(boolean open) {
        // Sends the switch and reports success after the delay; nothing is stored locally.
        CRPBleConnection bleConnection = getConnection();
        if(bleConnection == null){
            SetSmartMsgStateCallBack.onFail();
            LogUtil.d(TAG + "设置消息推送开关失败");
            return;
        }
        bleConnection.sendOtherMessageState(open);
        setCallBack(()->{
            LogUtil.d(TAG + "设置消息推送开关成功");
            SetSmartMsgStateCallBack.onSuccess();
        });
    }

    //打开拍照
    public void enterCameraMode(){
        // Enter and exit both report through the same CameraCallBack, so callers cannot tell which
        // one succeeded from the callback alone.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            CameraCallBack.onFail();
            LogUtil.d(TAG + "打开拍照失败");
            return;
        }
        bleConnection.enterCameraView();
        setCallBack(()->{
            LogUtil.d(TAG +"进入拍照模式成功");
            CameraCallBack.onSuccess();
        });
    }

    //退出拍照
    public void exitCameraMode(){
        // Success here uses the same CameraCallBack.onSuccess as entering.
        CRPBleConnection bleConnection = getConnection();
        if(bleConnection == null){
            CameraCallBack.onFail();
            LogUtil.d(TAG + "退出拍照模式失败");
            return;
        }
        bleConnection.exitCameraView();
        setCallBack(()->{
            LogUtil.d(TAG +"退出拍照模式成功");
            CameraCallBack.onSuccess();
        });
    }

    //同步时间
    public void syncTime() {
        // First step of the settings sync. When syncing, its delayed callback starts the chain
        // with the band version step; otherwise it only reports success.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            SyncTimeCallBack.onFail();
            LogUtil.d(TAG + "同步时间失败");
            return;
        }
        LogUtil.d(TAG + "同步时间");
        bleConnection.syncTime();
        setCallBack(() -> {
            if (SyncManager.getInstance().isSync()) {
                //设置手环版本
                syncConfig(SYNC_VERSION);
            } else {
                LogUtil.d(TAG + "同步时间成功");
                SyncTimeCallBack.onSuccess();
            }
        });
    }

    //设置用户信息
    public void setPersonInfo(int height, int weight, int gender, int age) {
        // The constructor receives age first, then height, weight and gender, a different order
        // from this method's parameters.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            PersonInfoCallBack.onFail();
            LogUtil.d(TAG + "设置个人信息失败");
            return;
        }
        bleConnection.sendUserInfo(new CRPUserInfo(age, height, weight, gender));
        setCallBack(() -> {
            LogUtil.d(TAG + "设置个人信息成功");
            PersonInfoCallBack.onSuccess();
        });
    }

    //设置步长
    public void setStepLength(int stepLength) {
        // Clamps to 0 to 255 before the byte cast. For example, 300 becomes 255 and is sent as
        // byte -1, bit pattern 0xFF, while -5 becomes 0.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "设置步长失败");
            StepLengthCallBack.onFail();
            return;
        }
        if (stepLength >= 255) {
            stepLength = 255;
        } else if (stepLength <= 0) {
            stepLength = 0;
        }
        LogUtil.d(TAG + "开始设置步长");
        bleConnection.sendStepLength((byte) stepLength);
        setCallBack(() -> {
            // In a sync the last settings step, alarms, follows.
            if (SyncManager.getInstance().isSync()) {
                syncConfig(SYNC_CLOCK);
            } else {
                LogUtil.d(TAG + "设置步长成功");
                StepLengthCallBack.onSuccess();
            }
        });
    }

    /**
     * Parses the stored firmware string into a number, or returns -1. Trace: "ABC-MOY-0.13"
     * contains the prefix and becomes "ABC-0.13". The text after the last dash is "0.13", removing
     * dots gives "013", and parsing yields 13. An empty value, one without the prefix letters, or
     * any parse failure returns -1.
     */
    public int getVersionCode() {
        String versionName = AppLocalData.getInstance().getFirmwareVersion();
        int versionCode = -1;

        if (!TextUtils.isEmpty(versionName) && versionName.toUpperCase().contains("MOY")) {
            try {
                if (versionName.toUpperCase().contains("MOY-")) {
                    versionName = versionName.replace("MOY-", "");
                }
                // With no dash, lastIndexOf gives -1 and the whole string is parsed.
                String versionCodeStart = versionName.substring(versionName.lastIndexOf("-") + 1);

                if (versionCodeStart.toUpperCase().contains(".")) {
                    //例如 0.13
                    versionCodeStart = versionCodeStart.replace(".", "");
                }

                // Every dot is removed, so "1.7.1" and "1.71" both parse to 171. Anything else
                // non-numeric throws and is caught, leaving -1.
                versionCode = Integer.parseInt(versionCodeStart);

                LogUtil.d(TAG + "versionCode = " + versionCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return versionCode;
    }

    //是否支持步长
    public boolean isSupportStepLength() {
        // 0xA6 is 166, so a parsed "1.66" or higher counts as supporting step length; -1 never
        // does.
        return getVersionCode() >= 0xA6;
    }

    //设置实时天气
    public void setTodayWeather(CRPTodayWeatherInfo crpTodayWeatherInfo) {
        // Sends today's weather and switches the weather listener to the logging one, which
        // replaces the listener getTempSy installs.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            TodayWeatherCallBack.onFail();
            LogUtil.d(TAG + "设置今日天气失败");
            return;
        }
        LogUtil.d(TAG + "开始设置今日天气");
        bleConnection.sendTodayWeather(crpTodayWeatherInfo);
        bleConnection.setWeatherChangeListener(mCRPWeatherChangeListener);
        setCallBack(() -> {
            LogUtil.d(TAG + "设置今日天气成功");
            TodayWeatherCallBack.onSuccess();
        });
    }

    /**
     * Only logs. When the band asks for fresh weather, nothing here resends it.
     */
    private CRPWeatherChangeListener mCRPWeatherChangeListener = new CRPWeatherChangeListener() {
        @Override
        public void onUpdateWeather() {
            LogUtil.d(TAG + "请求重新设置天气");
        }

        @Override
        public void onTempUnitChange(int i) {
            LogUtil.d(TAG + "天气切换，i = " + i);
        }
    };

    //设置未来天气
    public void setFutureWeather(List<CRPFutureWeatherInfo.FutureBean> list) {
        // The list is wrapped as given. In a sync the delayed callback moves to step length, so it
        // continues the chain after the weather step.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            FutureWeatherCallBack.onFail();
            LogUtil.d(TAG + "设置未来天气失败");
            return;
        }
        LogUtil.d(TAG + "开始设置未来天气");
        bleConnection.sendFutureWeather(new CRPFutureWeatherInfo(list));
        bleConnection.setWeatherChangeListener(mCRPWeatherChangeListener);
        setCallBack(() -> {

            if (SyncManager.getInstance().isSync()) {
                //设置步长
                syncConfig(SYNC_STEP);
            } else {
                LogUtil.d(TAG + "设置未来天气成功");
                FutureWeatherCallBack.onSuccess();
            }

        });
    }

    //校准翻腕亮屏
    public void setGsensorCalibration() {
        // Success is reported after the delay; no calibration result is read back.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            GsensorCalibrationCallBack.onFail();
            LogUtil.d(TAG + "校准翻腕亮屏失败");
            return;
        }
        LogUtil.d(TAG + "开始校准翻腕亮屏");
        bleConnection.sendGsensorCalibration();
        setCallBack(() -> {
            LogUtil.d(TAG + "校准翻腕亮屏成功");
            GsensorCalibrationCallBack.onSuccess();
        });
    }

    //恢复出厂设置
    public void reset() {
        // A null connection is only logged, and success only reaches the log, so callers get no
        // callback either way.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "恢复出厂设置失败");
            return;
        }
        LogUtil.d(TAG + "开始恢复出厂设置");
        bleConnection.reset();
        setCallBack(() -> LogUtil.d(TAG + "恢复出厂设置成功"));
    }

    //关机
    public void shutDown() {
        // Success is reported after the delay even though the band may drop the link while
        // shutting down.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            ShutDownCallBack.onFail();
            LogUtil.d(TAG + "关机失败");
            return;
        }
        LogUtil.d(TAG + "开始关机");
        bleConnection.shutDown();
        setCallBack(() -> {
            LogUtil.d(TAG + "关机成功");
            ShutDownCallBack.onSuccess();
        });
    }

    //设置呼吸灯
    public void setBreathingLight(boolean open) {
        // Sends the switch and reports success after the delay; nothing is stored locally.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            BreathingLightCallBack.onFail();
            LogUtil.d(TAG + "设置呼吸灯失败");
            return;
        }
        LogUtil.d(TAG + "开始设置呼吸灯");
        bleConnection.sendBreathingLight(open);
        setCallBack(() -> {
            LogUtil.d(TAG + "设置呼吸灯成功");
            BreathingLightCallBack.onSuccess();
        });
    }

    //设置生理周期
    public void setPhysiologcalPeriod(CRPPhysiologcalPeriodInfo crpPhysiologcalPeriodInfo) {
        // Forwards the caller's info unchanged and reports success after the delay.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            PhysiologcalPeriodCallBack.onFail();
            LogUtil.d(TAG + "设置生理周期失败");
            return;
        }
        LogUtil.d(TAG + "开始设置生理周期");
        bleConnection.sendPhysiologcalPeriod(crpPhysiologcalPeriodInfo);
        setCallBack(() -> {
            LogUtil.d(TAG + "设置生理周期成功");
            PhysiologcalPeriodCallBack.onSuccess();
        });
    }

    //设置喝水提醒周期
    public void setDrinkWaterPeriod(boolean open, CRPDrinkWaterPeriodInfo crpDrinkWaterPeriodInfo) {
        // On, it passes the caller's period info; off, the info is ignored. Either way success
        // follows the delay.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            DrinkWaterPeriodCallBack.onFail();
            LogUtil.d(TAG + "设置喝水提醒失败");
            return;
        }
        LogUtil.d(TAG + "开始设置喝水提醒");
        if (open) {
            bleConnection.enableDrinkWaterReminder(crpDrinkWaterPeriodInfo);
        } else {
            bleConnection.disableDrinkWaterReminder();
        }
        setCallBack(() -> {
            LogUtil.d(TAG + "设置喝水提醒成功");
            DrinkWaterPeriodCallBack.onSuccess();
        });
    }

    //设置亮屏时间
    public void setDisplayTime(int time) {
        // Clamps to 5 to 255 before the cast. For example, 2 becomes 5 and 400 becomes 255, sent
        // as 0xFF.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            DisplayTimeCallBack.onFail();
            LogUtil.d(TAG + "设置亮屏时间失败");
            return;
        }
        LogUtil.d(TAG + "开始设置亮屏时间");
        if (time < 5) {
            time = 5;
        } else if (time > 0xff) {
            time = 0xff;
        }
        bleConnection.sendDisplayTime((byte) time);
        setCallBack(() -> {
            LogUtil.d(TAG + "设置亮屏时间成功");
            DisplayTimeCallBack.onSuccess();
        });
    }

    //设置洗手提醒
    public void setWashHandRemind(boolean open, CRPHandWashingPeriodInfo crpHandWashingPeriodInfo) {
        // On, it passes the caller's period info; off, the info is ignored and the reminder is
        // disabled.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            WashHandRemindCallBack.onFail();
            LogUtil.d(TAG + "设置洗手提醒失败");
            return;
        }
        LogUtil.d(TAG + "开始设置洗手提醒");
        if (open) {
            bleConnection.enableHandWashingReminder(crpHandWashingPeriodInfo);
        } else {
            bleConnection.disableHandWashingReminder();
        }
        setCallBack(() -> {
            LogUtil.d(TAG + "设置洗手提醒成功");
            WashHandRemindCallBack.onSuccess();
        });
    }

    //设置心率提醒
    public void setHeartRateRemind(int heart) {
        // The value is cast to a byte without clamping, so 200 is sent as -56, bit pattern 0xC8.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            HeartRateRemindCallBack.onFail();
            LogUtil.d(TAG + "设置心率报警失败");
            return;
        }
        LogUtil.d(TAG + "开始心率报警");
        bleConnection.setMaxHeartRate((byte) heart, true);
        setCallBack(() -> {
            LogUtil.d(TAG +"设置心率报警成功");
            HeartRateRemindCallBack.onSuccess();
        });
    }

    //打电话
    public void callPhone(String phoneNumber){
        // Sends the number as a message with type 0, marked in the code as the incoming-call type.
        // No callback class is told about failure or success.
        CRPBleConnection bleConnection = getConnection();
        if(bleConnection == null){
            LogUtil.d(TAG + "打电话失败");
            return;
        }
        CRPMessageInfo crpMessageInfo = new CRPMessageInfo();
        crpMessageInfo.setMessage(phoneNumber);
        crpMessageInfo.setHs(false);
        crpMessageInfo.setSmallScreen(false);

        int versionCode = getVersionCode();
        if(versionCode != -1){
            crpMessageInfo.setVersionCode(versionCode);
        }

        //来电消息类型
        crpMessageInfo.setType(0);

        // The log line below follows the send immediately and does not reflect a reply from the
        // band.
        bleConnection.sendMessage(crpMessageInfo);

        LogUtil.d(TAG + "打电话成功");
    }

    //挂电话
    public void callOffPhone(){
        // Only logs on a null connection and reports nothing to callers on either path.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "挂电话失败");
            return;
        }
        bleConnection.sendCall0ffHook();
        LogUtil.d(TAG + "挂电话成功");
    }

    //测量血氧饱和度
    public void measureOxygen(boolean open){
        // Starts or stops a measurement. Readings arrive through bloodOxygenChangeListener, which
        // is attached only at state 2, so nothing is reported while disconnected.
        CRPBleConnection bleConnection = getConnection();
        if(bleConnection == null){
            LogUtil.d(TAG + "测量血氧饱和度失败");
            OxygenCallBack.onFail();
            return;
        }
        if(open){
            bleConnection.startMeasureBloodOxygen();
        }else{
            bleConnection.stopMeasureBloodOxygen();
        }
        LogUtil.d(TAG + "开始测量血氧饱和度");
    }

    //测量血压
    public void measurePressure(boolean open){
        // Starts or stops a measurement. Results come through bloodPressureChangeListener and pass
        // its range filter before reaching PressureCallBack.
        CRPBleConnection bleConnection = getConnection();
        if(bleConnection == null){
            LogUtil.d(TAG + "测量血压失败");
            PressureCallBack.onFail();
            return;
        }
        if(open){
            bleConnection.startMeasureBloodPressure();
        }else{
            bleConnection.stopMeasureBloodPressure();
        }
        LogUtil.d(TAG + "开始测量血压");
    }

    //测量心率
    public void measureHeartRate(boolean open){
        // Only starts or stops the measurement. Readings go to whatever heart-rate listener syncHR
        // or syncHistoryHR last set.
        CRPBleConnection bleConnection = getConnection();
        if(bleConnection == null){
            LogUtil.d(TAG + "测量心率失败");
            HeartRateCallBack.onFail();
            return;
        }
        if(open){
            bleConnection.startMeasureOnceHeartRate();
        }else{
            bleConnection.stopMeasureOnceHeartRate();
        }
        LogUtil.d(TAG + "开始测量心率");
    }

    //开始运动
    public void startSport(boolean open){
        // A null connection is reported through HeartRateCallBack.onFail. Starting passes the
        // fixed value 4 to startMovement, and stopping calls stopMeasureOnceHeartRate.
        CRPBleConnection bleConnection = getConnection();
        if(bleConnection == null){
            LogUtil.d(TAG + "开启运动失败");
            HeartRateCallBack.onFail();
            return;
        }

        if(open){
            bleConnection.startMovement((byte) 4);
        }else{
            bleConnection.stopMeasureOnceHeartRate();
        }
    }

    /**
     * 查询设备dfu状态
     */
    public void queryDeviceDfuStatus(){
        // A null connection is reported as status -1, so callers must treat -1 as no link, not as
        // a device value.
        CRPBleConnection bleConnection = getConnection();
        if(bleConnection == null){
            LogUtil.d(TAG + "查询设备状态失败");
            DeviceDFUCallBack.onStatus(-1);
            return;
        }
        bleConnection.queryDeviceDfuStatus(deviceDfuStatusCallback);
        LogUtil.d(TAG + "开始查询设备状态");
    }

    /**
     * Passes the device status through unchanged.
     */
    private CRPDeviceDfuStatusCallback deviceDfuStatusCallback = i -> {
        DeviceDFUCallBack.onStatus(i);
    };

    //===========================    同步步数开始  ================================

    //同步步数
    public void syncStep(CRPStepChangeListener stepChangeListener , CRPStepsCategoryChangeListener stepsCategoryChangeListener){
        // Requests today's steps and the category query with argument 0, then attaches the
        // caller's listeners. A null connection is only logged and no listener hears of it.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "connection==null");
            return;
        }
        LogUtil.d(TAG + "开始同步步数");
        // The listeners are attached after both requests are issued, so they take over from
        // whatever listeners were set before.
        bleConnection.syncStep();//获取当天步数
        bleConnection.queryStepsCategory(0);
        bleConnection.setStepChangeListener(stepChangeListener);
        bleConnection.setStepsCategoryListener(stepsCategoryChangeListener);
    }

    //同步历史步数
    public void syncHistoryStep(CRPStepChangeListener stepChangeListener) {

        // Issues syncPastStep for each of the values 1 and 2 in turn, then attaches the listener
        // that receives the results.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "connection==null");
            return;
        }

        LogUtil.d(TAG + "开始同步步数历史");

        byte[] historyStepInfos = new byte[]{1, 2};

        // The requests are sent back to back with no spacing, unlike the alarm sends.
        for (byte date : historyStepInfos) {
            bleConnection.syncPastStep(date);
        }

        bleConnection.setStepChangeListener(stepChangeListener);
    }

    //===========================    同步步数结束  ================================


    //===========================    同步睡眠开始  ================================
    //同步睡眠
    public void syncSleep(CRPSleepChangeListener crpSleepChangeListener){
        // Requests today's sleep, then attaches the caller's listener. A null connection is only
        // logged.
        CRPBleConnection bleConnection = getConnection();
        if(bleConnection == null){
            LogUtil.d(TAG + "connection==null");
            return;
        }
        LogUtil.d(TAG + "开始同步睡眠");
        bleConnection.syncSleep();
        bleConnection.setSleepChangeListener(crpSleepChangeListener);
    }

    //同步历史睡眠
    public void syncHistorySleep(CRPSleepChangeListener crpSleepChangeListener){
        // Issues syncPastSleep for each of the values 3 and 4 in turn, then attaches the listener.
        CRPBleConnection bleConnection = getConnection();
        if(bleConnection == null){
            LogUtil.d(TAG + "connection==null");
            return;
        }
        LogUtil.d(TAG + "开始同步睡眠历史");
        byte[] historySleepInfos = new byte[]{3, 4};

        for(byte date:historySleepInfos){
            bleConnection.syncPastSleep(date);
        }
        bleConnection.setSleepChangeListener(crpSleepChangeListener);
    }

    //===========================    同步睡眠结束  ================================

    //同步心率开始
    public void syncHR(CRPHeartRateChangeListener heartRateChangeListener) {
        // Queries today's heart rate with argument 1 and attaches the caller's listener, replacing
        // the one used for single measurements.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "connection==null");
            return;
        }
        LogUtil.d(TAG + "开始同步心率");
        bleConnection.queryTodayHeartRate(1);
        bleConnection.setHeartRateChangeListener(heartRateChangeListener);
    }

    //同步历史心率开始
    public void syncHistoryHR(CRPHeartRateChangeListener heartRateChangeListener) {
        // Queries past heart rate and attaches the caller's listener. Like the other sync methods,
        // it reports nothing when the connection is null.
        CRPBleConnection bleConnection = getConnection();
        if (bleConnection == null) {
            LogUtil.d(TAG + "connection==null");
            return;
        }
        LogUtil.d(TAG + "开始同步心率历史");

        bleConnection.queryPastHeartRate();

        bleConnection.setHeartRateChangeListener(heartRateChangeListener);
    }

}
