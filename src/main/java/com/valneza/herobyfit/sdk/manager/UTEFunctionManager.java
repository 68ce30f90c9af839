/*
 * Single shared wrapper around the band SDK. init() creates the SDK's service handle, command
 * writer and data processor, and registers the live-data listeners. Command methods call
 * checkCommand first, which throws NullPointerException until init() has run. Setting methods send
 * a command to the band, and many also save the value through DataManager and record a numeric
 * code in mUteSetType, which the heart-rate listener reads. Live heart-rate and blood-pressure
 * readings are filtered, stored through DbHelper and passed to static callback classes. Watch
 * faces go from a device configuration read, to a server query, to a file download, to an SDK
 * transfer, and alarms are written one slot at a time by a main-thread Handler.
 */
package com.valneza.herobyfit.sdk.manager;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.BloodPressureEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRateEntity;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.constant.ServerConstant;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.ConfigInfo;
import com.valneza.herobyfit.sdk.bean.DndMode;
import com.valneza.herobyfit.sdk.bean.LongsitRemind;
import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.sdk.callback.FindDeviceCallBack;
import com.valneza.herobyfit.sdk.callback.HeartRateCallBack;
import com.valneza.herobyfit.sdk.callback.PressureCallBack;
import com.valneza.herobyfit.sdk.callback.RealDataCallBack;
import com.valneza.herobyfit.sdk.callback.UTECallBack;
import com.valneza.herobyfit.sdk.callback.UTEWatchFaceCallBack;
import com.valneza.herobyfit.sdk.connect.ConnectManager;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.TimeUtil;
import com.google.gson.Gson;
import com.yc.pedometer.dial.HttpDownloader;
import com.yc.pedometer.dial.HttpRequestor;
import com.yc.pedometer.dial.OnlineDialUtil;
import com.yc.pedometer.dial.PostUtil;
import com.yc.pedometer.dial.UIFile;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.RateOneDayInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.StepInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.listener.WatchSyncProgressListener;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.BloodPressureChangeListener;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.DataProcessing;
import com.yc.pedometer.sdk.DeviceScanInterfacer;
import com.yc.pedometer.sdk.RateChangeListener;
import com.yc.pedometer.sdk.ServiceStatusCallback;
import com.yc.pedometer.sdk.SleepChangeListener;
import com.yc.pedometer.sdk.StepChangeListener;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.BLEVersionUtils;
import com.yc.pedometer.utils.GetFunctionList;
import com.yc.pedometer.utils.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class UTEFunctionManager {
    private static final String TAG = UTEFunctionManager.class.getSimpleName() + "--->>>";

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile UTEFunctionManager instance = null;
    /**
     * These SDK handles and the settings preferences stay null until init() runs. Methods that use
     * them without checkCommand fail with NullPointerException if called earlier.
     */
    private UTESQLOperate mUTESQLOperate;
    private BLEServiceOperate mBLEServiceOperate;
    private WriteCommandToBLE mWriteCommandToBLE;
    private DataProcessing mDataProcessing;
    private SharedPreferences sp;

    /**
     * Code of the last setting or measurement issued, e.g. 14 after measureHeartRate and 20 after
     * the unit-and-time sync. The setters overwrite it but only resetUteSetType sets it back to 0,
     * and mOnRateListener passes live heart rates on only while it is 14.
     */
    private int mUteSetType = 0;
    /**
     * Handler message code for the staged alarm writes. It is separate from the SYNC_* step
     * numbers below.
     */
    private static final int WHAT_CLOCK = 0;
    /**
     * Config sync steps, passed one at a time to syncConfig. Each step number also fixes that
     * step's share of the progress bar.
     */
    public static final int SYNC_UNIT_AND_TIME = 1;
    public static final int SYNC_CLOCK = 2;
    public static final int SYNC_LONGSIT = 3;
    public static final int SYNC_DND = 4;
    public static final int SYNC_HR = 5;
    public static final int SYNC_LANGUAGE = 6;
    public static final int SYNC_IFNO = 7;
    /**
     * Only its size is read, as the divisor in getProgress; with 7 steps the config sync covers
     * progress 0 to 30.
     */
    private List<Integer> syncTypes = Arrays.asList(SYNC_UNIT_AND_TIME, SYNC_CLOCK, SYNC_LONGSIT, SYNC_DND, SYNC_HR, SYNC_LANGUAGE, SYNC_IFNO);

    private UTEFunctionManager() {

    }

    /**
     * Returns the code of the last issued setting or measurement, or 0 after resetUteSetType.
     */
    public int getUteSetType() {
        return mUteSetType;
    }

    public void resetUteSetType() {
        mUteSetType = 0;
    }

    /**
     * Creates the single instance on first use. The second null check inside the lock stops two
     * threads that both passed the first check from each building one.
     */
    public static UTEFunctionManager getInstance() {
        if (instance == null) {
            synchronized (UTEFunctionManager.class) {
                if (instance == null)
                    instance = new UTEFunctionManager();
            }
        }
        return instance;
    }

    private Application getApplication() {
        return HBManager.getInstance().getApplication();
    }

    /**
     * Must run before any command method. It creates the SDK singletons, loads the settings
     * preferences that isConnected reads, and registers the step, sleep, rate and blood-pressure
     * listeners declared as fields below.
     */
    public void init() {
        mUTESQLOperate = UTESQLOperate.getInstance(getApplication());
        mBLEServiceOperate = BLEServiceOperate.getInstance(getApplication());
        mBLEServiceOperate.setServiceStatusCallback(new ServiceStatusCallback() {
            @Override
            public void OnServiceStatuslt(int i) {
                // Only status 39 triggers this setup: the service gets auto-connect on discovery
                // and the app's UTECallBack, and ConnectManager starts an immediate auto-connect
                // attempt.
                if (i == 39) {
                    BluetoothLeService mBluetoothLeService = mBLEServiceOperate.getBleService();

                    mBluetoothLeService.setDiscoveryServerAutoConnect(true);
                    mBluetoothLeService.setICallback(new UTECallBack());
                    ConnectManager.getInstance().toAutoConnectDevice();
                }
            }
        });
        mWriteCommandToBLE = WriteCommandToBLE.getInstance(getApplication());
        mDataProcessing = DataProcessing.getInstance(getApplication());
        sp = getApplication().getSharedPreferences(GlobalVariable.SettingSP, 0);
        mDataProcessing.setOnStepChangeListener(mOnStepChangeListener);
        mDataProcessing.setOnSleepChangeListener(mOnSleepChangeListener);
        mDataProcessing.setOnRateListener(mOnRateListener);
        mDataProcessing.setOnBloodPressureListener(mOnBloodPressureChangeListener);
    }

    /**
     * Disconnects before unbinding the service. There is no null check, so init() must have run.
     */
    public void deinit() {
        mBLEServiceOperate.disConnect();
        mBLEServiceOperate.unBindService();
    }

    /**
     * Installs the listener and starts a scan that a delayed stopScanDevice call ends after 10
     * seconds.
     */
    public void startScanDevice(DeviceScanInterfacer listener) {
        mBLEServiceOperate.setDeviceScanListener(listener);
        mBLEServiceOperate.startLeScan();

        CommonUtil.postDelayed(() -> stopScanDevice(), 10000);
    }

    public void stopScanDevice() {
        mBLEServiceOperate.stopLeScan();
    }

    /**
     * Returns false without touching the SDK when init() has not run or the address is null or
     * empty; otherwise returns the SDK's connect result.
     */
    public boolean connectDevice(String address) {
        if (mBLEServiceOperate == null || TextUtils.isEmpty(address)) {
            return false;
        }
        return mBLEServiceOperate.connect(address);
    }

    /**
     * True only means a disconnect was requested; false means init() never ran.
     */
    public boolean disconnectDevice() {
        if (mBLEServiceOperate != null) {
            mBLEServiceOperate.disConnect();
            return true;
        }
        return false;
    }

    /**
     * Scales a SYNC_* step number into 0..30. Type 3 gives 3/7 = 0.43, times 30 = 12.86, truncated
     * to 12; type 7 gives exactly 30.
     */
    private int getProgress(int type) {
        float value = type * 1.0f / syncTypes.size();

        return (int) (30.0f * value);
    }


    /**
     * Runs one config sync step from values stored in DataManager, then reports that step's
     * progress. An unknown type sends nothing but still reports progress, e.g. 0 reports 0.
     * Calling the steps in order is left to the caller.
     */
    public void syncConfig(int type) {
        switch (type) {
            case SYNC_UNIT_AND_TIME:
                // is24Hour() returns an int, and only 1 counts as 24-hour.
                setMetricAndTimeSy(DataManager.isMetric(), DataManager.is24Hour() == 1);
                break;

            case SYNC_CLOCK:
                setSmartClock(DataManager.getSmartClocks());
                break;

            case SYNC_LONGSIT:
                setLongsitRemind(DataManager.getLongsitRemind());
                break;

            case SYNC_DND:
                DndMode dndMode = DataManager.getDndMode();
                setDndMode(dndMode.isOpen(), dndMode.getStartHour(), dndMode.getStartMinute(), dndMode.getEndHour(), dndMode.getEndMinute());
                break;

            case SYNC_HR:
                setHeartRateMeasure(DataManager.isHrDetection());
                break;

            case SYNC_LANGUAGE:
                setLanguage(DataManager.getLanguage());
                break;

            case SYNC_IFNO:
                syncBaseInfo();
                break;

        }


        // Progress is reported as soon as the command call returns; nothing here waits for a reply
        // from the band.
        int progress = getProgress(type);
        SyncManager.getInstance().setSyncProgress(progress);
    }

    /**
     * Page and page size kept for the server query, which runs later when the listener gets status
     * 0. The page size defaults to 18.
     */
    private int mPage = 0;
    private int mSize = 18;

    /**
     * Stores the paging values, installs mOnlineDialListener on the BLE service and asks the band
     * for its dial configuration. The server list is fetched only after the band answers with
     * status 0. The local BLEServiceOperate variable hides the field of the same name.
     */
    public void getSupportWatchFace(int page, int size) {
        checkCommand();
        this.mPage = page;
        this.mSize = size;
        BLEServiceOperate mBLEServiceOperate = BLEServiceOperate.getInstance(getApplication());
        if (mBLEServiceOperate == null) {
            return;
        }
        BluetoothLeService mBluetoothLeService = mBLEServiceOperate.getBleService();
        // If the service is not bound yet, the read is still sent but the listener is not
        // installed, unless an earlier call installed it.
        if (mBluetoothLeService != null) {
            mBluetoothLeService.setOnlineDialListener(mOnlineDialListener);
        }
        mWriteCommandToBLE.readDeviceOnlineDialConfiguration();

    }

    private static final String pattern = "yyyy/MM/dd";

    /**
     * Maps the default locale to the dial request's language value. The four Chinese regions
     * listed give "cn" and everything else gives "en"; e.g. zh_SG matches none of them and gives
     * "en".
     */
    private String judgeLanguage() {
        String language = "cn";
        Locale locale = Locale.getDefault();
        String tmp = locale.toString();
        Log.d("zh_CN", "locale = judgeLanguage =" + tmp);

        if (tmp.contains("zh_CN") || tmp.contains("zh_TW") || tmp.contains("zh_MO") || tmp.contains("zh_HK")) {
            language = "cn";
        } else {
            language = "en";
        }
        return language;
    }


    /**
     * Fetches one page of watch faces from the server on an IO thread and reports on the main
     * thread through UTEWatchFaceCallBack. A null or empty list is reported as onFail, the same as
     * an error.
     */
    private void loadDataBaseInfo(int page, int size, String ble_version, String mac, String resolution, String dialMaxDataSize, int dialStatus, int category, String language, int dialScreenCompatibleLevel) {
        HttpRequestor requestor = new HttpRequestor();
        HashMap<String, String> watchHashMap = PostUtil.getInstance(getApplication()).getWatchHashMap(page, size, ble_version, mac, resolution, dialMaxDataSize, dialStatus, category, language, dialScreenCompatibleLevel);

        try {
            Flowable.just(0)
                    .subscribeOn(Schedulers.io())
                    .map(integer -> {
                        // doPost blocks, which is why this map runs on the IO scheduler. A
                        // response that is not JSON makes the JSONObject constructor throw, and
                        // the error handler turns that into onFail.
                        String result = requestor.doPost(ServerConstant.host("https://www.ute-tech.com.cn/ci-yc/index.php/api/client/getWatchs"), watchHashMap);
                        JSONObject jsonObject = new JSONObject(result);
                        int flag = jsonObject.getInt("flag");
                        LogUtil.d("flag: " + flag);
                        // A negative flag is raised as an error, and the error handler reports
                        // onFail on the main thread.
                        if (flag < 0) {
                            LogUtil.e(TAG + "获取表盘市场失败");
                            throw new Exception("flag = " + flag);
                        }

                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        Gson gson = new Gson();
                        // The TypeToken subclass carries List<UIFile>, so Gson builds UIFile
                        // elements instead of generic maps.
                        List<UIFile> list = gson.fromJson(jsonArray.toString(), new UIFileListTypeToken().getType());
                        return list;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(watchList -> {
                        if (watchList != null && watchList.size() > 0) {

                            UTEWatchFaceCallBack.onSuccess(watchList);
                            LogUtil.d(TAG + "获取支持的表盘类型成功");
                        } else {
                            UTEWatchFaceCallBack.onFail();
                            LogUtil.e(TAG + "获取表盘市场失败");
                        }

                    }, throwable -> {
                        UTEWatchFaceCallBack.onFail();
                    });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Handles the band's online-dial statuses. Statuses 1 to 4 are passed on to
     * UTEWatchFaceCallBack, and 0 means the dial configuration requested by getSupportWatchFace
     * has arrived. Any other status is ignored.
     */
    private OnlineDialListener mOnlineDialListener = new OnlineDialListener() {
        @Override
        public void onlineDialStatus(int status) {
            switch (status) {
                //(在线表盘-) 要发送的数据准备中
                case 1:
                    UTEWatchFaceCallBack.prepareSendDialData();
                    LogUtil.d("准备发送表盘数据");
                    break;
                //(在线表盘-)发送结果OK
                case 2:
                    LogUtil.d("发送完成，成功");
                    UTEWatchFaceCallBack.onSendSuccess();
                    break;
                //(在线表盘-)发送结果失败
                case 3:
                    LogUtil.d("发送完成，校验失败");
                    UTEWatchFaceCallBack.onSendFail();
                    break;

                //(在线表盘-)表盘数据太大
                case 4:
                    LogUtil.d("发送完成，表盘数据太大");
                    UTEWatchFaceCallBack.onSendTooLarge();
                    break;

                //获取手环的表盘配置
                case 0:
                    LogUtil.d("获取手环的表盘配置ok");
                    // The version, MAC, resolution, size limit, screen type and compatibility
                    // level come from state held by the SDK. They go into the request parameters
                    // together with the page values saved by getSupportWatchFace.
                    String ble_version = BLEVersionUtils.getInstance(getApplication()).getBleVersionName();
                    String mac = BLEVersionUtils.getInstance(getApplication()).getBleMac();
                    String resolution = SPUtil.getInstance(getApplication()).getResolutionWidthHeight();

                    String mMaxData = SPUtil.getInstance(getApplication()).getDialMaxDataSize();
                    String language = judgeLanguage();
                    int category = SPUtil.getInstance(getApplication()).getDialScreenType();
                    int dialScreenCompatibleLevel = SPUtil.getInstance(getApplication()).getDialScreenCompatibleLevel();

                    // dialStatus is always 0 when the query starts from here.
                    loadDataBaseInfo(mPage, mSize, ble_version,
                            mac, resolution, mMaxData, 0, category, language, dialScreenCompatibleLevel);
                    break;

            }
        }
    };

    /**
     * 下载表盘后同步到设备
     */
    public void downloadWatch(int category, String downLoadUrl, String watchName, String watchPreviewName, WatchSyncProgressListener listener) {
        // Sets the dial status first, then downloads the file into the app's external bin folder
        // unless it is already there, records its preview in the local database and starts the
        // transfer to the band. A download failure reports onSendFail.
        OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.RegularDial);
        File binDir = getApplication().getExternalFilesDir("bin");
        // Rebuilds the bin folder path from its parent with a trailing separator, so parent plus
        // watchName names the target file.
        String parent = binDir.getParent() + File.separator + "bin" + File.separator;

        Flowable.just(0)
                .map(integer -> {
                    // A file that already exists under this name is reused: the chain emits 0,
                    // skips the download and the preview save, and goes straight to syncing.
                    File file = new File(parent, watchName);
                    if (file.isFile()) {
                        return 0;
                    }
                    LogUtil.d("下载中,文件位置 = " + file.getAbsolutePath() + ",parent = " + parent);
                    int downLoadStatus = HttpDownloader.downloadFile(downLoadUrl, parent, watchName);
                    LogUtil.d("下载结果状态 =" + downLoadStatus);
                    // Only -1 counts as failure; any other status is treated as success and passed
                    // on.
                    if (downLoadStatus == -1) {
                        throw new Exception("下载错误,请检查网络重试");
                    } else {
                        LogUtil.d("下载成功");
                        DbHelper.getInstance().savePreview(watchName, watchPreviewName, category, "UTE");
                        return downLoadStatus;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                            LogUtil.d("同步表盘");
                            syncWatchToDevice(listener);
                        }
                        , throwable -> {
                            LogUtil.d("下载错误,请检查网络重试");
                            UTEWatchFaceCallBack.onSendFail();
                        });


    }

    /**
     * 同步表盘
     */
    public void syncWatchToDevice(WatchSyncProgressListener watchSyncProgressListener) {
        // Prepares the online dial data first, then registers the progress listener for the
        // transfer.
        mWriteCommandToBLE.prepareSendOnlineDialData();
        mWriteCommandToBLE.setWatchSyncProgressListener(watchSyncProgressListener);
    }

    public void prepareSendOnlineDialData() {
        mWriteCommandToBLE.prepareSendOnlineDialData();
    }

    public void setWatchSyncProgressListener(WatchSyncProgressListener watchSyncProgressListener) {
        mWriteCommandToBLE.setWatchSyncProgressListener(watchSyncProgressListener);
    }

    /**
     * Runs callBack after delayMillis through CommonUtil.postDelayed; findDevice uses it to report
     * success.
     */
    private void setCallBack(Runnable callBack, long delayMillis) {
        CommonUtil.postDelayed(callBack, delayMillis);
    }

    /**
     * Guard that command methods call first. Before init() the writer is null, and this throws
     * NullPointerException with a fixed message instead of failing inside the SDK call.
     */
    private void checkCommand() {
        if (mWriteCommandToBLE == null) {
            throw new NullPointerException("command is Null.");
        }
    }

    public boolean isRKPlatform() {
        return SPUtil.getInstance(getApplication()).getRKPlatform();
    }

    public void syncTime() {
        checkCommand();
        mUteSetType = 19;
        mWriteCommandToBLE.syncBLETime();
    }

    public void getFrimware() {
        checkCommand();
        mWriteCommandToBLE.sendToReadBLEVersion();
    }

    public void getBattery() {
        checkCommand();
        mWriteCommandToBLE.sendToReadBLEBattery();
    }

    /**
     * Reports success 20 ms after sending findBand(3), without waiting for any reply from the
     * band.
     */
    public void findDevice() {
        checkCommand();
        mWriteCommandToBLE.findBand(3);
        setCallBack(() -> {
            LogUtil.d(TAG + "查找设备成功");
            FindDeviceCallBack.onSuccess();
        }, 20);


    }

    /**
     * Hands the list to DataManager, then posts the first alarm write (index 0) after 200 ms. When
     * each message fires, the handler reads DataManager.getSmartClocks() rather than this
     * argument. With two clocks, slot 1 is written at 200 ms, slot 2 at 700 ms and slot 3 at 1200
     * ms.
     */
    public void setSmartClock(List<SmartClock> mSmartClocks) {
        checkCommand();
        DataManager.setMoyUteSmartClocks(mSmartClocks);
        Message message = new Message();
        message.what = WHAT_CLOCK;
        message.obj = 0;
        mHandler.sendMessageDelayed(message,200);

    }

    /**
     * Writes one alarm slot directly. weekPeroid is the day bitmask built by the handler, and the
     * final 20 is passed to the SDK unchanged.
     */
    public void setSmartClock(int whichClock, byte weekPeroid, int hour, int minute, boolean isEnable) {
        checkCommand();
        LogUtil.d(TAG + "设置闹钟," + "whichClock = " + whichClock + ",weekPeroid = " + weekPeroid
                + ",hour = " + hour + ",minute = " + minute + ",isEnable = " + isEnable);

        mWriteCommandToBLE.sendToSetAlarmCommand(whichClock, weekPeroid, hour, minute, isEnable, 20);
    }

    /**
     * Clears the data on the band and then drops the SDK's local tables, so both start empty.
     */
    public void deleteDevicesAllData() {
        checkCommand();
        mWriteCommandToBLE.deleteDevicesAllData();
        mUTESQLOperate.isDeleteAllSQLTable();
    }

    /**
     * Sends enable as 1 or 0 with both minute fields fixed at 0, so only whole start and end hours
     * reach the band, then saves the object.
     */
    public void setLongsitRemind(LongsitRemind longsitRemind) {
        checkCommand();
        boolean isEnable = longsitRemind.isOpen();
        int value = isEnable ? 1 : 0;
        mWriteCommandToBLE.sendSedentaryRemindCommand(value, longsitRemind.getPeriod(), longsitRemind.getStartHour(), 0, longsitRemind.getEndHour(), 0, false);
        DataManager.setLongsitRemind(longsitRemind);
    }

    /**
     * Changes only the hour format; the stored unit is read and resent unchanged. clockStyle 1
     * sends 1 (24-hour) and any other value sends 2. The new style is not saved here.
     */
    public void setTimeSy(int clockStyle) {
        checkCommand();
        mUteSetType = 5;
        boolean isMetric = DataManager.isMetric();
        int isMetricValue = isMetric ? 1 : 2;
        int isTimeStyleValue = clockStyle == 1 ? 1 : 2; // 1 24时 2 12小时
        mWriteCommandToBLE.sendUnitAndHourFormatToBLE(isMetricValue, isTimeStyleValue);
    }

    /**
     * Counterpart of setTimeSy: sends the new unit (1 for metric, 2 otherwise) together with the
     * stored hour format.
     */
    public void setMetricSytem(boolean isMetric) {
        checkCommand();
        mUteSetType = 4;
        int isMetricValue = isMetric ? 1 : 2;
        boolean is24 = DataManager.is24Hour() == 1;
        int isTimeStyleValue = is24 ? 1 : 2; // 1 24时 2 12小时
        mWriteCommandToBLE.sendUnitAndHourFormatToBLE(isMetricValue, isTimeStyleValue);
    }

    /**
     * Used by syncConfig to send both stored values in one command, with code 20.
     */
    private void setMetricAndTimeSy(boolean isMetric, boolean is24Hour) {
        checkCommand();
        mUteSetType = 20;
        int isMetricValue = isMetric ? 1 : 2;
        int isTimeStyleValue = is24Hour ? 1 : 2; // 1 24时 2 12小时
        mWriteCommandToBLE.sendUnitAndHourFormatToBLE(isMetricValue, isTimeStyleValue);
    }

    /**
     * DataManager.setTempUnit returns the config whose other fields are resent. unitStyle 0 sends
     * 0 and every other value sends 1.
     */
    public void setTempSy(int unitStyle) {
        checkCommand();
        mUteSetType = 18;
        ConfigInfo configInfo = DataManager.setTempUnit(unitStyle);
        // This command carries the full profile at once. Each setter that uses it fills the fields
        // it is not changing from the stored ConfigInfo, and sex 0 becomes true.
        mWriteCommandToBLE.sendStepLenAndWeightToBLE(
                configInfo.getHeight(),
                configInfo.getWeight(),
                configInfo.getOffScreenTime(),
                configInfo.getStepTarget(),
                configInfo.isScreenBright(),
                configInfo.isHighestRateReminder(),
                configInfo.getHighestRate(),
                configInfo.getSex() == 0,
                configInfo.getAge(),
                configInfo.isLost(),
                configInfo.isLowestRateReminder(),
                configInfo.getLowestRate(),
                unitStyle == 0 ? 0 : 1,
                configInfo.isChinese());

        LogUtil.d(TAG + "设置同步配置项");
    }

    /**
     * Both leading flags are always sent as false; only the general enable flag and the time
     * window come from the arguments.
     */
    public void setDndMode(boolean isEnable, int stHour, int stMinute, int endHour, int endMinute) {
        checkCommand();
        mWriteCommandToBLE.sendDisturbToBle(false, false, isEnable, stHour, stMinute, endHour, endMinute);
    }

    /**
     * DataManager.setLanguage returns an app-side language type, which the table below turns into
     * the band's own code. For example, type 3 sends 4, while types 0, 1 or 14 fall to the default
     * and send 2.
     */
    public void setLanguage(int language) {
        checkCommand();
        int languageType = DataManager.setLanguage(language);
        switch (languageType) {
            case 2:
                mWriteCommandToBLE.syncBandLanguage(1);
                break;

            case 3:
                mWriteCommandToBLE.syncBandLanguage(4);
                break;

            case 4:
                mWriteCommandToBLE.syncBandLanguage(3);
                break;

            case 5:
                mWriteCommandToBLE.syncBandLanguage(5);
                break;

            case 6:
                mWriteCommandToBLE.syncBandLanguage(7);
                break;

            case 7:
                mWriteCommandToBLE.syncBandLanguage(6);
                break;

            case 8:
                mWriteCommandToBLE.syncBandLanguage(10);
                break;

            case 9:
                mWriteCommandToBLE.syncBandLanguage(14);
                break;

            case 10:
                mWriteCommandToBLE.syncBandLanguage(23);
                break;

            case 11:
                mWriteCommandToBLE.syncBandLanguage(8);
                break;

            case 12:
                mWriteCommandToBLE.syncBandLanguage(9);
                break;

            case 13:
                mWriteCommandToBLE.syncBandLanguage(15);
                break;

            default:
                mWriteCommandToBLE.syncBandLanguage(2);
                break;
        }
    }

    public void setHeartRateMeasure(boolean enable) {
        checkCommand();
        mWriteCommandToBLE.open24HourRate(enable);
    }

    /**
     * Sends the text as type 3, the type sendSmartMsg logs as SMS, then records phoneNum through
     * SPUtil.
     */
    public void sendSms(String content, String phoneNum) {
        checkCommand();
        LogUtil.d(TAG + "发送短信");
        mWriteCommandToBLE.sendTextToBle(content, 3);
        SPUtil.getInstance(getApplication()).setSmsReceivedNumber(phoneNum);
    }

    /**
     * Maps a notification's package name to a band message type. When the band reports third-tier
     * flag 2048, the wider table is used. Otherwise only the SMS, WeChat and QQ apps get their own
     * type and every other package is sent as type 4.
     */
    public void sendSmartMsg(String pkgName, String content) {
        checkCommand();
        if (GetFunctionList.isSupportFunction_Third(getApplication(), 2048)) {
            switch (pkgName) {
                case "com.android.mms":
                case "com.samsung.android.messaging":
                    LogUtil.d(TAG + "发送消息 = MESSAGE_SMS");
                    mWriteCommandToBLE.sendTextToBle(content, 3);
                    break;
                case "com.tencent.mm":
                    LogUtil.d(TAG + "发送消息 = MESSAGE_WECHAT");
                    mWriteCommandToBLE.sendTextToBle(content, 2);
                    break;
                case "com.tencent.tim":
                case "com.tencent.mobileqq":
                    LogUtil.d(TAG + "发送消息 = MESSAGE_QQ");
                    mWriteCommandToBLE.sendTextToBle(content, 1);
                    break;
                case "com.facebook.katana":
                case "com.facebook.orca":
                    LogUtil.d(TAG + "发送消息 = MESSAGE_FACEBOOK");
                    mWriteCommandToBLE.sendTextToBle(content, 5);
                    break;
                case "com.twitter.android":
                    LogUtil.d(TAG + "发送消息 = MESSAGE_TWITTER");
                    mWriteCommandToBLE.sendTextToBle(content, 6);
                    break;
                case "com.whatsapp":
                    LogUtil.d(TAG + "发送消息 = MESSAGE_WHATSAPP");
                    mWriteCommandToBLE.sendTextToBle(content, 7);
                    break;
                case "com.tencent.mmin":
                    LogUtil.d(TAG + "发送消息 = MESSAGE_WECHAT_IN");
                    mWriteCommandToBLE.sendTextToBle(content, 2);
                    break;
                case "com.instagram.android":
                    LogUtil.d(TAG + "发送消息 = MESSAGE_INSTAGREM");
                    mWriteCommandToBLE.sendTextToBle(content, 13);
                    break;
                case "com.skype.raider":
                    LogUtil.d(TAG + "发送消息 = MESSAGE_SKYPE");
                    mWriteCommandToBLE.sendTextToBle(content, 8);
                    break;
                case "com.kakao.talk":
                    LogUtil.d(TAG + "发送消息 = MESSAGE_KAKAOTALK");
                    mWriteCommandToBLE.sendTextToBle(content, 15);
                    break;
                case "jp.naver.line.android":
                    LogUtil.d(TAG + "发送消息 = MESSAGE_LINE");
                    mWriteCommandToBLE.sendTextToBle(content, 11);
                    break;
                default:
                    LogUtil.d(TAG + "发送消息 = MESSAGE_OTHER");
                    mWriteCommandToBLE.sendTextToBle(content, 4);
                    break;
            }
        } else {
            // Works in two steps. The package first picks a code, then codes are grouped: both SMS
            // apps send type 3, both QQ apps send type 1, and -1 falls to the default type 4. For
            // example, com.tencent.tim gives 0x03 and then type 1.
            int msgType;
            switch (pkgName) {
                case "com.tencent.mm":
                    msgType = 0x02;
                    break;
                case "com.android.mms":
                    msgType = 0x00;
                    break;
                case "com.samsung.android.messaging":
                    msgType = 0x01;
                    break;
                case "com.tencent.tim":
                    msgType = 0x03;
                    break;
                case "com.tencent.mobileqq":
                    msgType = 0x04;
                    break;
                default:
                    msgType = -1;
                    break;
            }
            switch (msgType) {
                case 0x00:
                case 0x01:
                    LogUtil.d(TAG + "发送消息 = MESSAGE_SMS");
                    mWriteCommandToBLE.sendTextToBle(content, 3);
                    break;
                case 0x03:
                case 0x04:
                    LogUtil.d(TAG + "发送消息 = MESSAGE_QQ");
                    mWriteCommandToBLE.sendTextToBle(content, 1);
                    break;
                case 0x02:
                    LogUtil.d(TAG + "发送消息 = MESSAGE_WECHAT");
                    mWriteCommandToBLE.sendTextToBle(content, 2);
                    break;
                default:
                    LogUtil.d(TAG + "发送消息 = MESSAGE_OTHER");
                    mWriteCommandToBLE.sendTextToBle(content, 4);
                    break;
            }
        }
    }


    /**
     * Camera mode maps to the SDK's shake mode. The log is written right after sending, not on a
     * reply from the band.
     */
    public void enterCameraMode() {
        checkCommand();
        LogUtil.d(TAG + "进入拍照模式成功");
        mWriteCommandToBLE.openShakeMode();
    }

    public void exitCameraMode() {
        checkCommand();
        LogUtil.d(TAG + "退出拍照模式成功");
        mWriteCommandToBLE.closeShakeMode();
    }


    /**
     * Sends the stored profile in full with code 6, as the last syncConfig step. Unlike the other
     * profile setters, it takes the temperature flag from getTempPosition() == 0 instead of
     * isCelsius().
     */
    public void syncBaseInfo() {
        checkCommand();
        mUteSetType = 6;
        ConfigInfo configInfo = DataManager.getConfigInfo();
        mWriteCommandToBLE.sendStepLenAndWeightToBLE(
                configInfo.getHeight(),
                configInfo.getWeight(),
                configInfo.getOffScreenTime(),
                configInfo.getStepTarget(),
                configInfo.isScreenBright(),
                configInfo.isHighestRateReminder(),
                configInfo.getHighestRate(),
                configInfo.getSex() == 0,
                configInfo.getAge(),
                configInfo.isLost(),
                configInfo.isLowestRateReminder(),
                configInfo.getLowestRate(),
                configInfo.getTempPosition() == 0 ? 0 : 1,
                configInfo.isChinese());

        LogUtil.d(TAG + "设置同步配置项");
    }

    /**
     * Sends the stored profile with only the screen-bright flag replaced, then saves that flag
     * through DataManager.setScreenBright.
     */
    public void setQuickView(boolean isScreenBright) {
        checkCommand();
        mUteSetType = 2;
        ConfigInfo configInfo = DataManager.getConfigInfo();

        mWriteCommandToBLE.sendStepLenAndWeightToBLE(
                configInfo.getHeight(),
                configInfo.getWeight(),
                configInfo.getOffScreenTime(),
                configInfo.getStepTarget(),
                isScreenBright,
                configInfo.isHighestRateReminder(),
                configInfo.getHighestRate(),
                configInfo.getSex() == 0,
                configInfo.getAge(),
                configInfo.isLost(),
                configInfo.isLowestRateReminder(),
                configInfo.getLowestRate(),
                configInfo.isCelsius() ? 0 : 1,
                configInfo.isChinese());

        DataManager.setScreenBright(isScreenBright);

    }

    /**
     * Sends the new step goal with the rest of the stored profile, then writes the goal into the
     * same ConfigInfo and saves it. The command goes out before the stored value changes.
     */
    public void setTarget(int targetSteps) {
        checkCommand();
        mUteSetType = 3;
        ConfigInfo configInfo = DataManager.getConfigInfo();

        mWriteCommandToBLE.sendStepLenAndWeightToBLE(
                configInfo.getHeight(),
                configInfo.getWeight(),
                configInfo.getOffScreenTime(),
                targetSteps,
                configInfo.isScreenBright(),
                configInfo.isHighestRateReminder(),
                configInfo.getHighestRate(),
                configInfo.getSex() == 0,
                configInfo.getAge(),
                configInfo.isLost(),
                configInfo.isLowestRateReminder(),
                configInfo.getLowestRate(),
                configInfo.isCelsius() ? 0 : 1,
                configInfo.isChinese());

        configInfo.setStepTarget(targetSteps);
        DataManager.saveConfigInfo(configInfo);

    }

    /**
     * Sex 0 is sent as true in the command's boolean field. All four values are saved only after
     * the command has been sent.
     */
    public void setPersonInfo(int height, int weight, int sex, int age) {
        checkCommand();
        mUteSetType = 1;

        ConfigInfo configInfo = DataManager.getConfigInfo();

        mWriteCommandToBLE.sendStepLenAndWeightToBLE(
                height,
                weight,
                configInfo.getOffScreenTime(),
                configInfo.getStepTarget(),
                configInfo.isScreenBright(),
                configInfo.isHighestRateReminder(),
                configInfo.getHighestRate(),
                sex == 0,
                age,
                configInfo.isLost(),
                configInfo.isLowestRateReminder(),
                configInfo.getLowestRate(),
                configInfo.isCelsius() ? 0 : 1,
                configInfo.isChinese());

        configInfo.setWeight(weight);
        configInfo.setHeight(height);
        configInfo.setSex(sex);
        configInfo.setAge(age);

        DataManager.saveConfigInfo(configInfo);
    }

    /**
     * Same send-then-save pattern for the lost flag, with code 7.
     */
    public void setBandLost(boolean isLost) {
        checkCommand();
        mUteSetType = 7;

        ConfigInfo configInfo = DataManager.getConfigInfo();

        mWriteCommandToBLE.sendStepLenAndWeightToBLE(
                configInfo.getHeight(),
                configInfo.getWeight(),
                configInfo.getOffScreenTime(),
                configInfo.getStepTarget(),
                configInfo.isScreenBright(),
                configInfo.isHighestRateReminder(),
                configInfo.getHighestRate(),
                configInfo.getSex() == 0,
                configInfo.getAge(),
                isLost,
                configInfo.isLowestRateReminder(),
                configInfo.getLowestRate(),
                configInfo.isCelsius() ? 0 : 1,
                configInfo.isChinese());

        configInfo.setLost(isLost);
        DataManager.saveConfigInfo(configInfo);
    }

    /**
     * Reads the stored flag only; it does not ask the band.
     */
    public boolean getBandLost() {
        ConfigInfo configInfo = DataManager.getConfigInfo();
        return configInfo.isLost();
    }

    /**
     * The query methods read the SDK's local database through mUTESQLOperate. They do not call
     * checkCommand, so before init() they fail with NullPointerException.
     */
    public StepInfo getStepByDate(String date) {
        return mUTESQLOperate.queryStepInfo(date);
    }

    public StepOneDayAllInfo queryRunWalkInfo(String date) {
        return mUTESQLOperate.queryRunWalkInfo(date);
    }

    public SleepTimeInfo getSleepByDate(String date) {
        return mUTESQLOperate.querySleepInfo(date);
    }

    public List<Rate24HourDayInfo> get24HourRateByDate(String date) {
        return mUTESQLOperate.query24HourRateDayInfo(date);
    }

    public List<RateOneDayInfo> getRateByDate(String date) {
        return mUTESQLOperate.queryRateOneDayDetailInfo(date);
    }

    public List<BPVOneDayInfo> getBpByDate(String date) {
        return mUTESQLOperate.queryBloodPressureOneDayInfo(date);
    }

    public List<OxygenInfo> getBoByDate(String date) {
        return mUTESQLOperate.queryOxygenDate(date);
    }


    /**
     * Each step update is passed to SyncManager as today's data.
     */
    private StepChangeListener mOnStepChangeListener = new StepChangeListener() {
        @Override
        public void onStepChange(StepOneDayAllInfo mStepOneDayAllInfo) {
            SyncManager.getInstance().onSyncTodayData(mStepOneDayAllInfo);
        }
    };


    /**
     * Sleep changes are only logged.
     */
    private SleepChangeListener mOnSleepChangeListener = () -> LogUtil.d(TAG + "mSleepChangeListener.");

    /**
     * Each support check asks GetFunctionList whether one fixed value is set in the function list
     * chosen by the method (plain, _Second, _Third or _Fifth). The value only has meaning together
     * with that method.
     */
    public boolean isSupportEndCall() {
        return GetFunctionList.isSupportFunction(getApplication(), 4194304);
    }

    public boolean isSupportOnlineDial() {
        return GetFunctionList.isSupportFunction_Third(getApplication(), 256);

    }

    public boolean isSupportPhysiologicalPeriod() {
        return GetFunctionList.isSupportFunction_Third(getApplication(), 32768);
    }

    public boolean isSupport24HourRate() {
        return GetFunctionList.isSupportFunction_Second(getApplication(), 16384);
    }

    public boolean isSupportDrinkWaterRemind() {
        return GetFunctionList.isSupportFunction_Fifth(getApplication(), 524288);
    }

    //血氧监测
    public boolean isSupportOxygen() {
        return GetFunctionList.isSupportFunction_Fifth(getApplication(), 64);
    }

    public boolean isSupportBandLost() {
        return GetFunctionList.isSupportFunction_Second(getApplication(), 4);
    }

    public boolean isSupportLongsitRemind() {
        return GetFunctionList.isSupportFunction(getApplication(), 65536);
    }

    //查找手机
    public boolean isSupportFindPhone() {
        return GetFunctionList.isSupportFunction_Second(getApplication(), 32);
    }

    //横竖屏切换和切换不同表盘样式
    public boolean isSupportHorVerScreen() {
        return GetFunctionList.isSupportFunction(getApplication(), 32);
    }

    //是否支持左右手佩戴
    public boolean isSupportLeftRightHand() {
        return GetFunctionList.isSupportFunction(getApplication(), 2048);
    }


    public boolean isSupportDndMode() {
        return GetFunctionList.isSupportFunction(getApplication(), 8);
    }

    public boolean isSupportRaiseHandBright() {
        return GetFunctionList.isSupportFunction(getApplication(), 64);
    }

    public boolean isSupportMaxHeartRateRemind() {
        return GetFunctionList.isSupportFunction(getApplication(), 128);
    }

    public boolean isSupportMinHeartRateRemind() {
        return GetFunctionList.isSupportFunction(getApplication(), 2048);
    }


    public boolean isSupportSmartClock() {
        return GetFunctionList.isSupportFunction(getApplication(), 131072);

    }

    public boolean isSupportHeartRate() {
        return GetFunctionList.isSupportFunction(getApplication(), 524288);

    }

    public boolean isSupportBloodPressure() {
        return GetFunctionList.isSupportFunction(getApplication(), 1048576);
    }

    //是否多种语言
    public boolean isSupportMultipleLanguage() {
        return GetFunctionList.isSupportFunction(getApplication(), 4);
    }

    /**
     * Reads ble_connected from the SDK settings preferences, false when absent. sp is only loaded
     * by init().
     */
    public boolean isConnected() {
        return sp.getBoolean("ble_connected", false);
    }

    public void setPhysiologcalPeriod(boolean on, String startDate, int cycle, int duration) {
        checkCommand();
        mUteSetType = 8;
        mWriteCommandToBLE.setPhysiologicalPeriod(on, startDate, cycle, duration);
    }

    /**
     * Sends both thresholds while keeping the stored on/off reminder flags, then saves the
     * thresholds.
     */
    public void setHeartRateRemind(int maxHeartRate, int minHeartRate) {
        checkCommand();
        mUteSetType = 9;
        ConfigInfo configInfo = DataManager.getConfigInfo();
        mWriteCommandToBLE.sendStepLenAndWeightToBLE(
                configInfo.getHeight(),
                configInfo.getWeight(),
                configInfo.getOffScreenTime(),
                configInfo.getStepTarget(),
                configInfo.isScreenBright(),
                configInfo.isHighestRateReminder(),
                maxHeartRate,
                configInfo.getSex() == 0,
                configInfo.getAge(),
                configInfo.isLost(),
                configInfo.isLowestRateReminder(),
                minHeartRate,
                configInfo.isCelsius() ? 0 : 1,
                configInfo.isChinese());

        configInfo.setHighestRate(maxHeartRate);
        configInfo.setLowestRate(minHeartRate);
        DataManager.saveConfigInfo(configInfo);
    }

    /**
     * Hands 0 and 1 pass through, 2 becomes 255, and any other value is sent unchanged. The same
     * command carries the screen style, so the stored show style is read and resent with it.
     */
    public void setHandWear(int hand) {
        checkCommand();
        mUteSetType = 10;
        switch (hand) {
            case 0:
                hand = 0;
                break;
            case 1:
                hand = 1;
                break;
            case 2:
                hand = 255;
                break;
        }

        int screenOritation = AppLocalData.getInstance().getShowStyle();

        mWriteCommandToBLE.controlDialSwitchAandLeftRightHand(hand, screenOritation);
    }

    /**
     * Styles 0 to 2 pass through and 3 becomes 255. The stored wear hand is resent alongside,
     * since one command carries both.
     */
    public void setShowStyle(int style) {
        checkCommand();
        mUteSetType = 11;
        switch (style) {
            case 0:
                style = 0;
                break;
            case 1:
                style = 1;
                break;
            case 2:
                style = 2;
                break;
            case 3:
                style = 255;
                break;
        }
        int leftHandVale = AppLocalData.getInstance().getWearStyle();
        mWriteCommandToBLE.controlDialSwitchAandLeftRightHand(leftHandVale, style);
    }

    /**
     * The value is sent as the off-screen time, and both displayTime and offScreenTime in the
     * saved config are set to it.
     */
    public void setDisplayTime(int displayTime) {
        checkCommand();
        mUteSetType = 17;
        ConfigInfo configInfo = DataManager.getConfigInfo();
        mWriteCommandToBLE.sendStepLenAndWeightToBLE(
                configInfo.getHeight(),
                configInfo.getWeight(),
                displayTime,
                configInfo.getStepTarget(),
                configInfo.isScreenBright(),
                configInfo.isHighestRateReminder(),
                configInfo.getHighestRate(),
                configInfo.getSex() == 0,
                configInfo.getAge(),
                configInfo.isLost(),
                configInfo.isLowestRateReminder(),
                configInfo.getLowestRate(),
                configInfo.isCelsius() ? 0 : 1,
                configInfo.isChinese());

        LogUtil.d(TAG + "亮屏时长");
        configInfo.setDisplayTime(displayTime);
        configInfo.setOffScreenTime(displayTime);
        DataManager.saveConfigInfo(configInfo);
    }

    public void callPhone(String callInfo) {

        checkCommand();
        mWriteCommandToBLE.sendTextToBle(callInfo, 0);
    }

    public void sendVibration(int vibrationValue) {
        checkCommand();
        mWriteCommandToBLE.sendQQWeChatVibrationCommand(vibrationValue);
    }

    public void callOffPhone() {
        checkCommand();
        mWriteCommandToBLE.sendOffHookCommand();
    }

    /**
     * Codes 12, 13 and 14 record which measurement was last started or stopped.
     */
    public void measureOxygen(boolean isStart) {
        checkCommand();
        mUteSetType = 12;
        if (isStart) {
            mWriteCommandToBLE.startOxygenTest();
        } else {
            mWriteCommandToBLE.stopOxygenTest();
        }

        LogUtil.d(TAG + "开始测量血氧饱和度成功");
    }

    public void measurePressure(boolean isStart) {
        checkCommand();
        mUteSetType = 13;
        if (isStart) {
            mWriteCommandToBLE.sendBloodPressureTestCommand(1);
        } else {
            mWriteCommandToBLE.sendBloodPressureTestCommand(0);
        }
        LogUtil.d(TAG + "开始测量血压成功");
    }

    /**
     * Sets code 14, which mOnRateListener checks before passing live readings to HeartRateCallBack
     * and RealDataCallBack. A start sends 2 and a stop sends 3.
     */
    public void measureHeartRate(boolean isStart) {
        checkCommand();
        mUteSetType = 14;
        if (isStart) {
            mWriteCommandToBLE.sendRateTestCommand(2);
        } else {
            mWriteCommandToBLE.sendRateTestCommand(3);
        }
        LogUtil.d(TAG + "开始测量心率成功");
    }

    public void setTodayWeather(SevenDayWeatherInfo mSevenDayWeatherInfo) {
        checkCommand();
        mUteSetType = 15;
        mWriteCommandToBLE.syncSevenDayWeatherToBle(mSevenDayWeatherInfo);
        LogUtil.d(TAG + "设置今日天气成功");
    }

    /**
     * Returns the language of the app resources' locale if it is in getLanguages(), otherwise
     * "en"; e.g. "de" stays "de" and "uk" becomes "en".
     */
    private String getLanguage() {
        Locale mLocale = getApplication().getResources().getConfiguration().locale;
        LogUtil.i("mLocale.getDisplayLanguage() = " + mLocale.getLanguage());
        String mV = mLocale.getLanguage();
        String mLan = "en";
        if (getLanguages().contains(mV)) {
            mLan = mV;
        }
        return mLan;
    }

    private List<String> getLanguages() {
        List<String> mVs = Arrays.asList("zh", "zh-cn", "cn", "zh-hk", "hk", "en", "de", "es", "fr", "it",
                "ja", "ko", "ru", "hi", "th", "ar", "pt", "bn", "ms", "nl", "el", "la",
                "sv", "id", "pl", "tr", "cs", "et", "vi", "fil", "fi", "he", "is", "nb");
        return mVs;
    }

    public void setMultipleSportsModes(boolean isStart, int sportsModeType) {
        checkCommand();
        mWriteCommandToBLE.setMultipleSportsModes(isStart, sportsModeType, 1);
        LogUtil.d(TAG + "多运动");
    }

    /**
     * Both volume calls share controlBandMusicVolume; the second argument is 0 for up and 1 for
     * down.
     */
    public void volumeUp(int musicVolume) {
        controlBandMusicVolume(musicVolume, 0);
    }

    public void volumeDown(int musicVolume) {
        controlBandMusicVolume(musicVolume, 1);
    }

    private void controlBandMusicVolume(int musicVolume, int musicType) {
        checkCommand();
        mWriteCommandToBLE.controlBandMusicVolume(musicVolume, musicType);
    }

    private void musicPlaying() {
        checkCommand();
        mWriteCommandToBLE.controlBandMusic(1);
    }

    private void musicPause() {
        checkCommand();
        mWriteCommandToBLE.controlBandMusic(2);
    }

    /**
     * Toggles playback from the phone's current state in HBManager: when playing it sends pause
     * (2), otherwise play (1). Both helpers call checkCommand themselves.
     */
    public void controlBandMusic() {
        if (HBManager.getInstance().isPlaying()) {
            musicPause();
        } else {
            musicPlaying();
        }
    }


    /**
     * Each sync call only sends the request; nothing here waits for the data.
     */
    public void syncStep() {
        checkCommand();
        mWriteCommandToBLE.syncAllStepData();
    }

    public void syncSleep() {
        checkCommand();
        mWriteCommandToBLE.syncAllSleepData();
    }

    public void syncHR() {
        checkCommand();
        mWriteCommandToBLE.syncRateData();
    }

    public void syncBp() {
        checkCommand();
        mWriteCommandToBLE.syncAllBloodPressureData();
    }

    public void syncBo() {
        checkCommand();
        mWriteCommandToBLE.syncOxygenData();
    }

    /**
     * Drops readings when no device is bound or the value is outside 30 to 254; e.g. 29 and 255
     * are both dropped. Only readings with calibration 1 are stored, and they reach the callbacks
     * only while mUteSetType is 14.
     */
    private RateChangeListener mOnRateListener = (rateValue, calibration) -> {
        if(!HBManager.getInstance().isBindDevice()){
            return;
        }
        if (rateValue >= 255) {
            return;
        }
        if (rateValue < 30) {
            return;
        }
        LogUtil.d(TAG + "value = " + rateValue + ",status = " + calibration);
        if (calibration == 1) {
            long now = TimeUtil.getNowTimeStamp();
            HeartRateEntity entity = new HeartRateEntity();
            entity.setAvg(rateValue);
            entity.setTimeStamp(now);

            DbHelper.getInstance().updateHeartRate(entity);
            if(mUteSetType == 14){
                HeartRateCallBack.onSuccess(rateValue);
                RealDataCallBack.onSyncHeartRate(0, String.valueOf(rateValue),now);
            }
        }

    };

    /**
     * Drops readings with systolic 255 or above or diastolic 30 or below; e.g. 120/30 is dropped.
     * Status 4 readings are stored and always passed on, with no check of mUteSetType.
     */
    private BloodPressureChangeListener mOnBloodPressureChangeListener = (hp, lp, status) -> {
        if (!HBManager.getInstance().isBindDevice()) {
            return;
        }
        if (hp >= 255) {
            return;
        }
        if (lp <= 30) {
            return;
        }

        LogUtil.d(TAG + "sbp = " + hp + ",dbp = " + lp + ",status = " + status);
        if (status == 4) {
            long now = TimeUtil.getNowTimeStamp();
            BloodPressureEntity entity = new BloodPressureEntity();
            entity.setSbp(hp);
            entity.setDbp(lp);
            entity.setTimeStamp(now);
            DbHelper.getInstance().updateBloodPressure(entity);
            PressureCallBack.onSuccess(hp, lp);
            RealDataCallBack.onSyncBloodPressure(0, String.valueOf(hp), String.valueOf(lp),now);
        }
    };


    /**
     * Runs on the main looper, so alarm writes happen on the main thread, and each one schedules
     * the next 500 ms later.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what){
                case WHAT_CLOCK:
                    List<SmartClock> mClocks = DataManager.getSmartClocks();
                    if(mClocks == null){
                        return;
                    }
                    int index = (int) msg.obj;
                    // Writes slots 1 to 3 in list order and stops after the third; a slot past the
                    // list's end gets a disabled alarm, which clears it on the band.
                    if(index >= 3){
                        return;
                    }
                    SmartClock clock = index < mClocks.size() ? mClocks.get(index) : new SmartClock();
                    boolean[] repeats = clock.getRepeatMode();
                    // one bit per weekday
                    byte[] weekBytes = new byte[]{1, 2, 4, 8, 16, 32, 64};
                    // Bit i is set when repeats[i] is true. For example, {true, false, true,
                    // false, false, false, false} gives 1 | 4 = 5.
                    byte week = 0x00;
                    for (int i = 0; i < repeats.length; i++) {
                        if (repeats[i]) {
                            week |= weekBytes[i];
                        }
                    }
                    // whichClock is index + 1, so list index 0 goes to clock 1.
                    setSmartClock(index + 1,week,clock.getHour(),clock.getMinute(),clock.isEnable());
                    Message mMessage = new Message();
                    mMessage.what = WHAT_CLOCK;
                    mMessage.obj = index+1;
                    mHandler.sendMessageDelayed(mMessage,500);
                    break;
            }
        }
    };
}
