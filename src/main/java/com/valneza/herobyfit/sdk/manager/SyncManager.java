/*
 * Drives one data sync from a wearable device into the local database as a chain of steps: today's
 * steps, past steps, sleep, past sleep, heart rate, past heart rate, blood pressure and blood
 * oxygen. The company string in AppLocalData picks the device manager ("QC", "UTE" or "MOY") that
 * each step calls. Every step sends a request and arms a timeout on the shared ISyncDataTimeOut
 * whose action names a later step; the matching reply handler stops that timeout, saves rows
 * through DbHelper and moves the chain on itself. QC replies arrive through the ICommandResponse
 * and callback fields and loop over dayOffset, MOY replies through the CRP listeners, and UTE
 * results through the public onSync...Finish methods, which read each entry of dates. syncStart
 * sets isSync, isSyncHistoryData and dates, syncStop clears the run, and progress goes out through
 * SyncDataCallBack.
 */
package com.valneza.herobyfit.sdk.manager;

import android.text.TextUtils;

import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.BloodPressureEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRateEntity;
import com.valneza.herobyfit.db.greendao.entity.SleepEntity;
import com.valneza.herobyfit.db.greendao.entity.StepEntity;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.callback.HeartRateCallBack;
import com.valneza.herobyfit.sdk.callback.RealDataCallBack;
import com.valneza.herobyfit.sdk.callback.SyncDataCallBack;
import com.valneza.herobyfit.sdk.connect.ISyncDataTimeOut;
import com.valneza.herobyfit.sdk.connect.SyncDataTimeOut;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.StringUtil;
import com.valneza.herobyfit.util.TimeUtil;
import com.caltenex.ble.conn.bean.CRPHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPMovementHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.conn.bean.CRPStepInfo;
import com.caltenex.ble.conn.listener.CRPHeartRateChangeListener;
import com.caltenex.ble.conn.listener.CRPSleepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepChangeListener;
import com.caltenex.ble.conn.type.CRPHistoryDynamicRateType;
import com.oudmon.ble.base.bean.SleepDisplay;
import com.oudmon.ble.base.communication.ICommandResponse;
import com.oudmon.ble.base.communication.bigData.BloodOxygenEntity;
import com.oudmon.ble.base.communication.bigData.IBloodOxygenCallback;
import com.oudmon.ble.base.communication.entity.BlePressure;
import com.oudmon.ble.base.communication.entity.BleStepDetails;
import com.oudmon.ble.base.communication.entity.BleStepTotal;
import com.oudmon.ble.base.communication.rsp.ReadBlePressureRsp;
import com.oudmon.ble.base.communication.rsp.ReadDetailSportDataRsp;
import com.oudmon.ble.base.communication.rsp.ReadHeartRateRsp;
import com.oudmon.ble.base.communication.rsp.TodaySportDataRsp;
import com.oudmon.ble.base.util.ISleepCallback;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;
import com.yc.pedometer.utils.TempratureUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 同步数据管理类
 * 步数
 * 睡眠
 */
public class SyncManager {

    private final String TAG = getClass().getSimpleName() + "--->>>";

    //默认进度
    public static final int DEF_PROGRESS = 30;

    /**
     * 同步OneDAY数据
     */
    public static final int SYNC_STEP = 1;
    /**
     * SYNC_STEP through SYNC_BLOOD_OXYGEN are the codes syncData switches on; timeout actions and
     * the QC blood-pressure reply pass them to name the next step instead of calling it directly.
     */
    public static final int SYNC_STEP_HISTORY = 2;
    public static final int SYNC_SLEEP = 3;
    public static final int SYNC_SLEEP_HISTORY = 4;
    public static final int SYNC_HR = 5;
    public static final int SYNC_HR_HISTORY = 6;
    public static final int SYNC_BLOOD_PRESSURE = 7;
    public static final int SYNC_BLOOD_OXYGEN = 8;

    /**
     * 是否正在同步数据
     */
    private boolean isSync = false;
    /**
     * 收到同步指令后， 收到响应之前的延迟时间
     */
    private static final long DELAY_SHORT = 5 * 1000;
    /**
     * 20 * 1000 = 20000 is the wait passed to every step, sleep and heart-rate timeout; the
     * blood-pressure and oxygen timeouts pass 5000L instead.
     */
    private static final long DELAY_LONG  = 20 * 1000;

    /**
     * 最大进度
     */
    private final int MAX_PROGRESS = 70;
    /**
     * qc同步的最大天数
     */
    private final int MAX_DAY_QC = 7;
    /**
     * ute同步的最大天数
     */
    private final int MAX_DAY_UTE = 7;
    /**
     * moy同步的最大天数
     */
    private final int MAX_DAY_MOY = 3;
    /**
     * 0-代表当前时间 1-表示1天前， -1表示后一天 按照此逻辑顺推
     */
    private int dayOffset = 0;

    /**
     * Null until the first syncStart fills it from DataManager.getDates(). The UTE finish methods
     * store the entry at position i under TimeUtil.getTimeStamp(i), so the list order has to match
     * day offsets, with position 0 read as offset 0.
     */
    private List<String> dates;

    private static final String pattern = "yyyy/MM/dd";

    /**
     * 是否同步历史数据
     */
    private boolean isSyncHistoryData;

    /**
     * 步数变化监听
     */
    private CRPStepChangeListener stepChangeListener = new CRPStepChangeListener() {
        // MOY today-steps reply, used both for live pushes and during a sync run: live replies
        // only refresh the display, while during a sync it also moves the chain on to past steps
        // or sleep.
        @Override
        public void onStepChange(CRPStepInfo info) {
            // Stops the timeout armed in syncStep before this reply drives the next step itself.
            mISyncDataTimeOut.stopStepTimeOut();
            if (info != null && info.getSteps() > 0) {
                LogUtil.d(TAG + "onStepChange，步数 = " + info.getSteps() + ",距离 = " + info.getDistance());
                int step = info.getSteps();
                // Integer percentage of the goal from DataManager.getTargetConfig(): 4500 steps
                // against a goal of 10000 gives 45.
                int percent = info.getSteps() * 100 / DataManager.getTargetConfig().getStep();

                float distance = metersToKm(info.getDistance());
                float distance_mi = m2Miles(info.getDistance());

                int calories = info.getCalories();
                long timeStamp = TimeUtil.getTimeStamp(0);
                LogUtil.d(TAG + "onStepChange，步数 = " + step + ",距离 = " + distance + ",距离distanceMi = " + distance_mi + ",卡路里 = " + calories);

                // Today's row gets offset 0 and empty details, which saveStepData leaves unset.
                saveStepData(step, distance, distance_mi, calories, timeStamp, "");

                // isSync false means the reply came outside a sync run, so it only feeds the live
                // display; distance is sent in km or miles depending on DataManager.isMetric().
                if (!isSync) {
                    LogUtil.d(TAG + "实时步数回调");
                    RealDataCallBack.onSyncStep(0,
                            String.valueOf(step),
                            String.valueOf(percent),
                            String.valueOf(DataManager.isMetric() ? distance : distance_mi),
                            String.valueOf(calories),
                            TimeUtil.getFormatTime(0, "yyyy/MM/dd"));
                }
            } else {
                if (!isSync) {
                    // With no steps reported, the live display is refilled from
                    // DataManager.getStepRecently(), whose first five entries go to onSyncStep in
                    // argument order, so the list needs at least five.
                    List<String> stepRecently = DataManager.getStepRecently();
                    RealDataCallBack.onSyncStep(0, stepRecently.get(0), stepRecently.get(1), stepRecently.get(2), stepRecently.get(3), stepRecently.get(4));
                }
            }

            // Live replies return here, so a device push never advances a sync chain.
            if (!isSync) {
                LogUtil.d(TAG + "当前属于实时同步数据......");
                return;
            }
            // History on: MOY progress (0,1) is (0*3+1)/9*70 = 7.8, reported as 7 + 30 = 37, and
            // past steps follow. History off: (1,1) gives 4/9*70 = 31.1, reported 61, and sleep
            // follows.
            if (isSyncHistoryData) {
                setMOYSyncProgress(0, 1);
                syncHistoryStep();
            } else {
                setMOYSyncProgress(1, 1);
                syncSleep();
            }
        }

        // MOY past-day steps. Index 1 is stored under offset 1 and index 2 under offset 2, with
        // any other index falling back to offset 1. The history-step timeout is stopped on every
        // call, but only index 2 moves the chain on to sleep.
        @Override
        public void onPastStepChange(int i, CRPStepInfo info) {
            mISyncDataTimeOut.stopStepHistoryTimeOut();
            if (info != null && info.getSteps() > 0) {
                LogUtil.d(TAG + "onPastStepChange，i = " + i + "，步数 = " + info.getSteps() + ",距离 = " + info.getDistance() + ",卡路里 = " + info.getCalories());
                int step = info.getSteps();
                float distance = metersToKm(info.getDistance());
                float distance_mi = m2Miles(info.getDistance());

                int calories = info.getCalories();
                int date = 1;
                if (i == 1) {
                    // Progress (0,2) gives 2/9*70 = 15.6, reported 45; (0,3) gives 23.3, reported
                    // 53.
                    setMOYSyncProgress(0, 2);
                    date = 1;
                } else if (i == 2) {
                    setMOYSyncProgress(0, 3);
                    date = 2;
                }
                long timeStamp = TimeUtil.getTimeStamp(date);
                LogUtil.d(TAG + "onPastStepChange，i = " + i + ",步数 = " + step + ",距离 = " + distance + ",距离distanceMi = " + distance_mi + ",卡路里 = " + calories);
                saveStepData(step, distance, distance_mi, calories, timeStamp, "");
            }

            if (i == 2) {
                // (1,1) reports 61, the same value the non-history path sends before sleep.
                setMOYSyncProgress(1, 1);
                syncSleep();
            }
        }
    };

