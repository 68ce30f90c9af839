/*
 * Synchronises locally stored step, sleep, heart-rate, blood-pressure and blood-oxygen records
 * with the server in both directions. The download path, get, reads per-type timestamps cached as
 * JSON on the local UserEntity and asks the server for records. It upserts each returned record by
 * its timestamp, then caches the server's new timestamps. The upload path, update, first calls
 * getTimeStamp to learn per-type timestamps from the server, then reads local records from each
 * timestamp to the end of today and posts them as one RespSync body. Both paths route token errors
 * to onTokenFail and parsing or local failures to DATA_ERROR.
 */
package com.valneza.herobyfit.network.impl;

import android.text.TextUtils;

import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.BloodOxygenEntity;
import com.valneza.herobyfit.db.greendao.entity.BloodPressureEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRateEntity;
import com.valneza.herobyfit.db.greendao.entity.SleepEntity;
import com.valneza.herobyfit.db.greendao.entity.StepEntity;
import com.valneza.herobyfit.db.greendao.entity.UserEntity;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.ErrorCode;
import com.valneza.herobyfit.network.RequestManager;
import com.valneza.herobyfit.network.bean.BloodOxygenData;
import com.valneza.herobyfit.network.bean.BloodPressureData;
import com.valneza.herobyfit.network.bean.HeartRateData;
import com.valneza.herobyfit.network.bean.SleepData;
import com.valneza.herobyfit.network.bean.StepData;
import com.valneza.herobyfit.network.bean.TimeStampParam;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.callback.IRequestMoreCallBack;
import com.valneza.herobyfit.network.inter.ISyncDataModel;
import com.valneza.herobyfit.network.resp.RespSync;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 数据同步模型</p>
 */
public class SyncDataModel implements ISyncDataModel {

    private final String TAG = "SyncDataModel--->>>---";

