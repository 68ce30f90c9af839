/*
 * Checks DbHelper's storage rules on a Robolectric application. setUp points AppLocalData at the
 * application and sets user 7 before it initialises the DbHelper singleton, so records belong to
 * whatever user id is current at the time of each call. Each test writes entities through the
 * update or add methods and reads them back by day, by range or by recency. It then checks what
 * clearTodayData and the delete methods remove and what they leave. The two helpers at the bottom
 * fill only the fields the assertions read.
 */
package com.valneza.herobyfit.db.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.valneza.herobyfit.db.greendao.entity.BloodOxygenEntity;
import com.valneza.herobyfit.db.greendao.entity.BloodPressureEntity;
import com.valneza.herobyfit.db.greendao.entity.GpsDataEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.herobyfit.db.greendao.entity.HeartRateEntity;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.db.greendao.entity.SleepEntity;
import com.valneza.herobyfit.db.greendao.entity.StepEntity;
import com.valneza.herobyfit.db.greendao.entity.UserEntity;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.util.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbHelperTest {
    private DbHelper db;
    /**
     * The day values come from TimeUtil.getTodayTimestamp. Yesterday is 24 * 3600 = 86400 before
     * today, which assumes that value counts seconds.
     */
    private long today;
    private long yesterday;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The user id is set before the database is used, because reads and replacements are
        // scoped to it, as the user-switch test shows.
        AppLocalData.getInstance().init(app);
        AppLocalData.getInstance().setUserId(7);
        db = DbHelper.getInstance();
        db.init(app);
        today = TimeUtil.getTodayTimestamp();
        yesterday = today - 24 * 3600;
    }

    @Test
    public void syncedStepsReplaceTheDayAndAreReadByDayRangeAndRecency() {
        // The third write to today replaces the 1200 row instead of adding one. So today reads
        // 3500 and the yesterday-to-today range holds 2 rows, not 3.
        db.updateStep(step(yesterday, 4000));
        db.updateStep(step(today, 1200));
        db.updateStep(step(today, 3500)); // the next sync of the same day
        assertEquals(3500, db.getStep(today).getSteps());
        assertEquals(2, db.getSteps(yesterday, today).size());
        // Recency gives the latest stored day and the start timestamp gives the earliest, here
        // today and yesterday.
        assertEquals(today, db.getStepRecentlyTimeStamp());
        assertEquals(yesterday, db.getStepStartTimeStamp());
        // Only today's rows go; yesterday's 4000 survives.
        db.clearTodayData();
        assertNull(db.getStep(today));
        assertEquals(4000, db.getStep(yesterday).getSteps());
    }

    @Test
    public void healthRecordsAreStoredReadBackAndTodaysCleared() {
        SleepEntity sleep = new SleepEntity();
        sleep.setTotal(420);
        sleep.setDeep(120);
        sleep.setTimeStamp(today);
        db.updateSleep(sleep);
        HeartRateEntity hr = new HeartRateEntity();
        hr.setAvg(72);
        // The offsets (+600, +60, +120) keep these records inside today so that clearTodayData
        // removes them. The 24-hour record sits on yesterday and survives.
        hr.setTimeStamp(today + 600);
        db.updateHeartRate(hr);
        HeartRate24HourEntity hr24 = new HeartRate24HourEntity();
        hr24.setDetails("70,71,75");
        hr24.setTimeStamp(yesterday);
        db.updateHeartRate24Hour(hr24);
        BloodPressureEntity bp = new BloodPressureEntity();
        bp.setSbp(120);
        bp.setDbp(80);
        bp.setTimeStamp(today + 60);
        db.updateBloodPressure(bp);
        BloodOxygenEntity bo = new BloodOxygenEntity();
        bo.setValue(98);
        bo.setTimeStamp(today + 120);
        db.updateBloodOxygen(bo);

        // getDeep returns an Integer, so the expected value is boxed to match.
        assertEquals(Integer.valueOf(120), db.getSleep(today).getDeep());
        assertEquals(72, db.getHeartRateRecently().getAvg());
        assertEquals("70,71,75", db.getHeartRate24Hours(yesterday, today).get(0).getDetails());
        // This read is keyed by day; the no-argument form below reads the most recent record.
        assertEquals(80, db.getBloodPressureRecently(today).getDbp());
        assertEquals(98, db.getBloodOxygenRecently(1).get(0).getValue());

        db.clearTodayData();
        assertNull(db.getSleepRecently());
        assertNull(db.getHeartRateRecently());
        assertNull(db.getBloodPressureRecently());
        assertNull(db.getBloodOxygenRecently());
        // After the clear, yesterday's 24-hour record is the most recent one left.
        assertEquals(yesterday, db.getHeartRate24HourRecentlyTimeStamp());
    }

    @Test
    public void eachUserSeesAndReplacesOnlyItsOwnRecords() {
        db.updateStep(step(today, 1000));
        // Under user 8, user 7's row for today is invisible, and writing 2000 creates a separate
        // row instead of replacing 1000.
        AppLocalData.getInstance().setUserId(8);
        assertNull(db.getStep(today));
        db.updateStep(step(today, 2000));
        // The id is switched back before asserting. User 7's range then holds one row, so user 8's
        // row is not counted.
        AppLocalData.getInstance().setUserId(7);
        assertEquals(1000, db.getStep(today).getSteps());
        assertEquals(1, db.getSteps(yesterday, today).size());
    }

    @Test
    public void sportSessionKeepsItsTrackUntilDeleted() {
        MultipleSportEntity sport = new MultipleSportEntity();
        sport.setTimeStamp(today);
        sport.setSportType(1);
        sport.setSportDistance(2.5f);
        db.updateMultipleSport(sport);
        // Both fixes share the session timestamp and differ only by time and latitude. getGpsData
        // returns both, and getGpsDataOnly returns one. The 0.011 tolerance accepts either 22.50
        // or 22.51, since 22.51 - 22.5 = 0.01.
        db.addGpsData(fix(today, 22.50, 1000));
        db.addGpsData(fix(today, 22.51, 2000));

        assertEquals(2.5f, db.getMultipleSports().get(0).getSportDistance(), 0f);
        assertEquals(2, db.getGpsData(today, today).size());
        assertEquals(22.5, db.getGpsDataOnly(today).getLatitude(), 0.011);

        // The session and its fixes are removed by two separate calls, both keyed on the session
        // timestamp.
        db.deleteMultipleSports(today);
        db.deleteGpsDatas(today);
        assertEquals(0, db.getMultipleSports().size());
        assertNull(db.getGpsDataOnly(today));
    }

    @Test
    public void profileIsOverwrittenAndDialFilesListed() {
        UserEntity user = new UserEntity();
        user.setUserId(7);
        user.setJson("{\"step\":1}");
        // The second write carries the same userId, so it overwrites the first; getUser returns
        // the step-2 JSON.
        db.updateUser(user);
        UserEntity again = new UserEntity();
        again.setUserId(7);
        again.setJson("{\"step\":2}");
        db.updateUser(again);
        assertEquals("{\"step\":2}", db.getUser().getJson());

        // The arguments are the file name, a preview URL, a file id and a company code; the list
        // exposes the id and company back.
        db.savePreview("dial1.bin", "http://host/p1.png", 11, "QC");
        assertEquals(11, db.getDailFileList().get(0).getFileId());
        assertEquals("QC", db.getDailFileList().get(0).getCompany());
    }

    private static StepEntity step(long timeStamp, int steps) {
        StepEntity step = new StepEntity();
        step.setSteps(steps);
        step.setTimeStamp(timeStamp);
        return step;
    }

    /**
     * Longitude is fixed at 113.9; only latitude and time vary between fixes.
     */
    private static GpsDataEntity fix(long timeStamp, double latitude, long time) {
        GpsDataEntity gps = new GpsDataEntity();
        gps.setTimeStamp(timeStamp);
        gps.setLatitude(latitude);
        gps.setLongitude(113.9);
        gps.setTime(time);
        return gps;
    }
}