    /**
     * Drops to whole tens of meters before scaling: 567 m gives 567/10 = 56, then 0.56 km; 1234 m
     * takes the other branch, 1234/100 = 12, then 1.2 km with one decimal.
     */
    private float metersToKm(int meters) {
        if (meters < 1000) {
            return Float.parseFloat(StringUtil.format("%.2f", meters / 10 / 100f));
        } else {
            return Float.parseFloat(StringUtil.format("%.1f", meters / 100 / 10f));
        }
    }

    /**
     * 睡眠变化监听
     */
    private CRPSleepChangeListener sleepChangeListener = new CRPSleepChangeListener() {
        // MOY today's sleep. A null reply or a zero total saves nothing but still advances the
        // chain.
        @Override
        public void onSleepChange(CRPSleepInfo info) {
            mISyncDataTimeOut.stopSleepTimeOut();
            if (info != null && info.getTotalTime() != 0) {

                LogUtil.d(TAG + "onSleepChange, 总睡眠 = " + info.getTotalTime() + ",深睡眠 = " + info.getRestfulTime() + ",浅睡眠 = " +
                        info.getLightTime() + ",清醒睡眠 = " + info.getSoberTime());
                int totalTime = info.getTotalTime();
                int restfulTime = info.getRestfulTime();
                int lightTime = info.getLightTime();
                int soberTime = info.getSoberTime();
                long timeStamp = TimeUtil.getTimeStamp(0);
                // Details come from getMOYSleepDetails in the shared
                // "[minutes-type,...,begin,end]" form.
                String details = getMOYSleepDetails(info.getDetails());
                saveSleepData(totalTime, restfulTime, lightTime, soberTime, timeStamp, details);
            }

            // History on: (1,1) reports 61 and the past-night query follows. Off: (2,1) gives
            // 7/9*70 = 54.4, reported 84, and heart rate follows.
            if (isSyncHistoryData) {
                setMOYSyncProgress(1, 1);
                syncHistorySleep();
            } else {
                setMOYSyncProgress(2, 1);
                syncHR();
            }

        }

        // MOY past sleep. Index 3 is saved under offset 1 and index 4 under offset 2, with any
        // other index falling back to offset 1. Only index 4 moves on to heart rate.
        @Override
        public void onPastSleepChange(int i, CRPSleepInfo info) {

            mISyncDataTimeOut.stopSleepHistoryTimeOut();

            if (info != null && info.getTotalTime() != 0) {
                LogUtil.d(TAG + "onSleepChange, 总睡眠 = " + info.getTotalTime() + ",深睡眠 = " + info.getRestfulTime() + ",浅睡眠 = " +
                        info.getLightTime() + ",清醒睡眠 = " + info.getSoberTime());
                int totalTime = info.getTotalTime();
                int restfulTime = info.getRestfulTime();
                int lightTime = info.getLightTime();
                int soberTime = info.getSoberTime();
                int temp = 1;
                if (i == 3) {
                    temp = 1;
                    // (1,2) gives 5/9*70 = 38.9, reported 68; (1,3) gives 46.7, reported 76.
                    setMOYSyncProgress(1, 2);
                } else if (i == 4) {
                    temp = 2;
                    setMOYSyncProgress(1, 3);
                }
                long timeStamp = TimeUtil.getTimeStamp(temp);
                String details = getMOYSleepDetails(info.getDetails());
                LogUtil.d(TAG + "onSleepChange, i = " + i + ",时间 = " + TimeUtil.formatTime(timeStamp, "yyyy-MM-dd"));
                saveSleepData(totalTime, restfulTime, lightTime, soberTime, timeStamp, details);
            }
            if (i == 4) {
                setMOYSyncProgress(2, 1);
                syncHR();
            }
        }
    };
    /**
     * 千米和英里换算系数
     */
    private static final float MI_SPACE = 0.6214f;

    /**
     * Converts through yards in tenths of a mile. 500 m gives 545 yards: 545/176 = 3 tenths plus
     * (545 % 176 = 17)/18 = 0 hundredths, so 0.30. 2000 m gives 2180 yards, at least 1760, so m =
     * (int)(2180/1760.0*10) = 12 and the result is 1 + 0.2 = 1.2.
     */
    private float m2Miles(int meters) {
        int yards = (int) metersToYards(meters);
        float result = 0;
        if (yards < 1760) {
            result = (float) (result + yards / 176 / 10.0);
            result = (float) (result + (yards % 176) / 18 / 100.0);
        } else {
            int m = (int) (yards / 1760.0 * 10);
            result = (float) (result + (m / 10) + (m % 10) / 10.0);
        }
        return Float.parseFloat(StringUtil.format("%.2f", result));
    }


    /**
     * The integer product comes before the float division: 100 m gives 10900/100f = 109.0 yards.
     */
    private float metersToYards(int meters) {
        return meters * 109 / 100f;
    }


    /**
     * 心率变化监听
     */
    private CRPHeartRateChangeListener heartRateChangeListener = new CRPHeartRateChangeListener() {
        /**
         * 正在测量
         * @param hr
         */
        @Override
        public void onMeasuring(int hr) {

            // Live readings outside 30..254 are dropped; accepted ones go to the display only and
            // are not saved.
            if (hr >= 30 && hr < 255) {
                LogUtil.d(TAG + "onMeasuring, value = " + hr);
                long timeStamp = TimeUtil.getTimeStamp(0);
                RealDataCallBack.onSyncHeartRate(0, String.valueOf(hr), timeStamp);
            }
        }

        /**
         * 完成测量
         * @param value
         */
        @Override
        public void onOnceMeasureComplete(int value) {

            // A finished single measurement is saved as a one-value row with avg, max and min all
            // equal, then reported to HeartRateCallBack and to the live display.
            if (value >= 30 && value < 255) {
                if (value >= 30 && value < 255) {
                    LogUtil.d(TAG + "onOnceMeasureComplete, value = " + value);
                    long timeStamp = TimeUtil.getNowTimeStamp();
                    saveHRData(value, value, value, timeStamp, "");
                    HeartRateCallBack.onSuccess(value);
                    RealDataCallBack.onSyncHeartRate(0, String.valueOf(value), timeStamp);
                }
            }
        }

        /**
         * 测量的历史数据结果
         * @param heartRateType 历史数据类型: 当前 or 昨日
         * @param info
         */
        @Override
        public void onMeasureComplete(CRPHistoryDynamicRateType heartRateType, CRPHeartRateInfo info) {

        }

        /**
         * 24小时测量结果
         * @param info
         */
        @Override
        public void on24HourMeasureResult(CRPHeartRateInfo info) {
            // MOY 24-hour heart rate. The details string holds every entry, zeros included, while
            // avg, max and min use only nonzero entries. The heart-rate type then decides whether
            // the chain goes on to yesterday's data or finishes.
            if (info != null) {
                LogUtil.d(TAG + "on24HourMeasureResult, startMeasureTime = " + info.getStartTime() + ",heartRateType = " + info.getHeartRateType() + ", timeInterval = " + info.getTimeInterval());
                LogUtil.d(TAG + ",getHeartRateList() = " + info.getHeartRateList().toString());
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                int avg = 0, max = -1, min = -1;
                int total = 0, count = 0;
                for (int value : info.getHeartRateList()) {
                    sb.append(value + ",");
                    if (value == 0) {
                        continue;
                    }

                    // -1 in both marks that no nonzero value has been seen yet. For [0,70,80,0]
                    // the details become "[0,70,80,0]", with max 80, min 70 and avg 150/2 = 75.
                    if (max == -1 && min == -1) {
                        max = value;
                        min = value;
                    } else {
                        max = value > max ? value : max;
                        min = value < min ? value : min;
                    }

                    count++;
                    total += value;
                }
                // With no nonzero entries avg is count, that is 0, which save24HourHRData rejects,
                // so no row is written.
                avg = count > 0 ? (total / count) : count;
                sb.deleteCharAt(sb.length() - 1);
                sb.append("]");
                String details = sb.toString().trim();
                LogUtil.d(TAG + ",details = " + details);
                // The start time is divided by 1000 before it is stored and compared.
                long timeStamp = info.getStartTime() / 1000L;

                // AppLocalData keeps the largest start time seen, so an older day's result never
                // moves it back.
                if (timeStamp > AppLocalData.getInstance().getHeartRate24Hour()) {
                    AppLocalData.getInstance().setHeartRate24Hour(timeStamp);
                }

                save24HourHRData(avg, max, min, timeStamp, details);
                // TODAY_HEART_RATE with history on reports (2,1) = 84 and asks for yesterday;
                // otherwise (2,2) gives 8/9*70 = 62.2, reported 92, then finish.
                // YESTERDAY_HEART_RATE always finishes.
                switch (info.getHeartRateType()) {
                    case TODAY_HEART_RATE:
                        mISyncDataTimeOut.stopHRTimeOut();
                        if (isSyncHistoryData) {
                            setMOYSyncProgress(2, 1);
                            syncHistoryHR();
                        } else {
                            setMOYSyncProgress(2, 2);
                            syncFinish();
                        }
                        break;
                    case YESTERDAY_HEART_RATE:
                        mISyncDataTimeOut.stopHRHistoryTimeOut();
                        setMOYSyncProgress(2, 2);
                        syncFinish();
                        break;
                }
            } else {
                // A null result stops both heart-rate timeouts, since either request could be
                // pending, and ends the sync.
                mISyncDataTimeOut.stopHRTimeOut();
                mISyncDataTimeOut.stopHRHistoryTimeOut();
                setMOYSyncProgress(2, 2);
                syncFinish();
            }

        }

        /**
         * 运动心率测试结果
         * movementHeartRateInfoList 运动心率集合
         */
        @Override
        public void onMovementMeasureResult(List<CRPMovementHeartRateInfo> movementHeartRateInfoList) {

        }
    };

