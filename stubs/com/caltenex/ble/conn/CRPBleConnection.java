// Replacement for the MOY band SDK's CRPBleConnection (see the class comment).
package com.caltenex.ble.conn;

import android.os.Handler;
import android.os.Looper;

import com.caltenex.ble.conn.bean.CRPAlarmClockInfo;
import com.caltenex.ble.conn.bean.CRPCustomizeWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPHandWashingPeriodInfo;
import com.caltenex.ble.conn.bean.CRPHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPMessageInfo;
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;
import com.caltenex.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.caltenex.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.conn.bean.CRPStepInfo;
import com.caltenex.ble.conn.bean.CRPSupportWatchFaceInfo;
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
import com.caltenex.ble.conn.callback.CRPDeviceSupportWatchFaceCallback;
import com.caltenex.ble.conn.callback.CRPDeviceTimeSystemCallback;
import com.caltenex.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback;
import com.caltenex.ble.conn.callback.CRPDeviceVersionCallback;
import com.caltenex.ble.conn.callback.CRPDeviceWatchFaceCallback;
import com.caltenex.ble.conn.callback.CRPDeviceWatchFaceStoreCallback;
import com.caltenex.ble.conn.command.DeviceCommands;
import com.caltenex.ble.conn.command.NotificationCommands;
import com.caltenex.ble.conn.command.TextCommands;
import com.caltenex.ble.conn.command.WatchFaceCommands;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.Band;

/**
 * Replacement for the MOY band SDK's CRPBleConnection: the link to one band, here the stand-in
 * band with the connection's MAC. Every answer and event reaches the app on the main thread.
 * Setters write the band's settings under the names below; queries answer from them; messages,
 * call alerts, watch-face layouts and device queries go to the band as the packets that
 * com.caltenex.ble.conn.command builds; history syncs compute the beans from the band's records.
 * Settings: deviceVersion, language, goalSteps, alarmClock.&lt;id&gt;, quickView, sedentaryReminder,
 * sedentaryReminderPeriod, doNotDisturbTime, timeSystem, tempUnit, timingMeasureHeartRate,
 * metricSystem, otherMessage, cameraView, time, userInfo, stepLength, breathingLight,
 * physiologcalPeriod, drinkWaterReminder, handWashingReminder, displayTime, maxHeartRate,
 * maxHeartRateEnable, displayWatchFace, watchFace, watchFaceLayout, measureHeartRate,
 * measureBloodPressure, measureBloodOxygen, movement; read only: supportWatchFace, dfuStatus.
 * The watch-face store is the JSON file that the system property "standin.moyWatchFaces" names
 * (default stubs/com/caltenex/ble/watch-faces.json); its relative addresses are resolved against
 * the property "standin.moyWatchFaceBase".
 */
public class CRPBleConnection implements Band.Listener {

    private static final Gson GSON = new Gson();
    private static final int DAY_SLOTS = 288;
    private static final int SLOT_MINUTES = 5;
    /** The goal a band holds before one is written to it. */
    private static final int FACTORY_GOAL_STEPS = 8000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String mac;
    private Band band;
    private volatile boolean connected;
    private boolean measuringOnceHeartRate;

    private CRPBleConnectionStateListener stateListener;
    private CRPPhoneOperationListener phoneOperationListener;
    private CRPFindPhoneListener findPhoneListener;
    private CRPCameraOperationListener cameraOperationListener;
    private CRPBloodPressureChangeListener bloodPressureChangeListener;
    private CRPBloodOxygenChangeListener bloodOxygenChangeListener;
    private CRPDeviceBatteryListener batteryListener;
    private CRPWeatherChangeListener weatherChangeListener;
    private CRPStepChangeListener stepChangeListener;
    private CRPStepsCategoryChangeListener stepsCategoryListener;
    private CRPSleepChangeListener sleepChangeListener;
    private CRPHeartRateChangeListener heartRateChangeListener;

    CRPBleConnection(String mac) {
        this.mac = mac;
    }

    /** Links to the band in range with this MAC, or reports state 0 when there is none. */
    void open() {
        mainHandler.post(() -> {
            band = Band.find(mac);
            if (band == null) {
                if (stateListener != null) stateListener.onConnectionStateChange(0);
                return;
            }
            band.addListener(this);
            band.setConnected(true);
        });
    }

