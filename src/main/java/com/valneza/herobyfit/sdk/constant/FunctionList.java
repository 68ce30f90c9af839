/*
 * Fixed integer ids, numbered 1 to 53 with no gaps, that name each feature a caller can ask about
 * through FunctionManager.isSupportFunction(int), whose switch has one case per id here. While
 * isBindDevice() is true, an id with no case in that switch reports false, so a new id needs a
 * matching case and helper there.
 */
package com.valneza.herobyfit.sdk.constant;

/**
 * Values must stay distinct because they are used as case labels in a single switch, where a
 * duplicate label would not compile.
 */
public interface FunctionList {
    int SYNC_TIME = 1;
    int QUERY_BATTERY = 2;
    int USER_INFO = 3;
    int TODAY_WEATHER = 4;
    int FUTURE_WEATHER = 5;
    int STEP = 6;
    int SLEEP = 7;
    int HEART_RATE = 8;
    int BLOOD_PRESSURE = 9;
    int BLOOD_OXYGEN = 10;
    int TIME_SY = 11;
    int QUICK_VIEW = 12;
    int TARGET_STEP = 13;
    int ONLINE_DAIL = 14;
    int CLOCK = 15;
    int LANGUAGE = 16;
    int MESSAGE_PUSH = 17;
    int SEDENTARY_REMINDER = 18;
    int FIND_DEVICE = 19;
    int HOUR_RATE_24 = 20;
    int GSENSOR_CALIBRATION = 21;
    int SHUT_DOWN = 22;
    int DO_NOT_DISTRUB_TIME = 23;
    int BREATHING_LIGHT = 24;
    int PHYSIOLOGCAL_PERIOD = 25;
    int METRIC_SYSTEM = 26;
    int DRINK_WATER = 27;
    int HEART_RATE_HIGH_CALL = 28;
    int DISPLAY_TIME = 29;
    int HAND_WASHING_REMINDER = 30;
    int BAND_LOST = 31;
    int QUERY_VERSION = 32;
    int STEP_LENGTH = 33;
    int HEART_RATE_LOW_CALL = 34;
    int TAKE_PHOTO = 35;
    int FACTORY = 36;
    int DISTURB_MESSAGE = 37;
    int DISTURB_MOTOR = 38;
    int DISTURB_TIME = 39;
    int SCREEN_HV = 40;
    int HAND_WEAR = 41;
    int HEART_RATE_CALIBRATION = 42;
    int MUSIC_PLAY = 43;
    int FIRMWARE_UPDATE = 44;
    int SINGLE_TEST = 45;
    int DRINK_WATER_COUNT = 46;
    int OXYGEN_DETECTION = 47;
    int PRESSURE_DETECTION = 48;
    int RESTART_DEVICE = 49;

    /**
     * 查询固件版本号
     */
    int FIRMWARE_VERSION = 50;
    /**
     * 查询设备时间
     */
    int GET_DEVICE_CLOCK = 51;
    /**
     * 一键检测
     */
    int ONE_KEY_MEASURE = 52;
    /**
     * 温度单位设定
     */
    int TEMP_UNIT = 53;

}
