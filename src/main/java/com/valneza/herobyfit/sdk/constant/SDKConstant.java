/*
 * Shared constant values for the SDK layer: request codes, data-type and period selectors, sleep
 * and connection states, model name strings, vendor tags, units, and vendor-specific message,
 * weather and setting codes. FunctionManager reads the COMPANY_ strings, matching them against the
 * stored company.
 */
package com.valneza.herobyfit.sdk.constant;

/**
 * Marked final so it cannot be subclassed; every member is a static final constant.
 */
public final class SDKConstant {

    /**
     * Each request code has its own value, including REQUEST_CALLPHONE (0x0100) and
     * REQUEST_CALL_PHONE (0x0106), so a handler can tell them apart by value alone.
     */
    public static final int REQUEST_STORAGE = 0x0101;
    public static final int REQUEST_SCAN = 0x0102;
    public static final int REQUEST_LOCATION = 0x0104;
    public static final int REQUEST_SMS = 0x0105;
    public static final int REQUEST_CALL_PHONE = 0x0106;
    public static final int REQUEST_CAMERA = 0x0107;
    public static final int REQUEST_INTERNET = 0x0108;
    public static final int REQUEST_CALLPHONE = 0x0100;
    public static final int REQUEST_ALL = 0x10000;

    /**
     * Data-type selectors run from 0 to 8, with FUNCTION_HEART_RATE set apart at 100. This
     * numbering is separate from the FunctionList ids: FUNCTION_SLEEP is 1 here while
     * FunctionList.SLEEP is 7.
     */
    public static final int FUNCTION_STEP = 0;
    public static final int FUNCTION_SLEEP = 1;
    public static final int FUNCTION_HEART_RATE_24HOUR = 2;
    public static final int FUNCTION_BLOOD_PRESSURE = 3;
    public static final int FUNCTION_BLOOD_OXYGEN = 4;
    public static final int FUNCTION_ONE_KEY = 5;
    public static final int FUNCTION_WEIGHT = 6;
    public static final int FUNCTION_CYCLE = 7;
    public static final int FUNCTION_SPORT = 8;
    public static final int FUNCTION_HEART_RATE = 100;

    /**
     * Ordered from shortest to longest span: DAY 0, WEEK 1, MONTH 2, YEAR 3.
     */
    public static final int YEAR = 3;
    public static final int MONTH = 2;
    public static final int WEEK = 1;
    public static final int DAY = 0;

    public static final int SLEEP_STATE_SOBER = 0;
    public static final int SLEEP_STATE_LIGHT = 1;
    public static final int SLEEP_STATE_RESTFUL = 2;

    /**
     * The connection pair and the binding pair reuse the values 0 and 1, so a stored 0 or 1 only
     * has meaning once it is known which pair it belongs to.
     */
    public static final int DISCONNECT = 0;                        // 断开连接
    public static final int CONNECTED = 1;                         // 已绑定连接
    public static final int BIND = 0;                              // 未绑定
    public static final int BOUND = 1;                             // 已绑定
    public static final int CAN = 0;
    public static final int NO = 1;

    /**
     * Exact literal strings; "P22" and "P22 PLUS" are separate values, the second containing a
     * space.
     */
    public static final String DEVICE_NAME_P57 = "P57";
    public static final String DEVICE_NAME_P46 = "P46";
    public static final String DEVICE_NAME_B57 = "B57";
    public static final String DEVICE_NAME_P22 = "P22";
    public static final String DEVICE_NAME_P22_PLUS = "P22 PLUS";
    public static final String DEVICE_NAME_S27 = "S27";
    public static final String DEVICE_NAME_LF28 = "LF28";
    public static final String DEVICE_NAME_PY10 = "PY10";
    public static final String DEVICE_NAME_P36 = "P36";
    public static final String DEVICE_NAME_P40 = "P40";
    public static final String DEVICE_NAME_P32 = "P32";
    public static final String DEVICE_NAME_ROWATCH_2S = "ROWATCH 2S";