    @Override
    public void onBandEvent(Band band, String event, int... args) {
        mainHandler.post(() -> deliver(event, args));
    }

    private void deliver(String event, int[] args) {
        switch (event) {
            case Band.CONNECTION:
                connected = args[0] == 1;
                if (stateListener != null) stateListener.onConnectionStateChange(connected ? 2 : 0);
                break;
            case Band.FIND_PHONE:
                if (findPhoneListener != null) findPhoneListener.onFindPhone();
                break;
            case Band.FIND_PHONE_STOP:
                if (findPhoneListener != null) findPhoneListener.onFindPhoneComplete();
                break;
            case Band.SHUTTER:
                if (cameraOperationListener != null) cameraOperationListener.onTakePhoto();
                break;
            case Band.MUSIC:
                // The band's music keys carry the SDK's operation codes (0, 1, 2, 4, 5).
                if (phoneOperationListener != null) phoneOperationListener.onOperationChange(args[0]);
                break;
            case Band.REJECT_CALL:
                if (phoneOperationListener != null) phoneOperationListener.onOperationChange(3);
                break;
            case Band.LIVE_STEPS:
                if (stepChangeListener != null) {
                    CRPStepInfo today = stepInfo(0);
                    stepChangeListener.onStepChange(new CRPStepInfo(args[0], today.getDistance(), today.getCalories()));
                }
                break;
            case Band.LIVE_HEART:
                if (heartRateChangeListener != null) {
                    heartRateChangeListener.onMeasuring(args[0]);
                    if (measuringOnceHeartRate) heartRateChangeListener.onOnceMeasureComplete(args[0]);
                }
                if (measuringOnceHeartRate) {
                    measuringOnceHeartRate = false;
                    put("measureHeartRate", false);
                }
                break;
            case Band.LIVE_PRESSURE:
                if (bloodPressureChangeListener != null) bloodPressureChangeListener.onBloodPressureChange(args[0], args[1]);
                break;
            case Band.LIVE_OXYGEN:
                if (bloodOxygenChangeListener != null) bloodOxygenChangeListener.onBloodOxygenChange(args[0]);
                break;
            default:
                break;
        }
    }

    // ---- link ----

    public boolean isConnected() {
        return connected;
    }

    /** Releases the link; this connection hears nothing more. */
    public void close() {
        Band b = band;
        if (b != null) {
            b.removeListener(this);
            if (connected) b.setConnected(false);
        }
        connected = false;
        stateListener = null;
    }

    private boolean linked() {
        return band != null && connected;
    }

    /** Runs an answer of the band on the main thread; a band that is not linked answers nothing. */
    private void answer(Runnable runnable) {
        if (linked()) mainHandler.post(runnable);
    }

    private void put(String setting, Object value) {
        if (linked()) band.put(setting, value);
    }

    private void send(Object pushed) {
        if (linked()) band.receive(pushed);
    }

    private int intSetting(String setting, int defaultValue) {
        Object v = band.settings.get(setting);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        return defaultValue;
    }

    private boolean boolSetting(String setting) {
        Object v = band.settings.get(setting);
        if (v instanceof Number) return ((Number) v).intValue() != 0;
        return Boolean.TRUE.equals(v);
    }

    /** A setting as a bean: as written by the app, or as read from the bands' JSON file. */
    private <T> T beanSetting(String setting, Class<T> type) {
        return asBean(band.settings.get(setting), type);
    }

    private static <T> T asBean(Object v, Class<T> type) {
        if (v == null) return null;
        if (type.isInstance(v)) return type.cast(v);
        return GSON.fromJson(GSON.toJsonTree(v), type);
    }

    // ---- listeners ----

    public void setConnectionStateListener(CRPBleConnectionStateListener listener) { stateListener = listener; }
    public void setPhoneOperationListener(CRPPhoneOperationListener listener) { phoneOperationListener = listener; }
    public void setFindPhoneListener(CRPFindPhoneListener listener) { findPhoneListener = listener; }
    public void setCameraOperationListener(CRPCameraOperationListener listener) { cameraOperationListener = listener; }
    public void setBloodPressureChangeListener(CRPBloodPressureChangeListener listener) { bloodPressureChangeListener = listener; }
    public void setBloodOxygenChangeListener(CRPBloodOxygenChangeListener listener) { bloodOxygenChangeListener = listener; }
    public void setDeviceBatteryListener(CRPDeviceBatteryListener listener) { batteryListener = listener; }
    public void setWeatherChangeListener(CRPWeatherChangeListener listener) { weatherChangeListener = listener; }
    public void setStepChangeListener(CRPStepChangeListener listener) { stepChangeListener = listener; }
    public void setStepsCategoryListener(CRPStepsCategoryChangeListener listener) { stepsCategoryListener = listener; }
    public void setSleepChangeListener(CRPSleepChangeListener listener) { sleepChangeListener = listener; }
    public void setHeartRateChangeListener(CRPHeartRateChangeListener listener) { heartRateChangeListener = listener; }

