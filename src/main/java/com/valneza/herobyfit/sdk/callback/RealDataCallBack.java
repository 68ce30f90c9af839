/*
 * Streams live measurements (steps with distance, calories, duration and date, heart rate, blood
 * pressure and blood oxygen) to each ICallBack registered in CallBackManager. Each static method
 * gives CommonUtil.runOnMainThread a lambda that reads the listener list and passes every argument
 * through unchanged, with the values kept as the caller's strings.
 */
package com.valneza.herobyfit.sdk.callback;

import com.valneza.herobyfit.util.CommonUtil;

/**
 * 实时数据回调
 */
public class RealDataCallBack {
    /**
     * All four methods take brVer first. Each ends with a long timestamp, except onSyncStep, which
     * ends with a date string. Values arrive as Strings, so listeners must parse them.
     */
    public interface ICallBack {
        /**
         * 同步步数数据
         *
         * @param steps    步数
         * @param distance 距离
         * @param calories 热量
         * @param duration 时长
         */
        void onSyncStep(int brVer, String steps, String distance, String calories, String duration, String date);

        /**
         * 同步心率数据
         *
         * @param rate 心率
         */
        void onSyncHeartRate(int brVer, String rate, long timestamp);

        /**
         * 同步血压数据
         *
         * @param systolic 收缩压
         * @param diastolic 舒张压
         */
        void onSyncBloodPressure(int brVer, String systolic,String diastolic, long timestamp);

        /**
         * 同步血氧数据
         *
         * @param spo2 血氧
         */
        void onSyncBloodOxygen(int brVer, String spo2,long timestamp);
    }

    /**
     * duration and date pass through as the caller formatted them; nothing here converts units or
     * checks for null.
     */
    public static void onSyncStep(int brVer, String steps, String distance, String calories, String duration, String date) {
        CommonUtil.runOnMainThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getRealDataCallBacks()) {
                callBack.onSyncStep(brVer, steps, distance, calories, duration, date);
            }
        });
    }

    public static void onSyncHeartRate(int brVer, String rate, long timestamp) {
        CommonUtil.runOnMainThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getRealDataCallBacks()) {
                callBack.onSyncHeartRate(brVer, rate, timestamp);
            }
        });
    }

    /**
     * systolic comes before diastolic in both signatures, so the order must match both when
     * calling and when implementing.
     */
    public static void onSyncBloodPressure(int brVer, String systolic,String diastolic, long timestamp) {
        CommonUtil.runOnMainThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getRealDataCallBacks()) {
                callBack.onSyncBloodPressure(brVer, systolic, diastolic, timestamp);
            }
        });
    }
    public static void onSyncBloodOxygen(int brVer, String spo2,long timestamp) {
        CommonUtil.runOnMainThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getRealDataCallBacks()) {
                callBack.onSyncBloodOxygen(brVer, spo2, timestamp);
            }
        });
    }
}