    /**
     * FunctionManager compares these in a String switch, which uses equals. Matching is therefore
     * exact and case-sensitive, and a stored "ute" would match none of them.
     */
    public static final String COMPANY_MOY = "MOY";
    public static final String COMPANY_UTE = "UTE";
    public static final String COMPANY_QC = "QC";

    public static final boolean TIME_FORMAT_24 = true;
    public static final boolean TIME_FORMAT_12 = false;

    public static final byte UNIT_METRIC = 0;
    public static final byte UNIT_BRITISH = 1;

    /**
     * One-byte QC message codes, contiguous from 0x00 to 0x0e, with QC_OTHER as the last value.
     */
    public static final byte QC_CALL = 0x00;
    public static final byte QC_SMS = 0x01;
    public static final byte QC_QQ = 0x02;
    public static final byte QC_WECHAT = 0x03;
    public static final byte QC_CALL_OFF = 0x04;
    public static final byte QC_FACEBOOK = 0x05;
    public static final byte QC_WHATSAPP = 0x06;
    public static final byte QC_TWITTER = 0x07;
    public static final byte QC_SKYPE = 0x08;
    public static final byte QC_LINE = 0x09;
    public static final byte QC_LINKEDLN = 0x0a;
    public static final byte QC_INSTAGRAM = 0x0b;
    public static final byte QC_TIM = 0x0c;
    public static final byte QC_SNAPCHAT = 0x0d;
    public static final byte QC_OTHER = 0x0e;

    /**
     * QC weather codes 0 to 6, where 0 stands for an unknown condition.
     */
    public static final int QC_WEATHER_UNKNOW = 0;
    public static final int QC_WEATHER_SUNNY = 1;
    public static final int QC_WEATHER_CLOUDY = 2;
    public static final int QC_WEATHER_RAINY = 3;
    public static final int QC_WEATHER_SNOWY = 4;
    public static final int QC_WEATHER_FOGGY = 5;
    public static final int QC_WEATHER_SANDSTORM = 6;

    public static final int PAGE_TYPE_HOME = 0;
    public static final int PAGE_TYPE_SPORT = 1;
    public static final int PAGE_TYPE_DEVICE = 2;
    public static final int PAGE_TYPE_MINE = 3;

    /**
     * UTE setting codes run contiguously from 0x01 to 0x14, twenty values in all.
     * UTE_TIME_SY_AND_METRICE is a code of its own, not the bitwise OR of UTE_TIME_SY (0x05) and
     * UTE_METRICE (0x04), which would give 0x05.
     */
    public static final int UTE_PERSON_INFO = 0x01;
    public static final int UTE_SCREEN_BRIGHT = 0x02;
    public static final int UTE_STEP_TARGET = 0x03;
    public static final int UTE_METRICE = 0x04;
    public static final int UTE_TIME_SY = 0x05;
    public static final int UTE_SYNC_IFNO = 0x06;
    public static final int UTE_BAND_LOST = 0x07;
    public static final int UTE_PHYSIOLOGICAL_CYCLE = 0x08;
    public static final int UTE_HEART_RATE_REMIND = 0x09;
    public static final int UTE_HAND_WEAR = 0x0a;
    public static final int UTE_SHOW_STYLE = 0x0b;
    public static final int UTE_MEASURE_OXYGEN = 0x0c;
    public static final int UTE_MEASURE_PRESSURE = 0x0d;
    public static final int UTE_MEASURE_HEART_RATE = 0x0e;
    public static final int UTE_WEATHER = 0x0f;
    public static final int UTE_SPORT_TYPE = 0x10;
    public static final int UTE_DISPLAY_TIME = 0x11;
    public static final int UTE_TEMP_UNIT = 0x12;
    public static final int UTE_SYNC_TIME = 0x13;
    public static final int UTE_TIME_SY_AND_METRICE = 0x14;

}
