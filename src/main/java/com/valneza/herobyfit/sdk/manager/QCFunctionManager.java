package com.valneza.herobyfit.sdk.manager;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valneza.herobyfit.bean.OneKeyMeasure;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.manager.RingtoneManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.DndMode;
import com.valneza.herobyfit.sdk.bean.DrinkWaterRemind;
import com.valneza.herobyfit.sdk.bean.LongsitRemind;
import com.valneza.herobyfit.sdk.bean.QCConfig;
import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.sdk.callback.BatteryCallBack;
import com.valneza.herobyfit.sdk.callback.CameraCallBack;
import com.valneza.herobyfit.sdk.callback.DisplayTimeCallBack;
import com.valneza.herobyfit.sdk.callback.DrinkWaterPeriodCallBack;
import com.valneza.herobyfit.sdk.callback.FindDeviceCallBack;
import com.valneza.herobyfit.sdk.callback.FrimwareCallBack;
import com.valneza.herobyfit.sdk.callback.GetDndModeCallBack;
import com.valneza.herobyfit.sdk.callback.GetLongsitRemindPeriodCallBack;
import com.valneza.herobyfit.sdk.callback.GetSmartClockCallBack;
import com.valneza.herobyfit.sdk.callback.GetTimeSyCallBack;
import com.valneza.herobyfit.sdk.callback.MetriceCallBack;
import com.valneza.herobyfit.sdk.callback.MusicPlayCallBack;
import com.valneza.herobyfit.sdk.callback.OnekeyMeasureBack;
import com.valneza.herobyfit.sdk.callback.SetBloodOxygenCallBack;
import com.valneza.herobyfit.sdk.callback.SetBloodPressureCallBack;
import com.valneza.herobyfit.sdk.callback.SetDndModeCallBack;
import com.valneza.herobyfit.sdk.callback.SetHeartRateMeasureCallBack;
import com.valneza.herobyfit.sdk.callback.SetLongsitRemindCallBack;
import com.valneza.herobyfit.sdk.callback.SetQuickViewCallBack;
import com.valneza.herobyfit.sdk.callback.SetSmartClockCallBack;
import com.valneza.herobyfit.sdk.callback.SetStepTargetCallBack;
import com.valneza.herobyfit.sdk.callback.SetTempSyCallBack;
import com.valneza.herobyfit.sdk.callback.SetTimeSyCallBack;
import com.valneza.herobyfit.sdk.callback.SyncTimeCallBack;
import com.valneza.herobyfit.sdk.connect.ConnectManager;
import com.valneza.herobyfit.util.ByteUtil;
import com.valneza.herobyfit.util.ClockUtil;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.PhoneCallUtil;
import com.valneza.herobyfit.util.TimeUtil;
import com.oudmon.ble.base.bluetooth.BleAction;
import com.oudmon.ble.base.bluetooth.BleOperateManager;
import com.oudmon.ble.base.bluetooth.QCBluetoothCallbackCloneReceiver;
import com.oudmon.ble.base.communication.CommandHandle;
import com.oudmon.ble.base.communication.Constants;
import com.oudmon.ble.base.communication.ICommandResponse;
import com.oudmon.ble.base.communication.LargeDataHandler;
import com.oudmon.ble.base.communication.bigData.AlarmNewEntity;
import com.oudmon.ble.base.communication.bigData.IBloodOxygenCallback;
import com.oudmon.ble.base.communication.bigData.IReadAlarmCallback;
import com.oudmon.ble.base.communication.entity.AlarmEntity;
import com.oudmon.ble.base.communication.entity.StartEndTimeEntity;
import com.oudmon.ble.base.communication.file.FileHandle;
import com.oudmon.ble.base.communication.file.PlateEntity;
import com.oudmon.ble.base.communication.file.SimpleCallback;
import com.oudmon.ble.base.communication.req.BaseReqCmd;
import com.oudmon.ble.base.communication.req.BindAncsReq;
import com.oudmon.ble.base.communication.req.BloodOxygenSettingReq;
import com.oudmon.ble.base.communication.req.BpSettingReq;
import com.oudmon.ble.base.communication.req.CameraReq;
import com.oudmon.ble.base.communication.req.DegreeSwitchReq;
import com.oudmon.ble.base.communication.req.DisplayTimeReq;
import com.oudmon.ble.base.communication.req.DndReq;
import com.oudmon.ble.base.communication.req.FindDeviceReq;
import com.oudmon.ble.base.communication.req.HeartRateSettingReq;
import com.oudmon.ble.base.communication.req.PalmScreenReq;
import com.oudmon.ble.base.communication.req.ReadDetailSportDataReq;
import com.oudmon.ble.base.communication.req.ReadDrinkAlarmReq;
import com.oudmon.ble.base.communication.req.ReadHeartRateReq;
import com.oudmon.ble.base.communication.req.ReadPressureReq;
import com.oudmon.ble.base.communication.req.ReadSleepDetailsReq;
import com.oudmon.ble.base.communication.req.RestoreKeyReq;
import com.oudmon.ble.base.communication.req.SetANCSReq;
import com.oudmon.ble.base.communication.req.SetDrinkAlarmReq;
import com.oudmon.ble.base.communication.req.SetSitLongReq;
import com.oudmon.ble.base.communication.req.SetTimeReq;
import com.oudmon.ble.base.communication.req.SimpleKeyReq;
import com.oudmon.ble.base.communication.req.TargetSettingReq;
import com.oudmon.ble.base.communication.req.TimeFormatReq;
import com.oudmon.ble.base.communication.req.WeatherForecastReq;
import com.oudmon.ble.base.communication.rsp.BatteryRsp;
import com.oudmon.ble.base.communication.rsp.BpSettingRsp;
import com.oudmon.ble.base.communication.rsp.CameraNotifyRsp;
import com.oudmon.ble.base.communication.rsp.DegreeSwitchRsp;
import com.oudmon.ble.base.communication.rsp.DndRsp;
import com.oudmon.ble.base.communication.rsp.FindPhoneRsp;
import com.oudmon.ble.base.communication.rsp.HeartRateSettingRsp;
import com.oudmon.ble.base.communication.rsp.MusicCommandRsp;
import com.oudmon.ble.base.communication.rsp.PalmScreenRsp;
import com.oudmon.ble.base.communication.rsp.PhoneNotifyRsp;
import com.oudmon.ble.base.communication.rsp.ReadAlarmRsp;
import com.oudmon.ble.base.communication.rsp.ReadBlePressureRsp;
import com.oudmon.ble.base.communication.rsp.ReadDetailSportDataRsp;
import com.oudmon.ble.base.communication.rsp.ReadHeartRateRsp;
import com.oudmon.ble.base.communication.rsp.ReadSitLongRsp;
import com.oudmon.ble.base.communication.rsp.ReadSleepDetailsRsp;
import com.oudmon.ble.base.communication.rsp.SetTimeRsp;
import com.oudmon.ble.base.communication.rsp.SimpleStatusRsp;
import com.oudmon.ble.base.communication.rsp.StartCalcDataRsp;
import com.oudmon.ble.base.communication.rsp.TargetSettingRsp;
import com.oudmon.ble.base.communication.rsp.TimeFormatRsp;
import com.oudmon.ble.base.communication.rsp.TodaySportDataRsp;
import com.oudmon.ble.base.communication.rsp.WeatherForecastRsp;
import com.oudmon.ble.base.scan.BleScannerHelper;
import com.oudmon.ble.base.scan.ScanWrapperCallback;
import com.oudmon.ble.base.util.ISleepCallback;
import com.oudmon.ble.base.util.MessPushUtil;
import com.oudmon.ble.base.util.SleepAnalyzerUtils;
import com.yc.pedometer.dial.HttpDownloader;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import kotlin.text.Charsets;

public class QCFunctionManager {
    /**
     * Single shared instance; volatile so the double-checked locking in getInstance cannot hand
     * another thread a partly built object.
     */
    private static volatile QCFunctionManager instance;

    private BleScannerHelper mBleScannerHelper;//扫描类
    /**
     * Application context stored by init; scanning, the call-reject handler and the watch-face
     * download path all use it, so init must run before any of them.
     */
    private Context context;
    /**
     * Null until init; connectDevice, isConnected and disconnectDevice check for that and return
     * false instead of failing.
     */
    private BleOperateManager mBleOperateManager;
    /**
     * Null until init; both command helpers skip the request silently while it is null, so neither
     * a reply nor a callback follows.
     */
    private CommandHandle mCommandHandle;

    /**
     * Prefix for every log line written by this class, built from the runtime class name, e.g.
     * "QCFunctionManager--->>>".
     */
    private final String TAG = getClass().getSimpleName() + "--->>>";