    /**
     * 读一天运行步数的回调
     */

    private ICommandResponse<TodaySportDataRsp> todaySportDataRspICommandResponse = new ICommandResponse<TodaySportDataRsp>() {
        // QC today's totals. They are saved under the day the device reports, and the handler
        // always goes on to the step details for the current dayOffset, whatever the status.
        @Override
        public void onDataResponse(final TodaySportDataRsp todaySportDataRsp) {
            mISyncDataTimeOut.stopStepTimeOut();
            if (todaySportDataRsp != null && todaySportDataRsp.getStatus() == 0) {
                BleStepTotal sportTotal = todaySportDataRsp.getSportTotal();
                if (sportTotal != null) {
                    int step = sportTotal.getTotalSteps();
                    float distance = getDistance(sportTotal.getWalkDistance());
                    float distance_mi = getDistanceMi(sportTotal.getWalkDistance());
                    // The device calorie count is divided by 1000 with integer division: 123456
                    // gives 123.
                    int calories = sportTotal.getCalorie() / 1000;
                    long timeStamp = TimeUtil.getDayTimeStamp(sportTotal.getYear(), sportTotal.getMonth(), sportTotal.getDay());

                    LogUtil.i(TAG + "计步今日数据,step = " + step + ",distance = " + distance + ",distanceMi = " + distance_mi + ",calories = " + calories + ",timeStamp = " + timeStamp);

                    // Passes the row's stored per-hour string back in, so the new entity carries
                    // it instead of leaving details unset.
                    StepEntity stepEntity = DbHelper.getInstance().getStep(timeStamp);
                    String details = "";
                    if(stepEntity != null){
                        details = stepEntity.getDetails();
                    }
                    saveStepData(step, distance, distance_mi, calories, timeStamp, details);
                }
            }

            // History off reports a flat 20; history on uses (0*3+0)/21*70 = 0 at dayOffset 0.
            setQCSyncProgress(0, 20);
            syncHistoryStep();
        }
    };

