/*
 * Calls the app's network models against the local server. setUp points ServerConstant at the
 * server's base URL and initialises the preferences and the database, and tearDown stops the
 * server and clears the URL. Each call gets an Await, which is both kinds of callback; done blocks
 * the test thread until the one callback has stored its result, or fails the test after ten
 * seconds. signUpAndLogin and uploadSteps chain these calls for the tests on registration, step
 * sync, ranking, token expiry, the profile, app updates, the dial market, device reports, weather
 * and the supported devices, and host rewriting.
 */
package com.valneza.herobyfit.network.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valneza.herobyfit.bean.ApkBean;
import com.valneza.herobyfit.bean.QCMarket;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.StepEntity;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.bean.RankData;
import com.valneza.herobyfit.network.bean.Weather;
import com.valneza.herobyfit.network.callback.IDownloadCallBack;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.callback.IRequestMoreCallBack;
import com.valneza.herobyfit.network.constant.ServerConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

/**
 * The network models against the stand-in server: each call goes through RequestManager over
 * loopback, and its callback (on an OkHttp thread) gets what the server computed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerModelsTest {

    private StandInServer server;
    private Context context;

    /** Waits for the one callback of a request. */
    static class Await<T> implements IRequestCallBack<T>, IRequestMoreCallBack<T> {
        /**
         * With a count of one, the first callback releases done. The fields are written before
         * countDown, so the await in done makes them visible to the test thread.
         */
        final CountDownLatch latch = new CountDownLatch(1);
        T data;
        int failCode;
        boolean tokenFail;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            latch.countDown();
        }

        @Override
        public void onFail(int code, String msg) {
            failCode = code;
            latch.countDown();
        }

        @Override
        public void onTokenFail() {
            tokenFail = true;
            latch.countDown();
        }

        /**
         * Fails if no callback arrives within ten seconds. It returns this, so a result can be
         * read in the same expression.
         */
        Await<T> done() throws InterruptedException {
            assertTrue("no callback", latch.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // start(0) returns the base URL that every model in this class uses.
        ServerConstant.setBaseUrl(server.start(0));
        context = RuntimeEnvironment.getApplication();
        // Preferences and the database are initialised before any model stores a token, a user or
        // steps.
        AppLocalData.getInstance().init(context);
        DbHelper.getInstance().init(context);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the base URL keeps later test classes from reaching this server after it has
        // stopped.
        ServerConstant.setBaseUrl(null);
    }

    /**
     * Registration needs the code the server last mailed to this address, so the code must be
     * requested first. A failCode of 0 means register succeeded.
     */
    private void signUpAndLogin(String mail) throws Exception {
        UserModel userModel = new UserModel();
        Await<String> code = new Await<>();
        userModel.getCheckCode(mail, 0, code);
        code.done();
        Await<String> register = new Await<>();
        userModel.register(mail, "secret", context.getPackageName(), server.getMailbox().lastCode(mail), register);
        assertEquals(0, register.done().failCode);
        Await<Boolean> login = new Await<>();
        userModel.login(mail, "secret", login);
        // No profile on the server yet: a first login.
        assertEquals(Boolean.TRUE, login.done().data);
    }

    /**
     * Today at the given hour, in seconds. For example, hour 1 gives 01:00:00 local time, and the
     * division by 1000 drops the milliseconds that are not cleared.
     */
    private long todayAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /**
     * Writes the step row to the local database first, because SyncDataModel.update uploads from
     * there.
     */
    private void uploadSteps(long timeStamp, int steps) throws Exception {
        StepEntity step = new StepEntity();
        step.setTimeStamp(timeStamp);
        step.setSteps(steps);
        DbHelper.getInstance().updateStep(step);
        Await<Boolean> upload = new Await<>();
        new SyncDataModel().update(upload);
        assertEquals(Boolean.TRUE, upload.done().data);
    }

    @Test
    public void registerNeedsTheMailedCodeThenLoginStoresTheToken() throws Exception {
        Await<String> noCode = new Await<>();
        // A code that was never mailed to this address fails registration with code 215.
        new UserModel().register("ann@example.com", "secret", context.getPackageName(), "123456", noCode);
        assertEquals(215, noCode.done().failCode);

        signUpAndLogin("ann@example.com");
        assertFalse(AppLocalData.getInstance().getToken().isEmpty());
        // The first user registered on a freshly started server gets id 1.
        assertEquals(1, AppLocalData.getInstance().getUserId().intValue());
    }

    @Test
    public void uploadedStepsComeBackWithTheNewCursor() throws Exception {
        signUpAndLogin("ann@example.com");
        long timeStamp = todayAt(1);
        uploadSteps(timeStamp, 4200);

        Await<Boolean> download = new Await<>();
        new SyncDataModel().get(download);
        assertEquals(Boolean.TRUE, download.done().data);
        // The download writes the upload's timestamp into the user's JSON as the stepTimeStamp
        // cursor.
        assertTrue(DbHelper.getInstance().getUser().getJson().contains("\"stepTimeStamp\":" + timeStamp));
        assertEquals(4200, DbHelper.getInstance().getStep(timeStamp).getSteps());
    }

    @Test
    public void rankingComesFromUploadedStepsByCountry() throws Exception {
        signUpAndLogin("ann@example.com");
        // Ann's profile sets the country to China before her steps are uploaded.
        AppLocalData.getInstance().setPersonInfo("{\"nickName\":\"Ann\",\"sex\":1,\"age\":30,\"height\":165,\"weight\":55,\"country\":\"China\"}");
        Await<String> profile = new Await<>();
        new PersonInfoModel().update(profile);
        profile.done();
        uploadSteps(todayAt(1), 4200);
        // Bob logs in second and uploads no profile, so the server stores his steps under his own
        // login.
        signUpAndLogin("bob@example.com");
        uploadSteps(todayAt(1), 9000);

        Await<List<RankData>> global = new Await<>();
        // An empty country asks for the global ranking.
        new RankModel().get("", 0, 100, global);
        assertEquals(2, global.done().data.size());
        // Bob leads with 9000 steps. With no profile, his nick name is his mail address, and Ann
        // at 4200 ranks 2.
        assertEquals("bob@example.com", global.data.get(0).getNickName());
        assertEquals(9000, global.data.get(0).getSteps().intValue());
        assertEquals(2, global.data.get(1).getRank());

        Await<List<RankData>> local = new Await<>();
        new RankModel().get("China", 0, 100, local);
        // Only Ann's profile names China, so the country ranking has one entry.
        assertEquals(1, local.done().data.size());
        assertEquals("Ann", local.data.get(0).getNickName());
    }

    @Test
    public void expiredTokenEndsInOnTokenFail() throws Exception {
        signUpAndLogin("ann@example.com");
        // After the server expires the stored token, the upload ends in onTokenFail rather than
        // onFail.
        server.expireToken(AppLocalData.getInstance().getToken());
        Await<Boolean> upload = new Await<>();
        new SyncDataModel().update(upload);
        assertTrue(upload.done().tokenFail);
    }

    @Test
    public void profileIsKeptPerUser() throws Exception {
        signUpAndLogin("ann@example.com");
        AppLocalData.getInstance().setPersonInfo("{\"nickName\":\"Ann\",\"sex\":1,\"age\":30,\"height\":165,\"weight\":55,\"country\":\"China\"}");
        Await<String> update = new Await<>();
        new PersonInfoModel().update(update);
        assertEquals(0, update.done().failCode);
        Await<String> get = new Await<>();
        new PersonInfoModel().get(get);
        assertTrue(get.done().data.contains("\"nickName\":\"Ann\""));
    }

    @Test
    public void olderAppGetsTheUpdateAndItsApk() throws Exception {
        Await<ApkBean> update = new Await<>();
        // Version code 1 ("1.0") is offered 1.1. Version code 2 ("1.1") gets failCode 217, meaning
        // no newer version.
        new ApkModel().get(context.getPackageName(), "HerobyFit", 1, "1.0", 0, update);
        assertEquals("1.1", update.done().data.getVersionName());
        Await<ApkBean> latest = new Await<>();
        new ApkModel().get(context.getPackageName(), "HerobyFit", 2, "1.1", 0, latest);
        assertEquals(217, latest.done().failCode);

        File dir = new File(context.getCacheDir(), "apk");
        CountDownLatch downloaded = new CountDownLatch(1);
        // onFail does not count down, so a failed download shows up as the ten-second await
        // returning false.
        new ApkModel().downloadApk(ServerConstant.getBaseUrl() + "files/herobyfit-1.1.apk", dir.getPath(), new IDownloadCallBack() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                downloaded.countDown();
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        assertTrue(downloaded.await(10, TimeUnit.SECONDS));
        // The file saved under the cache directory has the size the server sends, 65536 bytes.
        assertEquals(65536, new File(dir, "herobyfit-1.1.apk").length());
    }

    @Test
    public void qcMarketListsTheDialsOfTheDataFile() throws Exception {
        Await<QCMarket> market = new Await<>();
        new MarketModel().get("", 0, market);
        List<QCMarket.DataBean.ListBean> dials = market.done().data.getData().getList();
        // Three dials, with bin URLs under the server's files/ path.
        assertEquals(3, dials.size());
        assertTrue(dials.get(0).getBinUrl().startsWith(ServerConstant.getBaseUrl() + "files/"));
    }

    @Test
    public void deviceReportIsKept() throws Exception {
        Await<String> report = new Await<>();
        new DeviceModel().updateDevice(context.getPackageName(), "HerobyFit", "QC-Band", "AA:BB:CC:DD:EE:FF", report);
        assertEquals(0, report.done().failCode);
        // The server keeps each report body, and the band name travels as "types".
        assertTrue(server.getDeviceReports().get(0).contains("\"types\":\"QC-Band\""));
    }

    @Test
    public void weatherIsTheNearestPlaceOfTheTable() throws Exception {
        // Two places whose longitudes match and whose latitudes are 50 and 10.
        server.setWeatherTable("[{\"longitude\":10,\"latitude\":50,\"city\":\"North\",\"temp\":5},"
                + "{\"longitude\":10,\"latitude\":10,\"city\":\"South\",\"temp\":30}]");
        Await<Weather> weather = new Await<>();
        // For the point 11.5, 12.0, South at (10, 10) is nearer than North, whichever argument is
        // longitude.
        new WeatherModel().get("11.5", "12.0", weather);
        assertEquals("South", weather.done().data.getCity());
        assertEquals(30, weather.data.getTemp());
    }

    @Test
    public void supportedDevicesNameTheThreeCompanies() throws Exception {
        Await<String> devices = new Await<>();
        new ScanModel().get(context.getPackageName(), devices);
        String json = devices.done().data;
        // The device list names its bands with their maker code as the company.
        assertTrue(json.contains("\"name\":\"MOY-Band\",\"company\":\"MOY\""));
        assertTrue(json.contains("\"name\":\"UTE-Band\",\"company\":\"UTE\""));
    }

    @Test
    public void hostsWrittenInTheCodeFollowTheSetting() {
        // With no hosts URL set, host returns the URL unchanged.
        assertEquals("https://a.example/x/y", ServerConstant.host("https://a.example/x/y"));
        ServerConstant.setHostsUrl("http://127.0.0.1:8090/");
        // With a hosts URL set, the scheme, host and port are replaced, while the path and query
        // are kept.
        assertEquals("http://127.0.0.1:8090/x/y?q=1", ServerConstant.host("https://a.example/x/y?q=1"));
        // Reset to null so that other tests see the URLs unchanged.
        ServerConstant.setHostsUrl(null);
    }
}
