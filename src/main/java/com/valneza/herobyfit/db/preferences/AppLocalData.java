/*
 * Persists app and paired-device settings as typed key/value entries through one process-wide
 * instance, with each setter writing via the inherited putValue and each getter reading via the
 * getValue overload that matches its default. init must run once with a Context before any getter
 * or setter, because the parent's preferences handle stays null until then. init also marks the
 * device disconnected and turns config sync back on at each call. reset wipes device-bound entries
 * but keeps login and profile entries such as the token, user id and person info.
 */
package com.valneza.herobyfit.db.preferences;

import android.content.Context;

import com.valneza.herobyfit.util.LogUtil;

public class AppLocalData extends SharedPreferencesUtil {

    /**
     * volatile, so a thread that sees a non-null reference in the unlocked check of getInstance
     * also sees a fully constructed object.
     */
    private static volatile AppLocalData instance;

    /**
     * Private, so getInstance is the only way to obtain the object; the instance reads and writes
     * nothing until init has been called on it.
     */
    private AppLocalData() {

    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test under the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static AppLocalData getInstance() {

        if (instance == null) {
            synchronized (AppLocalData.class) {
                if (instance == null) {
                    instance = new AppLocalData();
                }
            }
        }

        return instance;
    }

    /**
     * These strings are the stored key names in the preferences file; changing one makes the value
     * already saved under it unreachable, and reads fall back to their defaults.
     */
    private static final String COMPANY = "COMPANY";
    private static final String ADDRESS = "ADDRESS";
    private static final String DEVICE_NAME = "DEVICE_NAME";
    private static final String TODAY_TIME_STAMP = "TODAY_TIME_STAMP";
    private static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";
    private static final String SMART_MSG_OFF = "SMART_MSG_OFF";
    /**
     * The stored key is the literal PERSON_INFOs, not the constant's name, and values saved
     * earlier are found only with that exact spelling.
     */
    private static final String PERSON_INFO = "PERSON_INFOs";
    private static final String SYNC_CONFIG = "SYNC_CONFIG";
    private static final String TARGET_CONFIG = "TARGET_CONFIG";
    private static final String HEADER_URL = "HEADER_URL";
    private static final String PICTURE_PATH = "PICTURE_PATH";
    private static final String CONFIG_INFO = "CONFIG_INFO";
    private static final String TOKEN = "TOKEN";
    private static final String USER_ID = "USER_ID";
    private static final String FIRST_LOGIN = "FIRST_LOGIN";
    private static final String FIRST_INSTALL_APP = "FIRST_INSTALL_APP";
    private static final String PHYSIOLOGICAL_CYCLE = "PHYSIOLOGICAL_CYCLE";
    private static final String WASH_HAND_REMIND = "WASH_HAND_REMIND";
    private static final String DRINK_WATER_REMIND = "DRINK_WATER_REMIND";
    private static final String HEART_RATE_REMIND = "HEART_RATE_REMIND";
    private static final String WEAR_STYLE = "WEAR_STYLE";
    private static final String SHOW_STYLE = "SHOW_STYLE";
    private static final String MUSIC_PLAY = "MUSIC_PLAY";
    private static final String WEATHER = "WEATHER";
    private static final String HEART_RATE_24HOUR = "HEART_RATE_24HOUR";
    private static final String CONNECT_STATE = "CONNECT_STATE";
    private static final String SMART_WATCH_DEVICE = "SMART_WATCH_DEVICE";
    private static final String SPORT_TIME = "SPORT_TIME";
    private static final String QC_CONFIG = "QC_CONFIG";
    private static final String EDIT_CARD = "EDIT_CARD";
    private static final String HARDWARE_VERSION = "HARDWARE_VERSION";
    private static final String QC_MARKET_VERSION = "QC_MARKET_VERSION";
    private static final String QC_PLATE = "QC_PLATE";
    private static final String AGREED = "AGREED";
    private static final String ONE_KEY_MEASURE = "ONE_KEY_MEASURE";
    private static final String SHOW_PERMISSION_DIALOG = "SHOW_PERMISSION_DIALOG";
    private static final String NEW_CARD_EDIT = "NEW_CARD_EDIT";
    private static final String MULTI_SPORT_TYPE = "MULTI_SPORT_TYPE";
    private static final String NEED_AUTO_SYNC = "NEED_AUTO_SYNC";
    private static final String DAIL_PATH = "DAIL_PATH";

    @Override
    public void init(Context context) {
        // Must come first: setConnectState below writes through the preferences handle that
        // super.init creates, and would throw a NullPointerException without it.
        super.init(context);
        // Connection state is cleared on every init, so a true value left by an earlier process is
        // never read back as a live connection.
        setConnectState(false);
        // getInstance() returns this same object, so this is the same as setSyncConfig(true);
        // config sync is forced back on at each init whatever was stored.
        AppLocalData.getInstance().setSyncConfig(true);
    }

    @Override
    protected String getName() {
        return "Herobyfit";
    }

    public void initParams() {
        // Empties the stored device list string; like every setter here, it commits to disk before
        // returning.
        getInstance().setSmartWathDeviceList("");
    }

    /**
     * Returns device-bound entries to empty strings, zero or fixed flags, with one synchronous
     * commit per entry. Token, user id, person info, reminders and the agreement flag are not
     * touched. NeedAutoSync is written false, so after reset isNeedAutoSync reads false, whereas
     * with no entry at all it reads true.
     */
    public void reset() {
        LogUtil.d("--->>>重置数据--->>>>");
        // 0L matches getSyncTime's default, so after reset the sync time reads the same as when it
        // was never set.
        getInstance().setSyncTime(0L);
        getInstance().setDeviceName("");
        getInstance().setAddress("");
        getInstance().setCompany("");
        getInstance().setFirmwareVersion("");
        getInstance().setEditCard("");
        getInstance().setQCConfig("");
        getInstance().setOneKeyMeasure("");
        getInstance().setSyncConfig(true);
        getInstance().setShowPermissionDialog(true);
        getInstance().setConnectState(false);
        getInstance().setNeedAutoSync(false);
        getInstance().setNewEditCard("");
        getInstance().setSmartWathDeviceList("");
    }

    public void setSyncConfig(boolean status) {
        putValue(SYNC_CONFIG, status);
    }

    public boolean isSyncConfig() {
        // A missing entry reads true, the same value init writes.
        return getValue(SYNC_CONFIG, true);
    }

    public boolean isFirstInstallApp() {
        // Reads true until setFirstInstallApp(false) is stored, because a missing key falls back
        // to the default.
        return getValue(FIRST_INSTALL_APP, true);
    }

    public void setFirstInstallApp(boolean status) {
        putValue(FIRST_INSTALL_APP, status);
    }

    public void setPersonInfo(String personInfo) {
        putValue(PERSON_INFO, personInfo);
    }

    public String getPersonInfo() {
        return getValue(PERSON_INFO, "");
    }

    public void setAddress(String address) {
        putValue(ADDRESS, address);
    }

    public String getAddress() {
        return getValue(ADDRESS, "");
    }

    public void setCompany(String company) {
        putValue(COMPANY, company);
    }

    public String getCompany() {
        return getValue(COMPANY, "");
    }

    public void setDeviceName(String deviceName) {
        putValue(DEVICE_NAME, deviceName);
    }

    public String getDeviceName() {
        return getValue(DEVICE_NAME, "");
    }

    /**
     * Stored under TODAY_TIME_STAMP; the long argument is boxed to Long and takes the Long branch
     * of putValue, which matches the long getter below.
     */
    public void setSyncTime(long syncTime) {
        putValue(TODAY_TIME_STAMP, syncTime);
    }

    public long getSyncTime() {
        // The 0L literal selects the long overload of getValue; a plain 0 would call getInt and
        // throw ClassCastException on the stored Long.
        return getValue(TODAY_TIME_STAMP, 0L);
    }

    public void setFirmwareVersion(String firmwareVersion) {
        putValue(FIRMWARE_VERSION, firmwareVersion);
    }

    public String getFirmwareVersion() {
        return getValue(FIRMWARE_VERSION, "");
    }

    public void setSmartMsgOff(String smartMsgOff) {
        putValue(SMART_MSG_OFF, smartMsgOff);
    }

    public String getSmartMsgOff() {
        return getValue(SMART_MSG_OFF, "");
    }

    public String getTargetConfig() {
        return getValue(TARGET_CONFIG, "");
    }

    public void setTargetConfig(String targetConfig) {
        putValue(TARGET_CONFIG, targetConfig);
    }

    public String getHeaderUrl() {
        return getValue(HEADER_URL, "");
    }

    public void setHeaderUrl(String url) {
        putValue(HEADER_URL, url);
    }

    public String getPicturePath() {
        return getValue(PICTURE_PATH, "");
    }

    public void setPicturePath(String path) {
        putValue(PICTURE_PATH, path);
    }

    public String getConfigInfo() {
        return getValue(CONFIG_INFO, "");
    }

    public void setConfigInfo(String json) {
        putValue(CONFIG_INFO, json);
    }

    public String getToken() {
        return getValue(TOKEN, "");
    }

    /**
     * As with every String setter here, a null argument matches no branch in putValue, so nothing
     * is written and the old token remains; an empty string does overwrite it.
     */
    public void setToken(String token) {
        putValue(TOKEN, token);
    }

    /**
     * The int literal -1 selects the int overload, whose result is boxed to Integer; -1 comes back
     * when no user id has been stored.
     */
    public Integer getUserId() {
        return getValue(USER_ID, -1);
    }

    /**
     * A null userId matches no branch in putValue, so the previous id stays in place.
     */
    public void setUserId(Integer userId) {
        putValue(USER_ID, userId);
    }

    public boolean isFirstLogin() {
        return getValue(FIRST_LOGIN, true);
    }

    public void setFirstLogin(boolean status) {
        putValue(FIRST_LOGIN, status);
    }

    public String getPhysiologicalCycle() {
        return getValue(PHYSIOLOGICAL_CYCLE, "");
    }

    public void setPhysiologicalCycle(String json) {
        putValue(PHYSIOLOGICAL_CYCLE, json);
    }

    public String getWashHandRemind() {
        return getValue(WASH_HAND_REMIND, "");
    }

    public void setWashHandRemind(String json) {
        putValue(WASH_HAND_REMIND, json);
    }

    public String getDrinkWaterRemind() {
        return getValue(DRINK_WATER_REMIND, "");
    }

    public void setDrinkWaterRemind(String json) {
        putValue(DRINK_WATER_REMIND, json);
    }

    public String getHeartRateRemind() {
        return getValue(HEART_RATE_REMIND, "");
    }

    public void setHeartRateRemind(String json) {
        putValue(HEART_RATE_REMIND, json);
    }

    public void setWearStyle(int style) {
        putValue(WEAR_STYLE, style);
    }

    public int getWearStyle() {
        return getValue(WEAR_STYLE, 0);
    }

    public int getShowStyle() {
        return getValue(SHOW_STYLE, 0);
    }

    public void setShowStyle(int showStyle) {
        putValue(SHOW_STYLE, showStyle);
    }

    public String getMusicPlay() {
        return getValue(MUSIC_PLAY, "");
    }

    public void setMusicPlay(String musicPlay) {
        putValue(MUSIC_PLAY, musicPlay);
    }

    public void setWeather(String weather) {
        putValue(WEATHER, weather);
    }

    public String getWeather() {
        return getValue(WEATHER, "");
    }

    public void setHeartRate24Hour(long time) {
        putValue(HEART_RATE_24HOUR, time);
    }

    /**
     * The 0L default keeps this on the long overload, matching the Long that setHeartRate24Hour
     * stores.
     */
    public long getHeartRate24Hour() {
        return getValue(HEART_RATE_24HOUR, 0L);
    }

    public void setConnectState(boolean connect) {
        putValue(CONNECT_STATE, connect);
    }

    public boolean getConnectState() {
        // Reads false when never written, and init writes false at each call.
        return getValue(CONNECT_STATE, false);
    }

    public void setSportTime(long sportTime) {
        putValue(SPORT_TIME, sportTime);
    }

    public long getSportTime() {
        return getValue(SPORT_TIME, 0L);
    }

    public String getSmartWathDeviceList() {
        return getValue(SMART_WATCH_DEVICE, "");
    }

    public void setSmartWathDeviceList(String smartWathDeviceList) {
        putValue(SMART_WATCH_DEVICE, smartWathDeviceList);
    }

    public void setQCConfig(String config) {
        putValue(QC_CONFIG, config);
    }

    /**
     * Reads the QC_CONFIG entry that setQCConfig writes.
     */
    public String getConfig() {
        return getValue(QC_CONFIG, "");
    }

    public void setEditCard(String card) {
        putValue(EDIT_CARD, card);
    }

    public String getEditCard() {
        return getValue(EDIT_CARD, "");
    }

    public void setHardwareVersion(String version) {
        putValue(HARDWARE_VERSION, version);
    }

    public String getHardwareVersion() {
        return getValue(HARDWARE_VERSION, "");
    }

    public void setQcMarketVersion(int version) {
        // The int is boxed to Integer and takes the Integer branch of putValue, which matches the
        // int read in getQcMarketVersion.
        putValue(QC_MARKET_VERSION, version);
    }

    public int getQcMarketVersion() {
        return getValue(QC_MARKET_VERSION, 0);
    }

    public void setQcPlate(String plate) {
        putValue(QC_PLATE, plate);
    }

    public String getQcPlate() {
        return getValue(QC_PLATE, "");
    }

    public void setAgreed(boolean agreed) {
        putValue(AGREED, agreed);
    }

    public boolean isAgreed() {
        return getValue(AGREED, false);
    }

    public void setOneKeyMeasure(String oneKeyMeasure) {
        putValue(ONE_KEY_MEASURE, oneKeyMeasure);
    }

    public String getOneKeyMeasure() {
        return getValue(ONE_KEY_MEASURE, "");
    }

    public void setShowPermissionDialog(boolean permission) {
        putValue(SHOW_PERMISSION_DIALOG, permission);
    }

    public boolean isShowPermissionDialog() {
        // Defaults to true, and reset stores true again.
        return getValue(SHOW_PERMISSION_DIALOG, true);
    }

    public void setNeedAutoSync(boolean autoSync) {
        putValue(NEED_AUTO_SYNC, autoSync);
    }

    public boolean isNeedAutoSync() {
        // A missing entry reads true; reset stores false explicitly.
        return getValue(NEED_AUTO_SYNC, true);
    }

    public String getNewEditCard() {
        return getValue(NEW_CARD_EDIT, "");
    }

    public void setNewEditCard(String newEditCard) {
        putValue(NEW_CARD_EDIT, newEditCard);
    }

    public String getMultiSportType() {
        return getValue(MULTI_SPORT_TYPE, "");
    }

    public void setMultiSportType(String newEditCard) {
        putValue(MULTI_SPORT_TYPE, newEditCard);
    }

    public void setDailPath(String dailPath) {
        putValue(DAIL_PATH, dailPath);
    }

    public String getDailPath() {
        return getValue(DAIL_PATH, "");
    }

    /**
     * Declared apart from the other keys but kept in the same preferences file; reset does not
     * clear it.
     */
    private static final String MUSIC_APP = "MUSIC_APP";

    public void setMusicApp(String app) {
        putValue(MUSIC_APP, app);
    }

    public String getMusicApp() {
        return getValue(MUSIC_APP, "");
    }

}