    /**
     * 读一天步数详情的回调
     */
    private ICommandResponse<ReadDetailSportDataRsp> readDetailSportDataRspICommandResponse = new ICommandResponse<ReadDetailSportDataRsp>() {
        // QC step details for the day at dayOffset. Walk steps are summed into 24 buckets for the
        // details string, while the day totals add walk and run steps, distance and calories over
        // all entries.
        @Override
        public void onDataResponse(ReadDetailSportDataRsp readDetailSportDataRsp) {
            mISyncDataTimeOut.stopStepHistoryTimeOut();
            if (readDetailSportDataRsp != null && readDetailSportDataRsp.getStatus() == 0) {
                ArrayList<BleStepDetails> bleStepDetailses = readDetailSportDataRsp.getBleStepDetailses();
                if (bleStepDetailses != null && bleStepDetailses.size() > 0) {
                    // The first entry's year, month and day give the row timestamp for the whole
                    // list.
                    BleStepDetails bleStepDetails = bleStepDetailses.get(0);
                    int step = 0;
                    int distance = 0;
                    int calories = 0;
                    long timeStamp = TimeUtil.getDayTimeStamp(bleStepDetails.getYear(), bleStepDetails.getMonth(), bleStepDetails.getDay());
                    int[] arr = new int[24];
                    for (BleStepDetails details : bleStepDetailses) {
                        LogUtil.i("计步详情数据 = " + details.toString());

                        // Each bucket takes four time indexes: timeIndex 37 adds to bucket 37/4 =
                        // 9. Only walk steps go into the buckets.
                        arr[details.getTimeIndex() / 4] += details.getWalkSteps();

                        step += (details.getWalkSteps() + details.getRunSteps());
                        distance += details.getDistance();
                        calories += details.getCalorie();
                    }
                    calories = calories / 1000;

                    // getDistance(int) gives km, 1234 m becoming 1.23; getDistanceMi(int) gives
                    // miles, 1234 m becoming 0.77.
                    float distanceStep = getDistance(distance);
                    float distanceStepMile = getDistanceMi(distance);
                    StringBuilder sb = new StringBuilder();
                    sb.append("[");
                    for (int i = 0; i < arr.length; i++) {
                        sb.append(arr[i] + ",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append("]");
                    String details = sb.toString().trim();
                    LogUtil.i(TAG + "计步详情数据,step = " + step + ",distance = " + distanceStep + ",distanceMi = " + distanceStepMile + ",calories = " + calories + ",details = " + details);
                    // For today, the totals already saved from the today-totals reply are kept and
                    // only the hourly details are replaced; if no row exists, the summed totals
                    // are used.
                    if (dayOffset == 0) {
                        StepEntity stepEntity = DbHelper.getInstance().getStep(timeStamp);
                        if (stepEntity != null) {
                            saveStepData(stepEntity.getSteps(), stepEntity.getDistance(), stepEntity.getDistanceMi(), stepEntity.getCalories(), timeStamp, details);
                        } else {
                            saveStepData(step, distanceStep, distanceStepMile, calories, timeStamp, details);
                        }
                    } else {
                        saveStepData(step, distanceStep, distanceStepMile, calories, timeStamp, details);
                    }
                } else {
                    // An empty list writes a zero row for a past day; today's row is left as the
                    // today-totals reply set it.
                    if (dayOffset != 0) {
                        long timeStamp = TimeUtil.getTimeStamp(dayOffset);
                        saveStepData(0, 0, 0, 0, timeStamp, "");
                    }
                }
            }
            // With history on at dayOffset 2 this reports (6+1)/21*70 = 23.3, shown as 23; with
            // history off, a flat 40.
            setQCSyncProgress(1, 40);
            syncSleep();
        }
    };

    /**
     * 睡眠的回调
     */
    private ISleepCallback sleepCallback = new ISleepCallback() {
        // QC sleep for the night at dayOffset. Each duration is integer-divided by 60, so 27000
        // gives 450, and the row is stored under TimeUtil.getTimeStamp(dayOffset), not under a
        // date from the reply.
        @Override
        public void sleepDisplay(SleepDisplay sleep) {
            mISyncDataTimeOut.stopSleepTimeOut();
            if (sleep != null) {

                int total = sleep.getTotalSleepDuration() / 60;
                int deep = sleep.getDeepSleepDuration() / 60;
                int lightSleep = sleep.getShallowSleepDuration() / 60;
                int short_ = sleep.getAwakeDuration() / 60;
                long timeStamp = TimeUtil.getTimeStamp(dayOffset);
                String details = getQCSleepDetails(sleep);
                LogUtil.i("睡眠详情数据 = " + sleep.toString() + ",timeStamp = " + timeStamp + ",dayOffset = " + dayOffset);
                saveSleepData(total, deep, lightSleep, short_, timeStamp, details);
            }

            // History on at dayOffset 2: (6+2)/21*70 = 26.7, shown as 26; with history off, a flat
            // 60. Heart rate for the same dayOffset follows.
            setQCSyncProgress(2, 60);
            syncHR();
        }

        // Turns the segment list into the shared details form: segment lengths are (end -
        // start)/60, SDK types are remapped, and TimeUtil.getMinute of the sleep and wake times
        // become the trailing begin and end values. A null or empty list gives "".
        private String getQCSleepDetails(SleepDisplay sleepDisplay) {

            List<SleepDisplay.SleepDataBean> sleepDataBeans = sleepDisplay.getList();
            if (sleepDataBeans != null && sleepDataBeans.size() > 0) {

                for (SleepDisplay.SleepDataBean sleepDataBean : sleepDataBeans) {
                    LogUtil.d(TAG + "睡眠时间 = " + sleepDataBean.getSleepStart() + " - " + sleepDataBean.getSleepEnd() + ",type = " + sleepDataBean.getType());
                }
            }

            if (sleepDataBeans == null || sleepDataBeans.size() == 0) {
                return "";
            }

            int[] durations = new int[sleepDataBeans.size()];
            int[] types = new int[sleepDataBeans.size()];

            int type = sleepDataBeans.get(0).getType();
            for (int i = 0; i < sleepDataBeans.size(); i++) {
                SleepDisplay.SleepDataBean sleepDataBean = sleepDataBeans.get(i);
                durations[i] = (int) ((sleepDataBean.getSleepEnd() - sleepDataBean.getSleepStart()) / 60L);

                // Remaps SDK type 1 to 2 and type 2 to 1, and every other type to 0, the same set
                // of target codes getUTESleepDetails produces.
                switch (sleepDataBean.getType()) {
                    case 1:
                        types[i] = 2;
                        break;
                    case 2:
                        types[i] = 1;
                        break;
                    default:
                        types[i] = 0;
                        break;
                }
            }
            int beginTime = TimeUtil.getMinute(sleepDisplay.getSleepTime());
            int endTime = TimeUtil.getMinute(sleepDisplay.getWakeTime());

            LogUtil.d(TAG + "睡眠时间 = " + beginTime + " - " + endTime);
            return getSleepDetails(durations, types, beginTime, endTime);
        }
    };

    /**
     * 心率的回调
     */
    private ICommandResponse<ReadHeartRateRsp> readHeartRateRspICommandResponse = new ICommandResponse<ReadHeartRateRsp>() {
        // QC heart rate for the day at dayOffset. Positive bytes fill both the details array and
        // avg, max and min. After saving, the chain moves to the next day, or to blood pressure
        // once dayOffset reaches 7 or history is off.
        @Override
        public void onDataResponse(ReadHeartRateRsp bpDataRsp) {
            mISyncDataTimeOut.stopHRTimeOut();
            if (bpDataRsp != null && bpDataRsp.getStatus() == 0) {
                LogUtil.i("心率时间数据 = " + bpDataRsp.getmUtcTime());
                byte[] bytes = bpDataRsp.getmHeartRateArray();
                if (bytes != null && bytes.length > 0) {
                    int value = -1, max = -1, min = -1;
                    int total = 0;
                    int[] arr = new int[288];
                    int count = 0;
                    for (int i = 0; i < bytes.length; i++) {
                        // Java bytes are signed, so only raw values from 1 to 127 pass this test;
                        // every other slot stays 0 in arr.
                        if (bytes[i] > 0) {
                            LogUtil.i("心率详情数据, bytes[" + i + "] = " + bytes[i]);
                            // arr keeps each reading at its byte index, so the details string
                            // lists all 288 slots of arr, with 0 where nothing was kept.
                            arr[i] = bytes[i];
                            count++;

                            if (max == -1 && min == -1) {
                                max = bytes[i];
                                min = bytes[i];
                            } else {
                                max = bytes[i] > max ? bytes[i] : max;
                                min = bytes[i] < min ? bytes[i] : min;
                            }
                            total += bytes[i];
                        }
                    }

                    // The value is -1 when nothing was positive, which save24HourHRData rejects.
                    // Bytes [0,60,80] give count 2, total 140, avg 70, max 80 and min 60.
                    value = count > 0 ? (total / count) : -1;

                    StringBuilder sb = new StringBuilder();
                    sb.append("[");
                    for (int i = 0; i < arr.length; i++) {
                        sb.append(arr[i] + ",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append("]");
                    long timeStamp = TimeUtil.getTimeStamp(dayOffset);
                    String details = sb.toString().trim();
                    save24HourHRData(value, max, min, timeStamp, details);
                }
            }
            // History on at dayOffset 7 reports (21+3)/21*70 = 80, the largest value the loop
            // reaches; with history off, a flat 80.
            setQCSyncProgress(3, 80);
            // The per-day loop: dayOffset runs from 0 through 7, and each pass repeats details,
            // sleep and heart rate, so eight days are read before blood pressure. Today's totals
            // are read only once, before the first pass. A heart-rate timeout goes straight to
            // blood pressure without advancing dayOffset.
            if (dayOffset < 7 && isSyncHistoryData) {
                dayOffset++;
                syncHistoryStep();
            } else {
                syncBp();
            }
        }
    };

    /**
     * 血压的回调
     */
    private ICommandResponse<ReadBlePressureRsp> bpDataRspICommandResponse = new ICommandResponse<ReadBlePressureRsp>() {
        // QC blood pressure. Only readings with both values nonzero are stored, each at its own
        // time. A response goes on to blood oxygen, as the timeout does.
        @Override
        public void onDataResponse(ReadBlePressureRsp bpDataRsp) {
            mISyncDataTimeOut.stopBloodPressureTimeOut();
            if (bpDataRsp != null && bpDataRsp.getStatus() == 0) {
                List<BlePressure> values = bpDataRsp.getValueList();
                if (values != null && values.size() > 0) {
                    for (BlePressure item : values) {
                        if (item.sbp != 0 && item.dbp != 0) {
                            saveBpData(item.sbp, item.dbp, item.time, "");
                            LogUtil.i("血压数据" + ",item.sbp = " + item.sbp + ",item.dbp = " + item.dbp + ",time = " + TimeUtil.formatTime(item.time, "yyyy-MM-dd HH:mm:ss"));
                        }
                    }
                }
            }
            // For QC, blood pressure always ends at a fixed 90, whatever the history mode.
            setSyncProgress(90);
            syncData(SYNC_BLOOD_OXYGEN);
        }
    };

    /**
     * 血氧饱和度的回调
     */
    private IBloodOxygenCallback bloodOxygenCallback = new IBloodOxygenCallback() {
        // QC blood oxygen, the last QC step. Each entity's max array is walked by index, and every
        // nonzero value is saved 3600 per index after getUnix_time(), so index 2 lands at
        // getUnix_time() + 7200.
        @Override
        public void readBloodOxygen(List<BloodOxygenEntity> mDatas) {
            LogUtil.d(TAG + "同步血氧饱和度结果");
            mISyncDataTimeOut.stopBloodOxygenTimeOut();
            if (mDatas != null && mDatas.size() > 0) {
                for (BloodOxygenEntity bloodOxygenEntity : mDatas) {
                    List<Integer> list = bloodOxygenEntity.getMaxArray();
                    if (list != null && list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            int value = list.get(i);
                            if (value != 0) {
                                saveBoData(value, bloodOxygenEntity.getUnix_time() + i * 3600, "");
                                LogUtil.i("血氧饱和度数据,日期 = " + bloodOxygenEntity.getDateStr() + ",value = " + value);
                            }
                        }
                    }
                }
            }
            // Finishes the sync whether or not any data came back.
            syncFinish();
        }
    };

    /**
     * One timeout object shared by every step: each step starts its own named timeout on it and
     * each reply stops the matching one. It is created once, in the constructor.
     */
    private ISyncDataTimeOut mISyncDataTimeOut;

    private SyncManager() {
        mISyncDataTimeOut = new SyncDataTimeOut();
    }

    private static volatile SyncManager instance;

    /**
     * Double-checked locking on the class; the volatile field lets a thread that skips the lock
     * see a fully built instance.
     */
    public static SyncManager getInstance() {
        if (instance == null) {
            synchronized (SyncManager.class) {
                if (instance == null) {
                    instance = new SyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only flips the flag: unlike syncStop, it cancels no timer, keeps dayOffset and fires no
     * callback.
     */
    public void setSync(boolean isSyncUV) {
        this.isSync = isSyncUV;
    }

    public boolean isSync() {
        return isSync;
    }

    /**
     * Starts a run unless one is already flagged. Per-run state is captured before the first
     * request, so every later step sees the same dates and history mode.
     */
    public void syncStart() {
        if (isSync) {
            LogUtil.d(TAG + "已经开始同步了，请稍等");
            return;
        }
        dates = DataManager.getDates();
        isSync = true;
        // History mode is taken from DataManager.isToday() for the whole run; it decides whether
        // MOY asks for past days and whether QC loops over dayOffset.
        isSyncHistoryData = DataManager.isToday();
        LogUtil.d(TAG + "上次时间 = " + AppLocalData.getInstance().getSyncTime() + ", 当前时间 = " + TimeUtil.getTodayTimestamp());
        SyncDataCallBack.onSyncStart();
        setSyncProgress(0);
        // When a config sync is flagged, the step query waits until syncConfigEnd runs.
        if (AppLocalData.getInstance().isSyncConfig()) {
            syncConfigStart();
        } else {
            syncStep();
        }
    }

    /**
     * Ends a run: cancels the pending timeout, clears isSync and resets dayOffset to 0, so the
     * next QC run starts at today. It returns early when no run is flagged, so a second call fires
     * no second onSyncStop.
     */
    public void syncStop() {
        if (!isSync) {
            LogUtil.d(TAG + "同步已结束或未进行同步...");
            return;
        }
        LogUtil.d(TAG + "结束同步......");
        mISyncDataTimeOut.cancelTimer();
        isSync = false;
        dayOffset = 0;
        SyncDataCallBack.onSyncStop();
    }

    /**
     * Reports 100, records today's timestamp as the last sync time, then stops.
     */
    private void syncFinish() {
        LogUtil.d(TAG + "同步完成......");
        setSyncProgress(100);
        AppLocalData.getInstance().setSyncTime(TimeUtil.getTodayTimestamp());
        syncStop();
    }

    /**
     * History on: (dayOffset*3 + dateType)/21*70, so dayOffset 1 and dateType 2 give 5/21*70 =
     * 16.7, shown as 16. With dayOffset at most 7 and dateType at most 3 the value peaks at 80, so
     * these calls never take the modulo branch. History off: per is sent as given.
     */
    private void setQCSyncProgress(int dateType, int per) {
        if (isSyncHistoryData) {
            float f = (dayOffset * 3f + dateType * 1f) * 1f / 21f * MAX_PROGRESS;
            int data = (int) f;
            SyncDataCallBack.onSyncProgress(data > 100 ? data % 100 : data);
        } else {
            SyncDataCallBack.onSyncProgress(per);
        }
    }

    /**
     * (dataType*7 + dateType)/28*70 + 30, where dataType is 0 for steps up to 4 for oxygen and
     * dateType is the 1-based date position. dataType 1 with dateType 3 gives 10/28*70 = 25,
     * reported 55.
     */
    private void setUTESyncProgress(int dataType, int dateType) {
        float f = (dataType * 7f + dateType * 1f) / 28f * MAX_PROGRESS;
        int data = (int) f;
        SyncDataCallBack.onSyncProgress(data + DEF_PROGRESS);
    }

    /**
     * (dataType*3 + dateType)/9*70 + 30, where dataType is 0 for steps, 1 for sleep and 2 for
     * heart rate, and dateType runs 1 to 3; (2,2) gives 62.2, reported 92.
     */
    private void setMOYSyncProgress(int dataType, int dateType) {
        float f = (dataType * 3f + dateType * 1f) / 9f * MAX_PROGRESS;
        int data = (int) f;
        SyncDataCallBack.onSyncProgress(data + DEF_PROGRESS);
    }

    public void setSyncProgress(int pro) {
        SyncDataCallBack.onSyncProgress(pro);
    }

    /**
     * UTE
     * 同步手机配置
     */
    public void syncConfigStart() {
        LogUtil.d(TAG + "同步配置开始");
        // The company string picks the device manager; any other value sends no config request.
        switch (AppLocalData.getInstance().getCompany()) {
            case "QC":
                QCFunctionManager.getInstance().syncConfig(0);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().syncConfig(1);
                break;
            case "MOY":
                MOYFunctionManager.getInstance().syncConfig(1);
                break;
        }
    }

    /**
     * Resumes the chain after a config sync by querying today's steps.
     */
    public void syncConfigEnd() {
        LogUtil.d(TAG + "同步配置结束");
        syncStep();
    }

    /**
     * Dispatches by code for the timeout actions and the QC blood-pressure reply; an unknown code
     * does nothing.
     */
    private void syncData(int type) {
        switch (type) {
            case SYNC_STEP:
                syncStep();
                break;
            case SYNC_STEP_HISTORY:
                syncHistoryStep();
                break;
            case SYNC_SLEEP:
                syncSleep();
                break;
            case SYNC_SLEEP_HISTORY:
                syncHistorySleep();
                break;
            case SYNC_HR:
                syncHR();
                break;
            case SYNC_HR_HISTORY:
                syncHistoryHR();
                break;
            case SYNC_BLOOD_PRESSURE:
                syncBp();
                break;
            case SYNC_BLOOD_OXYGEN:
                syncBo();
                break;
        }
    }

    /**
     * Logs the step number with the date for the current dayOffset, formatted yyyy-MM-dd.
     */
    private void outLog(int num, String desc) {
        LogUtil.d(TAG + num + ".同步" + TimeUtil.formatTime(TimeUtil.getTimeStamp(dayOffset), "yyyy-MM-dd") + desc + "......");
    }

    /**
     * 同步步数
     */
    private void syncStep() {
        outLog(1, "步数数据");
        // Each branch sends the request and then arms the step timeout, whose action names the
        // next step if no reply arrives within DELAY_LONG.
        switch (AppLocalData.getInstance().getCompany()) {
            case "QC":
                QCFunctionManager.getInstance().syncStep(todaySportDataRspICommandResponse);
                // QC: a missing reply skips to the step details, as the reply itself would.
                mISyncDataTimeOut.startStepTimeOut(() -> syncData(SYNC_STEP_HISTORY), DELAY_LONG);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().syncStep();
                // UTE: results arrive through onSyncStepFinish; a timeout goes straight to sleep.
                mISyncDataTimeOut.startStepTimeOut(() -> syncData(SYNC_SLEEP), DELAY_LONG);
                break;
            case "MOY":
                MOYFunctionManager.getInstance().syncStep(stepChangeListener, null);
                // MOY: the timeout takes the same branch as onStepChange, past steps in history
                // mode and sleep otherwise.
                mISyncDataTimeOut.startStepTimeOut(() -> {
                    if (isSyncHistoryData) {
                        syncData(SYNC_STEP_HISTORY);
                    } else {
                        syncData(SYNC_SLEEP);
                    }
                }, DELAY_LONG);
                break;
        }
    }

    /**
     * 同步历史步数
     */
    private void syncHistoryStep() {
        outLog(2, "步数历史数据");
        // Only QC and MOY have a past-step query; for UTE this sends nothing and arms no timeout.
        switch (AppLocalData.getInstance().getCompany()) {
            case "QC":
                // QC reads details for the current dayOffset, so the same method serves each pass
                // of the per-day loop.
                QCFunctionManager.getInstance().syncStepDetails(dayOffset, readDetailSportDataRspICommandResponse);
                mISyncDataTimeOut.startStepHistoryTimeOut(() -> syncData(SYNC_SLEEP), DELAY_LONG);
                break;
            case "MOY":
                // MOY passes no day; past days arrive through onPastStepChange with indexes 1 and
                // 2.
                MOYFunctionManager.getInstance().syncHistoryStep(stepChangeListener);
                mISyncDataTimeOut.startStepHistoryTimeOut(() -> syncData(SYNC_SLEEP), DELAY_LONG);
                break;
        }
    }

    /**
     * 同步睡眠
     */
    private void syncSleep() {
        outLog(3, "睡眠数据");
        switch (AppLocalData.getInstance().getCompany()) {
            case "QC":
                // QC sleep needs the stored device address as well as the day offset.
                String address = AppLocalData.getInstance().getAddress();
                QCFunctionManager.getInstance().syncSleepDetails(address, dayOffset, sleepCallback);
                mISyncDataTimeOut.startSleepTimeOut(() -> syncData(SYNC_HR), DELAY_LONG);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().syncSleep();
                // The UTE timeout takes the same branch as onSyncSleepFinish: heart rate when
                // 24-hour rate is supported, blood pressure otherwise.
                mISyncDataTimeOut.startSleepTimeOut(() -> {
                    if (UTEFunctionManager.getInstance().isSupport24HourRate()) {
                        syncData(SYNC_HR);
                    } else {
                        syncData(SYNC_BLOOD_PRESSURE);
                    }
                }, DELAY_LONG);
                break;
            case "MOY":
                MOYFunctionManager.getInstance().syncSleep(sleepChangeListener);
                // Same branch as onSleepChange: past nights in history mode, heart rate otherwise.
                mISyncDataTimeOut.startSleepTimeOut(() -> {
                    if (isSyncHistoryData) {
                        syncData(SYNC_SLEEP_HISTORY);
                    } else {
                        syncData(SYNC_HR);
                    }
                }, DELAY_LONG);
                break;
        }

    }

    /**
     * 同步历史睡眠
     */
    private void syncHistorySleep() {
        outLog(4, "睡眠历史数据");
        // MOY only; past nights arrive through onPastSleepChange with indexes 3 and 4.
        switch (AppLocalData.getInstance().getCompany()) {
            case "MOY":
                MOYFunctionManager.getInstance().syncHistorySleep(sleepChangeListener);
                mISyncDataTimeOut.startSleepHistoryTimeOut(() -> syncData(SYNC_HR), DELAY_LONG);
                break;
        }

    }

    /**
     * 同步心率
     */
    private void syncHR() {
        outLog(5, "心率数据");
        switch (AppLocalData.getInstance().getCompany()) {
            case "QC":
                // QC heart rate for the current dayOffset; a timeout goes to blood pressure and
                // ends the per-day loop at that day.
                QCFunctionManager.getInstance().syncHRDetails(dayOffset, readHeartRateRspICommandResponse);
                mISyncDataTimeOut.startHRTimeOut(() -> syncData(SYNC_BLOOD_PRESSURE), DELAY_LONG);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().syncHR();
                mISyncDataTimeOut.startHRTimeOut(() -> syncData(SYNC_BLOOD_PRESSURE), DELAY_LONG);
                break;
            case "MOY":
                MOYFunctionManager.getInstance().syncHR(heartRateChangeListener);
                // MOY: in history mode the timeout asks for yesterday's heart rate, otherwise it
                // finishes, as on24HourMeasureResult does for the today type.
                mISyncDataTimeOut.startHRTimeOut(() -> {
                    if (isSyncHistoryData) {
                        syncData(SYNC_HR_HISTORY);
                    } else {
                        syncFinish();
                    }
                }, DELAY_LONG);
                break;
        }

    }

    /**
     * 同步历史心率
     */
    private void syncHistoryHR() {
        outLog(6, "心率历史数据");
        switch (AppLocalData.getInstance().getCompany()) {
            case "MOY":
                MOYFunctionManager.getInstance().syncHistoryHR(heartRateChangeListener);
                // MOY yesterday's heart rate is the last MOY step, so its timeout finishes the
                // sync.
                mISyncDataTimeOut.startHRHistoryTimeOut(this::syncFinish, DELAY_LONG);
                break;
        }

    }

    /**
     * 同步血压
     */
    private void syncBp() {
        outLog(7, "血压数据");
        // Only QC and UTE reach blood pressure; both wait 5000L and go on to oxygen on timeout.
        switch (AppLocalData.getInstance().getCompany()) {
            case "QC":
                QCFunctionManager.getInstance().syncBp(bpDataRspICommandResponse);
                mISyncDataTimeOut.startBloodPressureTimeOut(() -> syncData(SYNC_BLOOD_OXYGEN), 5000L);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().syncBp();
                mISyncDataTimeOut.startBloodPressureTimeOut(() -> syncData(SYNC_BLOOD_OXYGEN), 5000L);
                break;
        }

    }

    /**
     * 同步血氧
     */
    private void syncBo() {
        outLog(8, "血氧饱和度数据");
        // Blood oxygen is the last step for QC and UTE; on timeout the action logs whether it runs
        // on the main looper, then finishes the sync.
        switch (AppLocalData.getInstance().getCompany()) {
            case "QC":
                QCFunctionManager.getInstance().syncBo(bloodOxygenCallback);
                mISyncDataTimeOut.startBloodOxygenTimeOut(() -> {
                    LogUtil.d(TAG + "是否在主线程 = " + CommonUtil.isRunOnMainLooper());
                    syncFinish();
                }, 5000L);
                break;
            case "UTE":
                UTEFunctionManager.getInstance().syncBo();
                mISyncDataTimeOut.startBloodOxygenTimeOut(() -> {
                    LogUtil.d(TAG + "是否在主线程 = " + CommonUtil.isRunOnMainLooper());
                    syncFinish();
                }, 5000L);
                break;
        }
    }


    /**
     * 保存步数数据
     *
     * @param step
     * @param distance
     * @param calories
     * @param timeStamp
     * @param details
     */
    private void saveStepData(int step, float distance, float distance_mi, int calories, long timeStamp, String details) {
        // Builds a fresh entity from the arguments and hands it to DbHelper.updateStep. Empty
        // details are not set, so a totals-only save carries no details value.
        StepEntity stepEntity = new StepEntity();
        stepEntity.setSteps(step);
        stepEntity.setDistance(distance);
        stepEntity.setDistanceMi(distance_mi);
        stepEntity.setCalories(calories);
        stepEntity.setTimeStamp(timeStamp);
        if (!TextUtils.isEmpty(details)) {
            stepEntity.setDetails(details);
        }

        DbHelper.getInstance().updateStep(stepEntity);
    }

    /**
     * 保存睡眠数据
     *
     * @param total
     * @param deep
     * @param light
     * @param short_
     * @param timeStamp
     * @param details
     */
    private void saveSleepData(int total, int deep, int light, int short_, long timeStamp, String details) {
        // Unlike saveStepData, details are always set, including "".
        SleepEntity sleepEntity = new SleepEntity();
        sleepEntity.setTotal(total);
        sleepEntity.setDeep(deep);
        sleepEntity.setLight(light);
        sleepEntity.setAwake(short_);
        sleepEntity.setTimeStamp(timeStamp);
        sleepEntity.setDetails(details);

        DbHelper.getInstance().updateSleep(sleepEntity);
    }

    /**
     * 返回睡眠详情
     *
     * @param sleepInfo
     * @return
     */
    private String getUTESleepDetails(SleepTimeInfo sleepInfo) {
        // Remaps UTE sleep states 0 to 2, 1 to 1 and 2 to 0; any other state leaves the array
        // default of 0. Durations, begin and end are passed through as the SDK gives them.
        int[] types = new int[sleepInfo.getSleepStatueArray().length];
        if (sleepInfo.getSleepStatueArray() != null && sleepInfo.getSleepStatueArray().length > 0) {
            for (int i = 0; i < sleepInfo.getSleepStatueArray().length; i++) {
                int type = sleepInfo.getSleepStatueArray()[i];
                switch (type) {
                    case 0:
                        types[i] = 2;
                        break;
                    case 1:
                        types[i] = 1;
                        break;
                    case 2:
                        types[i] = 0;
                        break;
                    default:
                        break;
                }
            }
        }
        return getSleepDetails(sleepInfo.getDurationTimeArray(), types, sleepInfo.getBeginTime(), sleepInfo.getEndTime());
    }

    /**
     * 返回睡眠详情
     *
     * @param minutes
     * @param type
     * @param beginTime
     * @param klEndTime
     * @return
     */
    private String getSleepDetails(int[] minutes, int[] type, int beginTime, int klEndTime) {
        // Writes each segment as minutes-type and then appends begin and end, so a reader takes
        // the last two values as the bounds. Durations [30,60], types [1,2], begin 1380 and end 90
        // give "[30-1,60-2,1380,90]". type must be at least as long as minutes; a null or empty
        // minutes array gives "".
        String details = "";
        if (minutes != null && minutes.length > 0) {
            StringBuilder detailsSb = new StringBuilder();
            detailsSb.append("[");
            for (int i = 0; i < minutes.length; i++) {
                detailsSb.append(minutes[i] + "-" + type[i] + ",");
            }
            detailsSb.append(beginTime + ",");
            detailsSb.append(klEndTime + ",");
            // Drops the comma after the end value before closing the bracket.
            detailsSb.deleteCharAt(detailsSb.length() - 1);
            detailsSb.append("]");
            details = detailsSb.toString();
        }
        return details;
    }

    /**
     * 保存心率数据
     *
     * @param value
     * @param timeStamp
     * @param details
     */
    private void saveHRData(int value, int max, int min, long timeStamp, String details) {
        // Values outside 30..254 are dropped without a save; max and min are not checked.
        if (value >= 30 && value < 255) {
            HeartRateEntity heartRateEntity = new HeartRateEntity();
            heartRateEntity.setAvg(value);
            heartRateEntity.setMax(max);
            heartRateEntity.setMin(min);
            heartRateEntity.setTimeStamp(timeStamp);
            heartRateEntity.setDetails(details);
            DbHelper.getInstance().updateHeartRate(heartRateEntity);
        }
    }

    /**
     * 保存心率数据
     *
     * @param value
     * @param timeStamp
     * @param details
     */
    private void save24HourHRData(int value, int max, int min, long timeStamp, String details) {
        // Same range rule on the average as saveHRData, written to the 24-hour table instead.
        if (value >= 30 && value < 255) {
            HeartRate24HourEntity heartRateEntity = new HeartRate24HourEntity();
            heartRateEntity.setAvg(value);
            heartRateEntity.setMax(max);
            heartRateEntity.setMin(min);
            heartRateEntity.setTimeStamp(timeStamp);
            heartRateEntity.setDetails(details);
            DbHelper.getInstance().updateHeartRate24Hour(heartRateEntity);
        }
    }

    /**
     * 保存血压数据
     *
     * @param sbp
     * @param dbp
     * @param timeStamp
     * @param details
     */
    public void saveBpData(int sbp, int dbp, long timeStamp, String details) {
        // Public, so a reading can be saved from outside the sync chain; timeStamp is stored as
        // given.
        BloodPressureEntity bloodPressureEntity = new BloodPressureEntity();
        bloodPressureEntity.setSbp(sbp);
        bloodPressureEntity.setDbp(dbp);
        bloodPressureEntity.setTimeStamp(timeStamp);
        bloodPressureEntity.setDetails(details);

        DbHelper.getInstance().updateBloodPressure(bloodPressureEntity);
    }

    /**
     * 保存血氧数据
     *
     * @param value
     * @param timeStamp
     * @param details
     */
    public void saveBoData(int value, long timeStamp, String details) {
        // Fully qualified because the imported BloodOxygenEntity from the BLE library has the same
        // simple name.
        com.valneza.herobyfit.db.greendao.entity.BloodOxygenEntity bloodOxygenEntity = new com.valneza.herobyfit.db.greendao.entity.BloodOxygenEntity();
        bloodOxygenEntity.setValue(value);
        bloodOxygenEntity.setTimeStamp(timeStamp);
        bloodOxygenEntity.setDetails(details);

        DbHelper.getInstance().updateBloodOxygen(bloodOxygenEntity);
    }

    /**
     * Skips null entries and entries with zero length. Begin is the first kept entry's start time,
     * and end is that start plus all kept lengths. Entries starting at 1380 with length 30 type 1,
     * then length 60 type 2, give "[30-1,60-2,1380,1470]". If no entry is kept, the result is
     * "[0,0]".
     */
    private String getMOYSleepDetails(List<CRPSleepInfo.DetailBean> detailList) {

        String details = "";
        if (detailList != null && detailList.size() > 0) {
            StringBuilder detailsSb = new StringBuilder();
            detailsSb.append("[");
            int sTimStamp = 0;
            int eTimStamp = 0;
            for (int i = 0; i < detailList.size(); i++) {
                CRPSleepInfo.DetailBean data = detailList.get(i);
                if (data != null && data.getTotalTime() != 0) {
                    if (sTimStamp == 0) {
                        sTimStamp = data.getStartTime();
                        eTimStamp = sTimStamp;
                    }
                    eTimStamp += data.getTotalTime();
                    detailsSb.append(data.getTotalTime() + "-" + data.getType() + ",");
                    LogUtil.d(TAG + "onSleepChange, 开始时间 = " + data.getStartTime() + ",结束时间 = " + data.getEndTime() + ",睡眠时长 = " + data.getTotalTime() + ",睡眠类型 = " + data.getType());
                }
            }
            detailsSb.append(sTimStamp + ",");
            detailsSb.append(eTimStamp + ",");
            detailsSb.deleteCharAt(detailsSb.length() - 1);
            detailsSb.append("]");
            details = detailsSb.toString().trim();
        }
        return details;
    }

    /**
     * Rounds with roundingToFloat at scale 2 both before and after multiplying by 0.6213712, the
     * km-to-mile factor.
     */
    private float kmToMale(float m) {
        float f = TempratureUtils.getInstance().roundingToFloat(2, m) * 0.6213712f;
        return TempratureUtils.getInstance().roundingToFloat(2, f);
    }

    /**
     * Multiplies by 1.609, the mile-to-km factor, and rounds at scale 2.
     */
    private float maleToKm(float m) {
        float f = m * 1.609f;
        return TempratureUtils.getInstance().roundingToFloat(2, f);
    }

    /**
     * Saves a UTE one-day summary as today's row and pushes it to the live display; it does
     * nothing while a sync is flagged. A null bean writes and shows zeros.
     */
    public void onSyncTodayData(StepOneDayAllInfo mOneDayBean) {
        if (isSync()) {
            return;
        }
        if (mOneDayBean != null) {
            int step = mOneDayBean.getStep();
            int target = DataManager.getTargetConfig().getStep();
            // 4500 steps against a goal of 10000 gives 45.
            int percent = mOneDayBean.getStep() * 100 / target;
            float distance
                    = Float.parseFloat(StringUtil.format("%.2f", getDistance(mOneDayBean.getRunDistance(), mOneDayBean.getWalkDistance())));
            float distance_mi
                    = Float.parseFloat(StringUtil.format("%.2f", getDistanceMi(mOneDayBean.getRunDistance(), mOneDayBean.getWalkDistance())));
            // float2calories truncates the fractional part.
            int calories = float2calories(mOneDayBean.getCalories());

            LogUtil.d(TAG + "从数据库中获取步数,step = " + step + ",percent = " + percent + ",distance = " + distance + ",distanceMi = " + distance_mi + ",calories = " + calories);
            saveStepData(step, distance, distance_mi, calories, TimeUtil.getTimeStamp(0), "");

            RealDataCallBack.onSyncStep(0,
                    String.valueOf(step),
                    String.valueOf(percent),
                    String.valueOf(DataManager.isMetric() ? distance : distance_mi),
                    String.valueOf(calories),
                    TimeUtil.getFormatTime(0, "yyyy/MM/dd"));
        } else {
            saveStepData(0, 0, 0, 0, TimeUtil.getTimeStamp(0), "");
            RealDataCallBack.onSyncStep(0,
                    String.valueOf(0),
                    String.valueOf(0),
                    String.valueOf(0f),
                    StringUtil.format("%.0f", 0f),
                    TimeUtil.getFormatTime(0, "yyyy/MM/dd"));

        }
    }

    /**
     * Rounds each part to two decimals through StringUtil.format and Float.parseFloat before
     * adding: 1.234 and 2.341 become 1.23 and 2.34, about 3.57 together.
     */
    private float getDistance(float runDistance, float walkDistance) {

        runDistance = Float.parseFloat(StringUtil.format("%.2f", runDistance));

        walkDistance = Float.parseFloat(StringUtil.format("%.2f", walkDistance));
        return runDistance + walkDistance;
    }

    /**
     * Miles come from the same rounded km sum through kmToMale, then are formatted to two decimals
     * again.
     */
    private float getDistanceMi(float runDistance, float walkDistance) {
        float km = getDistance(runDistance, walkDistance);
        float distance_mi = Float.parseFloat(StringUtil.format("%.2f", kmToMale(km)));
        return distance_mi;
    }

    /**
     * 计步同步完成
     */
    public void onSyncStepFinish() {
        // UTE step results: reads each date's summary from UTEFunctionManager, saves it with a
        // 24-bucket hourly details string, then starts sleep.
        LogUtil.d(TAG + "步数同步完成");
        for (int i = 0; i < dates.size(); i++) {
            String date = dates.get(i);
            StepOneDayAllInfo mOneDayBean = UTEFunctionManager.getInstance().queryRunWalkInfo(date);
            if (mOneDayBean != null) {
                int step = mOneDayBean.getStep();
                int target = DataManager.getTargetConfig().getStep();
                int percent = mOneDayBean.getStep() * 100 / target;
                float distance
                        = Float.parseFloat(StringUtil.format("%.2f", getDistance(mOneDayBean.getRunDistance(), mOneDayBean.getWalkDistance())));
                float distance_mi
                        = Float.parseFloat(StringUtil.format("%.2f", getDistanceMi(mOneDayBean.getRunDistance(), mOneDayBean.getWalkDistance())));

                int calories = float2calories(mOneDayBean.getCalories());

                ArrayList<StepOneHourInfo> stepOneHourInfoArrayList = mOneDayBean.getStepOneHourArrayInfo();

                int[] arr = new int[24];
                if (stepOneHourInfoArrayList != null && stepOneHourInfoArrayList.size() > 0) {
                    for (int j = 0; j < stepOneHourInfoArrayList.size(); j++) {
                        StepOneHourInfo hourInfo = stepOneHourInfoArrayList.get(j);
                        if (hourInfo != null) {
                            LogUtil.d(TAG + "从数据库中获取步数,hourInfo.getStep() =" + hourInfo.getStep() + ",hourInfo.time = " + hourInfo.time);
                            // Hour entries are placed by getTime()/60 - 1: time 60 goes to bucket
                            // 0 and time 1440 to bucket 23.
                            arr[hourInfo.getTime() / 60 - 1] = hourInfo.getStep();
                        }
                    }
                }

                StringBuilder detailsSb = new StringBuilder();
                detailsSb.append("[");
                for (int j = 0; j < 24; j++) {
                    LogUtil.d(TAG + "从数据库中获取步数,arr[" + j + "] =" + arr[j]);
                    detailsSb.append(arr[j] + ",");
                }
                detailsSb.deleteCharAt(detailsSb.length() - 1);
                detailsSb.append("]");
                String details = detailsSb.toString().trim();
                LogUtil.d(TAG + "从数据库中获取步数,details =" + details);
                LogUtil.d(TAG + "从数据库中获取步数,step = " + step + ",percent = " + percent + ",distance = " + distance + ",distanceMi = " + distance_mi + ",calories = " + calories + ",原始 = " + mOneDayBean.getCalories() + ",date = " + date);
                // The row time is TimeUtil.getTimeStamp(i), tying position i in dates to day
                // offset i.
                saveStepData(step, distance, distance_mi, calories, TimeUtil.getTimeStamp(i), details);
            } else {
                // A missing summary writes a zero row only for the first date.
                if (i == 0) {
                    saveStepData(0, 0, 0, 0, TimeUtil.getTimeStamp(0), "");
                }
            }

            // For i = 6: (0*7 + 7)/28*70 = 17.5, reported as 17 + 30 = 47.
            setUTESyncProgress(0, i + 1);
        }
        syncSleep();
    }

    /**
     * 睡眠同步完成
     */
    public void onSyncSleepFinish() {
        LogUtil.d(TAG + "睡眠同步完成");
        // UTE sleep results per date; the hour and minute strings are only logged. Afterwards
        // heart rate runs when 24-hour rate is supported, blood pressure otherwise.
        for (int i = 0; i < dates.size(); i++) {
            String date = dates.get(i);
            SleepTimeInfo sleepTimeInfo = UTEFunctionManager.getInstance().getSleepByDate(date);
            if (sleepTimeInfo != null) {
                String hourStr = StringUtil.format("%02d", sleepTimeInfo.getSleepTotalTime() / 60);
                String minuteStr = StringUtil.format("%02d", sleepTimeInfo.getSleepTotalTime() % 60);
                LogUtil.d(TAG + "从数据库中获取睡眠,hour = " + hourStr + ",minute = " + minuteStr);
                saveSleepData(sleepTimeInfo.getSleepTotalTime(), sleepTimeInfo.getDeepTime(), sleepTimeInfo.getLightTime(), sleepTimeInfo.getAwakeTime(), TimeUtil.getTimeStamp(i), getUTESleepDetails(sleepTimeInfo));
            }

            setUTESyncProgress(1, i + 1);
        }
        if(UTEFunctionManager.getInstance().isSupport24HourRate()){
            syncHR();
        }else {
            syncBp();
        }
    }

    /**
     * 心率同步完成
     */
    public void onSyncHRFinish() {
        // UTE 24-hour heart rate per date. Positive rates fill a 144-slot array at getTime()/10 -
        // 1, so time 600 lands in slot 59, and they feed avg, max and min. A day is saved only
        // when its average is within 30..254.
        LogUtil.d(TAG + "心率同步完成");
        for (int j = 0; j < dates.size(); j++) {
            String date = dates.get(j);
            List<Rate24HourDayInfo> rate24HourDayInfoList = UTEFunctionManager.getInstance().get24HourRateByDate(date);
            if (rate24HourDayInfoList != null && rate24HourDayInfoList.size() > 0) {
                int[] rate = new int[144];
                int avg = 0, max = 0, min = 0, value = 0, total = 0;
                for (Rate24HourDayInfo rateInfo : rate24HourDayInfoList) {
                    if (rateInfo.getRate() <= 0) {
                        continue;
                    }
                    rate[rateInfo.getTime() / 10 - 1] = rateInfo.getRate();
                    if (rateInfo.getRate() == 0) {
                        continue;
                    }

                    // 0 in both marks that no reading has been seen yet; it cannot collide with a
                    // real value, because rates of 0 or below were already skipped.
                    if (max == 0 && min == 0) {
                        max = rateInfo.getRate();
                        min = rateInfo.getRate();
                    } else {
                        max = rateInfo.getRate() > max ? rateInfo.getRate() : max;
                        min = rateInfo.getRate() < min ? rateInfo.getRate() : min;
                    }
                    value++;
                    total += rateInfo.getRate();
                }


                if (value > 0) {
                    StringBuilder detailsSb = new StringBuilder();
                    detailsSb.append("[");
                    for (int i = 0; i < rate.length; i++) {
                        detailsSb.append(rate[i] + ",");
                    }
                    detailsSb.deleteCharAt(detailsSb.length() - 1);
                    detailsSb.append("]");
                    String details = detailsSb.toString().trim();
                    LogUtil.d(TAG + ",details = " + details);

                    if (value > 0) {
                        avg = total / value;
                    }
                    if (avg >= 30 && avg < 255) {
                        LogUtil.d(TAG + "从数据库中获取心率,value = " + avg);
                        save24HourHRData(avg, max, min, TimeUtil.getTimeStamp(j), details);
                    }
                }
            }

            // For j = 0: (14 + 1)/28*70 = 37.5, reported as 37 + 30 = 67.
            setUTESyncProgress(2, j + 1);
        }
        syncBp();
    }

    /**
     * 血压同步完成
     */
    public void onSyncBpFinish() {
        LogUtil.d(TAG + "血压同步完成");
        // UTE blood pressure per date; only readings with both values nonzero are saved.
        // getBloodPressureTime() is split by 60 into quotient and remainder for getTimeStampDhm,
        // 510 giving 8 and 30, with j as the day offset.
        for (int j = 0; j < dates.size(); j++) {
            String date = dates.get(j);
            List<BPVOneDayInfo> bpVOneDayInfoList = UTEFunctionManager.getInstance().getBpByDate(date);
            if (bpVOneDayInfoList != null && bpVOneDayInfoList.size() > 0) {
                for (BPVOneDayInfo bpVOneDayInfo : bpVOneDayInfoList) {
                    if (bpVOneDayInfo.getHightBloodPressure() != 0 && bpVOneDayInfo.getLowBloodPressure() != 0) {
                        LogUtil.d(TAG + "从数据库中获取血压,sbp = " + bpVOneDayInfo.getHightBloodPressure() + ",dbp = " + bpVOneDayInfo.getLowBloodPressure() + ",时间 = " + bpVOneDayInfo.getBloodPressureTime());
                        saveBpData(bpVOneDayInfo.getHightBloodPressure(), bpVOneDayInfo.getLowBloodPressure(), TimeUtil.getTimeStampDhm(j,bpVOneDayInfo.getBloodPressureTime()/60,bpVOneDayInfo.getBloodPressureTime()%60), "");
                    }
                }
            }

            // dataType 3 at j = 6 gives (21 + 7)/28*70 = 70, reported 100.
            setUTESyncProgress(3, j + 1);
        }

        // Oxygen follows only when the device supports it; otherwise the sync ends here.
        if(UTEFunctionManager.getInstance().isSupportOxygen()){
            syncBo();
        }else {
            syncFinish();
        }
    }


    /**
     * 血氧同步完成
     */
    public void onSyncBoFinish() {
        LogUtil.d(TAG + "同步血氧数据完成");
        // UTE oxygen per date: skips values of 0 or below and splits getTime() by 60 the same way
        // as blood pressure, then ends the sync.
        for (int j = 0; j < dates.size(); j++) {
            String date = dates.get(j);
            List<OxygenInfo> bpVOneDayInfoList = UTEFunctionManager.getInstance().getBoByDate(date);
            if (bpVOneDayInfoList != null && bpVOneDayInfoList.size() > 0) {
                for (OxygenInfo bpVOneDayInfo : bpVOneDayInfoList) {
                    if (bpVOneDayInfo.getOxygenValue() <= 0) {
                        continue;
                    }
                    LogUtil.d(TAG + "从数据库中获取血氧,info.getCalendar() = " + bpVOneDayInfo.getCalendar()+",info.getStartDate() = " + bpVOneDayInfo.getStartDate()+
                            ",info.getOxygenValue() = " + bpVOneDayInfo.getOxygenValue()+",info.getTime() = " + bpVOneDayInfo.getTime());
                    saveBoData(bpVOneDayInfo.getOxygenValue(), TimeUtil.getTimeStampDhm(j,bpVOneDayInfo.getTime()/60,bpVOneDayInfo.getTime()%60), "");
                }
            }

            setUTESyncProgress(4, j + 1);
        }

        syncFinish();
    }

    /**
     * Locale.CHINA uses '.' as the decimal separator, so the formatted text parses back with
     * Float.parseFloat.
     */
    private DecimalFormat getDecimalFormat(String pattern) {
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        decimalFormat.applyPattern(pattern);
        return decimalFormat;
    }

    /**
     * Rounds to whole tens of meters first: 1234 m gives round(123.4) = 123, then 1.23 km.
     */
    private float getDistance(int m) {
        float km = Math.round(m / 10f) / 100f;
        return Float.parseFloat(getDecimalFormat("0.00").format(km));
    }

    /**
     * 1234 m gives 1.234 * 0.6214 = 0.7668, formatted as 0.77.
     */
    private float getDistanceMi(int m) {
        return Float.parseFloat(getDecimalFormat("0.00").format(m / 1000f * MI_SPACE));
    }

    /**
     * Multiplying and dividing by 10 leaves the value unchanged, so the cast truncates: 123.7
     * gives 123.
     */
    private int float2calories(float m) {
        return (int) (m * 10f / 10);
    }

}
