package com.valneza.herobyfit.jobs15;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.connect.ConnectManager;
import com.valneza.herobyfit.sdk.manager.SyncManager;
import com.valneza.herobyfit.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Band;

/** Jobs 16 and 17: the band's history synced into the database and shown on Home; live readings. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    @Test
    public void connectSyncsHistoryOfEachMaker() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppTestSupport.server();
        AppLocalData.getInstance().setShowPermissionDialog(false);
        for (String company : new String[]{"MOY", "QC", "UTE"}) {
            long today = TimeUtil.getTodayTimestamp() * 1000;
            Band band = new Band(company + "-Band", "C0:00:00:00:00:0" + ("MOY".equals(company) ? 1 : "QC".equals(company) ? 2 : 3));
            band.addRecord(Band.STEPS, today + 3600_000L * 8, 1200, 900, 60);
            band.addRecord(Band.SLEEP, today - 3600_000L * 2, 180, 1);
            band.addRecord(Band.SLEEP, today + 3600_000L, 120, 2);
            band.addRecord(Band.HEART, today + 3600_000L * 9, 72);
            band.addRecord(Band.PRESSURE, today + 3600_000L * 9, 121, 79);
            band.addRecord(Band.OXYGEN, today + 3600_000L * 9, 97);
            connect(band, company);
            for (int i = 0; i < 200 && SyncManager.getInstance().isSync(); i++) idle(1000);
            System.out.println(company + " sync=" + SyncManager.getInstance().isSync()
                    + " step=" + DbHelper.getInstance().getStep(TimeUtil.getTodayTimestamp())
                    + " sleep=" + DbHelper.getInstance().getSleepRecently()
                    + " hr24=" + DbHelper.getInstance().getHeartRate24Hour(TimeUtil.getTodayTimestamp()));
            HBManager.getInstance().disconnectDevice();
            idle(1000);
        }
    }

    /** Binds and connects an already filled band, as AppTestSupport.bindAndConnect does with a new one. */
    static void connect(Band band, String company) {
        AppTestSupport.addBand(band);
        AppLocalData.getInstance().setDeviceName(band.name);
        AppLocalData.getInstance().setAddress(band.mac);
        AppLocalData.getInstance().setCompany(company);
        ConnectManager.getInstance().toManualConnectDevice(band.mac, company);
        waitUntil(() -> HBManager.getInstance().isConnected());
    }
}
