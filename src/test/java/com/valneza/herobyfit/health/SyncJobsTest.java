/*
 * Drives whole-app scenarios under Robolectric against a simulated Band for each maker code and
 * the local server set up by AppTestSupport. The first test fills each band with step, sleep,
 * heart rate, oxygen and pressure records, connects it, waits for SyncManager's sync flag to clear
 * and then checks the database. It then opens MainActivity so Home's own refresh pulls a newer
 * record into the step card, and checks how live pushes change the cards. The second test writes
 * step and sleep goals through MyGoalsActivity and measures by hand, and the third stops a
 * pressure measurement before its result arrives. awaitSyncEnd follows each connect or refresh,
 * because the database and cards are read only after the sync flag clears.
 */
package com.valneza.herobyfit.health;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.HomeCardData;
import com.valneza.herobyfit.bean.HomeCardStep;
import com.valneza.herobyfit.bean.NewCardEdit;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.ConfigInfo;
import com.valneza.herobyfit.sdk.bean.DrinkWaterRemind;
import com.valneza.herobyfit.sdk.connect.ConnectManager;
import com.valneza.herobyfit.sdk.manager.SyncManager;
import com.valneza.herobyfit.ui.activity.DetailsActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.MyGoalsActivity;
import com.valneza.herobyfit.ui.activity.OneKeyMeasureActivity;
import com.valneza.herobyfit.ui.adapter.HomeAdapter;
import com.valneza.herobyfit.ui.fragment.HomeFragment;
import com.valneza.herobyfit.util.TimeUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Band;

