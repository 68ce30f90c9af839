/*
 * Answers whether the bound device supports a feature id from FunctionList. The public
 * isSupportFunction(int) returns true when isBindDevice() is false; otherwise it switches on the
 * id to a private helper. Each helper supplies three answers, one per vendor, and the private
 * three-argument overload picks the one matching the company string stored in AppLocalData. Some
 * answers are fixed booleans and others come from the vendor manager singletons, so a result can
 * change when the stored company or those managers' answers change. Ids with no case, and
 * companies matching no vendor tag, give false.
 */
package com.valneza.herobyfit.sdk.manager;

import android.text.TextUtils;

import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.constant.FunctionList;
import com.valneza.herobyfit.sdk.constant.SDKConstant;

/**
 * Holds no state: every method is static and reads the stored company on each call, so no cached
 * value sits between a company change and the next answer.
 */
public final class FunctionManager {

    /**
     * Chooses one of three per-vendor answers by the stored company. For company "UTE" and
     * arguments (true, false, true), it returns the second argument, false. The caller computes
     * all three arguments before this runs, so any vendor-manager query passed in executes
     * whatever the company is.
     */
    private static boolean isSupportFunction(boolean isSupportMOY, boolean isSupportUTE, boolean isSupportQC) {
        String company = AppLocalData.getInstance().getCompany();
        boolean isSupport = false;
        // An empty or null company skips the switch and leaves the result false, so every feature
        // reads as unsupported until a company has been stored.
        if (!TextUtils.isEmpty(company)) {
            // A String switch compares with equals, so only an exact, case-sensitive match of one
            // of the three tags selects an answer; any other company keeps false.
            switch (company) {
                case SDKConstant.COMPANY_MOY:
                    isSupport = isSupportMOY;
                    break;
                case SDKConstant.COMPANY_UTE:
                    isSupport = isSupportUTE;
                    break;
                case SDKConstant.COMPANY_QC:
                    isSupport = isSupportQC;
                    break;
                default:
                    break;
            }
        }
        return isSupport;
    }

    /**
     * 是否支持同步设备时间
     *
     * @return isSupport
     */
    private static boolean isSupportSyncTime() {
        // Passes true for all three vendors, so the result reduces to whether the stored company
        // is one of the three known tags.
        return isSupportFunction(true, true, true);
    }

    /**
     * 是否支持查询电池电量
     *
     * @return isSupport
     */
    private static boolean isSupportQueryBattery() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 是否支持发送用户信息
     *
     * @return isSupport
     */
    private static boolean isSupportUserInfo() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 是否支持发送当天天气
     *
     * @return isSupport
     */
    private static boolean isSupportTodayWeather() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 是否支持发送未来几天天气
     *
     * @return isSupport
     */
    private static boolean isSupportFutureWeather() {
        // Only QC reports support; MOY and UTE always read false.
        return isSupportFunction(false, false, true);
    }

    /**
     * 数据类型: 获取运动数据
     *
     * @return isSupport
     */
    private static boolean isSupportStep() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 数据类型: 睡眠
     *
     * @return isSupport
     */
    private static boolean isSupportSleep() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 数据类型: 心率
     *
     * @return isSupport
     */
    private static boolean isSupportHeartRate() {
        // Only a MOY company reports support.
        return isSupportFunction(true, false, false);
    }

    /**
     * 数据类型: 血压
     *
     * @return isSupport
     */
    private static boolean isSupportPressure() {
        // MOY always supports this, while UTE and QC ask their own manager singletons. Both of
        // those queries run on every call, even for a MOY company, because Java evaluates every
        // argument before invoking the helper.
        return isSupportFunction(true, UTEFunctionManager.getInstance().isSupportBloodPressure(),
                QCFunctionManager.getInstance().isSupportBloodPressuren());
    }

