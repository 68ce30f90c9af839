/*
 * Keeps one app-wide SQLite database, built with greenDAO, for health and activity records: steps,
 * sleep, 24-hour and single heart rate, blood pressure, blood oxygen, multi-sport sessions, GPS
 * data, the user profile and saved preview files. init opens the database once and wires one
 * BaseInter implementation per record type, handing each the entity's UserId and TimeStamp
 * columns. Every other public method delegates to one of those implementations and fills in the
 * current user id, read fresh from AppLocalData on each call. Callers must get the singleton and
 * call init before any read or write, or the unset fields throw a NullPointerException. The health
 * types share a pattern: an update that reuses an existing row id, ranges for day, week, month or
 * year from TimeUtil, and earliest or latest record lookups.
 */
package com.valneza.herobyfit.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valneza.herobyfit.db.greendao.dao.BloodOxygenEntityDao;
import com.valneza.herobyfit.db.greendao.dao.BloodPressureEntityDao;
import com.valneza.herobyfit.db.greendao.dao.DailFileEntityDao;
import com.valneza.herobyfit.db.greendao.dao.DaoMaster;
import com.valneza.herobyfit.db.greendao.dao.DaoSession;
import com.valneza.herobyfit.db.greendao.dao.GpsDataEntityDao;
import com.valneza.herobyfit.db.greendao.dao.HeartRate24HourEntityDao;
import com.valneza.herobyfit.db.greendao.dao.HeartRateEntityDao;
import com.valneza.herobyfit.db.greendao.dao.MultipleSportEntityDao;
import com.valneza.herobyfit.db.greendao.dao.SleepEntityDao;
import com.valneza.herobyfit.db.greendao.dao.StepEntityDao;
import com.valneza.herobyfit.db.greendao.dao.UserEntityDao;
import com.valneza.herobyfit.db.greendao.entity.BloodOxygenEntity;
import com.valneza.herobyfit.db.greendao.entity.BloodPressureEntity;
import com.valneza.herobyfit.db.greendao.entity.DailFileEntity;
import com.valneza.herobyfit.db.greendao.entity.GpsDataEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRateEntity;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.db.greendao.entity.SleepEntity;
import com.valneza.herobyfit.db.greendao.entity.StepEntity;
import com.valneza.herobyfit.db.greendao.entity.UserEntity;
import com.valneza.herobyfit.db.greendao.impls.BloodOxygenImpl;
import com.valneza.herobyfit.db.greendao.impls.BloodPressureImpl;
import com.valneza.herobyfit.db.greendao.impls.DailFileImpl;
import com.valneza.herobyfit.db.greendao.impls.GpsDataImpl;
import com.valneza.herobyfit.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.herobyfit.db.greendao.impls.HeartRateImpl;
import com.valneza.herobyfit.db.greendao.impls.MultipleSportImpl;
import com.valneza.herobyfit.db.greendao.impls.SleepImpl;
import com.valneza.herobyfit.db.greendao.impls.StepImpl;
import com.valneza.herobyfit.db.greendao.impls.UserImpl;
import com.valneza.herobyfit.db.greendao.interfaces.BaseInter;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.List;

/**
 * 数据库处理类
 */
@SuppressWarnings("unchecked")
public class DbHelper {
    /**
     * Marked volatile so the double-checked locking in getInstance cannot hand another thread a
     * reference to a DbHelper whose construction it does not yet see as finished.
     */
    private static volatile DbHelper instance;
    /**
     * This and the nine fields below are set only in init and are never null-checked. Each wraps
     * the one shared DaoSession, so all record types write through the same database connection.
     */
    private BaseInter<StepEntityDao, StepEntity> iStep;
    private BaseInter<SleepEntityDao, SleepEntity> iSleep;
    private BaseInter<HeartRate24HourEntityDao, HeartRate24HourEntity> iHeartRate24Hour;
    private BaseInter<HeartRateEntityDao, HeartRateEntity> iHeartRate;
    private BaseInter<BloodPressureEntityDao, BloodPressureEntity> iBloodPressure;
    private BaseInter<BloodOxygenEntityDao, BloodOxygenEntity> iBloodOxygen;
    private BaseInter<UserEntityDao, UserEntity> iUser;
    private BaseInter<MultipleSportEntityDao, MultipleSportEntity> iMultipleSport;
    private BaseInter<GpsDataEntityDao, GpsDataEntity> iGpsData;
    private BaseInter<DailFileEntityDao, DailFileEntity> iDailFile;


