package com.yc.pedometer.sdk;

import android.content.Context;
import android.content.Intent;

import com.yc.pedometer.dial.OnlineDialUtil;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.listener.WatchSyncProgressListener;
import com.yc.pedometer.utils.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;

import java.util.Arrays;

import standin.Band;

/**
 * Replacement for the UTE band SDK's WriteCommandToBLE: the commands, written to the linked stand-in band. Settings
 * go into the band's settings map, pushes (texts, vibrations, weather, dials) into its received list as
 * [command, args...], and each answer comes back as the status code of the real band. Without a link, nothing is sent.
 */
public class WriteCommandToBLE {
    /** Bytes of a dial sent per progress step. */
    private static final int DIAL_CHUNK = 4096;
    private static WriteCommandToBLE instance;
    private final Context context;
    private volatile WatchSyncProgressListener progressListener;

    private WriteCommandToBLE(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WriteCommandToBLE getInstance(Context context) {
        if (instance == null) instance = new WriteCommandToBLE(context);
        return instance;
    }

    public void syncBLETime() { set("time", System.currentTimeMillis(), 6); }

    public void sendToReadBLEVersion() {
        BluetoothLeService s = link();
        if (s == null) return;
        String version = s.band().firmware;
        s.written();
        BLEServiceOperate.post(() -> {
            SPUtil.getInstance(context).saveBleVersionName(version);
            context.sendBroadcast(new Intent(GlobalVariable.READ_BLE_VERSION_ACTION).putExtra("get_ble_version", version));
        });
    }

    public void sendToReadBLEBattery() {
        BluetoothLeService s = link();
        if (s == null) return;
        int battery = s.band().battery;
        s.written();
        BLEServiceOperate.post(() ->
                context.sendBroadcast(new Intent(GlobalVariable.READ_BATTERY_ACTION).putExtra("get_ble_battery", battery)));
    }

    public void findBand(int times) { push(0, "findBand", times); }

    /** Slots 1 to 3 answer 29 to 31. */
    public void sendToSetAlarmCommand(int slot, byte weekMask, int hour, int minute, boolean enable, int vibration) {
        set("alarm" + slot, Arrays.asList(weekMask, hour, minute, enable, vibration), 28 + slot);
    }

    public void deleteDevicesAllData() {
        BluetoothLeService s = link();
        if (s == null) return;
        s.band().records.clear();
        s.written();
    }

    public void sendSedentaryRemindCommand(int enable, int period, int startHour, int startMinute, int endHour, int endMinute, boolean flag) {
        set("sedentaryRemind", Arrays.asList(enable, period, startHour, startMinute, endHour, endMinute, flag), enable == 1 ? 25 : 26);
    }

    /** unit 1 metric 2 imperial; hourFormat 1 24-hour 2 12-hour. */
    public void sendUnitAndHourFormatToBLE(int unit, int hourFormat) {
        BluetoothLeService s = link();
        if (s == null) return;
        s.band().put("unit", unit);
        set("hourFormat", hourFormat, 27);
    }

    public void sendStepLenAndWeightToBLE(int height, int weight, int offScreenTime, int stepTarget, boolean screenBright,
                                          boolean maxHrAlarm, int maxHr, boolean isMale, int age, boolean antiLost,
                                          boolean minHrAlarm, int minHr, int tempUnit, boolean isChinese) {
        BluetoothLeService s = link();
        if (s == null) return;
        Band b = s.band();
        b.put("height", height);
        b.put("weight", weight);
        b.put("offScreenTime", offScreenTime);
        b.put("stepTarget", stepTarget);
        b.put("screenBright", screenBright);
        b.put("maxHrAlarm", maxHrAlarm);
        b.put("maxHr", maxHr);
        b.put("isMale", isMale);
        b.put("age", age);
        b.put("antiLost", antiLost);
        b.put("minHrAlarm", minHrAlarm);
        b.put("minHr", minHr);
        b.put("tempUnit", tempUnit);
        set("isChinese", isChinese, 8);
    }

    /** Answers through OnDataResult: 84 when do-not-disturb is on, 85 when off. */
    public void sendDisturbToBle(boolean flag1, boolean flag2, boolean enable, int startHour, int startMinute, int endHour, int endMinute) {
        BluetoothLeService s = link();
        if (s == null) return;
        s.band().put("disturb", Arrays.asList(flag1, flag2, enable, startHour, startMinute, endHour, endMinute));
        s.written();
        s.dataResult(enable ? 84 : 85, new byte[0]);
    }

    public void syncBandLanguage(int language) { set("language", language, 78); }

    public void open24HourRate(boolean enable) { set("24HourRate", enable, 175); }

    /** The band asks for a vibration after a text: 37 for a call (type 0), 36 for a message. */
    public void sendTextToBle(String text, int type) { push(type == 0 ? 37 : 36, "text", type, text); }

    public void openShakeMode() { set("shakeMode", true, 0); }

    public void closeShakeMode() { set("shakeMode", false, 0); }

    public void setPhysiologicalPeriod(boolean on, String startDate, int cycle, int duration) {
        set("physiologicalPeriod", Arrays.asList(on, startDate, cycle, duration), 0);
    }

    public void controlDialSwitchAandLeftRightHand(int hand, int style) {
        BluetoothLeService s = link();
        if (s == null) return;
        s.band().put("hand", hand);
        set("dialStyle", style, 0);
    }

    public void sendQQWeChatVibrationCommand(int vibration) { push(0, "vibration", vibration); }

    public void sendOffHookCommand() { push(15, "offHook"); }

    public void startOxygenTest() { set("oxygenTest", true, 0); }

    public void stopOxygenTest() { set("oxygenTest", false, 0); }

    /** 1 start, 0 stop. */
    public void sendBloodPressureTestCommand(int command) { set("bloodPressureTest", command == 1, 0); }

    /** 2 start, 3 stop. */
    public void sendRateTestCommand(int command) { set("rateTest", command == 2, 0); }

    public void syncSevenDayWeatherToBle(SevenDayWeatherInfo info) { push(0, "weather", info); }

    /** The running sport type, removed when stopped. */
    public void setMultipleSportsModes(boolean start, int type, int flag) { set("multipleSportsModes", start ? type : null, 0); }

    /** direction 0 up, 1 down; pushed as ["musicVolume", percent, direction]. */
    public void controlBandMusicVolume(int percent, int direction) { push(0, "musicVolume", percent, direction); }

    /** 1 playing, 2 paused. */
    public void controlBandMusic(int command) { set("musicPlaying", command == 1, 0); }

    public void syncAllStepData() { sync(Band.STEPS, 2); }

    public void syncAllSleepData() {
        if (sync(Band.SLEEP, 5)) DataProcessing.getInstance(context).onSleepChanged();
    }

    public void syncRateData() { sync(Band.HEART, 82); }

    public void syncAllBloodPressureData() { sync(Band.PRESSURE, 47); }

    public void syncOxygenData() { sync(Band.OXYGEN, 124); }

    /** Reads the band's dial configuration into the SDK prefs (SPUtil), then reports online-dial status 0. */
    public void readDeviceOnlineDialConfiguration() {
        BluetoothLeService s = link();
        if (s == null) return;
        SPUtil.getInstance(context).saveDialConfiguration(s.band());
        s.written();
        s.dialStatus(0);
    }

    /** The band gets ready for a dial and says so with status 1. */
    public void prepareSendOnlineDialData() {
        BluetoothLeService s = link();
        if (s == null) return;
        s.written();
        s.dialStatus(1);
    }

    public void setWatchSyncProgressListener(WatchSyncProgressListener listener) {
        progressListener = listener;
    }

    /** Sends the dial in chunks with progress up to 100, then status 2; status 4 when over the band's maximum size. */
    public void sendOnlineDialData(byte[] data) {
        BluetoothLeService s = link();
        if (s == null) return;
        String max = SPUtil.getInstance(context).getDialMaxDataSize();
        if (!max.isEmpty() && data.length > Long.parseLong(max)) {
            s.dialStatus(4);
            return;
        }
        WatchSyncProgressListener l = progressListener;
        int last = -1;
        for (int sent = 0; sent < data.length; ) {
            sent = Math.min(sent + DIAL_CHUNK, data.length);
            int percent = (int) (sent * 100L / data.length);
            if (l != null && percent != last) BLEServiceOperate.post(() -> l.WatchSyncProgress(percent));
            last = percent;
        }
        s.band().receive(Arrays.asList("onlineDial", OnlineDialUtil.getInstance().getDialStatus(), data));
        s.written();
        s.dialStatus(2);
    }

    /** The service when a band is linked, else null. */
    private BluetoothLeService link() {
        BluetoothLeService s = BLEServiceOperate.getInstance(context).getBleService();
        return s != null && s.band() != null ? s : null;
    }

    /** Writes one setting and answers with the status (0: only the write callback). */
    private void set(String setting, Object value, int status) {
        BluetoothLeService s = link();
        if (s == null) return;
        s.band().put(setting, value);
        answer(s, status);
    }

    private void push(int status, Object... command) {
        BluetoothLeService s = link();
        if (s == null) return;
        s.band().receive(Arrays.asList(command));
        answer(s, status);
    }

    /** Copies the band's records of a kind into the SDK store and answers with the sync's finish code. */
    private boolean sync(String kind, int status) {
        BluetoothLeService s = link();
        if (s == null) return false;
        UTESQLOperate.getInstance(context).save(kind, s.band().records(kind, 0, Long.MAX_VALUE));
        answer(s, status);
        return true;
    }

    private static void answer(BluetoothLeService s, int status) {
        s.written();
        if (status != 0) s.result(true, status);
    }
}