    /**
     * 数据类型: 血氧
     *
     * @return isSupport
     */
    private static boolean isSupportOxygen() {
        // MOY is fixed true, UTE fixed false, and QC is asked of its manager.
        return isSupportFunction(true, false, QCFunctionManager.getInstance().isSupportBloodOxygen());
    }

    /**
     * 系统设置的时间制式
     *
     * @return isSupport
     */
    private static boolean isSupportTimeSy() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 是否支持快速显示
     *
     * @return isSupport
     */
    private static boolean isSupportQuickView() {
        // UTE support depends on its manager's isSupportRaiseHandBright answer; MOY and QC are
        // fixed true.
        return isSupportFunction(true, UTEFunctionManager.getInstance().isSupportRaiseHandBright(), true);
    }

    /**
     * 是否支持设置运动目标
     *
     * @return isSupport
     */
    private static boolean isSupportTargetStep() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 是否支持在线表盘
     *
     * @return isSupport
     */
    private static boolean isSupportOnlineDail() {
        // UTE is delegated to isSupportOnlineDial while MOY and QC are true. The clock, sedentary,
        // 24-hour rate and do-not-disturb helpers below follow the same shape.
        return isSupportFunction(true, UTEFunctionManager.getInstance().isSupportOnlineDial(), true);
    }

    /**
     * 是否支持智能闹钟
     *
     * @return isSupport
     */
    private static boolean isSupportClock() {
        return isSupportFunction(true, UTEFunctionManager.getInstance().isSupportSmartClock(), true);
    }

    /**
     * QC is fixed false here, while UTE is asked of its manager's isSupportMultipleLanguage.
     */
    private static boolean isSupportLanguage() {
        return isSupportFunction(true, UTEFunctionManager.getInstance().isSupportMultipleLanguage(), false);
    }

    private static boolean isSupportMessagePush() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 是否支持久坐提醒
     *
     * @return isSupport
     */
    private static boolean isSupportSedentaryReminder() {
        return isSupportFunction(true, UTEFunctionManager.getInstance().isSupportLongsitRemind(), true);
    }

    private static boolean isSupportFindDevice() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 开启和关闭24小时心率
     *
     * @return isSupport
     */
    private static boolean isSupportHourRate24() {
        return isSupportFunction(true, UTEFunctionManager.getInstance().isSupport24HourRate(), true);
    }

    /**
     * 是否支持回转仪校准 gsensor
     */
    private static boolean isSupportGsensorCalibration() {
        // For UTE this uses the same isSupportRaiseHandBright query as isSupportQuickView, so the
        // two features always agree for a UTE device; QC is fixed false.
        return isSupportFunction(true, UTEFunctionManager.getInstance().isSupportRaiseHandBright(), false);
    }

    /**
     * 关机
     *
     * @return isSupport
     */
    private static boolean isSupportShutDown() {
        return isSupportFunction(true, false, false);
    }

    /**
     * 勿扰模式
     *
     * @return isSupport
     */
    private static boolean isSupportDoNotDistrubTime() {
        return isSupportFunction(true, UTEFunctionManager.getInstance().isSupportDndMode(), true);
    }

    /**
     * 呼吸灯
     *
     * @return isSupport
     */
    private static boolean isSupportBreathingLight() {
        return isSupportFunction(true, false, false);
    }

    /**
     * 生理周期
     *
     * @return isSupport
     */
    private static boolean isSupportPhysiologcalPeriod() {
        // All three answers are false, so with a device bound this feature reads unsupported for
        // every company; the high-rate, hand-washing, low-rate and firmware-update helpers do the
        // same.
        return isSupportFunction(false, false, false);
    }

    private static boolean isSupportMetricSystem() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 喝水提醒
     *
     * @return isSupport
     */
    private static boolean isSupportDrinkWater() {
        // MOY is fixed false, UTE asks its manager, and QC is fixed true.
        return isSupportFunction(false, UTEFunctionManager.getInstance().isSupportDrinkWaterRemind(), true);
    }