    /**
     * Lazy, thread-safe singleton. The unsynchronized first check keeps later calls lock-free. The
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Private so the only instance comes from getInstance. It does no database work, which is why
     * init must follow.
     */
    private DbHelper() {
    }

    /**
     * Calling init again opens a fresh helper and session and replaces every field, so objects
     * handed out by the old session are no longer linked to the new one.
     */
    public void init(Context context) {
        // The file name comes from the app's display name, so renaming the app points the helper
        // at a different, empty database file.
        String sql_name = String.format("%s.db", AppUtil.getAppName(context));
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, sql_name);
        // getWritableDatabase creates the file or runs the schema upgrade on the first call. That
        // happens synchronously here, so init should not run on a thread that must stay
        // responsive.
        SQLiteDatabase database = devOpenHelper.getWritableDatabase();
        DaoSession session = new DaoMaster(database).newSession();
        // Every implementation gets the same session plus its own entity's UserId and TimeStamp
        // properties. Those two columns are what the user-and-time lookups below filter on.
        iStep = new StepImpl(session, StepEntityDao.Properties.UserId,
                StepEntityDao.Properties.TimeStamp);
        iSleep = new SleepImpl(session, SleepEntityDao.Properties.UserId,
                SleepEntityDao.Properties.TimeStamp);
        iHeartRate24Hour = new HeartRate24HourImpl(session, HeartRate24HourEntityDao.Properties.UserId,
                HeartRate24HourEntityDao.Properties.TimeStamp);
        iHeartRate = new HeartRateImpl(session, HeartRateEntityDao.Properties.UserId,
                HeartRateEntityDao.Properties.TimeStamp);
        iBloodPressure = new BloodPressureImpl(session, BloodPressureEntityDao.Properties.UserId,
                BloodPressureEntityDao.Properties.TimeStamp);
        iBloodOxygen = new BloodOxygenImpl(session, BloodOxygenEntityDao.Properties.UserId,
                BloodOxygenEntityDao.Properties.TimeStamp);
        iUser = new UserImpl(session, UserEntityDao.Properties.UserId
                , UserEntityDao.Properties.TimeStamp);
        iMultipleSport = new MultipleSportImpl(session, MultipleSportEntityDao.Properties.UserId,
                MultipleSportEntityDao.Properties.TimeStamp);
        iGpsData = new GpsDataImpl(session, GpsDataEntityDao.Properties.UserId,
                GpsDataEntityDao.Properties.TimeStamp);
        iDailFile = new DailFileImpl(session, DailFileEntityDao.Properties.UserId,
                DailFileEntityDao.Properties.TimeStamp);
    }

    /**
     * Read on every call rather than cached, so a user switch recorded in AppLocalData applies to
     * the next query without calling init again.
     */
    private int getUserId() {
        return AppLocalData.getInstance().getUserId();
    }

    /**
     * Today's timestamp is computed once and shared, so all six clears use the same day boundary
     * even if midnight passes during the loop. Multi-sport, GPS, user and dial file records are
     * left untouched.
     */
    public void clearTodayData() {
        long time = TimeUtil.getTodayTimestamp();
        clearTodayStepData(time);
        clearTodaySleepData(time);
        clearToday24HourHRData(time);
        clearTodayHRData(time);
        clearTodayBloodPressureData(time);
        clearTodayBloodOxygenData(time);
    }

    // step
    public void updateStep(StepEntity stepEntity) {
        // Upsert keyed on user and timestamp: if a step row already exists for this timestamp, its
        // id is copied over. With id 7 stored for timestamp T, an incoming entity for T gets id 7
        // and replaces that row. If no row exists, the id stays as the caller set it. getStep
        // reads the user id itself, so the setUserId line's position does not affect the lookup.
        StepEntity step = getStep(stepEntity.getTimeStamp());
        stepEntity.setUserId(getUserId());
        if (step != null) {
            stepEntity.setId(step.getId());
        }
        iStep.update(stepEntity);
    }

    public StepEntity getStep(long timestamp) {
        return iStep.get(getUserId(), timestamp);
    }


    /**
     * The offset goes unchanged to TimeUtil for both the start and end of the week, so the two
     * bounds always describe the same period. The month and year variants below follow the same
     * pattern.
     */
    public List<StepEntity> getStepWeek(int offset) {
        return iStep.get(getUserId()
                , TimeUtil.getWeekStartTimeStamp(offset)
                , TimeUtil.getWeekEndTimeStamp(offset));
    }

    public List<StepEntity> getStepMonth(int offset) {
        return iStep.get(getUserId()
                , TimeUtil.getMonthStartTimeStamp(offset)
                , TimeUtil.getMonthEndTimeStamp(offset));
    }

    public List<StepEntity> getStepYear(int offset) {
        return iStep.get(getUserId()
                , TimeUtil.getYearStartTimeStamp(offset)
                , TimeUtil.getYearEndTimeStamp(offset));
    }

    /**
     * The raw bounds are passed straight through. Whether each end is inclusive is decided inside
     * the implementation, not here.
     */
    public List<StepEntity> getSteps(long timestampStart, long timestampEnd) {
        return iStep.get(getUserId(), timestampStart, timestampEnd);
    }

    public StepEntity getStepRecently() {
        return iStep.getRecently(getUserId());
    }

    /**
     * Returns 0 when the user has no step records, so a caller cannot tell "no data" from a record
     * stamped at epoch 0.
     */
    public long getStepRecentlyTimeStamp() {
        StepEntity stepRecently = getStepRecently();
        return stepRecently == null ? 0 : stepRecently.getTimeStamp();
    }

    public StepEntity getStepStart() {
        return iStep.getStart(getUserId());
    }

    /**
     * Same convention as getStepRecentlyTimeStamp: 0 stands in for an empty table.
     */
    public long getStepStartTimeStamp() {
        StepEntity stepStart = getStepStart();
        return stepStart == null ? 0 : stepStart.getTimeStamp();
    }

    /**
     * Only the current user's rows are affected. The timestamp chosen by the caller marks the day
     * whose data is removed.
     */
    public void clearTodayStepData(long timestamp) {
        iStep.clearTodayData(getUserId(), timestamp);
    }

    // sleep

    public void updateSleep(SleepEntity sleepEntity) {
        // Same upsert as updateStep: it copies the id of any sleep row with the same user and
        // timestamp, so a repeated sync replaces that row instead of adding a second one.
        SleepEntity sleep = getSleep(sleepEntity.getTimeStamp());
        sleepEntity.setUserId(getUserId());
        if (sleep != null) {
            sleepEntity.setId(sleep.getId());
        }
        iSleep.update(sleepEntity);
    }

    public SleepEntity getSleep(long timestamp) {
        return iSleep.get(getUserId(), timestamp);
    }

    public List<SleepEntity> getSleepWeek(int offset) {
        return iSleep.get(getUserId()
                , TimeUtil.getWeekStartTimeStamp(offset)
                , TimeUtil.getWeekEndTimeStamp(offset));
    }

    public List<SleepEntity> getSleepMonth(int offset) {
        return iSleep.get(getUserId()
                , TimeUtil.getMonthStartTimeStamp(offset)
                , TimeUtil.getMonthEndTimeStamp(offset));
    }

    public List<SleepEntity> getSleepYear(int offset) {
        return iSleep.get(getUserId()
                , TimeUtil.getYearStartTimeStamp(offset)
                , TimeUtil.getYearEndTimeStamp(offset));
    }

    public List<SleepEntity> getSleeps(long timestampStart, long timestampEnd) {
        return iSleep.get(getUserId(), timestampStart, timestampEnd);
    }

    public SleepEntity getSleepRecently() {
        return iSleep.getRecently(getUserId());
    }

    public long getSleepRecentlyTimeStamp() {
        SleepEntity sleepEntity = getSleepRecently();
        return sleepEntity == null ? 0 : sleepEntity.getTimeStamp();
    }

    /**
     * Returns 0 when there is no sleep record. Otherwise it returns whatever
     * TimeUtil.getDayOfNowByTimeStamp gives for the latest record, which may also be 0, so callers
     * cannot use 0 alone to mean "no data".
     */
    public int getSleepRecentlyDay() {
        SleepEntity recently = getSleepRecently();
        if (recently == null) {
            return 0;
        } else {
            return TimeUtil.getDayOfNowByTimeStamp(recently.getTimeStamp());
        }
    }

    public SleepEntity getSleepStart() {
        return iSleep.getStart(getUserId());
    }

    public long getSleepStartTimeStamp() {
        SleepEntity sleepEntity = getSleepStart();
        return sleepEntity == null ? 0 : sleepEntity.getTimeStamp();
    }

    public void clearTodaySleepData(long timestamp) {
        iSleep.clearTodayData(getUserId(), timestamp);
    }

    // heart Rate 24 hour
    public void updateHeartRate24Hour(HeartRate24HourEntity entity) {
        // Upsert keyed on user and timestamp, as with steps and sleep.
        HeartRate24HourEntity existing = getHeartRate24Hour(entity.getTimeStamp());
        entity.setUserId(getUserId());
        if (existing != null) {
            entity.setId(existing.getId());
        }
        iHeartRate24Hour.update(entity);
    }

    public HeartRate24HourEntity getHeartRate24Hour(long timestamp) {
        return iHeartRate24Hour.get(getUserId(), timestamp);
    }

    /**
     * Unlike steps and sleep, heart rate types also offer a single-day window, taken from
     * TimeUtil's day bounds for the offset.
     */
    public List<HeartRate24HourEntity> getHeartRate24HourDay(int offset) {
        return iHeartRate24Hour.get(getUserId()
                , TimeUtil.getDayStartTimeStamp(offset)
                , TimeUtil.getDayEndTimeStamp(offset));
    }

    public List<HeartRate24HourEntity> getHeartRate24HourWeek(int offset) {
        return iHeartRate24Hour.get(getUserId()
                , TimeUtil.getWeekStartTimeStamp(offset)
                , TimeUtil.getWeekEndTimeStamp(offset));
    }

    public List<HeartRate24HourEntity> getHeartRate24HourMonth(int offset) {
        return iHeartRate24Hour.get(getUserId()
                , TimeUtil.getMonthStartTimeStamp(offset)
                , TimeUtil.getMonthEndTimeStamp(offset));
    }

    public List<HeartRate24HourEntity> getHeartRate24HourYear(int offset) {
        return iHeartRate24Hour.get(getUserId()
                , TimeUtil.getYearStartTimeStamp(offset)
                , TimeUtil.getYearEndTimeStamp(offset));
    }

    public List<HeartRate24HourEntity> getHeartRate24Hours(long timestampStart, long timestampEnd) {
        return iHeartRate24Hour.get(getUserId(), timestampStart, timestampEnd);
    }

    public HeartRate24HourEntity getHeartRate24HourRecently() {
        return iHeartRate24Hour.getRecently(getUserId());
    }

    public long getHeartRate24HourRecentlyTimeStamp() {
        HeartRate24HourEntity entity = getHeartRate24HourRecently();
        return entity == null ? 0 : entity.getTimeStamp();
    }

    public int getHeartRate24HourRecentlyDay() {
        HeartRate24HourEntity recently = getHeartRate24HourRecently();
        if (recently == null) {
            return 0;
        } else {
            return TimeUtil.getDayOfNowByTimeStamp(recently.getTimeStamp());
        }
    }

    public HeartRate24HourEntity getHeartRate24HourStart() {
        return iHeartRate24Hour.getStart(getUserId());
    }

    /**
     * This int overload is chosen only when the argument is an int. It calls the two-argument get
     * with a count rather than a timestamp, so it returns a list instead of one entity.
     */
    public List<HeartRate24HourEntity> getHeartRate24HourRecently(int count) {
        return iHeartRate24Hour.get(getUserId(), count);
    }

    public long getHeartRate24HourStartTimeStamp() {
        HeartRate24HourEntity entity = getHeartRate24HourStart();
        return entity == null ? 0 : entity.getTimeStamp();
    }

    public void clearToday24HourHRData(long timestamp) {
        iHeartRate24Hour.clearTodayData(getUserId(), timestamp);
    }

    // Heart Rate
    public void updateHeartRate(HeartRateEntity entity) {
        // Same user-and-timestamp upsert as the other health types.
        HeartRateEntity tHR = getHeartRate(entity.getTimeStamp());
        entity.setUserId(getUserId());
        if (tHR != null) {
            entity.setId(tHR.getId());
        }
        iHeartRate.update(entity);
    }

    public HeartRateEntity getHeartRate(long timestamp) {
        return iHeartRate.get(getUserId(), timestamp);
    }

    public List<HeartRateEntity> getHeartRateDay(int offset) {
        return iHeartRate.get(getUserId()
                , TimeUtil.getDayStartTimeStamp(offset)
                , TimeUtil.getDayEndTimeStamp(offset));
    }

    public List<HeartRateEntity> getHeartRateWeek(int offset) {
        return iHeartRate.get(getUserId()
                , TimeUtil.getWeekStartTimeStamp(offset)
                , TimeUtil.getWeekEndTimeStamp(offset));
    }

    public List<HeartRateEntity> getHeartRateMonth(int offset) {
        return iHeartRate.get(getUserId()
                , TimeUtil.getMonthStartTimeStamp(offset)
                , TimeUtil.getMonthEndTimeStamp(offset));
    }

    public List<HeartRateEntity> getHeartRateYear(int offset) {
        return iHeartRate.get(getUserId()
                , TimeUtil.getYearStartTimeStamp(offset)
                , TimeUtil.getYearEndTimeStamp(offset));
    }

    public List<HeartRateEntity> getHeartRates(long timestampStart, long timestampEnd) {
        return iHeartRate.get(getUserId(), timestampStart, timestampEnd);
    }

    public HeartRateEntity getHeartRateRecently() {
        return iHeartRate.getRecently(getUserId());
    }

    public long getHeartRateRecentlyTimeStamp() {
        HeartRateEntity entity = getHeartRateRecently();
        return entity == null ? 0 : entity.getTimeStamp();
    }

    public int getHeartRateRecentlyDay() {
        HeartRateEntity recently = getHeartRateRecently();
        if (recently == null) {
            return 0;
        } else {
            return TimeUtil.getDayOfNowByTimeStamp(recently.getTimeStamp());
        }
    }

    public HeartRateEntity getHeartRateStart() {
        return iHeartRate.getStart(getUserId());
    }

    /**
     * The count goes to the int overload of get, not to getRecently. Passing a long variable to a
     * method named like this would not compile, because only the no-argument and int versions
     * exist for heart rate.
     */
    public List<HeartRateEntity> getHeartRateRecently(int count) {
        return iHeartRate.get(getUserId(), count);
    }

    public long getHeartRateStartTimeStamp() {
        HeartRateEntity entity = getHeartRateStart();
        return entity == null ? 0 : entity.getTimeStamp();
    }

    public void clearTodayHRData(long timestamp) {
        iHeartRate.clearTodayData(getUserId(), timestamp);
    }

    // blood pressure
    public void updateBloodPressure(BloodPressureEntity entity) {
        // Same user-and-timestamp upsert as the other health types.
        BloodPressureEntity tBP = getBloodPressure(entity.getTimeStamp());
        entity.setUserId(getUserId());
        if (tBP != null) {
            entity.setId(tBP.getId());
        }
        iBloodPressure.update(entity);
    }

    public BloodPressureEntity getBloodPressure(long timestamp) {
        return iBloodPressure.get(getUserId(), timestamp);
    }

    public List<BloodPressureEntity> getBloodPressureDay(int offset) {
        return iBloodPressure.get(getUserId()
                , TimeUtil.getDayStartTimeStamp(offset)
                , TimeUtil.getDayEndTimeStamp(offset));
    }

    public List<BloodPressureEntity> getBloodPressureWeek(int offset) {
        return iBloodPressure.get(getUserId()
                , TimeUtil.getWeekStartTimeStamp(offset)
                , TimeUtil.getWeekEndTimeStamp(offset));
    }

    public List<BloodPressureEntity> getBloodPressureMonth(int offset) {
        return iBloodPressure.get(getUserId()
                , TimeUtil.getMonthStartTimeStamp(offset)
                , TimeUtil.getMonthEndTimeStamp(offset));
    }

    public List<BloodPressureEntity> getBloodPressureYear(int offset) {
        return iBloodPressure.get(getUserId()
                , TimeUtil.getYearStartTimeStamp(offset)
                , TimeUtil.getYearEndTimeStamp(offset));
    }

    public List<BloodPressureEntity> getBloodPressures(long timestampStart, long timestampEnd) {
        return iBloodPressure.get(getUserId(), timestampStart, timestampEnd);
    }

    public BloodPressureEntity getBloodPressureRecently() {
        return iBloodPressure.getRecently(getUserId());
    }

    /**
     * Overload resolution matters here. getBloodPressureRecently(5) picks the int count version
     * below and returns a list. getBloodPressureRecently(5L) or a long variable picks this one,
     * which passes the timestamp to getRecently and returns one entity.
     */
    public BloodPressureEntity getBloodPressureRecently(long timestamp) {
        return iBloodPressure.getRecently(getUserId(), timestamp);
    }

    public long getBloodPressureRecentlyTimeStamp() {
        BloodPressureEntity entity = getBloodPressureRecently();
        return entity == null ? 0 : entity.getTimeStamp();
    }

    /**
     * Returns 0 when there is no record. That result can overlap a real TimeUtil result of 0.
     */
    public int getBloodPressureRecentlyDay() {
        BloodPressureEntity recently = getBloodPressureRecently();
        if (recently == null) {
            return 0;
        } else {
            return TimeUtil.getDayOfNowByTimeStamp(recently.getTimeStamp());
        }
    }

    public BloodPressureEntity getBloodPressureStart() {
        return iBloodPressure.getStart(getUserId());
    }

    public List<BloodPressureEntity> getBloodPressureRecently(int count) {
        return iBloodPressure.get(getUserId(), count);
    }

    public long getBloodPressureStartTimeStamp() {
        BloodPressureEntity entity = getBloodPressureStart();
        return entity == null ? 0 : entity.getTimeStamp();
    }

    public void clearTodayBloodPressureData(long timestamp) {
        iBloodPressure.clearTodayData(getUserId(), timestamp);
    }

    // blood oxygen
    public void updateBloodOxygen(BloodOxygenEntity entity) {
        // Same user-and-timestamp upsert as the other health types.
        BloodOxygenEntity tBO = getBloodOxygen(entity.getTimeStamp());
        entity.setUserId(getUserId());
        if (tBO != null) {
            entity.setId(tBO.getId());
        }
        iBloodOxygen.update(entity);
    }

    public BloodOxygenEntity getBloodOxygen(long timestamp) {
        return iBloodOxygen.get(getUserId(), timestamp);
    }

    public List<BloodOxygenEntity> getBloodOxygenDay(int offset) {
        return iBloodOxygen.get(getUserId()
                , TimeUtil.getDayStartTimeStamp(offset)
                , TimeUtil.getDayEndTimeStamp(offset));
    }

    public List<BloodOxygenEntity> getBloodOxygenWeek(int offset) {
        return iBloodOxygen.get(getUserId()
                , TimeUtil.getWeekStartTimeStamp(offset)
                , TimeUtil.getWeekEndTimeStamp(offset));
    }

    public List<BloodOxygenEntity> getBloodOxygenMonth(int offset) {
        return iBloodOxygen.get(getUserId()
                , TimeUtil.getMonthStartTimeStamp(offset)
                , TimeUtil.getMonthEndTimeStamp(offset));
    }

    public List<BloodOxygenEntity> getBloodOxygenYear(int offset) {
        return iBloodOxygen.get(getUserId()
                , TimeUtil.getYearStartTimeStamp(offset)
                , TimeUtil.getYearEndTimeStamp(offset));
    }

    public List<BloodOxygenEntity> getBloodOxygens(long timestampStart, long timestampEnd) {
        return iBloodOxygen.get(getUserId(), timestampStart, timestampEnd);
    }

    public BloodOxygenEntity getBloodOxygenRecently() {
        return iBloodOxygen.getRecently(getUserId());
    }

    /**
     * As with blood pressure, a long argument selects this timestamp-based lookup and an int
     * selects the count-based list version.
     */
    public BloodOxygenEntity getBloodOxygenRecently(long timestamp) {
        return iBloodOxygen.getRecently(getUserId(), timestamp);
    }

    public long getBloodOxygenRecentlyTimeStamp() {
        BloodOxygenEntity entity = getBloodOxygenRecently();
        return entity == null ? 0 : entity.getTimeStamp();
    }

    /**
     * Returns 0 for an empty table, and that value can also be a real TimeUtil result.
     */
    public int getBloodOxygenRecentlyDay() {
        BloodOxygenEntity recently = getBloodOxygenRecently();
        if (recently == null) {
            return 0;
        } else {
            return TimeUtil.getDayOfNowByTimeStamp(recently.getTimeStamp());
        }
    }

    public BloodOxygenEntity getBloodOxygenStart() {
        return iBloodOxygen.getStart(getUserId());
    }

    public List<BloodOxygenEntity> getBloodOxygenRecently(int count) {
        return iBloodOxygen.get(getUserId(), count);
    }

    public long getBloodOxygenStartTimeStamp() {
        BloodOxygenEntity entity = getBloodOxygenStart();
        return entity == null ? 0 : entity.getTimeStamp();
    }

    public void clearTodayBloodOxygenData(long timestamp) {
        iBloodOxygen.clearTodayData(getUserId(), timestamp);
    }

    // Multiple sport record
    public void updateMultipleSport(MultipleSportEntity entity) {
        // Null is silently ignored. Unlike the health update methods, this sets no existing row
        // id, so a repeated timestamp is not merged here. The user id is the current one.
        if (entity != null) {
            entity.setUserId(getUserId());
            iMultipleSport.update(entity);
        }
    }

    public MultipleSportEntity getMultipleSport(long timestamp) {
        return iMultipleSport.get(getUserId(), timestamp);
    }

    public List<MultipleSportEntity> getMultipleSports(long timestampStart, long timestampEnd) {
        return iMultipleSport.get(getUserId(), timestampStart, timestampEnd);
    }

    /**
     * This overload takes the user id from the caller instead of AppLocalData, so it can read
     * another user's sessions. The second int goes to the same two-int get signature that other
     * types use with a count.
     */
    public List<MultipleSportEntity> getMultipleSports(int userId, int type) {
        return iMultipleSport.get(userId, type);
    }

    /**
     * The one-argument get is given only the current user id, with no time bounds.
     */
    public List<MultipleSportEntity> getMultipleSports() {
        return iMultipleSport.get(getUserId());
    }

    /**
     * delete(long) is reached through the concrete MultipleSportImpl, so replacing iMultipleSport
     * with a different BaseInter implementation would fail with a ClassCastException. No user id
     * is passed, so any filtering by user is up to the implementation.
     */
    public void deleteMultipleSports(long timestamp) {
        ((MultipleSportImpl) iMultipleSport).delete(timestamp);
    }

    // Gps data
    public void addGpsData(GpsDataEntity entity) {
        // Null is ignored. As with updateMultipleSport, the row id is left as the caller set it.
        if (entity != null) {
            entity.setUserId(getUserId());
            iGpsData.update(entity);
        }
    }

    /**
     * The single-timestamp get returns one entity, while the two-long overload below returns a
     * list.
     */
    public GpsDataEntity getGpsData(long timestamp) {
        return iGpsData.get(getUserId(), timestamp);
    }

    public List<GpsDataEntity> getGpsData(long timestampStart, long timestampEnd) {
        return iGpsData.get(getUserId(), timestampStart, timestampEnd);
    }

    /**
     * Queries a zero-width range where start equals end and keeps the first match. It returns null
     * both for a null list and for an empty one.
     */
    public GpsDataEntity getGpsDataOnly(long timestamp) {
        List<GpsDataEntity> gpsDataEntityList = getGpsData(timestamp, timestamp);
        return gpsDataEntityList != null && !gpsDataEntityList.isEmpty() ? gpsDataEntityList.get(0) : null;
    }

    /**
     * Same cast-based delete as deleteMultipleSports: it needs GpsDataImpl specifically and passes
     * no user id.
     */
    public void deleteGpsDatas(long timestamp) {
        ((GpsDataImpl) iGpsData).delete(timestamp);
    }

    // User
    public UserEntity getUser() {
        // The profile is the earliest user record for the current id, found through getStart
        // rather than a timestamp lookup.
        return iUser.getStart(getUserId());
    }

    /**
     * Unlike the health updates, this does not set the entity's user id; the caller must have set
     * it. If a profile exists, its id is copied so the write targets that row instead of adding a
     * second profile.
     */
    public void updateUser(UserEntity entity) {
        UserEntity tU = getUser();
        if (tU != null) {
            entity.setId(tU.getId());
        }
        iUser.update(entity);
    }

    /**
     * Each call builds a new entity with no row id, stamped with the current time and the current
     * user, so it does not reuse any earlier preview row. Two calls in quick succession can share
     * a timestamp if TimeUtil's resolution is coarse.
     */
    public void savePreview(String fileName, String preview, int fileId, String company) {
        DailFileEntity entity = new DailFileEntity();
        entity.setTimeStamp(TimeUtil.getNowTimeStamp());
        entity.setUserId(getUserId());
        entity.setFileId(fileId);
        entity.setPreview(preview);
        entity.setCompany(company);
        entity.setFileName(fileName);
        iDailFile.update(entity);
    }

    /**
     * Returns every dial file record for the current user through the one-argument get, with no
     * time window.
     */
    public List<DailFileEntity> getDailFileList(){
        return iDailFile.get(getUserId());
    }
}