    /**
     * 同步数据到本地
     */
    @Override
    public void get(final IRequestMoreCallBack<Boolean> callBack) {
        // One try covers the whole preparation, so a failure reading or parsing the cached
        // timestamps is reported as DATA_ERROR and no request is sent.
        try {
            Long stepTimeStamp;
            Long sleepTimeStamp;
            Long heartRateTimeStamp;
            Long bloodPressureTimeStamp;
            Long bloodOxygenTimeStamp;
            // All five start at 0L, which is what gets sent when there is no user row or no cached
            // JSON, as on a first sync.
            stepTimeStamp = sleepTimeStamp = heartRateTimeStamp = bloodPressureTimeStamp =
                    bloodOxygenTimeStamp = 0L;
            UserEntity userEntity = DbHelper.getInstance().getUser();
            if (userEntity != null) {
                if (!TextUtils.isEmpty(userEntity.getJson())) {
                    // The cached JSON is what the last successful download stored from
                    // respSync.getTimeStamp(). If it parses to null, the getters below throw and
                    // the outer catch reports DATA_ERROR.
                    TimeStampParam timeStampParam = GsonUtils.parserJsonToArrayBean(userEntity
                            .getJson(), TimeStampParam.class);
                    stepTimeStamp = timeStampParam.getStepTimeStamp();
                    sleepTimeStamp = timeStampParam.getSleepTimeStamp();
                    heartRateTimeStamp = timeStampParam.getHeartRateTimeStamp();
                    bloodPressureTimeStamp = timeStampParam.getBloodPressureTimeStamp();
                    bloodOxygenTimeStamp = timeStampParam.getBloodOxygenTimeStamp();
                }
            }
            // Each timestamp goes out as a query parameter under its own key; together they are
            // the per-type positions saved by the previous download.
            Map<String, Object> map = new HashMap<>();
            map.put("stepTimeStamp", stepTimeStamp);
            map.put("sleepTimeStamp", sleepTimeStamp);
            map.put("heartRateTimeStamp", heartRateTimeStamp);
            map.put("bloodPressureTimeStamp", bloodPressureTimeStamp);
            map.put("bloodOxygenTimeStamp", bloodOxygenTimeStamp);
            if (!TextUtils.isEmpty(map.toString())) {
                LogUtil.d(TAG + "同步数据到本地 = " + map.toString());
            }
            // GET under code 73 with the token; the response body is parsed as one RespSync
            // object.
            RequestManager.getRequest(73, map,
                    AppLocalData.getInstance().getToken(), new IRequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // An empty body or a null parse skips every write, yet the caller
                                // still receives onSuccess(true).
                                if (!TextUtils.isEmpty(data)) {
                                    RespSync respSync = GsonUtils.parserJsonToArrayBean(data,
                                            RespSync.class);
                                    if (respSync != null) {
                                        //解析用户数据信息
                                        List<StepData> stepData = respSync.getStepData();
                                        // Each record type is upserted the same way. The local
                                        // entity is looked up by the record's timestamp, created
                                        // if none exists, overwritten from the server data and
                                        // saved. The timestamp thus acts as the key, so a record
                                        // already present is replaced rather than duplicated.
                                        if (stepData != null && stepData.size() > 0) {
                                            for (StepData item : stepData) {
                                                StepEntity step = DbHelper.getInstance().getStep
                                                        (item.getTimeStamp());
                                                if (step == null) {
                                                    step = new StepEntity();
                                                }
                                                step.setSteps(item.getSteps());
                                                step.setTimeStamp(item.getTimeStamp());
                                                step.setDetails(item.getDetails());
                                                DbHelper.getInstance().updateStep(step);
                                            }
                                        }
                                        // Sleep records copy total, deep, light and awake plus
                                        // details over any existing row with the same timestamp.
                                        List<SleepData> sleepData = respSync.getSleepData();
                                        if (sleepData != null && sleepData.size() > 0) {
                                            for (SleepData item : sleepData) {
                                                SleepEntity sleep = DbHelper.getInstance().getSleep
                                                        (item.getTimeStamp());
                                                if (sleep == null) {
                                                    sleep = new SleepEntity();
                                                }
                                                sleep.setTotal(item.getTotal());
                                                sleep.setDeep(item.getDeep());
                                                sleep.setLight(item.getLight());
                                                sleep.setAwake(item.getAwake());
                                                sleep.setTimeStamp(item.getTimeStamp());
                                                sleep.setDetails(item.getDetails());
                                                DbHelper.getInstance().updateSleep(sleep);
                                            }
                                        }
                                        List<HeartRateData> heartRateData = respSync
                                                .getHeartRateData();
                                        // Heart-rate rows take avg, max and min alongside details,
                                        // keyed by timestamp like the others.
                                        if (heartRateData != null && heartRateData.size() > 0) {
                                            for (HeartRateData item : heartRateData) {
                                                HeartRateEntity heartRate = DbHelper.getInstance()
                                                        .getHeartRate(item.getTimeStamp());
                                                if (heartRate == null) {
                                                    heartRate = new HeartRateEntity();
                                                }
                                                heartRate.setAvg(item.getAvg());
                                                heartRate.setMax(item.getMax());
                                                heartRate.setMin(item.getMin());
                                                heartRate.setTimeStamp(item.getTimeStamp());
                                                heartRate.setDetails(item.getDetails());
                                                DbHelper.getInstance().updateHeartRate(heartRate);
                                            }
                                        }
                                        List<BloodPressureData> bloodPressureData = respSync
                                                .getBloodPressureData();
                                        // Blood-pressure records have no details field; only sbp,
                                        // dbp and the timestamp are copied.
                                        if (bloodPressureData != null && bloodPressureData.size() >
                                                0) {
                                            for (BloodPressureData item : bloodPressureData) {
                                                BloodPressureEntity bloodPressure = DbHelper
                                                        .getInstance().getBloodPressure(item
                                                                .getTimeStamp());
                                                if (bloodPressure == null) {
                                                    bloodPressure = new BloodPressureEntity();
                                                }
                                                bloodPressure.setSbp(item.getSbp());
                                                bloodPressure.setDbp(item.getDbp());
                                                bloodPressure.setTimeStamp(item.getTimeStamp());
                                                DbHelper.getInstance().updateBloodPressure(bloodPressure);
                                            }
                                        }
                                        List<BloodOxygenData> bloodOxygenData = respSync
                                                .getBloodOxygenData();
                                        // Blood-oxygen rows copy a single value plus details.
                                        if (bloodOxygenData != null && bloodOxygenData.size() > 0) {
                                            for (BloodOxygenData item : bloodOxygenData) {
                                                BloodOxygenEntity bloodOxygen = DbHelper
                                                        .getInstance().getBloodOxygen(item
                                                                .getTimeStamp());
                                                if (bloodOxygen == null) {
                                                    bloodOxygen = new BloodOxygenEntity();
                                                }
                                                bloodOxygen.setValue(item.getValue());
                                                bloodOxygen.setTimeStamp(item.getTimeStamp());
                                                bloodOxygen.setDetails(item.getDetails());
                                                DbHelper.getInstance().updateBloodOxygen
                                                        (bloodOxygen);
                                            }
                                        }

                                        // A fresh UserEntity for the current user id stores the
                                        // server's new timestamps as JSON, which the next get
                                        // reads back as its starting points. This write comes
                                        // after every record type is saved, so an exception
                                        // partway through leaves the previous timestamps in place.
                                        UserEntity userEntity = new UserEntity();
                                        userEntity.setUserId(AppLocalData.getInstance().getUserId
                                                ());
                                        userEntity.setJson(GsonUtils.toJsonString(respSync
                                                .getTimeStamp()));
                                        DbHelper.getInstance().updateUser(userEntity);
                                    }
                                }
                                // Reached whether or not any data was written; an exception in the
                                // upserts above skips this and reports DATA_ERROR instead.
                                if (callBack != null) {
                                    callBack.onSuccess(true);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                if (callBack != null) {
                                    callBack.onFail(ErrorCode.DATA_ERROR, ErrorCode.DATA_ERROR_MSG);
                                }
                            }
                        }

                        @Override
                        public void onFail(int code, String message) {
                            if (callBack != null) {
                                // A token error goes to onTokenFail, which lets the caller handle
                                // an expired session apart from other failures.
                                if (code == ErrorCode.TOKEN_ERROR) {
                                    callBack.onTokenFail();
                                } else {
                                    callBack.onFail(code, message);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFail(ErrorCode.DATA_ERROR, ErrorCode.DATA_ERROR_MSG);
            }
        }
    }

    /**
     * 获取上传数据的时间戳
     */
    void getTimeStamp(final IRequestMoreCallBack<TimeStampParam> callBack) {
        // update relies on this package-private helper. It sends a GET under code 74 with no query
        // map, parses the body into TimeStampParam and passes it on; a parse exception becomes
        // DATA_ERROR.
        LogUtil.d(TAG + "获取上传数据时间");
        RequestManager.getRequest(74, null, AppLocalData
                .getInstance().getToken(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d(TAG + "获取上传数据时间成功,s = " + s);
                try {
                    // Whatever the parse yields, including null, goes to onSuccess unchecked; a
                    // null result makes update fail with DATA_ERROR.
                    TimeStampParam rpnTimeStamp = GsonUtils.parserJsonToArrayBean(s,
                            TimeStampParam.class);
                    if (callBack != null) {
                        callBack.onSuccess(rpnTimeStamp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFail(ErrorCode.DATA_ERROR, ErrorCode.DATA_ERROR_MSG);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (callBack != null) {
                    if (code == ErrorCode.TOKEN_ERROR) {
                        callBack.onTokenFail();
                    } else {
                        callBack.onFail(code, message);
                    }
                }
            }
        });
    }

    /**
     * 同步数据到服务器
     */
    @Override
    public void update(final IRequestMoreCallBack<Boolean> callBack) {
        // The upload is a two-step chain: the server's timestamps must arrive before the local
        // queries run, because they supply the start of each query range.
        getTimeStamp(new IRequestMoreCallBack<TimeStampParam>() {
            @Override
            public void onTokenFail() {
                if (callBack != null) {
                    callBack.onTokenFail();
                }
            }

            @Override
            public void onSuccess(TimeStampParam timeStampParam) {
                //获取上传数据时间成功，先查询本地数据，解析后上传到服务器。
                try {
                    // Each value is the lower bound for that record type's local query. A null
                    // timeStampParam throws here, and the catch below reports DATA_ERROR.
                    Long stepTimeStamp = timeStampParam.getStepTimeStamp();
                    Long sleepTimeStamp = timeStampParam.getSleepTimeStamp();
                    Long heartRateTimeStamp = timeStampParam.getHeartRateTimeStamp();
                    Long bloodPressureTimeStamp = timeStampParam.getBloodPressureTimeStamp();
                    Long bloodOxygenTimeStamp = timeStampParam.getBloodOxygenTimeStamp();

                    // The upper bound is today at 23:59:59 in the device's default time zone,
                    // converted from milliseconds to seconds. Integer division drops the leftover
                    // milliseconds, so 1700006399456 ms becomes 1700006399.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    Long endTimeStamp = calendar.getTimeInMillis() / 1000;

                    //开始查询本地数据库
                    List<StepEntity> steps = DbHelper.getInstance().getSteps(stepTimeStamp,
                            endTimeStamp);
                    List<SleepEntity> sleeps = DbHelper.getInstance().getSleeps(sleepTimeStamp,
                            endTimeStamp);
                    List<HeartRateEntity> heartRates = DbHelper.getInstance().getHeartRates
                            (heartRateTimeStamp, endTimeStamp);
                    List<BloodPressureEntity> bloodPressures = DbHelper.getInstance()
                            .getBloodPressures(bloodPressureTimeStamp, endTimeStamp);
                    List<BloodOxygenEntity> bloodOxygens = DbHelper.getInstance().getBloodOxygens
                            (bloodOxygenTimeStamp, endTimeStamp);

                    // Only non-empty lists are set on the RespSync, so a record type with no local
                    // rows in range stays unset on the object.
                    RespSync respSync = new RespSync();
                    if (steps != null && steps.size() > 0) {
                        List<StepData> stepDataList = new ArrayList<>();
                        // Entities are copied field for field into their network beans, mirroring
                        // the mapping that get uses in reverse.
                        for (StepEntity item : steps) {
                            StepData temp = new StepData();
                            temp.setSteps(item.getSteps());
                            temp.setTimeStamp(item.getTimeStamp());
                            temp.setDetails(item.getDetails());
                            stepDataList.add(temp);
                        }
                        respSync.setStepData(stepDataList);
                    }
                    if (sleeps != null && sleeps.size() > 0) {
                        List<SleepData> sleepDataList = new ArrayList<>();
                        for (SleepEntity item : sleeps) {
                            SleepData temp = new SleepData();
                            temp.setTotal(item.getTotal());
                            temp.setDeep(item.getDeep());
                            temp.setLight(item.getLight());
                            temp.setAwake(item.getAwake());
                            temp.setTimeStamp(item.getTimeStamp());
                            temp.setDetails(item.getDetails());
                            sleepDataList.add(temp);
                        }
                        respSync.setSleepData(sleepDataList);
                    }
                    if (heartRates != null && heartRates.size() > 0) {
                        List<HeartRateData> heartRateDataList = new ArrayList<>();
                        for (HeartRateEntity item : heartRates) {
                            HeartRateData temp = new HeartRateData();
                            temp.setAvg(item.getAvg());
                            temp.setMax(item.getMax());
                            temp.setMin(item.getMin());
                            temp.setTimeStamp(item.getTimeStamp());
                            temp.setDetails(item.getDetails());
                            heartRateDataList.add(temp);
                        }
                        respSync.setHeartRateData(heartRateDataList);
                    }
                    // Blood pressure again carries no details, only sbp, dbp and the timestamp.
                    if (bloodPressures != null && bloodPressures.size() > 0) {
                        List<BloodPressureData> bloodPressureDataList = new ArrayList<>();
                        for (BloodPressureEntity item : bloodPressures) {
                            BloodPressureData temp = new BloodPressureData();
                            temp.setSbp(item.getSbp());
                            temp.setDbp(item.getDbp());
                            temp.setTimeStamp(item.getTimeStamp());
                            bloodPressureDataList.add(temp);
                        }
                        respSync.setBloodPressureData(bloodPressureDataList);
                    }
                    if (bloodOxygens != null && bloodOxygens.size() > 0) {
                        List<BloodOxygenData> bloodOxygenDataList = new ArrayList<>();
                        for (BloodOxygenEntity item : bloodOxygens) {
                            BloodOxygenData temp = new BloodOxygenData();
                            temp.setValue(item.getValue());
                            temp.setTimeStamp(item.getTimeStamp());
                            temp.setDetails(item.getDetails());
                            bloodOxygenDataList.add(temp);
                        }
                        respSync.setBloodOxygenData(bloodOxygenDataList);
                    }
                    // The whole RespSync is serialised once and sent as a single POST body.
                    String json = GsonUtils.toJsonString(respSync);
                    if (!TextUtils.isEmpty(json)) {
                        LogUtil.d(TAG + "同步数据到服务器 = " + json);
                    }

                    // POST under code 72 with the token. The server's reply string is only logged,
                    // and the caller just receives true.
                    RequestManager.postRequest(72, json
                            , AppLocalData
                                    .getInstance()
                                    .getToken(), new IRequestCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            LogUtil.d("同步数据到服务器成功 = " + s);
                            try {
                                if (callBack != null) {
                                    callBack.onSuccess(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (callBack != null) {
                                    callBack.onFail(ErrorCode.DATA_ERROR, ErrorCode.DATA_ERROR_MSG);
                                }
                            }
                        }

                        @Override
                        public void onFail(int code, String message) {
                            if (callBack != null) {
                                if (code == ErrorCode.TOKEN_ERROR) {
                                    callBack.onTokenFail();
                                } else {
                                    callBack.onFail(code, message);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Covers a null timeStampParam and any failure in the local queries or in
                    // serialisation; in those cases nothing is posted.
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFail(ErrorCode.DATA_ERROR, ErrorCode.DATA_ERROR_MSG);
                    }
                }

            }

            // A failure of the timestamp request itself ends the chain here, with token errors
            // again routed to onTokenFail.
            @Override
            public void onFail(int code, String message) {
                if (callBack != null) {
                    if (code == ErrorCode.TOKEN_ERROR) {
                        callBack.onTokenFail();
                    } else {
                        callBack.onFail(code, message);
                    }
                }
            }
        });
    }
}