    /**
     * 心率过高提醒
     *
     * @return isSupport
     */
    private static boolean isSupportHeartRateHighCall() {
        return isSupportFunction(false, false, false);
    }

    /**
     * 显示时间格式
     *
     * @return isSupport
     */
    private static boolean isSupportDisplayTime() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 洗手提醒
     *
     * @return isSupport
     */
    private static boolean isSupportHandWashingReminder() {
        return isSupportFunction(false, false, false);
    }

    /**
     * 设置防丢器
     * 防丢模式
     *
     * @return isSupport
     */
    private static boolean isSupportBandLost() {
        // Only UTE can report support, and only when its manager's isSupportBandLost returns true.
        return isSupportFunction(false, UTEFunctionManager.getInstance().isSupportBandLost(), false);
    }

    /**
     * 查询固件版本
     */
    private static boolean isSupportQueryVersion() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 设置步长
     *
     * @return isSupport
     */
    private static boolean isSupportStepLength() {
        // The MOY answer comes from the MOY manager, and UTE and QC are fixed false. The MOY query
        // still runs when the company is UTE or QC.
        return isSupportFunction(MOYFunctionManager.getInstance().isSupportStepLength(), false, false);
    }

    /**
     * 心率过低提醒
     *
     * @return isSupport
     */
    private static boolean isSupportHeartRateLowCall() {
        return isSupportFunction(false, false, false);
    }

    /**
     * 远程拍照
     *
     * @return isSupport
     */
    private static boolean isSupportTakePhoto() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 恢复出厂设置
     *
     * @return isSupport
     */
    private static boolean isSupportFactory() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 设置消息勿扰
     *
     * @return isSupport
     */
    private static boolean isSupportDisturbMessage() {
        return isSupportFunction(false, true, true);
    }

    /**
     * 设置消息震动
     *
     * @return isSupport
     */
    private static boolean isSupportDisturbMotor() {
        return isSupportFunction(false, true, false);
    }

    /**
     * 设置消息勿扰时间段
     *
     * @return isSupport
     */
    private static boolean isSupportDisturbTime() {
        // MOY and UTE are true and QC is false; compare isSupportDisturbMessage, where MOY is
        // false and QC is true.
        return isSupportFunction(true, true, false);
    }

    /**
     * 屏幕横竖屏幕设置
     *
     * @return isSupport
     */
    private static boolean isSupportScreenHv() {
        // Only UTE, and only when its manager's isSupportHorVerScreen returns true.
        return isSupportFunction(false, UTEFunctionManager.getInstance().isSupportHorVerScreen(), false);
    }

    /**
     * 设置佩戴手
     *
     * @return isSupport
     */
    private static boolean isSupportHandWear() {
        return isSupportFunction(false, UTEFunctionManager.getInstance().isSupportLeftRightHand(), true);
    }

    /**
     * 心率校准
     *
     * @return isSupport
     */
    private static boolean isSupportHeartRateCalibration() {
        return isSupportFunction(false, true, false);
    }

    /**
     * 音乐播放控制
     *
     * @return isSupport
     */
    private static boolean isSupportMusicPlay() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 固件升级
     *
     * @return isSupport
     */
    private static boolean isSupportFirmwareUpdate() {
        return isSupportFunction(false, false, false);
    }

    /**
     * 单次测量
     *
     * @return isSupport
     */
    private static boolean isSupportSingleTest() {
        return isSupportFunction(true, true, false);
    }

    /**
     * 查询饮水量
     *
     * @return isSupport
     */
    private static boolean isSupportDrinkWaterCount() {
        return isSupportFunction(false, true, false);
    }

    /**
     * 血氧检测
     *
     * @return isSupport
     */
    private static boolean isSupportOxygenDetection() {
        // Only QC reports support; the pressure-detection, restart and one-key helpers use the
        // same (false, false, true) pattern.
        return isSupportFunction(false, false, true);
    }