/** The band's history synced into the database and shown on Home; live readings. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    /**
     * Maker codes looped over by the first two tests. The index i gives each band its own MAC
     * suffix and shifts the step, sleep and oxygen values by i, so a value left over from the
     * previous maker cannot pass an assertion.
     */
    static final String[] MAKERS = {"MOY", "QC", "UTE"};

    @Test
    public void connectAndRefreshSyncHistoryOfEachMakerOntoHomeCardsAndLiveReadingsUpdateThem() throws Exception {
        AppTestSupport.server();
        // Enables the shadowed default Bluetooth adapter before any connect is attempted in the
        // loop below.
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Clears the permission-dialog flag before MainActivity is built inside the loop.
        AppLocalData.getInstance().setShowPermissionDialog(false);
        // No alarm of any kind on the bands: QC's drink-water alarms and MOY's clocks are empty.
        DrinkWaterRemind drink = DataManager.getDrinkWaterRemind();
        // The changed object is written back through setDrinkWaterRemind, so the zero count is
        // stored before any band connects.
        drink.setCount(0);
        DataManager.setDrinkWaterRemind(drink);
        ConfigInfo config = DataManager.getConfigInfo();
        // An empty JSON array is saved as the clock list, in the same way.
        config.setSmartMoyUteClocks("[]");
        DataManager.saveConfigInfo(config);
        // Home shows the default cards: step, sleep and heart rate.
        long today = TimeUtil.getTodayTimestamp() * 1000;
        // Every pass creates and fills a new band, connects it, checks the database, checks Home,
        // and disconnects before the next maker.
        for (int i = 0; i < MAKERS.length; i++) {
            String company = MAKERS[i];
            Band band = new Band(company + "-Band", "C0:00:00:00:00:0" + (i + 1));
            // Steps at 08:00 today, for example 1002 for UTE at i = 2. A second record is added at
            // 09:00 before the refresh further down.
            band.addRecord(Band.STEPS, today + 3600_000L * 8, 1000 + i, 900, 60);
            // Sleep of 180 at 22:00 the day before, plus 120 + i at 01:00, gives the 300 + i total
            // asserted after the sync.
            band.addRecord(Band.SLEEP, today - 3600_000L * 2, 180, 1);
            band.addRecord(Band.SLEEP, today + 3600_000L, 120 + i, 2);
            int[] bpm = {62, 75, 89, 70};
            // Four readings at 09:00, 09:10, 09:20 and 09:30. (62 + 75 + 89 + 70) / 4 = 296 / 4 =
            // 74, the average asserted after the sync.
            for (int k = 0; k < 4; k++) band.addRecord(Band.HEART, today + 3600_000L * 9 + 600_000L * k, bpm[k]);
            // An SpO2 value of 95 + i, asserted after the sync only for the QC and UTE bands.
            band.addRecord(Band.OXYGEN, today + 3600_000L * 9, 95 + i);
            band.put("functionFifth", 64); // UTE: SpO2 supported
            band.addRecord(Band.PRESSURE, today + 3600_000L * 9, 121, 79);
            // connect returns once HBManager reports a connection. The history sync may still be
            // running, so awaitSyncEnd must come before any database read.
            connect(band, company);
            awaitSyncEnd();
            // getStep takes today's timestamp without the * 1000 used for the record times.
            assertEquals(1000 + i, DbHelper.getInstance().getStep(TimeUtil.getTodayTimestamp()).getSteps());
            // 180 + (120 + i) = 300 + i, the two sleep records summed.
            assertEquals(300 + i, DbHelper.getInstance().getSleepRecently().getTotal().intValue());
            // Every maker stores the same four readings, so the expected average is 74 for each
            // one.
            assertEquals(74, DbHelper.getInstance().getHeartRate24HourRecently().getAvg());
            // QC and UTE sync SpO2 history after blood pressure.
            if (!"MOY".equals(company)) assertEquals(95 + i, DbHelper.getInstance().getBloodOxygen(TimeUtil.getTimeStamp(0, 9)).getValue());

            // Pull-to-refresh (Home starts one itself when opened) brings the band's newer steps.
            band.addRecord(Band.STEPS, today + 3600_000L * 9, 500, 400, 20);
            // MainActivity is built only after the 09:00 step record is added. Home's own refresh
            // on opening is therefore what carries the new steps to the card.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView cards = home(main).getView().findViewById(R.id.recyclerView);
            // Lets Home start its refresh before awaitSyncEnd polls the flag. Polling earlier
            // could find no sync running yet and return at once.
            idle(2000);
            awaitSyncEnd();
            // Waits until the distance reads "1.3", the value shown once the refreshed 09:00
            // record has reached the step card.
            waitUntil(() -> "1.3".equals(stepCard(cards).getDistance()));
            HomeCardStep step = stepCard(cards);
            // 1000 + i from the first sync plus 500 from the 09:00 record, for example 1502 for
            // UTE.
            assertEquals(String.valueOf(1500 + i), step.getStep());
            // The calories fields of the two records, 60 and 20, match the expected total of 80.
            assertEquals("80", step.getCalories());
            // Integer progress percentage. With a 10000-step goal, 1500 * 100 / 10000 = 15.
            assertEquals((1500 + i) * 100 / DataManager.getTargetConfig().getStep(), step.getProgress());
            // Item 1 is the sleep card while the default card order holds.
            HomeCardData sleep = (HomeCardData) ((HomeAdapter) cards.getAdapter()).getItem(1).getT();
            // 300 + i minutes of sleep is 5 hours, so the shown value contains "5".
            assertTrue(sleep.getValue().toString().contains("5"));
            assertNotNull(cards.getChildAt(0).getBackground());

            // Live steps and blood pressure from the band; QC pushes none, its values come by sync.
            if (!"QC".equals(company)) {
                // Live steps replace the day's total instead of adding to it: both the card and
                // the database end at 4000, not 1500 + i + 4000.
                band.liveSteps(4000);
                waitUntil(() -> "4000".equals(stepCard(cards).getStep()));
                assertEquals(4000, DbHelper.getInstance().getStep(TimeUtil.getTodayTimestamp()).getSteps());
                // No BP card is shown: the reading changes no card.
                int shown = ((HomeAdapter) cards.getAdapter()).getData().size();
                // A live pressure reading while no pressure card is open, checked by comparing the
                // adapter's item count.
                band.livePressure(131, 85);
                idle(500);
                assertEquals(shown, ((HomeAdapter) cards.getAdapter()).getData().size());
            }
            if ("MOY".equals(company)) {
                // The SpO2 card is turned on and the step card moved to the third row. Back on Home the
                // new cards reach the adapter on the UI thread only; live SpO2 and steps then update
                // their cards where they stand (fourth and third), and the first card stays sleep.
                List<NewCardEdit> edits = DataManager.getNewCardEdits();
                // Index 4 is set before the move, and it is still index 4 afterwards. remove(0)
                // shifts it to 3, and add(2, ...) shifts it back to 4.
                edits.get(4).setStatus(NewCardEdit.OPEN);
                // [step, sleep, heart, ...] becomes [sleep, heart, step, ...], which puts the step
                // card at item 2.
                edits.add(2, edits.remove(0));
                DataManager.setNewCardEdits(edits);
                // Switching to Mine and back to Home makes Home read the changed card list again.
                main.findViewById(R.id.tab_mine_page).performClick();
                idle(500);
                main.findViewById(R.id.tab_home_page).performClick();
                main.getSupportFragmentManager().executePendingTransactions();
                // A real-time sleep that does not run the main looper. Work done off the UI thread
                // has time to finish, but any post to the UI thread is still pending.
                Thread.sleep(1000);
                // Still the three default cards: the rebuilt list has been posted to the main
                // looper and has not yet reached the adapter.
                assertEquals(3, ((HomeAdapter) cards.getAdapter()).getData().size());
                // Running the looper applies the posted list, so the SpO2 card appears at item 3.
                idle(500);
                band.liveOxygen(97);
                waitUntil(() -> ((HomeCardData) ((HomeAdapter) cards.getAdapter()).getItem(3).getT()).getValue().toString().contains("97"));
                band.liveSteps(5100);
                waitUntil(() -> "5100".equals(((HomeCardStep) ((HomeAdapter) cards.getAdapter()).getItem(2).getT()).getStep()));
                // Item 0 holds a HomeCardData card (sleep) and not a HomeCardStep.
                assertTrue(((HomeAdapter) cards.getAdapter()).getItem(0).getT() instanceof HomeCardData);
                // Undoes the move, because stepCard reads item 0 for the makers that follow. The
                // SpO2 card stays turned on.
                edits.add(0, edits.remove(2));  // the step card back on top for the next makers
                DataManager.setNewCardEdits(edits);
            }
            // Disconnecting, and then checking that no sync is left running, isolates each maker's
            // pass from the next.
            HBManager.getInstance().disconnectDevice();
            idle(1000);
            assertFalse(SyncManager.getInstance().isSync());
        }
    }

    /** Goals written to each maker's band and stored; measuring by hand; QC one-key. */
    @Test
    public void goalsMeasurementsAndOneKeyOnTheBands() {
        AppTestSupport.server();
        AppLocalData.getInstance().setShowPermissionDialog(false);
        // Not connected: the goal is neither written nor stored.
        MyGoalsActivity goals = Robolectric.buildActivity(MyGoalsActivity.class).setup().get();
        ((SeekBar) goals.findViewById(R.id.sb_step_progress)).setProgress(12300);
        // A click on the title layout saves the goals. With no band connected, the step goal stays
        // at 10000.
        goals.titleLayout.performClick();
        idle(500);
        assertEquals(10000, DataManager.getTargetConfig().getStep());
        // The band setting key that holds the step goal, listed in the same order as MAKERS.
        String[] stepSetting = {"goalSteps", "targetStep", "stepTarget"};
        for (int i = 0; i < MAKERS.length; i++) {
            Band band = AppTestSupport.bindAndConnect(MAKERS[i]);
            awaitSyncEnd();
            goals = Robolectric.buildActivity(MyGoalsActivity.class).setup().get();
            ((SeekBar) goals.findViewById(R.id.sb_step_progress)).setProgress(12300 + i * 500);
            ((SeekBar) goals.findViewById(R.id.sb_sleep_progress)).setProgress(485);
            // The step bar's 12300, 12800 and 13300 are saved as 12000, 12500 and 13000, each
            // rounded down to a multiple of 500. The sleep bar's 485 is saved as 480.
            goals.titleLayout.performClick();
            idle(1000);
            // The goal must reach the band under that maker's own key, not only the local
            // TargetConfig.
            assertEquals(12000 + i * 500, ((Number) band.settings.get(stepSetting[i])).intValue());
            assertEquals(12000 + i * 500, DataManager.getTargetConfig().getStep());
            assertEquals(480, DataManager.getTargetConfig().getSleep());
            if ("QC".equals(MAKERS[i])) {
                // Only the QC band is checked for a sleep goal on the band itself.
                assertEquals(480, ((Number) band.settings.get("targetSleep")).intValue());
                // The live values and the fatigue and score fields are put on the band before the
                // measure button is clicked.
                OneKeyMeasureActivity oneKey = Robolectric.buildActivity(OneKeyMeasureActivity.class).setup().get();
                band.liveHeartRate(76);
                band.livePressure(118, 77);
                band.liveOxygen(98);
                band.put("fatigue", 20);
                band.put("score", 90);
                oneKey.findViewById(R.id.tv_one_key_measure).performClick();
                // Runs the looper one second at a time, for up to 20 seconds, until a one-key
                // result is stored.
                for (int s = 0; s < 20 && DataManager.getOneKeyMeasureRecently() == null; s++) idle(1000);
                assertEquals(76, DataManager.getOneKeyMeasureRecently().getHr());
                // The long arguments pick the double overload with a delta, so the stored time
                // must fall within 60 of TimeUtil's current timestamp.
                assertEquals(TimeUtil.getNowTimeStamp(), DataManager.getOneKeyMeasureRecently().getLastTime(), 60);
                assertEquals("76", ((TextView) oneKey.findViewById(R.id.tv_hr_value)).getText().toString());
            } else {
                // Heart rate measured by hand from the detail page.
                Intent intent = new Intent().putExtra("pageType", 2);
                // The existing comment identifies pageType 2 as the heart-rate detail page.
                DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
                // The measure button is clicked, and the looper run, before the band pushes a
                // reading.
                details.findViewById(R.id.tv_measure).performClick();
                idle(500);
                band.liveHeartRate(81 + i);
                idle(1000);
                // The pushed reading is the only one at this time, so the recent average equals
                // it: for example 83 for UTE.
                assertEquals(81 + i, DbHelper.getInstance().getHeartRateRecently().getAvg());
            }
            HBManager.getInstance().disconnectDevice();
            idle(1000);
        }
    }

    @Test
    public void aPressureResultAfterTheUserStoppedLeavesTheButtonAtStart() {
        AppTestSupport.server();
        Band band = AppTestSupport.bindAndConnect("MOY");
        awaitSyncEnd();
        DetailsActivity bp = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("pageType", 3)).setup().get();
        TextView measure = bp.findViewById(R.id.tv_measure);
        measure.performClick();
        idle(500);
        measure.performClick();
        band.livePressure(120, 80);
        idle(1000);
        assertEquals(bp.getString(R.string.str_start_measure), measure.getText().toString());
        HBManager.getInstance().disconnectDevice();
        idle(1000);
    }

    /**
     * Searches MainActivity's fragments for the HomeFragment and throws AssertionError if it is
     * absent.
     */
    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no Home");
    }

    /**
     * Assumes the step card is item 0. With any other card first, the cast throws
     * ClassCastException, which is why the MOY block reads its moved step card at item 2 directly.
     */
    static HomeCardStep stepCard(RecyclerView cards) {
        return (HomeCardStep) ((HomeAdapter) cards.getAdapter()).getItem(0).getT();
    }

    /**
     * Polls the sync flag, running the looper one second at a time, for at most 120 rounds. A sync
     * still running after that fails the test.
     */
    static void awaitSyncEnd() {
        for (int i = 0; i < 120 && SyncManager.getInstance().isSync(); i++) idle(1000);
        assertFalse("sync never ended", SyncManager.getInstance().isSync());
    }

    /** Binds and connects an already filled band, as AppTestSupport.bindAndConnect does with a new one. */
    static void connect(Band band, String company) {
        // Registers the filled band with AppTestSupport before the manual connect looks it up by
        // MAC address.
        AppTestSupport.addBand(band);
        // Name, address and company are stored first, just as a bound band would have them.
        AppLocalData.getInstance().setDeviceName(band.name);
        AppLocalData.getInstance().setAddress(band.mac);
        AppLocalData.getInstance().setCompany(company);
        ConnectManager.getInstance().toManualConnectDevice(band.mac, company);
        // Blocks until HBManager reports a connection. The history sync that follows is left for
        // the caller to wait on.
        waitUntil(() -> HBManager.getInstance().isConnected());
    }
}
