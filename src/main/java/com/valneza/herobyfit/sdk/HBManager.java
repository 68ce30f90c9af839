/*
 * Acts as a single facade between the app and three wearable SDK managers. Nearly every public
 * method reads the company string stored in AppLocalData and forwards the request to
 * MOYFunctionManager, UTEFunctionManager or QCFunctionManager. When that string is empty or
 * matches no case, the method does nothing. Some branches first turn app beans such as Weather,
 * PhysiologicalCycle or DrinkWaterRemind into the SDK's own request types. init must run before
 * the other calls, since it stores the Application, fetches AudioManager and creates the device
 * model that later methods use without null checks. The class also sends media key events for
 * music control and asks a server model about newer app versions.
 */
package com.valneza.herobyfit.sdk;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.valneza.herobyfit.bean.ApkBean;
import com.valneza.herobyfit.bean.AppUpdate;
import com.valneza.herobyfit.bean.FaceLayoutParams;
import com.valneza.herobyfit.bean.HeartRateRemind;
import com.valneza.herobyfit.bean.SmsBean;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.DailFileEntity;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.manager.RingtoneManager;
import com.valneza.herobyfit.map.LocationUtil;
import com.valneza.herobyfit.network.bean.Weather;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.impl.ApkModel;
import com.valneza.herobyfit.network.impl.DeviceModel;
import com.valneza.herobyfit.network.inter.IApkModel;
import com.valneza.herobyfit.network.inter.IDeviceModel;
import com.valneza.herobyfit.notification.CustomPhoneStateListener;
import com.valneza.herobyfit.sdk.bean.DrinkWaterRemind;
import com.valneza.herobyfit.sdk.bean.LongsitRemind;
import com.valneza.herobyfit.sdk.bean.LongsitRemindParameter;
import com.valneza.herobyfit.sdk.bean.PhysiologicalCycle;
import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.sdk.bean.WashHandRemind;
import com.valneza.herobyfit.sdk.connect.ConnectManager;
import com.valneza.herobyfit.sdk.manager.MOYFunctionManager;
import com.valneza.herobyfit.sdk.manager.QCFunctionManager;
import com.valneza.herobyfit.sdk.manager.SyncManager;
import com.valneza.herobyfit.sdk.manager.UTEFunctionManager;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.CrashHandler;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.NetUtil;
import com.valneza.herobyfit.util.TimeUtil;
import com.valneza.herobyfit.util.UnitChangeUtil;
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPHandWashingPeriodInfo;
import com.caltenex.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.oudmon.ble.base.communication.entity.AlarmEntity;
import com.oudmon.ble.base.communication.req.WeatherForecastReq;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Only one lazily created instance exists; the constructor is private, so getInstance is the only
 * way to get it.
 */
public class HBManager {

    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile HBManager instance;
    /**
     * Log prefix built from the runtime class name, e.g. "HBManager--->>>", put in front of the
     * messages in deviceUpdate and syncTime.
     */
    private final String TAG = getClass().getSimpleName() + "--->>>";

    /**
     * Created in init rather than here, so deviceUpdate needs init to have run first.
     */
    private IDeviceModel iDeviceModel;
    private Application application;
    /**
     * One listener instance, registered for call-state changes by registerPhoneStateListener.
     */
    private CustomPhoneStateListener mPhoneStateListener = new CustomPhoneStateListener();
    /**
     * Set in init; dispatchMediaKeyToAudioService fetches it again from application if it is still
     * null.
     */
    private AudioManager audioManager;
    /**
     * Created with the instance, unlike iDeviceModel. The version checks still read the
     * Application through getApplication, so they depend on init as well.
     */
    private IApkModel iApkModel = new ApkModel();
    /**
     * Starts true. checkAppUpdate clears it on its first run, so automatic checks happen at most
     * once per process, while manual checks ignore it.
     */
    private boolean isCheckAppUpdate = true;