    // ---- queries ----

    public void queryDeviceBattery() {
        answer(() -> { if (batteryListener != null) batteryListener.onDeviceBattery(band.battery); });
    }

    public void queryFrimwareVersion(CRPDeviceFirmwareVersionCallback callback) {
        answer(() -> callback.onDeviceFirmwareVersion(band.firmware));
    }

    public void queryDeviceVersion(CRPDeviceVersionCallback callback) {
        answer(() -> callback.onDeviceVersion(intSetting("deviceVersion", 0)));
    }

    /**
     * The second argument, the list of languages the band supports, is always an empty array here,
     * whereas the SDK's language callback passes the languages the connected band reports it can
     * show.
     */
    public void queryDeviceLanguage(CRPDeviceLanguageCallback callback) {
        answer(() -> callback.onDeviceLanguage(intSetting("language", 0), new int[0]));
    }

    public void queryGoalStep(CRPDeviceGoalStepCallback callback) {
        answer(() -> callback.onGoalStep(intSetting("goalSteps", FACTORY_GOAL_STEPS)));
    }

    public void queryAllAlarmClock(CRPDeviceAlarmClockCallback callback) {
        answer(() -> {
            List<CRPAlarmClockInfo> list = new ArrayList<>();
            for (Map.Entry<String, Object> e : band.settings.entrySet()) {
                if (e.getKey().startsWith("alarmClock.")) list.add(asBean(e.getValue(), CRPAlarmClockInfo.class));
            }
            list.sort((a, b) -> Integer.compare(a.getId(), b.getId()));
            callback.onAlarmClock(list);
        });
    }

    public void queryQuickView(CRPDeviceQuickViewCallback callback) {
        answer(() -> callback.onQuickView(boolSetting("quickView")));
    }

    public void querySedentaryReminder(CRPDeviceSedentaryReminderCallback callback) {
        answer(() -> callback.onSedentaryReminder(boolSetting("sedentaryReminder")));
    }

    public void querySedentaryReminderPeriod(CRPDeviceSedentaryReminderPeriodCallback callback) {
        answer(() -> {
            CRPSedentaryReminderPeriodInfo info = beanSetting("sedentaryReminderPeriod", CRPSedentaryReminderPeriodInfo.class);
            callback.onSedentaryReminderPeriod(info != null ? info : new CRPSedentaryReminderPeriodInfo((byte) 0, (byte) 0, (byte) 0, (byte) 0));
        });
    }

    public void queryDoNotDistrubTime(CRPDevicePeriodTimeCallback callback) {
        answer(() -> {
            CRPPeriodTimeInfo info = beanSetting("doNotDisturbTime", CRPPeriodTimeInfo.class);
            callback.onPeriodTime(0, info != null ? info : new CRPPeriodTimeInfo(0, 0, 0, 0));
        });
    }

    public void queryTimeSystem(CRPDeviceTimeSystemCallback callback) {
        answer(() -> callback.onTimeSystem(intSetting("timeSystem", 0)));
    }

    /** Answered through the weather listener. */
    public void queryTempUnit() {
        answer(() -> { if (weatherChangeListener != null) weatherChangeListener.onTempUnitChange(intSetting("tempUnit", 0)); });
    }

    public void queryTimingMeasureHeartRate(CRPDeviceTimingMeasureHeartRateCallback callback) {
        answer(() -> callback.onTimingMeasure(intSetting("timingMeasureHeartRate", 0)));
    }

    public void queryOtherMessageState(CRPDeviceOtherMessageCallback callback) {
        answer(() -> callback.onOtherMessage(boolSetting("otherMessage")));
    }