    /**
     * 血压检测
     *
     * @return isSupport
     */
    private static boolean isSupportPressureDetection() {
        return isSupportFunction(false, false, true);
    }

    /**
     * 重新启动设备
     *
     * @return isSupport
     */
    private static boolean isSupportRestartDevice() {
        return isSupportFunction(false, false, true);
    }

    /**
     * 查询固件版本号
     *
     * @return isSupport
     */
    private static boolean isSupportFirmwareVersion() {
        return isSupportFunction(true, true, true);
    }

    /**
     * 查询设备时间
     *
     * @return isSupport
     */
    private static boolean isSupportGetDeviceClock() {
        // UTE is fixed false while MOY and QC are true.
        return isSupportFunction(true, false, true);
    }


    /**
     * 开始一键检测
     *
     * @return isSupport
     */
    private static boolean isSupportOneKeyMeasure() {
        return isSupportFunction(false, false, true);
    }


    /**
     * 温度单位设定
     *
     * @return isSupport
     */
    private static boolean isSupportTempUnit() {
        return isSupportFunction(true, true, true);
    }


    /**
     * 是否支持某功能
     *
     * @param functionId 功能id
     * @return true支持, false不支持
     */
    public static boolean isSupportFunction(int functionId) {
        // When isBindDevice() is false, every id returns true, known or not, and the stored
        // company is never read. A false result can therefore only occur while a device is bound.
        if (!HBManager.getInstance().isBindDevice()) {
            return true;
        }

        // Starts false and the switch has no default, so an id outside FunctionList, such as 0 or
        // 54, returns false while bound. Example: with a device bound and company "QC", TEMP_UNIT
        // (53) reaches isSupportTempUnit, whose third argument, true, is returned.
        boolean isSupport = false;
        switch (functionId) {
            case FunctionList.SYNC_TIME:
                isSupport = isSupportSyncTime();
                break;
            case FunctionList.QUERY_BATTERY:
                isSupport = isSupportQueryBattery();
                break;
            case FunctionList.USER_INFO:
                isSupport = isSupportUserInfo();
                break;
            case FunctionList.TODAY_WEATHER:
                isSupport = isSupportTodayWeather();
                break;
            case FunctionList.FUTURE_WEATHER:
                isSupport = isSupportFutureWeather();
                break;
            case FunctionList.STEP:
                isSupport = isSupportStep();
                break;
            case FunctionList.SLEEP:
                isSupport = isSupportSleep();
                break;
            // HEART_RATE (8) is handled only by MOY, unlike HOUR_RATE_24 (20), which routes to the
            // 24-hour helper.
            case FunctionList.HEART_RATE:
                isSupport = isSupportHeartRate();
                break;
            case FunctionList.BLOOD_PRESSURE:
                isSupport = isSupportPressure();
                break;
            case FunctionList.BLOOD_OXYGEN:
                isSupport = isSupportOxygen();
                break;
            case FunctionList.TIME_SY:
                isSupport = isSupportTimeSy();
                break;
            case FunctionList.QUICK_VIEW:
                isSupport = isSupportQuickView();
                break;
            case FunctionList.TARGET_STEP:
                isSupport = isSupportTargetStep();
                break;
            case FunctionList.ONLINE_DAIL:
                isSupport = isSupportOnlineDail();
                break;
            case FunctionList.CLOCK:
                isSupport = isSupportClock();
                break;
            case FunctionList.LANGUAGE:
                isSupport = isSupportLanguage();
                break;
            case FunctionList.MESSAGE_PUSH:
                isSupport = isSupportMessagePush();
                break;
            case FunctionList.SEDENTARY_REMINDER:
                isSupport = isSupportSedentaryReminder();
                break;
            case FunctionList.FIND_DEVICE:
                isSupport = isSupportFindDevice();
                break;
            case FunctionList.HOUR_RATE_24:
                isSupport = isSupportHourRate24();
                break;
            case FunctionList.GSENSOR_CALIBRATION:
                isSupport = isSupportGsensorCalibration();
                break;
            case FunctionList.SHUT_DOWN:
                isSupport = isSupportShutDown();
                break;
            case FunctionList.DO_NOT_DISTRUB_TIME:
                isSupport = isSupportDoNotDistrubTime();
                break;
            case FunctionList.BREATHING_LIGHT:
                isSupport = isSupportBreathingLight();
                break;
            case FunctionList.PHYSIOLOGCAL_PERIOD:
                isSupport = isSupportPhysiologcalPeriod();
                break;
            case FunctionList.METRIC_SYSTEM:
                isSupport = isSupportMetricSystem();
                break;
            case FunctionList.DRINK_WATER:
                isSupport = isSupportDrinkWater();
                break;
            case FunctionList.HEART_RATE_HIGH_CALL:
                isSupport = isSupportHeartRateHighCall();
                break;
            case FunctionList.DISPLAY_TIME:
                isSupport = isSupportDisplayTime();
                break;
            case FunctionList.HAND_WASHING_REMINDER:
                isSupport = isSupportHandWashingReminder();
                break;
            case FunctionList.BAND_LOST:
                isSupport = isSupportBandLost();
                break;
            // QUERY_VERSION (32) and FIRMWARE_VERSION (50) are separate ids with separate helpers,
            // though both pass true for all vendors.
            case FunctionList.QUERY_VERSION:
                isSupport = isSupportQueryVersion();
                break;
            case FunctionList.STEP_LENGTH:
                isSupport = isSupportStepLength();
                break;
            case FunctionList.HEART_RATE_LOW_CALL:
                isSupport = isSupportHeartRateLowCall();
                break;
            case FunctionList.TAKE_PHOTO:
                isSupport = isSupportTakePhoto();
                break;
            case FunctionList.FACTORY:
                isSupport = isSupportFactory();
                break;
            case FunctionList.DISTURB_MESSAGE:
                isSupport = isSupportDisturbMessage();
                break;
            case FunctionList.DISTURB_MOTOR:
                isSupport = isSupportDisturbMotor();
                break;
            case FunctionList.DISTURB_TIME:
                isSupport = isSupportDisturbTime();
                break;
            case FunctionList.SCREEN_HV:
                isSupport = isSupportScreenHv();
                break;
            case FunctionList.HAND_WEAR:
                isSupport = isSupportHandWear();
                break;
            case FunctionList.HEART_RATE_CALIBRATION:
                isSupport = isSupportHeartRateCalibration();
                break;
            case FunctionList.MUSIC_PLAY:
                isSupport = isSupportMusicPlay();
                break;
            case FunctionList.FIRMWARE_UPDATE:
                isSupport = isSupportFirmwareUpdate();
                break;
            case FunctionList.SINGLE_TEST:
                isSupport = isSupportSingleTest();
                break;
            case FunctionList.DRINK_WATER_COUNT:
                isSupport = isSupportDrinkWaterCount();
                break;
            case FunctionList.OXYGEN_DETECTION:
                isSupport = isSupportOxygenDetection();
                break;
            case FunctionList.PRESSURE_DETECTION:
                isSupport = isSupportPressureDetection();
                break;
            case FunctionList.RESTART_DEVICE:
                isSupport = isSupportRestartDevice();
                break;
            case FunctionList.FIRMWARE_VERSION:
                isSupport = isSupportFirmwareVersion();
                break;
            case FunctionList.GET_DEVICE_CLOCK:
                isSupport = isSupportGetDeviceClock();
                break;
            case FunctionList.ONE_KEY_MEASURE:
                isSupport = isSupportOneKeyMeasure();
                break;
            case FunctionList.TEMP_UNIT:
                isSupport = isSupportTempUnit();
                break;
        }
        // Holds the helper's answer, or false when no case matched.
        return isSupport;
    }
}