    private HBManager() {

    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each creating an instance.
     */
    public static HBManager getInstance() {
        if (instance == null) {
            synchronized (HBManager.class) {
                if (instance == null) {
                    instance = new HBManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until init has stored the Application.
     */
    public Application getApplication() {
        return application;
    }

    /**
     * Call this once with the process Application before any other method. It fills application,
     * audioManager and iDeviceModel, which later methods dereference without checks. It then
     * initialises preferences, the database, the three SDK managers, ringtones, the call listener,
     * location and crash handling in the order written.
     */
    public void init(Application application) {
        this.application = application;
        audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        iDeviceModel = new DeviceModel();
        //初始化本地SharedPreferences
        AppLocalData.getInstance().init(application);
        //初始化本地数据库
        DbHelper.getInstance().init(application);
        // 初始化对外MOY功能类
        MOYFunctionManager.getInstance().init(application);
        // 初始化对utes的支持
        UTEFunctionManager.getInstance().init();
        // 初始化对qc的支持
        QCFunctionManager.getInstance().init(application);
        //初始化铃声管理
        RingtoneManager.getInstance().init(application);
        //监听来电
        registerPhoneStateListener(application);
        //初始化定位工具
        LocationUtil.getInstance().init(application);
        //异常捕获
        CrashHandler.getInstance().init(application);
    }

    /**
     * Releases the UTE manager and then ends the whole process with System.exit(0), so nothing
     * after this call runs. The MOY and QC managers get no separate teardown here.
     */
    public void deinit() {
        UTEFunctionManager.getInstance().deinit();
        System.exit(0);
    }

    public void deviceUpdate() {
        // Skips the report quietly when the network is down; there is no retry here.
        if (!NetUtil.isConnected(application)) return;

        String deviceName = AppLocalData.getInstance().getDeviceName();
        String macaddress = AppLocalData.getInstance().getAddress();
        // Both the stored device name and the stored address are needed. A phone with either one
        // missing sends nothing.
        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(macaddress)) {
            return;
        }
        // Reports the package name, app name, device name and address through the device model.
        // Success and failure are only logged, and nothing comes back to the caller.
        iDeviceModel.updateDevice(AppUtil.getPackageName(application), AppUtil.getAppName(application), deviceName, macaddress, new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtil.i(TAG + "上报成功");
            }

            @Override
            public void onFail(int errno, String errmsg) {
                LogUtil.i(TAG + "上报失败");
            }
        });
    }

    /**
     * 开始定位以获取天气信息，
     * 如果要发送天气给手表，请调用{@link HBManager#setWeather(Weather)}
     */
    public void getWeatherForecast() {
        // Only starts location; no weather is sent from here. The location option is set before
        // startLocation so it is in place when location begins.
        LocationUtil.getInstance().setLocationOption(true);
        LocationUtil.getInstance().startLocation();
    }

    /**
     * Called from init. If the telephony service is missing, registration is skipped silently.
     */
    public void registerPhoneStateListener(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            // 注册监听
            LogUtil.d("注册来电");
            // Registers the shared mPhoneStateListener for call-state events only.
            telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * 获取当前媒体播放控制音量的百分比
     *
     * @return mVolume 0%~100%
     */
    public int getMusicVolumePercent() {
        // Uses integer arithmetic, multiplying by 100 before dividing so the result is not
        // truncated to 0. For example, volume 7 of a maximum 15 gives 700 / 15 = 46.
        int mVolume = 0;
        mVolume = getCurrentMusicVolume() * 100 / getMaxMusicVolume();
        return mVolume;
    }

    /**
     * 获取当前媒体播放音量
     */
    public int getCurrentMusicVolume() {
        // Reads STREAM_MUSIC, the same stream that volumeUp and volumeDown adjust, so the
        // percentage follows those presses.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 获取系统媒体播放控制最大音量
     */
    public int getMaxMusicVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 播放或者暂停
     */
    public void playOrPause() {
        // Picks the key from the system's current playback state, not from any state kept here.
        // While music plays a pause key is sent, otherwise a play key.
        boolean active = audioManager.isMusicActive();
        if (active) {
            sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
        } else {
            sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
        }
    }

    //判断手机音乐是不是在播放状态
    public boolean isPlaying() {
        // Unlike getCurrentMusicVolume, this returns false instead of failing when audioManager
        // has not been set.
        return audioManager != null && audioManager.isMusicActive();
    }

    /**
     * 上一首
     */
    public void previous() {
        // Previous, next and the two volume methods all go through the same down-then-up key pair.
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    /**
     * 下一首
     */
    public void next() {
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    /**
     * 调高音量
     */
    public void volumeUp() {
        sendMusicKeyEvent(KeyEvent.KEYCODE_VOLUME_UP);
    }

    /**
     * 调低音量
     */
    public void volumeDown() {
        sendMusicKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN);
    }

    /**
     * 发送控制音乐按键
     */
    private boolean sendMusicKeyEvent(int keyCode) {
        // Each key is delivered as a down event followed by an up event made from it with
        // changeAction. Both carry the same uptime stamp, so the receiver sees one complete press.
        boolean action = false;
        long eventtime = SystemClock.uptimeMillis();

        KeyEvent downEvent = new KeyEvent(eventtime, eventtime, KeyEvent.ACTION_DOWN, keyCode, 0);
        dispatchMediaKeyToAudioService(downEvent, keyCode);
        KeyEvent upEvent = KeyEvent.changeAction(downEvent, KeyEvent.ACTION_UP);
        dispatchMediaKeyToAudioService(upEvent, keyCode);
        LogUtil.d("----AudioManager 发送键值成功----");
        return action;
    }

    /**
     * Receives both the down and the up event of every key sent by sendMusicKeyEvent.
     */
    private void dispatchMediaKeyToAudioService(KeyEvent event, int keyCode) {
        if (null == audioManager) {
            // Fallback for when init has not fetched the service; it needs application to be set
            // already.
            audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        }

        // Volume keys never reach dispatchMediaKeyEvent and adjust STREAM_MUSIC directly instead,
        // on the down event only, so one volume key press changes the volume by one step.
        if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return;
        }
        // Volume keys change STREAM_MUSIC by one step with ADJUST_RAISE or ADJUST_LOWER.
        // FX_FOCUS_NAVIGATION_UP is passed as the flags argument.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FX_FOCUS_NAVIGATION_UP);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FX_FOCUS_NAVIGATION_UP);
        } else {
            // All other keys go to the audio service as media key events. Any exception is printed
            // and swallowed, so a failed dispatch never reaches the caller.
            try {
                audioManager.dispatchMediaKeyEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 连接状态
     */
    public boolean isConnected() {
        // With no stored company nothing counts as connected, so this returns false. MOY and every
        // other company, QC included, read the connect state kept in AppLocalData. Only UTE reads
        // the status held by the UTE SDK's SPUtil.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return false;
        }
        switch (company) {
            case "MOY":
                return AppLocalData.getInstance().getConnectState();
            case "UTE":
                return SPUtil.getInstance(getApplication()).getBleConnectStatus();
        }
        return AppLocalData.getInstance().getConnectState();
    }

    /**
     * Hands the stored address and company to ConnectManager for a manual disconnect. There is no
     * empty check here, so empty values are passed on as they are.
     */
    public void disconnectDevice() {
        String macAddress = AppLocalData.getInstance().getAddress();
        String company = AppLocalData.getInstance().getCompany();
        ConnectManager.getInstance().toManualDisconnectDevice(macAddress, company);
    }

    /**
     * Maps the stored company to a number: MOY gives 0, UTE 1, QC 2, and empty or anything else
     * -1. The switch is case-sensitive, so a stored "moy" also gives -1.
     */
    public int getCompany() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return -1;
        }
        switch (company) {
            case "MOY":
                return 0;
            case "UTE":
                return 1;
            case "QC":
                return 2;
        }
        return -1;
    }

    /**
     * Uses the pattern most methods below share: read the company, return if it is empty, call the
     * matching manager, and do nothing for an unknown value. The battery result is not returned to
     * the caller here.
     */
    public void getBattery() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getBattery();
                break;
            case "UTE":
                UTEFunctionManager.getInstance().getBattery();
                break;
            case "QC":
                QCFunctionManager.getInstance().getBattery();
                break;
        }
    }

    /**
     * MOY and QC are asked for firmware at once; UTE is asked later.
     */
    public void getFrimware() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getFrimware();
                break;
            case "UTE":
                //延时查询固件
                CommonUtil.postDelayed(() -> {
                    UTEFunctionManager.getInstance().getFrimware();
                }, 800);
                break;
            case "QC":
                QCFunctionManager.getInstance().getFrimware();
                break;
        }
    }

    /**
     * Only MOY is queried. The UTE and QC cases are empty, so they act like an unknown company.
     */
    public void getSmartWatchVersion() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getSmartWatchVersion();
                break;
            case "UTE":
                break;
            case "QC":
                break;
        }
    }

    /**
     * Only MOY can read the language back; other companies do nothing.
     */
    public void getLanguage() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getLanguage();
                break;
        }
    }

    /**
     * The same language number goes unchanged to MOY and UTE. QC has no case here.
     */
    public void setLanguage(int language) {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setLanguage(language);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setLanguage(language);
                break;
        }
    }

    /**
     * @param stepGoal
     * @param sleepGoal 睡眠目标
     */
    public void setTarget(int stepGoal, int sleepGoal) {
        // stepGoal reaches every manager, but only QC uses sleepGoal. QC also receives three fixed
        // values, 100, 10000 and 120, between the step goal and the sleep goal.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setTarget(stepGoal);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setTarget(stepGoal);
                break;
            case "QC":
                QCFunctionManager.getInstance().setTarget(stepGoal, 100, 10000, 120, sleepGoal);
                break;
        }
    }

    /**
     * 设置闹钟
     *
     * @param smartClockList
     */
    public void setSmartClock(List<SmartClock> smartClockList) {
        // The same SmartClock list goes to all three managers. getSupportMaxClockCount reports how
        // many entries each company accepts.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setSmartClock(smartClockList);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setSmartClock(smartClockList);
                break;
            case "QC":
                QCFunctionManager.getInstance().setSmartClock(smartClockList);
                break;
        }
    }

    /**
     * Reading alarms back only works for MOY and QC; UTE does nothing.
     */
    public void getSmartClock() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getSmartClock();
                break;
            case "QC":
                QCFunctionManager.getInstance().getSmartClock();
                break;
        }
    }

    /**
     * 寻找手环
     */
    public void findDevice() {
        // Calls the find-device routine of the matching manager. Nothing happens when no company
        // is stored.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().findDevice();
                break;
            case "UTE":
                UTEFunctionManager.getInstance().findDevice();
                break;
            case "QC":
                QCFunctionManager.getInstance().findDevice();
                break;
        }
    }

    /**
     * 设置右滑入口是否开启
     *
     * @param isOpen
     */
    public void setQuickView(boolean isOpen) {
        // QC takes a second boolean, which is always false from here.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setQuickView(isOpen);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setQuickView(isOpen);
                break;
            case "QC":
                QCFunctionManager.getInstance().setQuickView(isOpen, false);
                break;
        }
    }

    /**
     * Only MOY and QC can read the setting back.
     */
    public void getQuickView() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getQuickView();
                break;
            case "QC":
                QCFunctionManager.getInstance().getQuickView();
                break;
        }
    }

    /**
     * 设置表盘布局
     *
     * @param faceLayoutParams
     */
    public void setWatchFaceLayout(FaceLayoutParams faceLayoutParams) {
        // Only MOY supports layouts. The FaceLayoutParams fields are copied one by one: topContent
        // and bottomContent become the time's top and bottom content, and txcolor becomes the text
        // color. Other companies ignore the call.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                CRPWatchFaceLayoutInfo watchFaceLayoutInfo = new CRPWatchFaceLayoutInfo();
                watchFaceLayoutInfo.setTimePosition(faceLayoutParams.getTimePosition());
                watchFaceLayoutInfo.setTimeTopContent(faceLayoutParams.getTopContent());
                watchFaceLayoutInfo.setTimeBottomContent(faceLayoutParams.getBottomContent());
                watchFaceLayoutInfo.setTextColor(faceLayoutParams.getTxcolor());
                MOYFunctionManager.getInstance().sendWatchFaceLayout(watchFaceLayoutInfo);
                break;
        }
    }

    /**
     * Only MOY can switch watch faces by id.
     */
    public void setWatchFaces(int id) {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setWatchFaces(id);
                break;
        }
    }

    /**
     * Chooses an index from the prefix of the stored device name, compared in upper case. For
     * example "p22d-01" becomes "P22D-01" and gives 2. B57 gives 0; P22B, P22D and PY10 give 2;
     * P36 gives 3. No name, or any other prefix, falls back to 0. None of the prefixes is a prefix
     * of another, so the order of the tests does not matter.
     */
    public int getLocalSelected() {
        String name = AppLocalData.getInstance().getDeviceName();
        if (!TextUtils.isEmpty(name)) {
            if (name.toUpperCase().startsWith("B57")) {
                return 0;
            } else if (name.toUpperCase().startsWith("P22B")) {
                return 2;
            } else if (name.toUpperCase().startsWith("P22D")) {
                return 2;
            } else if (name.toUpperCase().startsWith("PY10")) {
                return 2;
            } else if (name.toUpperCase().startsWith("P36")) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Returns a new list of stored dial files whose company matches the stored one, ignoring case,
     * unlike the case-sensitive switches elsewhere. With no stored company it returns an empty
     * list without reading the database.
     */
    public List<DailFileEntity> getDailFileList() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return new ArrayList<>();
        }
        List<DailFileEntity> list = DbHelper.getInstance().getDailFileList();
        List<DailFileEntity> temp = new ArrayList<>();
        for (DailFileEntity dailFileEntity : list) {
            if (dailFileEntity.getCompany().equalsIgnoreCase(company)) {
                temp.add(dailFileEntity);
            }
        }
        return temp;
    }

    public List<Integer> getLocalWatchFaces() {
        return null;
    }

    /**
     * 获取表盘id
     */
    public void getWatchFaces() {
        // Only MOY reports its watch face ids.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getWatchFaces();
                break;
        }
    }

    /**
     * 获取久坐提醒关闭还是打开，false代表关闭，true代表打开
     *
     * @return true|false
     */
    public boolean getLongsitRemindOff() {
        // Reads the LongsitRemind stored as JSON in the config. When none is stored, a newly
        // constructed LongsitRemind gives the default answer.
        String json = DataManager.getConfigInfo().getLongsitReminds();
        if (TextUtils.isEmpty(json)) {
            return new LongsitRemind().isOpen();
        }
        LongsitRemind info = GsonUtils.parserJsonToArrayBean(json, LongsitRemind.class);
        return info.isOpen();
    }

    /**
     * 关闭或打开久坐提醒
     *
     * @param open true|false
     */
    public void setLongsitRemindOff(boolean open) {
        // Loads the stored LongsitRemind, or a new default if none is stored. Only its open flag
        // is changed before it is saved back through DataManager, so its other fields are kept.
        // Only local storage changes here; setLongsitRemind is the call that sends settings to a
        // device.
        LongsitRemind longsitReminds = null;
        String json = DataManager.getConfigInfo().getLongsitReminds();
        if (TextUtils.isEmpty(json)) {
            longsitReminds = new LongsitRemind();
        } else {
            longsitReminds = GsonUtils.parserJsonToArrayBean(json, LongsitRemind.class);
        }
        longsitReminds.setOpen(open);
        DataManager.setLongsitRemind(longsitReminds);
    }

    /**
     * The same LongsitRemind object goes unchanged to whichever of the three managers matches.
     */
    public void setLongsitRemind(LongsitRemind longsitRemind) {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setLongsitRemind(longsitRemind);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setLongsitRemind(longsitRemind);
                break;
            case "QC":
                QCFunctionManager.getInstance().setLongsitRemind(longsitRemind);
                break;
        }
    }

    /**
     * 获取久坐提醒
     */
    public void getLongsitRemind() {
        // Only QC can read these settings back from the device.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "QC":
                QCFunctionManager.getInstance().getLongsitRemind();
                break;
        }
    }

    /**
     * Returns fixed values per company instead of asking the device: MOY and UTE get (30, 90, 1),
     * and QC gets (30, 90, 30). With no stored company or an unknown one it returns null, so
     * callers must check.
     */
    public LongsitRemindParameter getLongsitRemindParameter() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return null;
        }
        switch (company) {
            case "MOY":
            case "UTE":
                return new LongsitRemindParameter(30, 90, 1);
            case "QC":
                return new LongsitRemindParameter(30, 90, 30);
        }
        return null;
    }

    /**
     * 免打扰日程设置，范围：24小时
     *
     * @param startHour
     * @param startMinute
     */
    public void setDndMode(boolean enable, int startHour, int startMinute, int endHour, int endMinute) {
        // For every company, a window whose start equals its end, e.g. 22:00 to 22:00, is sent
        // with enable forced to false, whatever the caller passed. Any other window is sent with
        // the caller's flag and the times unchanged.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                if (startHour == endHour && startMinute == endMinute) {
                    MOYFunctionManager.getInstance().setDndMode(false, startHour, startMinute, endHour, endMinute);
                } else {
                    MOYFunctionManager.getInstance().setDndMode(enable, startHour, startMinute, endHour, endMinute);
                }
                break;
            case "UTE":
                if (startHour == endHour && startMinute == endMinute) {
                    UTEFunctionManager.getInstance().setDndMode(false, startHour, startMinute, endHour, endMinute);
                } else {
                    UTEFunctionManager.getInstance().setDndMode(enable, startHour, startMinute, endHour, endMinute);
                }
                break;
            case "QC":
                if (startHour == endHour && startMinute == endMinute) {
                    QCFunctionManager.getInstance().setDndMode(false, startHour, startMinute, endHour, endMinute);
                } else {
                    QCFunctionManager.getInstance().setDndMode(enable, startHour, startMinute, endHour, endMinute);
                }
                break;
        }
    }

    /**
     * 获取免打扰模式
     */
    public void getDndMode() {
        // Only MOY and QC can read the do-not-disturb setting back.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getDndMode();
                break;
            case "QC":
                QCFunctionManager.getInstance().getDndMode();
                break;
        }
    }

    /**
     * 获取时间制
     */
    public void getTimeSy() {
        // QC's call for this is named getTimeFormat; UTE has no case.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getTimeSy();
                break;
            case "QC":
                QCFunctionManager.getInstance().getTimeFormat();
                break;
        }
    }

    /**
     * @param timeSy 时间制
     */
    public void setTimeSy(int timeSy) {
        // The same timeSy value goes to each manager; QC receives it through setTimeFormat.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setTimeSy(timeSy);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setTimeSy(timeSy);
                break;
            case "QC":
                QCFunctionManager.getInstance().setTimeFormat(timeSy);
                break;
        }
    }

    /**
     * 获取温度单位
     */
    public void getTempSy() {
        // Only MOY can read the temperature unit back.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getTempSy();
                break;
        }
    }

    /**
     * QC receives an extra true in front of the unit value; MOY and UTE get the value alone.
     */
    public void setTempSy(int tempSy) {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setTempSy(tempSy);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setTempSy(tempSy);
                break;
            case "QC":
                QCFunctionManager.getInstance().setTempSy(true, tempSy);
                break;
        }
    }

    /**
     * @param open 开启心率检测
     */
    public void setHeartRateMeasure(boolean open) {
        // QC's equivalent call is setHRSwitch.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setHeartRateMeasure(open);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setHeartRateMeasure(open);
                break;
            case "QC":
                QCFunctionManager.getInstance().setHRSwitch(open);
                break;
        }
    }

    /**
     * Only QC has this switch, reached through setBOSwitch; other companies ignore the call.
     */
    public void setOxygenDetectionSwitch(boolean open) {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "QC":
                QCFunctionManager.getInstance().setBOSwitch(open);
                break;
        }
    }

    /**
     * Only QC has this switch, reached through setBPSwitch.
     */
    public void setPressureDetectionSwitch(boolean open) {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "QC":
                QCFunctionManager.getInstance().setBPSwitch(open);
                break;
        }
    }

    /**
     * Only MOY reports the heart-rate setting.
     */
    public void getHeartRateMeasure() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getHeartRateMeasure();
                break;
        }
    }

    /**
     * MOY and QC receive one string, the title and content joined by a colon, under the bean's
     * package name. For example, title "Bank" and content "Paid" give "Bank:Paid". UTE gets the
     * content and the phone number instead, so UTE never receives the title.
     */
    public void sendSms(SmsBean smsBean) {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().sendSmartMsg(smsBean.getPackageName(), String.format("%s:%s", smsBean.getTitle(), smsBean.getContent()));
                break;
            case "UTE":
                UTEFunctionManager.getInstance().sendSms(smsBean.getContent(), smsBean.getPhoneNumber());
                break;
            case "QC":
                QCFunctionManager.getInstance().sendSmartMsg(smsBean.getPackageName(), String.format("%s:%s", smsBean.getTitle(), smsBean.getContent()));
                break;
        }
    }

    /**
     * @param packageName 包名
     * @param content     内容
     */
    public void sendSmartMsg(String packageName, String content) {
        // The package name and content are passed unchanged, with no title joining as in sendSms.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().sendSmartMsg(packageName, content);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().sendSmartMsg(packageName, content);
                break;
            case "QC":
                QCFunctionManager.getInstance().sendSmartMsg(packageName, content);
                break;
        }
    }

    /**
     * 获取智能提醒开关
     */
    public void getSmartMsgState() {
        // Only MOY reports the message switch state.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getSmartMsgState();
                break;
        }
    }

    /**
     * open chooses between entering and leaving camera mode on the matching manager.
     */
    public void openCamera(boolean open) {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                if (open) {
                    MOYFunctionManager.getInstance().enterCameraMode();
                } else {
                    MOYFunctionManager.getInstance().exitCameraMode();
                }
                break;
            case "UTE":
                if (open) {
                    UTEFunctionManager.getInstance().enterCameraMode();
                } else {
                    UTEFunctionManager.getInstance().exitCameraMode();
                }
                break;
            case "QC":
                if (open) {
                    QCFunctionManager.getInstance().enterCameraMode();
                } else {
                    QCFunctionManager.getInstance().exitCameraMode();
                }
                break;
        }
    }

    /**
     * The log line comes before the company check, so it appears even when nothing is sent. QC's
     * call for this is named setTime.
     */
    public void syncTime() {
        LogUtil.d(TAG + "同步时间");
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().syncTime();
                break;
            case "UTE":
                UTEFunctionManager.getInstance().syncTime();
                break;
            case "QC":
                QCFunctionManager.getInstance().setTime();
                break;
        }
    }

    /**
     * The arguments go in the same order to MOY and UTE. QC has no case, so QC devices get nothing
     * from here.
     */
    public void setPersonInfo(int height, int weight, int sex, int age) {
        //height厘米 weight公斤 age年龄
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setPersonInfo(height, weight, sex, age);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setPersonInfo(height, weight, sex, age);
                break;
        }
    }

    /**
     * true =开启, false = 关闭
     *
     * @param open
     */
    public void setBandLost(boolean open) {
        // Only UTE supports this setting.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "UTE":
                UTEFunctionManager.getInstance().setBandLost(open);
                break;
        }
    }

    /**
     * @return true =开启， false = 关闭
     */
    public boolean getBandLost() {
        // Returns the UTE value; any other company, or none, gives false.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return false;
        }
        switch (company) {
            case "UTE":
                return UTEFunctionManager.getInstance().getBandLost();
        }
        return false;
    }

    /**
     * 是否正在同步中
     */
    public boolean isSync() {
        // Delegates to SyncManager whatever company is stored.
        return SyncManager.getInstance().isSync();
    }

    /**
     * 是否绑定了设备
     * return true:表示绑定了设备
     * return false:表示没有绑定设备
     */
    public boolean isBindDevice() {
        // Binding is judged only by a non-empty stored address, not by connection state; see
        // isConnected for that.
        String address = AppLocalData.getInstance().getAddress();
        if (TextUtils.isEmpty(address))
            return false;
        return true;
    }

    /**
     * 步长：单位厘米
     *
     * @param cm
     */
    public void setStepLength(int cm) {
        // Only MOY accepts a step length.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setStepLength(cm);
                break;
        }
    }

    /**
     * 翻转屏幕显示时间
     *
     * @param time int
     */
    public void setDisplayTime(int time) {
        // All three companies receive the same time value.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setDisplayTime(time);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setDisplayTime(time);
                break;
            case "QC":
                QCFunctionManager.getInstance().setDisplayTime(time);
                break;
        }
    }

    /**
     * Only MOY can be shut down from here.
     */
    public void shutdown() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().shutDown();
                break;
        }
    }

    /**
     * Only QC can be restarted from here.
     */
    public void reStartDevice() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "QC":
                QCFunctionManager.getInstance().reStartDevice();
                break;
        }
    }

    /**
     * 恢复出厂设置
     */
    public void factory() {
        // Sends the company's reset command, then clears local data through DataManager.factory.
        // For UTE the device command is deleteDevicesAllData. Local data is cleared for any
        // non-empty company, even one with no case; only an empty company skips both steps.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().reset();
                break;
            case "UTE":
                UTEFunctionManager.getInstance().deleteDevicesAllData();
                break;
            case "QC":
                QCFunctionManager.getInstance().factory();
                break;
        }
        DataManager.factory();
    }

    /**
     * @param metric 0 表示公制
     */
    public void setMetricSytem(int metric) {
        // Only 0 means metric: 0 becomes true, and any other value, such as 1 or -1, becomes
        // false.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        boolean isMetric = metric == 0 ? true : false;
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setMetricSytem(isMetric);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setMetricSytem(isMetric);
                break;
            case "QC":
                QCFunctionManager.getInstance().setMetricSytem(isMetric);
                break;
        }
    }

    /**
     * 设置生理周期
     *
     * @param cycle 周期类
     */
    public void setPhysiologicalCycle(PhysiologicalCycle cycle) {
        // MOY gets a CRPPhysiologcalPeriodInfo built from the cycle: the period, the duration as
        // the menstrual period, the start date and the reminder time. The cycle's single open flag
        // is copied into all four reminder switches. UTE gets the open flag, calendar, period and
        // duration directly. Other companies ignore the call.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                CRPPhysiologcalPeriodInfo info = new CRPPhysiologcalPeriodInfo();
                info.setPhysiologcalPeriod(cycle.getPeriod());
                info.setMenstrualPeriod(cycle.getDuration());
                info.setStartDate(cycle.getStartDate());
                info.setMenstrualReminder(cycle.isOpen());
                info.setOvulationReminder(cycle.isOpen());
                info.setOvulationDayReminder(cycle.isOpen());
                info.setOvulationEndReminder(cycle.isOpen());
                info.setReminderHour(cycle.getReminderHour());
                info.setReminderMinute(cycle.getReminderMinute());
                MOYFunctionManager.getInstance().setPhysiologcalPeriod(info);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setPhysiologcalPeriod(cycle.isOpen(), cycle.getCalendar(), cycle.getPeriod(), cycle.getDuration());
                break;
        }
    }

    /**
     * 心率提醒
     *
     * @param heartRateRemind 提醒范围内会提醒用户
     */
    public void setHeartRateRemind(HeartRateRemind heartRateRemind) {
        // MOY receives only the upper limit, while UTE gets both the max and the min. QC has no
        // case.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().setHeartRateRemind(heartRateRemind.getMax());
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setHeartRateRemind(heartRateRemind.getMax(), heartRateRemind.getMin());
                break;
        }
    }

    /**
     * 设置佩戴手
     *
     * @param location
     */
    public void setHandWear(int location) {
        // Only UTE supports choosing the wearing hand.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "UTE":
                UTEFunctionManager.getInstance().setHandWear(location);
                break;
        }
    }

    /**
     * 设置显示样式
     */
    public void setShowStyle(int type) {
        // Only UTE supports a display style.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "UTE":
                UTEFunctionManager.getInstance().setShowStyle(type);
                break;
        }
    }

    /**
     * Only MOY acts. The open flag, start time, count and period are copied into a
     * CRPHandWashingPeriodInfo, and the open flag is also passed on its own next to it.
     */
    public void setWashHandRemind(WashHandRemind washHandRemind) {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                CRPHandWashingPeriodInfo handWashingPeriodInfo = new CRPHandWashingPeriodInfo();
                handWashingPeriodInfo.setEnable(washHandRemind.isOpen());
                handWashingPeriodInfo.setStartHour(washHandRemind.getStartHour());
                handWashingPeriodInfo.setStartMinute(washHandRemind.getStartMinute());
                handWashingPeriodInfo.setCount(washHandRemind.getCount());
                handWashingPeriodInfo.setPeriod(washHandRemind.getPeriod());
                MOYFunctionManager.getInstance().setWashHandRemind(washHandRemind.isOpen(), handWashingPeriodInfo);
                break;
        }
    }

    public void setDrinkWaterPeriod(DrinkWaterRemind drinkWaterRemind) {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                // The MOY request copies the same fields as the hand-washing one, plus the current
                // cup count. The open flag is again passed on its own as well.
                CRPDrinkWaterPeriodInfo drinkWashingPeriodInfo = new CRPDrinkWaterPeriodInfo();
                drinkWashingPeriodInfo.setEnable(drinkWaterRemind.isOpen());
                drinkWashingPeriodInfo.setStartHour(drinkWaterRemind.getStartHour());
                drinkWashingPeriodInfo.setStartMinute(drinkWaterRemind.getStartMinute());
                drinkWashingPeriodInfo.setCount(drinkWaterRemind.getCount());
                drinkWashingPeriodInfo.setPeriod(drinkWaterRemind.getPeriod());
                drinkWashingPeriodInfo.setCurrentCups(drinkWaterRemind.getCurrentCups());
                MOYFunctionManager.getInstance().setDrinkWaterPeriod(drinkWaterRemind.isOpen(), drinkWashingPeriodInfo);
                break;
            case "QC":
                // QC gets one alarm entry per reminder, and the loop index is also the entry id.
                // Entries past the count, up to 8 (the picker's largest count), are sent switched
                // off, so a lowered count clears the reminders it dropped.
                for (int i = 0; i < 8; i++) {
                    // Minutes since midnight for entry i: the start plus i periods, wrapped into
                    // one day. For start 8:00, period 90 and count 3, entries 0 to 2 fall at 8:00,
                    // 9:30 and 11:00 and are on. Entries 3 to 7 fall at 12:30 through 18:30 and
                    // are off. With start 22:00 and period 120, entry 2 gives (1320 + 240) % 1440
                    // = 120, which is 2:00.
                    int temp = (drinkWaterRemind.getStartHour() * 60 + drinkWaterRemind.getStartMinute() + drinkWaterRemind.getPeriod() * i) % (24 * 60);
                    // An entry is on only when the reminder is open and i is below the count. The
                    // hour and minute come from dividing and taking the remainder of the wrapped
                    // minutes by 60. The last argument is the fixed byte 126 for every entry.
                    AlarmEntity entity = new AlarmEntity(i, drinkWaterRemind.isOpen() && i < drinkWaterRemind.getCount() ? 1 : 0, temp / 60, temp % 60, (byte) 126);
                    // Only the eighth and last entry is sent with true as the second argument; the
                    // seven before it get false.
                    if (i == 7) {
                        QCFunctionManager.getInstance().setDrinkWaterRemind(entity, true);
                    } else {
                        QCFunctionManager.getInstance().setDrinkWaterRemind(entity, false);
                    }
                }
                break;
        }
    }

    /**
     * 拨打电话时调用
     *
     * @param who
     */
    public void callPhone(String who) {
        // The caller string is passed unchanged to all three managers.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().callPhone(who);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().callPhone(who);
                break;
            case "QC":
                QCFunctionManager.getInstance().callPhone(who);
                break;
        }
    }

    /**
     * 挂断电话时调用
     *
     * @param who
     */
    public void callOffPhone(String who) {
        // MOY and UTE end the call without the who argument; only QC receives it.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().callOffPhone();
                break;
            case "UTE":
                UTEFunctionManager.getInstance().callOffPhone();
                break;
            case "QC":
                QCFunctionManager.getInstance().callOffPhone(who);
                break;
        }
    }

    /**
     * 获取表盘
     *
     * @param packageType
     * @param screenType
     */
    public void getDialMarket(int packageType, int screenType) {
        // MOY's package type is shifted up by one, so packageType 0 is sent as 1. UTE gets the
        // value unchanged. screenType goes unchanged to both.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().getSupportWatchFace(packageType + 1, screenType);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().getSupportWatchFace(packageType, screenType);
                break;
        }
    }

    /**
     * 开启/关闭血氧测量
     */
    public void measureOxygen(boolean isMeasure) {
        // QC has no case here; its oxygen switch is reached through setOxygenDetectionSwitch.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().measureOxygen(isMeasure);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().measureOxygen(isMeasure);
                break;
        }
    }

    /**
     * 开启/关闭血压测量
     */
    public void measurePressure(boolean isMeasure) {
        // QC has no case here; its pressure switch is reached through setPressureDetectionSwitch.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().measurePressure(isMeasure);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().measurePressure(isMeasure);
                break;
        }
    }

    /**
     * 连续心率检测开关
     */
    public void measureHeartRate(boolean isMeasure) {
        // QC has no case here; its heart-rate switch is reached through setHeartRateMeasure.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().measureHeartRate(isMeasure);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().measureHeartRate(isMeasure);
                break;
        }
    }

    /**
     * Treats the input as Celsius. When the app's setting is not Celsius the value goes through
     * UnitChangeUtil.cToF; otherwise it is returned unchanged.
     */
    private int getWeatherChange(int temp) {
        int weatherTemp = temp;
        if (!DataManager.isTempC()) {
            weatherTemp = UnitChangeUtil.cToF(temp);
        }
        return weatherTemp;
    }

    /**
     * Returns without sending when the weather is null, no company is stored, or isConnected
     * reports no device. Weather is dropped, not queued, while disconnected.
     */
    public void setWeather(Weather weather) {
        if (weather == null)
            return;
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        if (!isConnected()) {
            return;
        }
        switch (company) {
            case "MOY":
                CRPTodayWeatherInfo todayWeatherInfo = new CRPTodayWeatherInfo();
                // The Weather's id is mapped to MOY's numbering first. The current temperature
                // goes through getWeatherChange, and the other today fields are copied as they
                // are.
                todayWeatherInfo.setWeatherId(getWeatherIdByMOY(weather.getWeatherId()));
                todayWeatherInfo.setTemp(getWeatherChange(weather.getTemp()));
                todayWeatherInfo.setPm25(weather.getPm25());
                todayWeatherInfo.setLunar(weather.getLunar());
                todayWeatherInfo.setFestival(weather.getFestival());
                todayWeatherInfo.setCity(weather.getCity());
                MOYFunctionManager.getInstance().setTodayWeather(todayWeatherInfo);

                // All seven future entries reuse today's mapped weather id. Entry 0 carries
                // today's max and min, and entries 1 to 6 all carry tomorrow's max and min, each
                // passed through getWeatherChange.
                List<CRPFutureWeatherInfo.FutureBean> futureBeans = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    if (i == 0) {
                        futureBeans.add(new CRPFutureWeatherInfo.FutureBean(todayWeatherInfo.getWeatherId(), getWeatherChange(weather.getMax()), getWeatherChange(weather.getMin())));
                    } else {
                        futureBeans.add(new CRPFutureWeatherInfo.FutureBean(todayWeatherInfo.getWeatherId(), getWeatherChange(weather.getTmrMax()), getWeatherChange(weather.getTmrMin())));
                    }
                }
                MOYFunctionManager.getInstance().setFutureWeather(futureBeans);
                break;
            case "UTE":
                // UTE receives codes mapped by getCodeByUTE from the Weather's code and tmrCode
                // fields, not from weatherId. Temperatures are sent without getWeatherChange.
                // Today's values fill the first day, and days two to seven all repeat tomorrow's
                // code, max and min.
                SevenDayWeatherInfo sevenDayWeatherInfo = new SevenDayWeatherInfo();
                sevenDayWeatherInfo.setCityName(weather.getCity());
                sevenDayWeatherInfo.setTodayWeatherCode(String.valueOf(getCodeByUTE(weather.getCode())));
                sevenDayWeatherInfo.setTodayTmpMax(weather.getMax());
                sevenDayWeatherInfo.setTodayTmpMin(weather.getMin());
                sevenDayWeatherInfo.setTodayAqi(weather.getApi());
                sevenDayWeatherInfo.setTodayPm25(weather.getPm25());
                sevenDayWeatherInfo.setTodayTmpCurrent(weather.getTemp());
                sevenDayWeatherInfo.setSecondDayTmpMax(weather.getTmrMax());
                sevenDayWeatherInfo.setSecondDayTmpMin(weather.getTmrMin());
                sevenDayWeatherInfo.setSecondDayWeatherCode(String.valueOf(getCodeByUTE(weather.getTmrCode())));
                sevenDayWeatherInfo.setThirdDayTmpMax(weather.getTmrMax());
                sevenDayWeatherInfo.setThirdDayTmpMin(weather.getTmrMin());
                sevenDayWeatherInfo.setThirdDayWeatherCode(String.valueOf(getCodeByUTE(weather.getTmrCode())));
                sevenDayWeatherInfo.setFourthDayTmpMax(weather.getTmrMax());
                sevenDayWeatherInfo.setFourthDayTmpMin(weather.getTmrMin());
                sevenDayWeatherInfo.setFourthDayWeatherCode(String.valueOf(getCodeByUTE(weather.getTmrCode())));
                sevenDayWeatherInfo.setFifthDayTmpMax(weather.getTmrMax());
                sevenDayWeatherInfo.setFifthDayTmpMin(weather.getTmrMin());
                sevenDayWeatherInfo.setFifthDayWeatherCode(String.valueOf(getCodeByUTE(weather.getTmrCode())));
                sevenDayWeatherInfo.setSixthDayTmpMax(weather.getTmrMax());
                sevenDayWeatherInfo.setSixthDayTmpMin(weather.getTmrMin());
                sevenDayWeatherInfo.setSixthDayWeatherCode(String.valueOf(getCodeByUTE(weather.getTmrCode())));
                sevenDayWeatherInfo.setSeventhDayTmpMax(weather.getTmrMax());
                sevenDayWeatherInfo.setSeventhDayTmpMin(weather.getTmrMin());
                sevenDayWeatherInfo.setSeventhDayWeatherCode(String.valueOf(getCodeByUTE(weather.getTmrCode())));
                UTEFunctionManager.getInstance().setTodayWeather(sevenDayWeatherInfo);
                break;
            case "QC":
                // Sends five forecast requests with indexes 0 to 4, each stamped by
                // TimeUtil.getLaterTimeStamp(i). All share today's mapped weather type. Index 0
                // uses today's min and max, and the rest use tomorrow's, sent without
                // getWeatherChange. Humidity is fixed at 10 and takeUmbrella at false.
                for (int i = 0; i < 5; i++) {
                    WeatherForecastReq.WeatherForecastBuilder weatherForecastBuilder = new WeatherForecastReq.WeatherForecastBuilder()
                            .setIndex(i)
                            .setTimeStamp(TimeUtil.getLaterTimeStamp(i))
                            .setWeatherType(getWeatherIdByQC(weather.getWeatherId()))
                            .setMinDegree(i == 0 ? weather.getMin() : weather.getTmrMin())
                            .setMaxDegree(i == 0 ? weather.getMax() : weather.getTmrMax())
                            .setHumidity(10)
                            .setTakeUmbrella(false);
                    QCFunctionManager.getInstance().setWeather(weatherForecastBuilder);
                }
                break;
        }
    }

    /**
     * 全球天气id获取手表天气id
     *
     * @param weatherType
     * @return
     */
    private int getWeatherIdByQC(Integer weatherType) {
        // A null or unlisted id gives 0. For example, 305 is in the rain group and gives 3. 153
        // and 154 give 2, like 101 to 104. 502 gives 5 here but 7 in getWeatherIdByMOY.
        int weatherId = 0;
        if (weatherType != null) {
            switch (weatherType) {
                case 150:
                case 100:
                    weatherId = 1;
                    break;
                case 101:
                case 102:
                case 103:
                case 104:
                    weatherId = 2;
                    break;
                case 153:
                case 154:
                    weatherId = 2;
                    break;
                case 300:
                case 301:
                case 302:
                case 303:
                case 304:
                case 305:
                case 306:
                case 307:
                case 308:
                case 309:
                case 310:
                case 311:
                case 312:
                case 313:
                case 314:
                case 315:
                case 316:
                case 317:
                case 318:
                case 399:
                    weatherId = 3;//天气预报:雨
                    break;
                case 400:
                case 401:
                case 402:
                case 403:
                case 404:
                case 405:
                case 406:
                case 407:
                case 408:
                case 409:
                case 410:
                case 499:
                    weatherId = 4;//天气预报:雪
                    break;
                case 500:
                case 501:
                case 502:
                case 509:
                case 510:
                case 511:
                case 512:
                case 513:
                case 514:
                case 515:
                    weatherId = 5;//天气预报:雾霾
                    break;
                case 350:
                case 351:
                    weatherId = 3;
                    break;
                case 456:
                case 457:
                    weatherId = 4;
                    break;
            }
        }
        return weatherId;
    }

    /**
     * 全球天气id获取手表天气id
     *
     * @param weatherType
     * @return
     */
    private int getWeatherIdByMOY(Integer weatherType) {
        // Takes the same input ids as getWeatherIdByQC but maps them differently. For example, 100
        // and 150 give 5 here instead of 1, while 101 to 103 and 153 give 0. 503, 504, 507 and 508
        // give 6. A null or unlisted id gives 0.
        int weatherId = 0;
        if (weatherType != null) {
            switch (weatherType) {
                case 150:
                case 100:
                    weatherId = 5;//天气预报:晴
                    break;
                case 101:
                case 102:
                case 103:
                case 153:
                    weatherId = 0;
                    break;
                case 104:
                case 154:
                    weatherId = 2;//天气预报：多云
                    break;
                case 300:
                case 301:
                case 302:
                case 303:
                case 304:
                case 305:
                case 306:
                case 307:
                case 308:
                case 309:
                case 310:
                case 311:
                case 312:
                case 313:
                case 314:
                case 315:
                case 316:
                case 317:
                case 318:
                case 399:
                    weatherId = 3;//天气预报:雨
                    break;
                case 400:
                case 401:
                case 402:
                case 403:
                case 404:
                case 405:
                case 406:
                case 407:
                case 408:
                case 409:
                case 410:
                case 499:
                    weatherId = 4;//天气预报:雪
                    break;
                case 500:
                case 501:
                    weatherId = 1;//天气预报:雾霾
                    break;
                case 350:
                case 351:
                    weatherId = 3;
                    break;
                case 456:
                case 457:
                    weatherId = 4;
                    break;
                case 502:
                    weatherId = 7;
                    break;
                case 503:
                case 504:
                    weatherId = 6;
                    break;
                case 507:
                case 508:
                    weatherId = 6;//沙尘暴:大风
                    break;
                case 509:
                case 510:
                case 514:
                case 515:
                    weatherId = 1;//沙尘暴:雾霾
                    break;
                case 511:
                case 512:
                case 513:
                    weatherId = 7;//雾霾
                    break;
            }
        }
        return weatherId;
    }

    /**
     * 和风天气id获取手表天气id
     *
     * @param weatherType
     * @return
     */
    private int getCodeByUTE(Integer weatherType) {
        // Unlike the other two mappings, this one returns 100 for a null or unlisted id. Most ids
        // pass through: 101 to 104 return themselves, 105 and 150 give 100, 153 gives 103 and 154
        // gives 104. Each listed rain id, and 350 and 351, give 300. 507 gives 212, and 508 and
        // 900 give 213. Snow ids such as 400 are not listed, so they give 100 too.
        int weatherId = 100;
        if (weatherType != null) {
            switch (weatherType) {
                case 150:
                case 100:
                case 105:
                    weatherId = 100;//天气预报：晴
                    break;
                case 101:
                    weatherId = 101;
                    break;
                case 102:
                    weatherId = 102;
                    break;
                case 103:
                    weatherId = 103;
                    break;
                case 104:
                    weatherId = 104;
                    break;
                case 153:
                    weatherId = 103;//天气预报：多云
                    break;
                case 154:
                    weatherId = 104;
                    break;
                case 300:
                case 301:
                case 302:
                case 303:
                case 304:
                case 305:
                case 306:
                case 307:
                case 308:
                case 309:
                case 310:
                case 311:
                case 312:
                case 313:
                case 314:
                case 315:
                case 316:
                case 317:
                case 318:
                case 399:
                    weatherId = 300;//天气预报:雨
                    break;
                case 507:
                    weatherId = 212;
                    break;
                case 508:
                    weatherId = 213;
                    break;
                case 350:
                case 351:
                    weatherId = 300;
                    break;
                case 900:
                    weatherId = 213;
                    break;
            }
        }
        return weatherId;
    }

    /**
     * Only UTE acts. The MOY case is empty and QC has no case.
     */
    public void setMultipleSportsModes(boolean multipleSportsModes, int sportsMode) {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                break;
            case "UTE":
                UTEFunctionManager.getInstance().setMultipleSportsModes(multipleSportsModes, sportsMode);
                break;
        }
    }

    /**
     * Only MOY is asked for its DFU status.
     */
    public void queryDeviceStatus() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "MOY":
                MOYFunctionManager.getInstance().queryDeviceDfuStatus();
                break;
        }
    }

    /**
     * True while no firmware version is stored locally, so callers know a firmware query is still
     * needed. Once any version string is stored, this returns false.
     */
    public boolean isNeedGetFireversion() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getFirmwareVersion())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These are fixed limits, not read from the device: 3 for MOY and UTE, 10 for QC, and 0 when
     * there is no company or an unknown one.
     */
    public int getSupportMaxClockCount() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return 0;
        }
        switch (company) {
            case "MOY":
            case "UTE":
                return 3;
            case "QC":
                return 10;
        }
        return 0;
    }

    /**
     * Only QC supports one-key measuring, started here and stopped by endOneKeyMeasure.
     */
    public void startOneKeyMeasure() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "QC":
                QCFunctionManager.getInstance().startOneKeyMeasure();
                break;
        }
    }

    public void endOneKeyMeasure() {
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        switch (company) {
            case "QC":
                QCFunctionManager.getInstance().endOneKeyMeasure();
                break;
        }
    }

    /**
     * Reads the language of the configuration's locale. Returns true for de, fr, es, it or pt and
     * false for anything else. application must be set, so init must have run.
     */
    public boolean isSpecialLanguage() {
        Locale mLocale = application.getResources().getConfiguration().locale;
        LogUtil.i("mLocale.getDisplayLanguage() = " + mLocale.getLanguage());
        String language = mLocale.getLanguage();
        switch (language) {
            case "de":
            case "fr":
            case "es":
            case "it":
            case "pt":
                return true;
        }
        return false;
    }

    /**
     * Uses the same lookup as isSpecialLanguage, but is true only for ru.
     */
    public boolean isSpecialRuLanguage() {
        Locale mLocale = application.getResources().getConfiguration().locale;
        LogUtil.i("mLocale.getDisplayLanguage() = " + mLocale.getLanguage());
        String language = mLocale.getLanguage();
        switch (language) {
            case "ru":
                return true;
        }
        return false;
    }

    /**
     * Maps the language code to the number sent with the version requests below: zh 1, ja 2, ko 3,
     * de 4, fr 5, es 6, ru 8, it 10, pt 11, hi 12. Anything else, en included, gives 0. The values
     * 7 and 9 are never produced.
     */
    public int getLanguageType() {
        Locale mLocale = application.getResources().getConfiguration().locale;
        LogUtil.i("mLocale.getDisplayLanguage() = " + mLocale.getLanguage());
        String language = mLocale.getLanguage();
        switch (language) {
            case "zh":
                return 1;
            case "ja":
                return 2;
            case "ko":
                return 3;
            case "de":
                return 4;
            case "fr":
                return 5;
            case "es":
                return 6;
            case "ru":
                return 8;
            case "it":
                return 10;
            case "pt":
                return 11;
            case "hi":
                return 12;
            default:
                return 0;
        }
    }

    public void checkNewVersion(IRequestCallBack<String> callBack) {
        // Sends the package name, app name, version code and version name, plus getLanguageType.
        // On success only the version name comes back, or null when the response itself is null.
        // Failures pass the errno and message straight through. A null callBack is allowed and
        // simply receives nothing.
        iApkModel.get(AppUtil.getPackageName(getApplication()), AppUtil.getAppName(getApplication()), AppUtil.getVersionCode(getApplication()), AppUtil.getVersionName(getApplication()), getInstance().getLanguageType(), new IRequestCallBack<ApkBean>() {
            @Override
            public void onSuccess(ApkBean data) {
                if (data == null) {
                    if (callBack != null) {
                        callBack.onSuccess(null);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(data.getVersionName());
                    }
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (callBack != null) {
                    callBack.onFail(errno, errmsg);
                }
            }
        });
    }

    public void checkAppUpdate(IRequestCallBack<AppUpdate> callBack, boolean autoCheck) {
        // An automatic call runs at most once per process. The flag is cleared before the request
        // goes out, so a later automatic call returns early even if the first request failed.
        // Manual calls (autoCheck false) skip this test and always send a request.
        if (autoCheck && !isCheckAppUpdate) {
            return;
        }
        isCheckAppUpdate = false;
        iApkModel.get(AppUtil.getPackageName(getApplication()), AppUtil.getAppName(getApplication()), AppUtil.getVersionCode(getApplication()), AppUtil.getVersionName(getApplication()), getInstance().getLanguageType(), new IRequestCallBack<ApkBean>() {
            @Override
            public void onSuccess(ApkBean data) {
                // A null response ends the check without any callback, so the caller hears neither
                // success nor failure.
                if (data == null) {
                    return;
                }
                // Only automatic checks honour isOpen: a value of 0 ends them silently. A manual
                // check reports the update regardless.
                if (autoCheck) {
                    if (data.getIsOpen() == 0) {
                        return;
                    }
                }
                StringBuilder content = new StringBuilder("");
                // Release notes are split on CRLF. Lines that are exactly "[" or "]" are dropped,
                // and the rest are joined again with the platform line separator and trimmed. For
                // example, "[\r\nFix A\r\nFix B\r\n]" becomes "Fix A" and "Fix B" on two lines.
                String[] split = data.getContent().split("\r\n");
                if (split != null && split.length > 0) {
                    for (String s : split) {
                        if (s.equals("[") || s.equals("]")) {
                            continue;
                        }
                        content.append(s).append(System.getProperty("line.separator"));
                    }
                }
                String txtContent = content.toString().trim();
                AppUpdate appUpdate = new AppUpdate();
                appUpdate.setContent(txtContent);
                // The update's title is the server's version name, and its content is the cleaned
                // notes.
                appUpdate.setTitle(data.getVersionName());
                if (callBack != null) {
                    callBack.onSuccess(appUpdate);
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (callBack != null) {
                    callBack.onFail(errno, errmsg);
                }
            }
        });
    }
}