    public void queryDeviceDfuStatus(CRPDeviceDfuStatusCallback callback) {
        send(DeviceCommands.buildStatusQuery());
        answer(() -> callback.onDfuStatus(intSetting("dfuStatus", 0)));
    }

    public void queryDisplayWatchFace(CRPDeviceDisplayWatchFaceCallback callback) {
        send(WatchFaceCommands.buildWatchFaceQuery());
        answer(() -> callback.onDisplayWatchFace(intSetting("displayWatchFace", 1)));
    }

    /** Answered only to the steps-category listener, which the app never sets. */
    public void queryStepsCategory(int dateType) {
    }

    // ---- watch faces ----

    public void querySupportWatchFace(CRPDeviceSupportWatchFaceCallback callback) {
        answer(() -> {
            List<Integer> types = new ArrayList<>();
            Object v = band.settings.get("supportWatchFace");
            if (v instanceof List) {
                for (Object o : (List<?>) v) types.add(((Number) o).intValue());
            }
            callback.onSupportWatchFace(new CRPSupportWatchFaceInfo(types));
        });
    }

    /** One page (pageIndex from 1) of the store's faces whose type is among types. */
    public void queryWatchFaceStore(List<Integer> types, String firmwareVersion, int pageSize, int pageIndex,
                                    CRPDeviceWatchFaceStoreCallback callback) {
        answer(() -> {
            List<CRPWatchFaceInfo.WatchFaceBean> faces = storeFaces();
            if (faces == null) {
                callback.onError("watch-face store unavailable");
                return;
            }
            List<CRPWatchFaceInfo.WatchFaceBean> fitting = new ArrayList<>();
            for (CRPWatchFaceInfo.WatchFaceBean face : faces) {
                if (types.contains(face.getType())) fitting.add(face);
            }
            int from = Math.max(0, (pageIndex - 1) * pageSize);
            int to = Math.min(fitting.size(), from + pageSize);
            callback.onWatchFaceStoreChange(new CRPWatchFaceInfo(from < to ? new ArrayList<>(fitting.subList(from, to)) : new ArrayList<>()));
        });
    }

    public void queryWatchFaceOfID(int id, CRPDeviceWatchFaceCallback callback) {
        answer(() -> {
            List<CRPWatchFaceInfo.WatchFaceBean> faces = storeFaces();
            if (faces != null) {
                for (CRPWatchFaceInfo.WatchFaceBean face : faces) {
                    if (face.getId() == id) {
                        callback.onWatchFaceChange(face);
                        return;
                    }
                }
            }
            callback.onError("no watch face " + id);
        });
    }

