/*
 * Fills the database with random health records for testing, one record per day index in a range,
 * on a background thread. Five passes run in sequence over the same range and write step, sleep,
 * heart rate, blood pressure and blood oxygen entities through DbHelper. Each entity is stamped
 * with TimeUtil.getTimeStamp of its day index. A static flag stops a second call from starting
 * while a run is in progress, and the finally block clears it however the thread ends.
 */
package com.valneza.herobyfit.manager;

import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.BloodOxygenEntity;
import com.valneza.herobyfit.db.greendao.entity.BloodPressureEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRateEntity;
import com.valneza.herobyfit.db.greendao.entity.SleepEntity;
import com.valneza.herobyfit.db.greendao.entity.StepEntity;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.TimeUtil;

/**
 * 注释说明：测试使用的数据
 */
public class TestDataCenter {
    /**
     * Set while a generation thread is running; a call that finds it set returns without doing
     * anything.
     */
    private static boolean isStart;
    /**
     * Generates data for day indexes 0 up to lastDay minus one.
     */
    public static void createData(int lastDay){
        createData(0, lastDay);
    }

    /**
     * 随机生成指定范围内的随机数
     */
    private static int random(int max,int min,int random) {
        // Draws a uniform integer in [0, random) by truncation and retries recursively until it
        // lands inside [min, max], both ends included. For random(10000, 1000, 100000) about 9
        // percent of draws are accepted, so one call averages about eleven draws.
        double number = Math.random() * random;
        int result ;

        result = (int) number;

        if (result <= max && result >= min) {
            return result;
        } else {
            return random(max,min,random);
        }
    }

    /**
     * Covers day indexes from lastStart up to but not including lastDay; when lastStart is not
     * below lastDay, every loop is skipped and the flag is only set and cleared.
     */
    public static void createData(int lastStart, int lastDay){
        if (isStart){
            return;
        }

        isStart = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                for (int i = lastStart; i < lastDay; i++) {
                    if (i == lastStart){
                        LogUtil.d("开始构造步数数据");
                    }

                    StepEntity stepEntity = new StepEntity();
                    Integer steps = random(10000,1000,100000);
                    Float calorie = steps *(DataManager.getPersonInfo().getWeight() / 2000F);
                    Integer totalMinute =  (steps * 70) / 100;
                    stepEntity.setSteps(steps);
                    stepEntity.setDetails("");
                    stepEntity.setTimeStamp(TimeUtil.getTimeStamp(i));
                    DbHelper.getInstance().updateStep(stepEntity);

                    if (i == lastDay -1 ){
                        LogUtil.d("结束构造步数数据");
                    }
                }

                for (int i = lastStart; i < lastDay; i++) {
                    if (i == lastStart){
                        LogUtil.d("开始构造睡眠数据");
                    }

                    SleepEntity sleepEntity = new SleepEntity();
                    Integer total  = random(1000, 600,1000);
                    Integer deep  = random(300, 100,1000);
                    Integer light  = random(300, 100,1000);
                    // Awake time is the remainder of the total. Total is at least 600 while deep
                    // and light are each at most 300, so it never drops below zero; for example,
                    // 600 - 300 - 300 = 0.
                    Integer awake  = total - deep - light;
                    sleepEntity.setTotal(total);
                    sleepEntity.setDeep(deep);
                    sleepEntity.setLight(light);
                    sleepEntity.setAwake(awake);
                    sleepEntity.setDetails("");
                    sleepEntity.setTimeStamp(TimeUtil.getTimeStamp(i));
                    DbHelper.getInstance().updateSleep(sleepEntity);

                    if (i == lastDay -1 ){
                        LogUtil.d("结束构造睡眠数据");
                    }
                }

                for (int i = lastStart; i < lastDay; i++) {
                    if (i == lastStart){
                        LogUtil.d("开始构造心率数据");
                    }

                    HeartRateEntity heartRateEntity = new HeartRateEntity();
                    // The three values are drawn independently, but their ranges (min 30-50, avg
                    // 50-100, max 100-150) meet only at their ends, so min <= avg <= max always
                    // holds.
                    heartRateEntity.setAvg(random(100, 50,1000));
                    heartRateEntity.setMax (random(150, 100,1000));
                    heartRateEntity.setMin(random(50, 30,1000));
                    heartRateEntity.setDetails("");
                    heartRateEntity.setTimeStamp(TimeUtil.getTimeStamp(i));
                    DbHelper.getInstance().updateHeartRate(heartRateEntity);

                    if (i == lastDay -1 ){
                        LogUtil.d("结束构造心率数据");
                    }
                }

                for (int i = lastStart; i < lastDay; i++) {
                    if (i == lastStart){
                        LogUtil.d("开始构造血压数据");
                    }

                    BloodPressureEntity bloodPressureEntity = new BloodPressureEntity();
                    // Systolic values are drawn from 120 to 200 and diastolic from 40 to 120
                    // independently, so a record can have equal values, for example both 120.
                    bloodPressureEntity.setSbp(random(200, 120,1000));
                    bloodPressureEntity.setDbp(random(120, 40,1000));
                    bloodPressureEntity.setDetails("");
                    bloodPressureEntity.setTimeStamp(TimeUtil.getTimeStamp(i));
                    DbHelper.getInstance().updateBloodPressure(bloodPressureEntity);

                    if (i == lastDay -1 ){
                        LogUtil.d("结束构造血压数据");
                    }
                }

                for (int i = lastStart; i < lastDay; i++) {
                    if (i == lastStart){
                        LogUtil.d("开始构造血氧饱和度数据");
                    }

                    BloodOxygenEntity bloodOxygenEntity = new BloodOxygenEntity();
                    bloodOxygenEntity.setValue(random(100, 80,1000));
                    bloodOxygenEntity.setDetails("");
                    bloodOxygenEntity.setTimeStamp(TimeUtil.getTimeStamp(i));
                    DbHelper.getInstance().updateBloodOxygen(bloodOxygenEntity);

                    if (i == lastDay -1 ){
                        LogUtil.d("结束构造血氧饱和度数据");
                        isStart = false;
                    }
                }
                } finally {
                    // Reset here as well as after the last oxygen record, so an exception in any
                    // pass still lets later calls start a new run.
                    isStart = false;
                }
            }
        }).start();
    }
}