    /**
     * Step ids for syncConfig, listed in the order the sync chain runs them; while a sync is in
     * progress each setter's success reply starts the next id.
     */
    public static final int SYNC_TIME = 0;//同步时间
    public static final int SYNC_METRIC = 1;//同步公制
    public static final int SYNC_TEMP_UNIT = 2;//同步温度单位
    public static final int SYNC_BRIGHT = 3;//同步翻腕亮屏
    public static final int SYNC_HR = 4;//同步心率
    public static final int SYNC_DRINK_WATER = 5;//同步喝水提醒

    /**
     * Private so that getInstance is the only way to get the object.
     */
    private QCFunctionManager() {
    }

    /**
     * The unlocked check spares later calls the lock; the locked check stops two first callers
     * from each creating an instance.
     */
    public static QCFunctionManager getInstance() {
        if (instance == null) {
            synchronized (QCFunctionManager.class) {
                if (instance == null) {
                    instance = new QCFunctionManager();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化
     *
     * @param context 上下文对象
     */
    public void init(Application context) {
        // The Application context outlives any activity. The receiver is registered on
        // LocalBroadcastManager with the library's filter, so it sees only broadcasts sent inside
        // this process.
        this.context = context;

        IntentFilter filter = BleAction.getIntentFilter();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        mBleScannerHelper = BleScannerHelper.getInstance();
        //蓝牙指令对象初始化
        mBleOperateManager = BleOperateManager.getInstance(context);//注册蓝牙适配器等重要参数对象
        mCommandHandle = CommandHandle.getInstance();//指令发送具体实现对象
        mBleOperateManager.init();//注册蓝牙适配器等重要参数对象
    }

    /**
     * 扫描设备
     */
    public void startScanDevice(ScanWrapperCallback scanWrapperCallback) {
        mBleScannerHelper.scanDevice(context, null, scanWrapperCallback);
        // Each scan is stopped by a task posted for 10 seconds later. A second call within that
        // time posts its own stop, so the earlier task can end the newer scan before its 10
        // seconds are up.
        CommonUtil.postDelayed(() -> {
            stopScanDevice();
        }, 10000);
    }

    /**
     * 停止扫描设备
     */
    public void stopScanDevice() {
        mBleScannerHelper.stopScan(context);
    }

    /**
     * 打印日志
     */
    private void outLog(String msg) {
        LogUtil.i(TAG + msg);
    }

    /**
     * 连接设备
     *
     * @param macAddress
     */
    public boolean connectDevice(String macAddress) {
        // Returns true once the request is handed to the library, not when the link is up; the
        // outcome arrives later through receiver.connectStatue. It returns false only before init.
        if (mBleOperateManager != null) {
            mBleOperateManager.connectDirectly(macAddress);
            mBleOperateManager.setNeedConnect(false);
            return true;
        }
        return false;
    }

    /**
     * 蓝牙状态广播接收器
     */
    private BroadcastReceiver receiver = new QCBluetoothCallbackCloneReceiver() {

        // Central connect and disconnect handler. A bound device is treated as connected at once,
        // while an unbound one must first accept the time command, whose success reply calls
        // connectSuccess. A disconnect reports failure to ConnectManager and removes the notify
        // listeners added on connect.
        @Override
        public void connectStatue(BluetoothDevice device, boolean connected) {
            String log = "蓝牙连接状态," +
                    "connected = " + connected;
            // The device can be null, so its name and address are only added to the log when it is
            // present.
            if (null != device) {
                log += ",device.getName() = " + device.getName() +
                        ",device.getAddress() = " + device.getAddress();
            }
            outLog(log);
            if (connected) {
                if (HBManager.getInstance().isBindDevice()) {
                    connectSuccess();
                } else {
                    outLog("已连接，此处必须等待时间设置完成才能算连接成功");
                    // Unbound path: the setTime reply also stores the device's feature flags, and
                    // only a status 0 reply goes on to connectSuccess. A failed reply calls
                    // SyncTimeCallBack.onFail and the connection is never announced to
                    // ConnectManager.
                    setTime();
                }
            } else {
                ConnectManager.getInstance().connectFail();
                removeNotifyListener();
            }
        }

        // Receives the values of the two reads started by getFrimware. The address argument is
        // compared with the string form of the firmware and hardware revision characteristic
        // constants. Null or empty payloads and any other characteristic are ignored.
        @Override
        public void onCharacteristicRead(String address, byte[] valueBytes) {
            if (valueBytes != null && valueBytes.length != 0) {
                String value = new String(valueBytes, Charsets.UTF_8);

                if (address.equals(Constants.CHAR_FIRMWARE_REVISION.toString())) {
                    // Every "QC" substring is removed before the firmware version is stored and
                    // reported. The hardware version is stored as read and fires no callback.
                    value = value.replace("QC", "");
                    AppLocalData.getInstance().setFirmwareVersion(value);
                    FrimwareCallBack.onSuccess(value);
                } else if (address.equals(Constants.CHAR_HW_REVISION.toString())) {
                    AppLocalData.getInstance().setHardwareVersion(value);
                }
            }
        }
    };

    /**
     * 判断设备连接状态
     *
     * @return
     */
    public boolean isConnected() {
        // False before init as well as whenever the library reports no link.
        return mBleOperateManager != null && mBleOperateManager.isConnected();
    }


    /**
     * 取消连接设备
     *
     * @return
     */
    public boolean disconnectDevice() {
        outLog("断开连接");
        if (mBleOperateManager != null) {
            // Returns true as soon as the disconnect is requested. The receiver later sees
            // connected = false, reports the failure to ConnectManager and removes the notify
            // listeners.
            mBleOperateManager.disconnect();
            return true;
        }
        return false;
    }

    /**
     * WHAT_CAMERA is the only message id the handler acts on. DELAY_CAMERA is both the repeat
     * interval and the minimum gap since lastTimeCamera before another screen-on command is sent.
     */
    private static final int WHAT_CAMERA = 0;
    private static final long DELAY_CAMERA = 3000;//延时3秒
    private long lastTimeCamera = 0;//最后一次拍照时间

    /**
     * 拍照模式下定时发送亮屏指令
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper. Each WHAT_CAMERA message sends keepScreenOn when at least 3000
        // ms have passed since lastTimeCamera, then posts itself again 3000 ms later, so once
        // started the loop continues until the message is removed from the handler. With
        // lastTimeCamera at 0 the time check passes on the first run.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_CAMERA) {
                if (System.currentTimeMillis() - lastTimeCamera >= DELAY_CAMERA) {
                    keepScreenOn();
                }
                sendEmptyMessageDelayed(WHAT_CAMERA, DELAY_CAMERA);
            }
        }
    };

    /**
     * 连接成功
     */
    private void connectSuccess() {
        // Listeners are added before ConnectManager is told, so device events that arrive right
        // after connection already have handlers. The ANCS bind, large-data enabling and
        // watch-face callback registration wait 2000 ms on a posted task, and marketCallback
        // receives nothing until that task has run.
        addNotifyListener();
        ConnectManager.getInstance().connected();
        CommonUtil.postDelayed(() -> {
            //绑定ANCS
            setBaseCommand(new BindAncsReq(), null);
            LargeDataHandler.getInstance().initEnable();
            FileHandle.getInstance().registerCallback(marketCallback);
            FileHandle.getInstance().initRegister();
        }, 2000);
    }

    /**
     * 发送指令
     *
     * @param req
     */
    private void getBaseCommand(BaseReqCmd req, ICommandResponse response) {
        // A null mCommandHandle means init has not run; the request is then dropped and the
        // response listener is never called.
        if (mCommandHandle != null) {
            mCommandHandle.executeReqCmd(req, response);
        }
    }

    /**
     * 发送指令
     *
     * @param key 指令键值
     */
    private void getBaseCommand(byte key, ICommandResponse response) {
        // Wraps a bare key byte in a SimpleKeyReq, for commands that carry no payload.
        if (mCommandHandle != null) {
            SimpleKeyReq req = new SimpleKeyReq(key);
            mCommandHandle.executeReqCmd(req, response);
        }
    }

    /**
     * 发送指令
     *
     * @param req
     */
    private void setBaseCommand(final BaseReqCmd req, ICommandResponse response) {
        // Does the same as getBaseCommand; the two names only separate reads from writes. A null
        // response, as in the ANCS bind, sends the request without listening for its reply.
        if (mCommandHandle != null) {
            mCommandHandle.executeReqCmd(req, response);
        }
    }


    /**
     * Description 同步时间到固件
     */
    public void setTime() {
        outLog("设置时间");
        SetTimeReq req = new SetTimeReq(0);
        // The reply does three jobs: it carries the feature flags saved by syncUpdateConfig, it
        // finishes the connection for an unbound device, and during a sync it starts the
        // SYNC_METRIC step. A non-zero status always ends in SyncTimeCallBack.onFail, even
        // mid-sync, and then no further sync step is started.
        setBaseCommand(req, new ICommandResponse<SetTimeRsp>() {
            @Override
            public void onDataResponse(SetTimeRsp resultEntity) {
                // Runs before the status check, but syncUpdateConfig only writes on status 0, so a
                // failed reply leaves the flags saved earlier in place.
                syncUpdateConfig(resultEntity);
                if (resultEntity.getStatus() == 0) {
                    if (HBManager.getInstance().isBindDevice()) {
                        if (SyncManager.getInstance().isSync()) {
                            syncConfig(QCFunctionManager.SYNC_METRIC);
                        } else {
                            LogUtil.i("设置时间成功 = " + resultEntity.getStatus());
                            SyncTimeCallBack.onSuccess();
                        }
                    } else {
                        connectSuccess();
                    }
                } else {
                    LogUtil.i("设置时间失败 = " + resultEntity.getStatus());
                    SyncTimeCallBack.onFail();
                }
            }
        });
    }


    /**
     * Copies the nine support flags of a successful time reply into a QCConfig and stores it as
     * JSON; the isSupport* methods read it back through getConfig. Nothing is written when the
     * status is not 0.
     */
    private void syncUpdateConfig(SetTimeRsp setTimeRsp) {
        if (setTimeRsp.getStatus() == 0) {
            LogUtil.i("同步更新配置信息");
            QCConfig QCConfig = new QCConfig();
            QCConfig.setSupportTemperature(setTimeRsp.mSupportTemperature);
            QCConfig.setSupportPlate(setTimeRsp.mSupportPlate);
            QCConfig.setSupportMenstruation(setTimeRsp.mSupportMenstruation);
            QCConfig.setSupportCustomWallpaper(setTimeRsp.mSupportCustomWallpaper);
            QCConfig.setSupportBloodOxygen(setTimeRsp.mSupportBloodOxygen);
            QCConfig.setSupportBloodPressure(setTimeRsp.mSupportBloodPressure);
            QCConfig.setSupportFeature(setTimeRsp.mSupportFeature);
            QCConfig.setSupportOneKeyCheck(setTimeRsp.mSupportOneKeyCheck);
            QCConfig.setSupportWeather(setTimeRsp.mSupportWeather);
            String config = GsonUtils.toJsonString(QCConfig);
            AppLocalData.getInstance().setQCConfig(config);
        }
    }

    /**
     * Parses the stored JSON again on every call. An empty or null string gives a fresh QCConfig,
     * so each isSupport* check returns that default object's value.
     */
    private QCConfig getConfig() {
        String config = AppLocalData.getInstance().getConfig();
        if (TextUtils.isEmpty(config)) {
            return new QCConfig();
        }
        return GsonUtils.parserJsonToArrayBean(config, QCConfig.class);
    }

    /**
     * 是否支持血氧
     *
     * @return
     */
    public boolean isSupportBloodOxygen() {
        return getConfig().isSupportBloodOxygen();
    }

    /**
     * 是否支持血压
     *
     * @return
     */
    public boolean isSupportBloodPressuren() {
        return getConfig().isSupportBloodPressure();
    }

    /**
     * 是否支持月经
     *
     * @return
     */
    public boolean isSupportMenstruation() {
        return getConfig().isSupportMenstruation();
    }

    /**
     * 是否支持表盘市场
     *
     * @return
     */
    public boolean isSupportPlate() {
        return getConfig().isSupportPlate();
    }

    /**
     * 是否支持天气
     *
     * @return
     */
    public boolean isSupportWeather() {
        return getConfig().isSupportWeather();
    }

    /**
     * 读取手环电量
     */
    public void getBattery() {
        LogUtil.d(TAG + "读取\u2f3f环电量");
        // The reply is read as a BatteryRsp. Only status 0 passes the level on; any other status
        // calls onFail with no value.
        getBaseCommand((byte) 3, new ICommandResponse<BatteryRsp>() {
            @Override
            public void onDataResponse(BatteryRsp resultEntity) {
                if (resultEntity.getStatus() == 0) {
                    LogUtil.d(TAG + "获取电量成功 = " + resultEntity.getBatteryValue());
                    BatteryCallBack.onSuccess(resultEntity.getBatteryValue());
                } else {
                    BatteryCallBack.onFail();
                }
            }
        });
    }

    /**
     * 翻腕亮屏
     */
    public void getQuickView() {
        LogUtil.d(TAG + "读取翻腕亮屏");
        // The read only logs a successful reply; nothing is stored and no callback fires.
        getBaseCommand(PalmScreenReq.getReadInstance(), new ICommandResponse<PalmScreenRsp>() {
            @Override
            public void onDataResponse(PalmScreenRsp resultEntity) {
                if (resultEntity.getStatus() == 0) {
                    LogUtil.i("读取翻腕亮屏 = " + resultEntity.toString());
                }
            }
        });
    }

    /**
     * 翻腕亮屏
     */
    public void setQuickView(boolean open, boolean all) {
        LogUtil.d(TAG + "设置翻腕亮屏");
        // open is saved locally only after status 0. During a sync the success reply starts
        // SYNC_HR instead of calling SetQuickViewCallBack, while a failure calls onFail either way
        // and no later step starts. all is passed through as given, and syncConfig always sends
        // true for it.
        setBaseCommand(PalmScreenReq.getWriteInstance(open, all), new ICommandResponse<PalmScreenRsp>() {
            @Override
            public void onDataResponse(PalmScreenRsp resultEntity) {
                if (resultEntity.getStatus() == 0) {
                    DataManager.setScreenBright(open);
                    if (SyncManager.getInstance().isSync()) {
                        syncConfig(SYNC_HR);
                    } else {
                        LogUtil.d(TAG + "设置翻腕亮屏成功");
                        SetQuickViewCallBack.onSuccess();
                    }
                } else {
                    LogUtil.d(TAG + "设置翻腕亮屏失败");
                    SetQuickViewCallBack.onFail();
                }
            }
        });
    }

    /**
     * 读取勿扰模式
     */
    public void getDndMode() {
        LogUtil.d(TAG + "读取勿扰模式");
        // On status 0 the window and the switch are saved together as a DndMode, but the callback
        // receives only the four time fields, not the enabled flag.
        getBaseCommand(DndReq.getReadInstance(), new ICommandResponse<DndRsp>() {
            @Override
            public void onDataResponse(DndRsp resultEntity) {
                LogUtil.i("读取勿扰模式 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {
                    StartEndTimeEntity dndEntity = resultEntity.getDndEntity();

                    DndMode dndMode = new DndMode();
                    dndMode.setOpen(resultEntity.isEnable());
                    dndMode.setStartHour(dndEntity.getStartHour());
                    dndMode.setStartMinute(dndEntity.getStartMinute());
                    dndMode.setEndHour(dndEntity.getEndHour());
                    dndMode.setEndMinute(dndEntity.getEndMinute());
                    DataManager.setDndMode(dndMode);

                    GetDndModeCallBack.onSuccess(dndEntity.getStartHour(), dndEntity.getStartMinute(), dndEntity.getEndHour(), dndEntity.getEndMinute());
                } else {
                    GetDndModeCallBack.onFail();
                }
            }
        });
    }

    /**
     * 设置勿扰模式
     */
    public void setDndMode(boolean open, int startHour, int startMinute, int endHour, int endMinute) {
        LogUtil.d(TAG + "设置勿扰模式");
        // Nothing is saved locally here, unlike in getDndMode; the caller only learns success or
        // failure.
        setBaseCommand(DndReq.getWriteInstance(open, new StartEndTimeEntity(startHour, startMinute, endHour, endMinute)), new ICommandResponse<DndRsp>() {
            @Override
            public void onDataResponse(DndRsp resultEntity) {
                LogUtil.i("设置勿扰模式 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {
                    SetDndModeCallBack.onSuccess();
                } else {
                    SetDndModeCallBack.onFail();
                }
            }
        });
    }

    /**
     * 读取时间格式
     */
    public void getTimeFormat() {
        LogUtil.d(TAG + "读取时间格式");
        // The callback gets 0 for 12-hour and 1 for 24-hour, the same encoding setTimeFormat(int)
        // accepts. isMetric is only logged, and a non-zero status fires no callback at all.
        getBaseCommand(TimeFormatReq.getReadInstance(), new ICommandResponse<TimeFormatRsp>() {
            @Override
            public void onDataResponse(TimeFormatRsp resultEntity) {
                LogUtil.i("读取时间格式," +
                        "esultEntity.is24() = " + resultEntity.is24() +
                        ",resultEntity.isMetric() = " + resultEntity.isMetric());
                if (resultEntity.getStatus() == 0) {
                    if (!resultEntity.is24()) {
                        GetTimeSyCallBack.onSuccess(0);
                    } else {
                        GetTimeSyCallBack.onSuccess(1);
                    }
                }
            }
        });
    }

    /**
     * 设置时间格式
     */
    public void setTimeFormat(int type) {
        LogUtil.d(TAG + "设置时间格式");
        // Any non-zero type selects 24-hour, e.g. 2 behaves like 1. The stored metric flag is sent
        // along because one request carries both settings, so changing the hour format keeps the
        // current units.
        boolean is24 = type != 0;
        boolean isMetric = DataManager.isMetric();
        setTimeFormat(0, is24, isMetric);
    }

    public void setMetricSytem(boolean isMetric) {
        LogUtil.d(TAG + "设置公英切换");
        // The stored hour format is resent with the new unit for the same reason; any non-zero
        // is24Hour() value counts as 24-hour.
        boolean is24 = DataManager.is24Hour() != 0;
        setTimeFormat(1, is24, isMetric);
    }

    /**
     * 设置时间格式
     */
    private void setTimeFormat(int type, boolean is24, boolean isMetric) {
        // type tells the reply which caller to answer, 0 for the hour format and 1 for units; it
        // is not the format itself. The unit byte is 1 when isMetric is false and 0 when it is
        // true. Any other type value gets no callback on either outcome.
        setBaseCommand(TimeFormatReq.getWriteInstance(is24, !isMetric ? (byte) 1 : (byte) 0), new ICommandResponse<TimeFormatRsp>() {
            @Override
            public void onDataResponse(TimeFormatRsp resultEntity) {
                LogUtil.i("设置时间格式 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {
                    switch (type) {
                        case 0:
                            // Stored as 1 for 24-hour and 0 for 12-hour, the same mapping
                            // getTimeFormat reports.
                            DataManager.setTimeSy(is24 ? 1 : 0);
                            SetTimeSyCallBack.onSuccess();
                            break;
                        case 1:
                            // Mid-sync the metric flag is not written back, since syncConfig read
                            // it from DataManager to begin with; the reply only starts
                            // SYNC_TEMP_UNIT.
                            if (SyncManager.getInstance().isSync()) {
                                syncConfig(SYNC_TEMP_UNIT);
                            } else {
                                LogUtil.i("设置公英制成功 = " + resultEntity.getStatus());
                                DataManager.setMetric(isMetric);
                                MetriceCallBack.onSuccess();
                            }
                            break;
                    }

                } else {
                    switch (type) {
                        case 0:
                            SetTimeSyCallBack.onFail();
                            break;
                        case 1:
                            MetriceCallBack.onFail();
                            break;
                    }
                }
            }
        });
    }


    /**
     * 读取天气单位
     */
    public void getWeatherUnit() {
        LogUtil.d(TAG + "读取天\u2f53单位");
        // The read only logs a successful reply; nothing is stored and no callback fires.
        getBaseCommand(DegreeSwitchReq.getReadInstance(), new ICommandResponse<DegreeSwitchRsp>() {
            @Override
            public void onDataResponse(DegreeSwitchRsp resultEntity) {
                if (resultEntity.getStatus() == 0) {
                    LogUtil.i("读取天\u2f53单位 = " + resultEntity.toString());
                }
            }
        });
    }

    /**
     * 设置天气单位
     */
    public void setTempSy(boolean open, int position) {
        LogUtil.d(TAG + "设置天\u2f53单位");
        // The second request argument is true only when position is 0. position is saved only
        // outside a sync; during a sync it came from DataManager.getTempPosition, and success
        // starts SYNC_BRIGHT.
        setBaseCommand(DegreeSwitchReq.getWriteInstance(open, (position == 0)), new ICommandResponse<DegreeSwitchRsp>() {
            @Override
            public void onDataResponse(DegreeSwitchRsp resultEntity) {
                if (resultEntity.getStatus() == 0) {
                    if (SyncManager.getInstance().isSync()) {
                        syncConfig(SYNC_BRIGHT);
                    } else {
                        DataManager.setTempUnit(position);
                        SetTempSyCallBack.onSuccess();
                    }
                } else {
                    SetTempSyCallBack.onFail();
                }
            }
        });
    }


    /**
     * 设置天气数据
     */
    public void setWeather(WeatherForecastReq.WeatherForecastBuilder builder) {
        LogUtil.d(TAG + "设置天\u2f53数据");
        // The weather reply is only logged on status 0; the caller gets no callback.
        setBaseCommand(WeatherForecastReq.getWriteInstance(builder), new ICommandResponse<WeatherForecastRsp>() {
            @Override
            public void onDataResponse(WeatherForecastRsp resultEntity) {
                if (resultEntity.getStatus() == 0) {
                    LogUtil.i("设置天\u2f53数据 = " + resultEntity.getStatus());
                }
            }
        });
    }

    /**
     * 读取心率开关
     */
    public void getHRSwitch() {
        LogUtil.d(TAG + "读取心率开关");
        // The status 0 branch is empty, so the read only logs the status.
        getBaseCommand(HeartRateSettingReq.getReadInstance(), new ICommandResponse<HeartRateSettingRsp>() {
            @Override
            public void onDataResponse(HeartRateSettingRsp resultEntity) {
                LogUtil.i("读取心率开关 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {

                }
            }
        });
    }

    /**
     * 设置心率开关
     */
    public void setHRSwitch(boolean open) {
        LogUtil.d(TAG + "设置心率开关");
        // Success during a sync starts SYNC_DRINK_WATER; outside a sync it reports success. The
        // switch is not saved locally here.
        setBaseCommand(HeartRateSettingReq.getWriteInstance(open), new ICommandResponse<HeartRateSettingRsp>() {
            @Override
            public void onDataResponse(HeartRateSettingRsp resultEntity) {
                LogUtil.i("设置心率开关 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {
                    if (SyncManager.getInstance().isSync()) {
                        syncConfig(SYNC_DRINK_WATER);
                    } else {
                        SetHeartRateMeasureCallBack.onSuccess();
                    }
                } else {
                    SetHeartRateMeasureCallBack.onFail();
                }
            }
        });
    }

    /**
     * 读取血压开关
     */
    public void getBPSwitch() {
        LogUtil.d(TAG + "读取血压开关");
        getBaseCommand(BpSettingReq.getReadInstance(), new ICommandResponse<BpSettingRsp>() {
            @Override
            public void onDataResponse(BpSettingRsp resultEntity) {
                LogUtil.i("读取血压开关 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {

                }
            }
        });
    }

    /**
     * 设置血压开关
     */
    public void setBPSwitch(boolean open) {
        LogUtil.d(TAG + "设置血压开关");
        // Always sends the whole-day window 00:00 to 23:59 and the value 60 along with the switch;
        // only open comes from the caller.
        setBaseCommand(BpSettingReq.getWriteInstance(open, new StartEndTimeEntity(0, 0, 23, 59), 60), new ICommandResponse<BpSettingRsp>() {
            @Override
            public void onDataResponse(BpSettingRsp resultEntity) {
                LogUtil.i("设置血压开关 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {
                    SetBloodPressureCallBack.onSuccess();
                } else {
                    SetBloodPressureCallBack.onFail();
                }
            }
        });
    }

    /**
     * 读取血氧开关
     */
    public void getBOSwitch() {
        LogUtil.d(TAG + "读取血氧开关");
        // The reply is typed as BpSettingRsp, like the blood pressure read; only the status is
        // logged.
        getBaseCommand(BloodOxygenSettingReq.getReadInstance(), new ICommandResponse<BpSettingRsp>() {
            @Override
            public void onDataResponse(BpSettingRsp resultEntity) {
                LogUtil.i("读取血氧开关 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {

                }
            }
        });
    }

    /**
     * 设置血氧开关
     */
    public void setBOSwitch(boolean open) {
        LogUtil.d(TAG + "设置血氧开关");
        // Only the switch is sent; the reply status maps straight to SetBloodOxygenCallBack.
        setBaseCommand(BloodOxygenSettingReq.getWriteInstance(open), new ICommandResponse<BpSettingRsp>() {
            @Override
            public void onDataResponse(BpSettingRsp resultEntity) {
                LogUtil.i("设置血氧开关 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {
                    SetBloodOxygenCallBack.onSuccess();
                } else {
                    SetBloodOxygenCallBack.onFail();
                }
            }
        });
    }


    /**
     * Description 设置运动目标
     */
    public void setTarget(int step, int calories, int distance, int sportTime, int sleep) {
        LogUtil.d(TAG + "设置运动目标");
        // All five goals travel in one request, so a caller that changes one goal has to pass the
        // other four as well; the single callback reports the outcome for all of them.
        setBaseCommand(TargetSettingReq.getWriteInstance(
                step, calories, distance, sportTime, sleep), new ICommandResponse<TargetSettingRsp>() {
            @Override
            public void onDataResponse(TargetSettingRsp resultEntity) {
                LogUtil.i("设置运动目标 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {
                    SetStepTargetCallBack.onSuccess();
                } else {
                    SetStepTargetCallBack.onFail();
                }
            }
        });
    }

    /**
     * 设置亮屏时间
     */
    public void setDisplayTime(int backLightDurationSecond) {
        LogUtil.d(TAG + "设置亮屏时间");
        // Forwards the backlight duration and sends 0 for both the home style and the display
        // flags.
        setDisplayTime(backLightDurationSecond, 0, 0);
    }

    /**
     * 设置亮屏时间
     *
     * @param backLightDurationSecond                  屏幕背光时长(单位:秒)
     * @param homeStyleType                            首页样式
     * @param activityMeasureAndMenstrualIsDisplayArgs 是否显示
     */
    public void setDisplayTime(int backLightDurationSecond, int homeStyleType, int activityMeasureAndMenstrualIsDisplayArgs) {
        setBaseCommand(DisplayTimeReq.getWriteInstance(backLightDurationSecond, homeStyleType, activityMeasureAndMenstrualIsDisplayArgs), new ICommandResponse<SimpleStatusRsp>() {
            @Override
            public void onDataResponse(SimpleStatusRsp resultEntity) {
                LogUtil.i("设置亮屏时间 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {
                    DisplayTimeCallBack.onSuccess();
                } else {
                    DisplayTimeCallBack.onFail();
                }
            }
        });
    }


    /**
     * 查找设备
     */
    public void findDevice() {
        LogUtil.d(TAG + "查找设备");
        // Success and failure follow the reply status only.
        setBaseCommand(new FindDeviceReq(), new ICommandResponse<SimpleStatusRsp>() {
            @Override
            public void onDataResponse(SimpleStatusRsp resultEntity) {
                LogUtil.i("查找设备 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {
                    FindDeviceCallBack.onSuccess();
                } else {
                    FindDeviceCallBack.onFail();
                }
            }
        });
    }

    /**
     * 进入拍照模式
     */
    public void enterCameraMode() {
        LogUtil.d(TAG + "进入拍照模式");
        // One listener serves this request's replies: action 0 is the entry confirmation, 2 a
        // shutter press and 3 an exit from the device; any other action is ignored. Action 1 is
        // handled only by cameraNotifyRspICommandResponse, which just logs it.
        CameraReq req = new CameraReq((byte) 4);
        setBaseCommand(req, new ICommandResponse<CameraNotifyRsp>() {
            @Override
            public void onDataResponse(CameraNotifyRsp resultEntity) {
                if (resultEntity.getStatus() == 0) {
                    LogUtil.d(TAG + "resultEntity.getAction() = " + resultEntity.getAction());
                    switch (resultEntity.getAction()) {
                        case 0:
                            LogUtil.d(TAG + "进入拍照模式成功");
                            CameraCallBack.onSuccess();
                            break;
                        case 2:
                            CameraCallBack.onTakePhoto();
                            break;
                        case 3:
                            CameraCallBack.onExit();
                            break;
                    }
                } else {
                    LogUtil.d(TAG + "进入拍照模式失败");
                    CameraCallBack.onFail();
                }
            }
        });
    }

    /**
     * 退出拍照模式
     */
    public void exitCameraMode() {
        LogUtil.d(TAG + "退出拍照模式");
        // Success calls CameraCallBack.onSuccess, the same call a successful entry makes, so the
        // callback alone does not tell entry from exit.
        CameraReq req = new CameraReq((byte) 6);
        setBaseCommand(req, new ICommandResponse<CameraNotifyRsp>() {
            @Override
            public void onDataResponse(CameraNotifyRsp resultEntity) {
                if (resultEntity.getStatus() == 0) {
                    LogUtil.d(TAG + "退出拍照模式成功");
                    CameraCallBack.onSuccess();
                } else {
                    LogUtil.d(TAG + "退出拍照模式失败");
                    CameraCallBack.onFail();
                }
            }
        });
    }

    /**
     * 亮屏
     */
    public void keepScreenOn() {
        LogUtil.d(TAG + "亮屏控制");
        // Also sent by mHandler every 3000 ms while its camera loop runs; the reply status is only
        // logged.
        CameraReq req = new CameraReq((byte) 5);
        setBaseCommand(req, new ICommandResponse<SimpleStatusRsp>() {
            @Override
            public void onDataResponse(SimpleStatusRsp resultEntity) {
                LogUtil.i("亮屏控制 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {

                }
            }
        });
    }

    /**
     * 恢复出厂
     */
    public void factory() {
        LogUtil.d(TAG + "恢复出厂设置");
        // The outcome is only logged, and only on status 0; the caller gets no callback.
        RestoreKeyReq req = new RestoreKeyReq((byte) 255);
        setBaseCommand(req, new ICommandResponse<SimpleStatusRsp>() {
            @Override
            public void onDataResponse(SimpleStatusRsp resultEntity) {
                if (resultEntity.getStatus() == 0) {
                    LogUtil.i("恢复出厂设置 = " + resultEntity.getStatus());
                }
            }
        });
    }

    /**
     * 重启设备
     */
    public void reStartDevice() {
        LogUtil.d(TAG + "重启设备");
        // The outcome is only logged, and only on status 0; the caller gets no callback.
        SimpleKeyReq req = new SimpleKeyReq((byte) 8);
        setBaseCommand(req, new ICommandResponse<SimpleStatusRsp>() {
            @Override
            public void onDataResponse(SimpleStatusRsp resultEntity) {
                if (resultEntity.getStatus() == 0) {
                    LogUtil.i("重启设备 = " + resultEntity.getStatus());
                }
            }
        });
    }


    /*****************第三方协议********************/

    /**
     * 来电提醒
     */
    public void callPhone(String number) {
        LogUtil.d(TAG + "来电提醒");
        // Skips the command handler and pushes through the library's message helper with type 0,
        // the same type sendSmartMsg uses for the call UI package; hanging up uses type 4.
        MessPushUtil.pushMsg(0, number);
    }

    /**
     * 挂电话
     */
    public void callOffPhone(String number) {
        LogUtil.d(TAG + "挂电话");
        MessPushUtil.pushMsg(4, number);
    }

    /**
     * 第三方消息协议
     */
    public void sendSmartMsg(String packageName, String content) {
        LogUtil.d(TAG + "消息推送");
        //绑定ANCS
        setBaseCommand(new SetANCSReq(), null);
        int type;
        // Package names map to numeric types: two packages share type 1, two share type 5, and any
        // package not listed falls to 14. The log labels only change the log text, not the type
        // sent.
        switch (packageName) {
            case "com.android.mms":
            case "com.samsung.android.messaging":
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_SMS"
                        + ",content = " + content);
                type = 1;
                break;
            case "com.android.incallui":
                type = 0;
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_CALL"
                        + ",content = " + content);
                break;
            case "com.tencent.mobileqq":
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_QQ"
                        + ",content = " + content);
                type = 2;
                break;
            case "com.tencent.mm":
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_WECHAT"
                        + ",content = " + content);
                type = 3;
                break;
            case "com.facebook.katana":
            case "com.facebook.orca":
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_FACEBOOK"
                        + ",content = " + content);
                type = 5;
                break;
            case "com.whatsapp":
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_WHATSAPP"
                        + ",content = " + content);
                type = 6;
                break;
            case "com.twitter.android":
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_TWITTER"
                        + ",content = " + content);
                type = 7;
                break;
            case "com.skype.raider":
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_SKYPE"
                        + ",content = " + content);
                type = 8;
                break;
            case "jp.naver.line.android":
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_LINE"
                        + ",content = " + content);
                type = 9;
                break;
            case "com.instagram.android":
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_INSTAGREM"
                        + ",content = " + content);
                type = 11;
                break;
            case "com.tencent.tim":
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_QQ"
                        + ",content = " + content);
                type = 12;
                break;
            default:
                LogUtil.d(TAG + "发送消息 = " + "MESSAGE_OTHER"
                        + ",content = " + content);
                type = 14;
                break;
        }
        // content is pushed unchanged with the type chosen above; each branch also writes it to
        // the debug log.
        MessPushUtil.pushMsg(type, content);
    }

    /**
     * 读取久坐提醒时间
     */
    public void getLongsitRemind() {
        LogUtil.d(TAG + "读取久坐提醒");
        // The callback receives the start hour, the end hour and the cycle. Minutes in the reply
        // are dropped, matching setLongsitRemind, which always sends 0 minutes.
        getBaseCommand((byte) 38,
                new ICommandResponse<ReadSitLongRsp>() {
                    @Override
                    public void onDataResponse(ReadSitLongRsp resultEntity) {
                        LogUtil.i("读取久坐提醒 = " + resultEntity.getStatus());
                        if (resultEntity.getStatus() == 0) {
                            GetLongsitRemindPeriodCallBack.onSuccess(
                                    resultEntity.getStartEndTimeEntity().getStartHour(),
                                    resultEntity.getStartEndTimeEntity().getEndHour(),
                                    resultEntity.getCycle());
                        } else {
                            GetLongsitRemindPeriodCallBack.onFail();
                        }
                    }
                });
    }

    /**
     * 久坐提醒
     */
    public void setLongsitRemind(LongsitRemind longsitRemind) {
        LogUtil.d(TAG + "设置久坐提醒");
        // Minutes are fixed at 0, so the window has whole-hour bounds only, e.g. 9 and 18 become
        // 09:00 to 18:00.
        StartEndTimeEntity startEndTimeEntity = new StartEndTimeEntity(longsitRemind.getStartHour(),
                0,
                longsitRemind.getEndHour(),
                0);
        // The byte has its seven low bits set when the reminder is open and is 0 when it is
        // closed.
        int bind = longsitRemind.isOpen() ? 0b01111111 : 0b00000000;
        setBaseCommand(new SetSitLongReq(startEndTimeEntity, (byte) bind, longsitRemind.getPeriod()),
                new ICommandResponse<SimpleStatusRsp>() {
                    @Override
                    public void onDataResponse(SimpleStatusRsp resultEntity) {
                        LogUtil.i("设置久坐提醒 = " + resultEntity.getStatus());
                        if (resultEntity.getStatus() == 0) {
                            SetLongsitRemindCallBack.onSuccess();
                            // Saved locally only after the device confirms, and after the success
                            // callback has already run.
                            DataManager.setLongsitRemind(longsitRemind);
                        } else {
                            SetLongsitRemindCallBack.onFail();
                        }
                    }
                });
    }

    /**
     * 读取喝水提醒
     */
    public void getDrinkWaterRemind(int id) {
        LogUtil.d(TAG + "读取喝水提醒");
        // Reads one reminder slot by id and only logs it; a null alarm entity in a successful
        // reply is skipped.
        ReadDrinkAlarmReq req = new ReadDrinkAlarmReq(id);
        getBaseCommand(req, new ICommandResponse<ReadAlarmRsp>() {
            @Override
            public void onDataResponse(ReadAlarmRsp resultEntity) {
                if (resultEntity.getStatus() == 0) {
                    AlarmEntity alarmEntity = resultEntity.getAlarmEntity();
                    if (alarmEntity != null) {
                        LogUtil.i("读取喝水提醒 = " + alarmEntity.toString());
                    }
                }
            }
        });
    }

    /**
     * 启动一键测量
     */
    public void startOneKeyMeasure() {
        // The previously saved result supplies the fatigue value and time passed to the device;
        // with nothing saved both are 0.
        String jsonString = AppLocalData.getInstance().getOneKeyMeasure();
        int lastTime = 0;
        int lastFatigue = 0;
        if (!TextUtils.isEmpty(jsonString)) {
            OneKeyMeasure oneKeyMeasure = GsonUtils.parserJsonToArrayBean(jsonString, OneKeyMeasure.class);
            lastFatigue = oneKeyMeasure.getFatigue();
            lastTime = oneKeyMeasure.getLastTime();
        }
        BleOperateManager.getInstance().startOneKey(lastFatigue, lastTime, new ICommandResponse<StartCalcDataRsp>() {
            // count belongs to this listener instance, so each start begins at 0; MAX is how many
            // complete, error-free readings come before one is saved.
            private int count = 0;
            private int MAX = 10;

            @Override
            public void onDataResponse(StartCalcDataRsp resultEntity) {
                if (resultEntity.getStatus() != 0) {
                    return;
                }
                int heart = resultEntity.getHeart();
                int sbp = resultEntity.getSbp();
                int dbp = resultEntity.getDbp();
                int fatigue = resultEntity.getFatigue();
                int spo2 = resultEntity.getSpo2();
                // A reading with any zero field is dropped before the error code is checked, so it
                // neither counts toward MAX nor triggers onFail.
                if (heart == 0 || sbp == 0 || dbp == 0 || fatigue == 0 || spo2 == 0) {
                    return;
                }
                // Example: the first nine good readings only raise count; the tenth and every
                // later one are saved over the stored result and reported. A non-zero error code
                // calls onFail and leaves count as it is.
                if (resultEntity.getErrCode() == 0) {
                    // 收到 MAX 次有效结果后才保存
                    count++;
                    if (count < MAX) {
                        return;
                    }

                    OneKeyMeasure oneKeyMeasure = new OneKeyMeasure();
                    // Absolute values are stored, so a negative field in the reply is saved as
                    // positive.
                    oneKeyMeasure.setHr(Math.abs(heart));
                    oneKeyMeasure.setSbp(Math.abs(sbp));
                    oneKeyMeasure.setDbp(Math.abs(dbp));
                    oneKeyMeasure.setFatigue(Math.abs(fatigue));
                    oneKeyMeasure.setBo(Math.abs(spo2));
                    oneKeyMeasure.setScore(Math.abs(resultEntity.getScore()));
                    // The time is stored in seconds; this is the lastTime passed back to startOneKey
                    // on the next run.
                    oneKeyMeasure.setLastTime((int) TimeUtil.getNowTimeStamp());
                    AppLocalData.getInstance().setOneKeyMeasure(GsonUtils.toJsonString(oneKeyMeasure));
                    OnekeyMeasureBack.onSuccess(oneKeyMeasure);
                } else {
                    OnekeyMeasureBack.onFail();
                }
            }
        });
    }

    /**
     * 结束一键测量
     */
    public void endOneKeyMeasure() {
        // Hands the stop straight to the library; the stored result is left untouched.
        BleOperateManager.getInstance().endOneKey();
    }


    /**
     * 设置喝水提醒
     */
    public void setDrinkWaterRemind(AlarmEntity alarmEntity, boolean lastOne) {
        LogUtil.d(TAG + "设置喝水提醒");
        // Each slot is its own request. Only the reply for the slot flagged lastOne is looked at,
        // so earlier replies are ignored even when they fail. During a sync that last success ends
        // the sync through SyncManager.
        SetDrinkAlarmReq req = new SetDrinkAlarmReq(alarmEntity);
        setBaseCommand(req, new ICommandResponse<SimpleStatusRsp>() {
            @Override
            public void onDataResponse(SimpleStatusRsp resultEntity) {
                if (!lastOne) {
                    return;
                }
                LogUtil.i("设置喝水提醒 = " + resultEntity.getStatus());
                if (resultEntity.getStatus() == 0) {
                    if (SyncManager.getInstance().isSync()) {
                        SyncManager.getInstance().syncConfigEnd();
                    } else {
                        DrinkWaterPeriodCallBack.onSuccess();
                    }
                } else {
                    DrinkWaterPeriodCallBack.onFail();
                }
            }
        });
    }

    /**
     * Description 获取固件版本号和固件硬件版本
     */
    public void getFrimware() {
        LogUtil.d(TAG + "获取固件版本号");
        // Starts two characteristic reads with no reply listener. Their values arrive through
        // receiver.onCharacteristicRead, and only the firmware value reaches FrimwareCallBack.
        mCommandHandle.execReadCmd(mCommandHandle.getReadFmRequest());
        mCommandHandle.execReadCmd(mCommandHandle.getReadHwRequest());
    }


    /*****************闹钟********************/
    /**
     * 设置闹钟
     */
    public void setSmartClock(List<SmartClock> smartClocks) {
        // Builds the full alarm list and writes it in one go, so the device's list is replaced,
        // not added to. A null or empty list writes a total of 0 with no entries.
        AlarmNewEntity alarmNewEntity = new AlarmNewEntity();
        if (smartClocks != null && smartClocks.size() > 0) {
            alarmNewEntity.setTotal(smartClocks.size());
            List<AlarmNewEntity.AlarmBean> alarmBeans = new ArrayList<>();
            for (SmartClock s : smartClocks) {
                AlarmNewEntity.AlarmBean alarmBean = new AlarmNewEntity.AlarmBean();
                alarmBean.setAlarmLength(4);

                // Index 0 holds the enable flag; the repeat days fill the higher indices in
                // reverse order.
                boolean[] mValues = new boolean[8];
                if (s.isEnable()) {
                    mValues[0] = true;
                }

                //星期
                boolean[] mBooleans = s.getRepeatMode();
                // Example: repeatMode[0] goes to mValues[7] and repeatMode[6] to mValues[1]. The
                // repeat array must have at most 7 entries, since an 8th would land on the enable
                // flag at index 0.
                for (int i = 0; i < mBooleans.length; i++) {
                    mValues[7 - i] = mBooleans[i];
                }

                alarmBean.setRepeatAndEnable(ByteUtil.booleansToInt(mValues));
                // The time is sent as minutes since midnight, e.g. 7:30 becomes 450; getSmartClock
                // reverses it with / 60 and % 60.
                alarmBean.setMin(s.getHour() * 60 + s.getMinute());
                alarmBean.setContent("");
                alarmBeans.add(alarmBean);
            }
            alarmNewEntity.setData(alarmBeans);
        } else {
            alarmNewEntity.setTotal(0);
            alarmNewEntity.setData(new ArrayList<>());
        }
        LogUtil.d(TAG + "设置闹钟");
        LargeDataHandler.getInstance().writeAlarm(alarmNewEntity);
        // Success is reported after a fixed 300 ms through setCallBack, not on a device reply, and
        // the list is saved locally at that same moment.
        setCallBack(new Runnable() {
            @Override
            public void run() {
                SetSmartClockCallBack.onSuccess();
                DataManager.setSmartClocks(smartClocks);
            }
        });
    }

    /**
     * 读取闹钟
     */
    public void getSmartClock() {
        LogUtil.d(TAG + "获取闹钟");
        // Clock ids are list positions, so they follow the device's order. The local copy is
        // replaced only when the device returns at least one alarm, but the callback fires on
        // every reply, with an empty list for a null or empty one.
        LargeDataHandler.getInstance().readAlarmWithCallback(new IReadAlarmCallback() {
            @Override
            public void readAlarm(AlarmNewEntity alarmNewEntity) {
                List<SmartClock> smartClocks = new ArrayList<>();
                if (alarmNewEntity != null && alarmNewEntity.getTotal() > 0) {
                    List<AlarmNewEntity.AlarmBean> list = alarmNewEntity.getData();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            AlarmNewEntity.AlarmBean alarmBean = list.get(i);
                            SmartClock smartClock = new SmartClock();
                            smartClock.setId(i);
                            smartClock.setHour(alarmBean.getMin() / 60);
                            smartClock.setMinute(alarmBean.getMin() % 60);
                            // Both the repeat days and the enable flag are decoded by ClockUtil
                            // from the low byte of the packed value.
                            smartClock.setRepeatMode(ClockUtil.getBoolens((byte) alarmBean.getRepeatAndEnable()));
                            smartClock.setEnable(ClockUtil.getEnable((byte) alarmBean.getRepeatAndEnable()));
                            smartClocks.add(smartClock);
                        }
                        DataManager.setSmartClocks(smartClocks);
                    }
                }
                GetSmartClockCallBack.onSuccess(smartClocks);
            }
        });
    }

    /**
     * Posts the runnable 300 ms later through CommonUtil, whatever the outcome of the preceding
     * write.
     */
    private void setCallBack(Runnable runnable) {
        CommonUtil.postDelayed(runnable, 300);
    }

    /*****************蓝牙监听********************/
    /**
     * 添加监听
     */
    public void addNotifyListener() {
        // Called from connectSuccess on every connection. Listeners are removed by id, so
        // removeNotifyListener must use the same ids 34, 17 and 29, plus the separate camera slot.
        BleOperateManager.getInstance().addNotifyListener(34, findPhoneRspICommandResponse);
        BleOperateManager.getInstance().addNotifyListener(17, phoneNotifyRspICommandResponse);
        BleOperateManager.getInstance().addOutCameraListener(cameraNotifyRspICommandResponse);
        BleOperateManager.getInstance().addNotifyListener(29, musicCommandRspICommandResponse);
    }

    /**
     * 去除监听
     */
    public void removeNotifyListener() {
        // Called on disconnect; the ids have to match those in addNotifyListener.
        BleOperateManager.getInstance().removeNotifyListener(34);
        BleOperateManager.getInstance().removeNotifyListener(17);
        BleOperateManager.getInstance().removeOutCameraListener();
        BleOperateManager.getInstance().removeNotifyListener(29);

    }

    /**
     * Handles camera actions the device sends on its own: 3 exits, 2 takes a photo and 1 only
     * logs; other values and non-zero statuses are ignored.
     */
    private ICommandResponse<CameraNotifyRsp> cameraNotifyRspICommandResponse = new ICommandResponse<CameraNotifyRsp>() {
        @Override
        public void onDataResponse(CameraNotifyRsp resultEntity) {
            if (resultEntity.getStatus() == 0) {
                if (resultEntity.getAction() == 3) {
                    CameraCallBack.onExit();
                } else if (resultEntity.getAction() == 2) {
                    CameraCallBack.onTakePhoto();
                } else if (resultEntity.getAction() == 1) {
                    LogUtil.i("\u2f3f表点击了UI事件");
                }
            }
        }

    };

    /**
     * switchStatue 1 starts the ringtone and any other value stops it, so an unknown value counts
     * as stop.
     */
    private ICommandResponse<FindPhoneRsp> findPhoneRspICommandResponse = new ICommandResponse<FindPhoneRsp>() {

        @Override
        public void onDataResponse(FindPhoneRsp resultEntity) {
            if (resultEntity.getStatus() == 0) {
                if (resultEntity.getSwitchStatue() == 1) {
                    LogUtil.i("寻找手机开始");
                    RingtoneManager.getInstance().playRingtone();
                } else {
                    LogUtil.i("寻找手机完成");
                    RingtoneManager.getInstance().stopRingtone();
                }
            }
        }
    };

    /**
     * Only the reject flag acts, ending the call through the stored context; any other phone
     * notification is ignored.
     */
    private ICommandResponse<PhoneNotifyRsp> phoneNotifyRspICommandResponse = new ICommandResponse<PhoneNotifyRsp>() {

        @Override
        public void onDataResponse(PhoneNotifyRsp resultEntity) {
            if (resultEntity.getStatus() == 0) {
                if (resultEntity.isReject()) {
                    LogUtil.d("挂电话");
                    PhoneCallUtil.rejectCall(context);
                }
            }
        }

    };


    /**
     * Each action both tells the app's MusicPlayCallBack and drives playback through HBManager.
     * Values outside 1 to 5 are ignored, and the reply status is not checked here.
     */
    private ICommandResponse<MusicCommandRsp> musicCommandRspICommandResponse = new ICommandResponse<MusicCommandRsp>() {

        @Override
        public void onDataResponse(MusicCommandRsp resultEntity) {
            switch (resultEntity.getAction()) {
                case 0x01:
                    LogUtil.d("播放/赞停");
                    MusicPlayCallBack.onPlayOnPause();
                    HBManager.getInstance().playOrPause();
                    break;
                case 0x02:
                    LogUtil.d("上一曲");
                    MusicPlayCallBack.onPrevious();
                    HBManager.getInstance().previous();
                    break;
                case 0x03:
                    LogUtil.d("下一曲");
                    MusicPlayCallBack.onNext();
                    HBManager.getInstance().next();
                    break;
                case 0x04:
                    LogUtil.d("音量加");
                    MusicPlayCallBack.onVolumeUp();
                    HBManager.getInstance().volumeUp();
                    break;
                case 0x05:
                    LogUtil.d("音量减");
                    MusicPlayCallBack.onVolumeDown();
                    HBManager.getInstance().volumeDown();
                    break;
            }
        }

    };

    /**
     * Registered with FileHandle in connectSuccess and shared by listing, download and delete of
     * watch faces; each event is forwarded to iDailCallBack when one is set.
     */
    private SimpleCallback marketCallback = new SimpleCallback() {
        @Override
        public void onUpdatePlate(List<PlateEntity> plates) {
            if (plates != null && plates.size() > 0) {
                // A null or empty list clears the stored faces by saving an empty string, not an
                // empty JSON array.
                AppLocalData.getInstance().setQcPlate(GsonUtils.toJsonString(plates));
            } else {
                AppLocalData.getInstance().setQcPlate("");
            }
            if (iDailCallBack != null) {
                iDailCallBack.onUpdatePlate();
            }
        }

        @Override
        public void onProgress(int progress) {
            LogUtil.d("下发表盘给设备的进度,percent = " + progress);
            if (iDailCallBack != null) {
                iDailCallBack.onProgress(progress);
            }
        }

        @Override
        public void onComplete() {
            LogUtil.d("APP下发表盘成功");
            if (iDailCallBack != null) {
                iDailCallBack.onComplete();
            }
        }

        @Override
        public void onDeletePlate() {
            LogUtil.d("APP删除表盘成功");
            if (iDailCallBack != null) {
                iDailCallBack.onDeletePlate();
            }
        }

        // code is not logged or passed on, so the app callback gets no detail about the error.
        @Override
        public void onUpdatePlateError(int code) {
            LogUtil.d("下发表盘或者删除表盘异常");
            if (iDailCallBack != null) {
                iDailCallBack.onUpdatePlateError();
            }
        }
    };

    public void getDailMarket() {
        // Results arrive through marketCallback.onUpdatePlate, which reaches the app only if an
        // earlier download or delete has set iDailCallBack.
        FileHandle.getInstance().startObtainPlate();
    }

    /**
     * The file is sent only when executeFilePrepare accepts the full path; otherwise nothing is
     * sent and no callback fires. The second argument to executeFileInit is 1080 / 20, which is
     * 54.
     */
    private void setDailToDevice(String path, String fileName) {
        FileHandle.getInstance().setCurrFileType(1);
        String name = String.format("%s%s", path, fileName);
        if (FileHandle.getInstance().executeFilePrepare(name)) {
            FileHandle.getInstance().executeFileInit(fileName, 1080 / 20);
        }
    }

    /**
     * Replaces iDailCallBack, so a transfer still reporting to an earlier callback now reports
     * here; the outcome arrives through onDeletePlate or onUpdatePlateError.
     */
    public void deleteDaia(String name, IDailCallBack iDailCallBack) {
        this.iDailCallBack = iDailCallBack;
        FileHandle.getInstance().setCurrFileType(1);
        FileHandle.getInstance().executeFileDelete(name);
    }

    /**
     * App-side listener, fed by marketCallback and by the download error path in downloadWatch.
     */
    public interface IDailCallBack {

        void onComplete();

        void onDeletePlate();

        void onProgress(int percent);

        void onUpdatePlate();

        void onUpdatePlateError();
    }

    /**
     * Shared by every watch-face operation; the callback from the most recent call replaces any
     * earlier one.
     */
    private IDailCallBack iDailCallBack;

    /**
     * The file is fetched on an io thread only if it is not already present; an existing file
     * skips the download with result 0. A result of -1 throws, so the error handler calls
     * onUpdatePlateError on the main thread; any other result goes on to setDailToDevice on the
     * main thread.
     */
    public void downloadWatch(final String url, String name, IDailCallBack iDailCallBack) {
        this.iDailCallBack = iDailCallBack;
        // The parent of the "bin" external files directory with "bin" appended again, which gives
        // that same directory's path with a trailing separator.
        final String path = context.getExternalFilesDir("bin").getParent() + File.separator + "bin" + File.separator;
        Flowable.just(0).map(op -> {
            File parentFile = new File(path, name);
            int res = -1;
            if (!parentFile.isFile()) {
                LogUtil.d("下载中,文件位置 = " + parentFile.getAbsolutePath() + ",parent = " + path);
                res = HttpDownloader.downloadFile(url, path, name);
                LogUtil.d("下载结果状态 =" + res);
                if (res == -1) {
                    throw new Exception("下载错误,请检查网络重试");
                }
            } else {
                res = 0;
            }
            return res;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(isDailSucceed -> {
                    LogUtil.d("同步表盘");
                    setDailToDevice(path, name);
                }, throwable -> {
                    LogUtil.e("下载错误,请检查网络重试");
                    if (this.iDailCallBack != null) {
                        this.iDailCallBack.onUpdatePlateError();
                    }
                });
    }

    /*******************************同步手环数据********************************/
    private List<Integer> syncTypes = Arrays.asList(new Integer[]{SYNC_TIME, SYNC_METRIC
            , SYNC_TEMP_UNIT, SYNC_BRIGHT, SYNC_HR, SYNC_DRINK_WATER});

    /**
     * 同步配置
     */
    public void syncConfig(int type) {
        // Entry point for each step: every case reads the saved value from DataManager and sends
        // it, and the setter's success reply calls syncConfig with the next id while SyncManager
        // reports a sync. Unknown ids do nothing.
        switch (type) {
            case SYNC_TIME:
                setTime();
                break;
            case SYNC_METRIC:
                setMetricSytem(DataManager.isMetric());
                break;
            case SYNC_TEMP_UNIT:
                setTempSy(true, DataManager.getTempPosition());
                break;
            case SYNC_BRIGHT:
                setQuickView(DataManager.isWristBright(), true);
                break;
            case SYNC_HR:
                setHRSwitch(DataManager.isHrDetection());
                break;
            case SYNC_DRINK_WATER:
                DrinkWaterRemind drinkWaterRemind = DataManager.getDrinkWaterRemind();
                // One alarm per reminder, spaced period minutes apart from the start time; only
                // the last index is flagged, so a single reply closes the step.
                for (int i = 0; i < drinkWaterRemind.getCount(); i++) {
                    int minute = drinkWaterRemind.getStartHour() * 60 + drinkWaterRemind.getStartMinute() + i * drinkWaterRemind.getPeriod();
                    // Example: start 22:00, period 90, i = 2 gives 1320 + 180 = 1500 minutes, and
                    // 1500 % 1440 = 60, so the alarm is set for 01:00.
                    minute = minute % (24 * 60);//越界就是下一天的
                    AlarmEntity alarmEntity = new AlarmEntity(i, drinkWaterRemind.isOpen() ? 1 : 0,
                            minute / 60, minute % 60, (byte) 0b01111110);
                    boolean lastIndex = i == drinkWaterRemind.getCount() - 1;
                    setDrinkWaterRemind(alarmEntity, lastIndex);
                }
                // With no reminders nothing is sent, so the sync is ended here directly.
                if (drinkWaterRemind.getCount() == 0) SyncManager.getInstance().syncConfigEnd();
                break;
        }
    }

    /**
     * Maps a step index to 0 to 30, e.g. index 3 of 6 gives (int)(3 / 6 * 30) = 15.
     */
    private int getProgress(int i) {
        return (int) (i * 1.0f / syncTypes.size() * 30);
    }

    /**
     * 同步实时步数
     */
    public void syncStep(ICommandResponse<TodaySportDataRsp> iCommandResponse) {
        // The caller's listener receives the raw TodaySportDataRsp; this class neither parses nor
        // stores it.
        SimpleKeyReq simpleKeyReq = new SimpleKeyReq((byte) 72);
        getBaseCommand(simpleKeyReq, iCommandResponse);
    }

    /**
     * 同步运动详情
     */
    public void syncStepDetails(int dayAgo, ICommandResponse<ReadDetailSportDataRsp> readDetailSportDataRspICommandResponse) {
        LogUtil.d("同步步数详情 = " + dayAgo);
        // dayAgo is passed through, with fixed 0 and 95 as the other two arguments.
        ReadDetailSportDataReq req = new ReadDetailSportDataReq(dayAgo, 0, 95);
        getBaseCommand(req, readDetailSportDataRspICommandResponse);
    }

    /**
     * 同步睡眠详情
     */
    public void syncSleepDetails(int dayAgo, ICommandResponse<ReadSleepDetailsRsp> readSleepDetailsRspICommandResponse) {
        ReadSleepDetailsReq req = new ReadSleepDetailsReq(dayAgo, 0, 95);
        getBaseCommand(req, readSleepDetailsRspICommandResponse);
    }

    /**
     * 同步睡眠详情
     */
    public void syncSleepDetails(String sportId, int sleepCycle, ISleepCallback iSleepCallback) {
        // Sleep analysis is left entirely to the library's SleepAnalyzerUtils, which answers
        // through the caller's callback.
        SleepAnalyzerUtils.getInstance().syncSleepReturnSleepDisplay(sportId, sleepCycle, iSleepCallback);
    }

    /**
     * 获取心率数据详情
     *
     * @param day
     * @param readHeartRateRspICommandResponse
     */
    public void syncHRDetails(int day, ICommandResponse<ReadHeartRateRsp> readHeartRateRspICommandResponse) {
        // The integer division keeps whole hours only, e.g. UTC+8 gives 8 and adds 28,800 s, and a
        // +5:30 zone gives 5. Then day 2 subtracts 172,800 s.
        long timeZoneHour = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000L);
        long currentTime = TimeUtil.getNowTimeStamp() + timeZoneHour * 60 * 60;
        if (day != 0) {//当天数据是0
            currentTime = currentTime - day * 24 * 60 * 60L;
        }
        ReadHeartRateReq readHeartRateReq = new ReadHeartRateReq(currentTime);
        getBaseCommand(readHeartRateReq, readHeartRateRspICommandResponse);
    }

    /**
     * Description 同步血压
     */
    public void syncBp(ICommandResponse<ReadBlePressureRsp> readBlePressureRspICommandResponse) {
        // The start time is fixed at 0L; the caller's listener receives the raw reply.
        ReadPressureReq readPressureReq = new ReadPressureReq(0L);
        getBaseCommand(readPressureReq, readBlePressureRspICommandResponse);
    }

    /**
     * Description 同步血氧
     */
    public void syncBo(IBloodOxygenCallback iBloodOxygenCallback) {
        // The result goes straight to the caller's callback through LargeDataHandler; nothing is
        // stored here.
        LargeDataHandler.getInstance().syncBloodOxygenWithCallback(iBloodOxygenCallback);
    }
}