    private static List<CRPWatchFaceInfo.WatchFaceBean> storeFaces() {
        String file = System.getProperty("standin.moyWatchFaces", "stubs/com/caltenex/ble/watch-faces.json");
        String base = System.getProperty("standin.moyWatchFaceBase", "");
        try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            List<CRPWatchFaceInfo.WatchFaceBean> faces = GSON.fromJson(r, new TypeToken<List<CRPWatchFaceInfo.WatchFaceBean>>() { }.getType());
            for (CRPWatchFaceInfo.WatchFaceBean face : faces) {
                face.setFile(resolve(base, face.getFile()));
                face.setPreview(resolve(base, face.getPreview()));
            }
            return faces;
        } catch (Exception e) {
            return null;
        }
    }

    private static String resolve(String base, String address) {
        if (address == null || address.contains("://") || base.isEmpty()) return address;
        return base.endsWith("/") ? base + address : base + "/" + address;
    }

    /** Sends the face file in 4 KB pieces, reporting progress; the band keeps the face and shows it. */
    public void sendWatchFace(CRPCustomizeWatchFaceInfo info, CRPFileTransListener listener, int timeoutSeconds) {
        if (!linked()) {
            mainHandler.post(() -> listener.onError(-1));
            return;
        }
        mainHandler.post(() -> {
            byte[] data;
            try {
                data = Files.readAllBytes(info.getFile().toPath());
            } catch (Exception e) {
                listener.onError(-1);
                return;
            }
            listener.onTransProgressStarting();
            // The progress loop runs straight through inside one main-thread post, with no pause
            // between pieces, so timeoutSeconds is never read and no transfer can time out here;
            // the SDK streams the file to the band over Bluetooth, where the timeout decides when
            // a stalled transfer is given up.
            for (int sent = 0; sent < data.length; ) {
                sent = Math.min(data.length, sent + 4096);
                listener.onTransProgressChanged(sent * 100 / data.length);
            }
            send(info);
            put("watchFace", info.getId());
            listener.onTransCompleted();
        });
    }

    public void sendWatchFaceLayout(CRPWatchFaceLayoutInfo info) {
        send(WatchFaceCommands.buildWatchFaceLayout(info));
        put("watchFaceLayout", info);
    }

    public void sendDisplayWatchFace(byte watchFace) {
        put("displayWatchFace", (int) watchFace);
    }

    // ---- messages and calls ----

    /** An incoming call (type 0) shows its number as the band's call text; other types are notifications. */
    public void sendMessage(CRPMessageInfo info) {
        String text = info.getMessage() == null ? "" : info.getMessage();
        if (info.getType() == 0) {
            send(TextCommands.buildCommand(text));
        } else {
            send(NotificationCommands.buildNotificationCommand((byte) info.getType(), text));
        }
    }

    /** The call was answered or ended on the phone: the band clears its call alert. */
    public void sendCall0ffHook() {
        send(NotificationCommands.buildClearCommand());
    }

    // ---- settings ----

    public void syncTime() { put("time", System.currentTimeMillis()); }
    public void sendDeviceVersion(byte version) { put("deviceVersion", (int) version); }
    public void sendDeviceLanguage(byte language) { put("language", (int) language); }
    public void sendMetricSystem(byte metricSystem) { put("metricSystem", (int) metricSystem); }
    public void sendQuickView(boolean enable) { put("quickView", enable); }
    public void sendGoalSteps(int steps) { put("goalSteps", steps); }
    public void sendAlarmClock(CRPAlarmClockInfo info) { put("alarmClock." + info.getId(), info); }
    public void sendSedentaryReminder(boolean enable) { put("sedentaryReminder", enable); }
    public void sendSedentaryReminderPeriod(CRPSedentaryReminderPeriodInfo info) { put("sedentaryReminderPeriod", info); }
    public void sendDoNotDistrubTime(CRPPeriodTimeInfo info) { put("doNotDisturbTime", info); }
    public void sendTimeSystem(byte timeSystem) { put("timeSystem", (int) timeSystem); }
    public void sendTempUnit(byte unit) { put("tempUnit", (int) unit); }
    public void enableTimingMeasureHeartRate(int interval) { put("timingMeasureHeartRate", interval); }
    public void disableTimingMeasureHeartRate() { put("timingMeasureHeartRate", 0); }
    public void sendOtherMessageState(boolean enable) { put("otherMessage", enable); }
    public void enterCameraView() { put("cameraView", true); }
    public void exitCameraView() { put("cameraView", false); }
    public void sendUserInfo(CRPUserInfo info) { put("userInfo", info); }
    public void sendStepLength(byte stepLength) { put("stepLength", stepLength & 0xFF); }
    public void sendTodayWeather(CRPTodayWeatherInfo info) { send(info); }
    public void sendFutureWeather(CRPFutureWeatherInfo info) { send(info); }
    public void sendBreathingLight(boolean enable) { put("breathingLight", enable); }
    public void sendPhysiologcalPeriod(CRPPhysiologcalPeriodInfo info) { put("physiologcalPeriod", info); }
    public void enableDrinkWaterReminder(CRPDrinkWaterPeriodInfo info) { put("drinkWaterReminder", info); }
    public void disableDrinkWaterReminder() { put("drinkWaterReminder", null); }
    public void enableHandWashingReminder(CRPHandWashingPeriodInfo info) { put("handWashingReminder", info); }
    public void disableHandWashingReminder() { put("handWashingReminder", null); }
    public void sendDisplayTime(byte seconds) { put("displayTime", seconds & 0xFF); }

    public void setMaxHeartRate(byte heartRate, boolean enable) {
        put("maxHeartRate", heartRate & 0xFF);
        put("maxHeartRateEnable", enable);
    }

    // ---- device actions ----

    public void findDevice() { send("findDevice"); }
    public void sendGsensorCalibration() { send("gsensorCalibration"); }

    /** Factory reset: the band forgets its settings and its history. */
    public void reset() {
        if (!linked()) return;
        band.settings.clear();
        band.records.clear();
    }

    /** The band switches off, which drops the link. */
    public void shutDown() {
        if (linked()) band.setConnected(false);
    }

    // ---- measuring ----

    public void startMeasureOnceHeartRate() {
        measuringOnceHeartRate = true;
        put("measureHeartRate", true);
    }

    public void stopMeasureOnceHeartRate() {
        measuringOnceHeartRate = false;
        put("measureHeartRate", false);
    }

    public void startMeasureBloodPressure() { put("measureBloodPressure", true); }
    public void stopMeasureBloodPressure() { put("measureBloodPressure", false); }
    public void startMeasureBloodOxygen() { put("measureBloodOxygen", true); }
    public void stopMeasureBloodOxygen() { put("measureBloodOxygen", false); }
    public void startMovement(byte type) { put("movement", (int) type); }

    // ---- history ----

    public void syncStep() {
        answer(() -> { if (stepChangeListener != null) stepChangeListener.onStepChange(stepInfo(0)); });
    }

    /** daysBack 1 or 2. */
    public void syncPastStep(byte daysBack) {
        answer(() -> { if (stepChangeListener != null) stepChangeListener.onPastStepChange(daysBack, stepInfo(daysBack)); });
    }

    public void syncSleep() {
        answer(() -> { if (sleepChangeListener != null) sleepChangeListener.onSleepChange(sleepInfo(0)); });
    }

    /** dateType 3 is the night before last night's, 4 the one before that. */
    public void syncPastSleep(byte dateType) {
        answer(() -> { if (sleepChangeListener != null) sleepChangeListener.onPastSleepChange(dateType, sleepInfo(dateType - 2)); });
    }

    public void queryTodayHeartRate(int type) {
        answer(() -> {
            if (heartRateChangeListener != null) {
                heartRateChangeListener.on24HourMeasureResult(heartRateInfo(0, CRPHeartRateInfo.HeartRateType.TODAY_HEART_RATE));
            }
        });
    }

    public void queryPastHeartRate() {
        answer(() -> {
            if (heartRateChangeListener != null) {
                heartRateChangeListener.on24HourMeasureResult(heartRateInfo(1, CRPHeartRateInfo.HeartRateType.YESTERDAY_HEART_RATE));
            }
        });
    }

    private static long dayStart(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_YEAR, -daysBack);
        return c.getTimeInMillis();
    }

    private static int minuteOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /** The day's hourly step records added up. */
    private CRPStepInfo stepInfo(int daysBack) {
        int steps = 0, distance = 0, calories = 0;
        for (Band.Record r : band.records(Band.STEPS, dayStart(daysBack), dayStart(daysBack - 1))) {
            steps += r.values[0];
            distance += r.values[1];
            calories += r.values[2];
        }
        return new CRPStepInfo(steps, distance, calories);
    }

    /** The night that ends on the given day: segments from noon the day before to noon that day. */
    private CRPSleepInfo sleepInfo(int daysBack) {
        long noon = 12 * 60 * 60 * 1000L;
        int restful = 0, light = 0, sober = 0;
        List<CRPSleepInfo.DetailBean> details = new ArrayList<>();
        for (Band.Record r : band.records(Band.SLEEP, dayStart(daysBack) - noon, dayStart(daysBack) + noon)) {
            int minutes = r.values[0];
            int type;
            switch (r.values[1]) {
                case 1: type = 2; restful += minutes; break;
                case 2: type = 1; light += minutes; break;
                default: type = 0; sober += minutes; break;
            }
            int start = minuteOfDay(r.time);
            details.add(new CRPSleepInfo.DetailBean(start, (start + minutes) % 1440, minutes, type));
        }
        return new CRPSleepInfo(restful + light, restful, light, sober, details);
    }

    /** The day's heart-rate samples in 5-minute slots (0 where none). */
    private CRPHeartRateInfo heartRateInfo(int daysBack, CRPHeartRateInfo.HeartRateType type) {
        long from = dayStart(daysBack);
        List<Integer> slots = new ArrayList<>(Collections.nCopies(DAY_SLOTS, 0));
        for (Band.Record r : band.records(Band.HEART, from, dayStart(daysBack - 1))) {
            int slot = (int) ((r.time - from) / (SLOT_MINUTES * 60 * 1000L));
            if (slot < DAY_SLOTS) slots.set(slot, r.values[0]);
        }
        return new CRPHeartRateInfo(from, SLOT_MINUTES, slots, type);
    }
}
