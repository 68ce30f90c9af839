package com.valneza.herobyfit.bandsettings;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.bandsettings.BandScreens.band;
import static com.valneza.herobyfit.bandsettings.BandScreens.click;
import static com.valneza.herobyfit.bandsettings.BandScreens.confirm;
import static com.valneza.herobyfit.bandsettings.BandScreens.pick;
import static com.valneza.herobyfit.bandsettings.BandScreens.toggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.receiver.BLEBroadcastReceiver;
import com.valneza.herobyfit.ui.activity.HealthMonitoringActivity;
import com.valneza.herobyfit.ui.activity.LanguageActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.ShowStyleActivity;
import com.valneza.herobyfit.ui.activity.WearStyleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import standin.Band;

/**
 * The Device tab rows and the screens that write the same settings, for each maker the code
 * gives them; one subclass a maker (the app's callback lists are static).
 */
public abstract class DeviceRows {

    protected abstract String company();

    private Band band;

    @Test
    public void deviceSettingsAndActionsReachTheBand() {
        String c = company();
        MainActivity main = BandScreens.deviceTab(c);
        band = band(c);
        // 34 time format, units, temperature unit, screen-on time, and step length (MOY).
        sent(() -> { click(main, R.id.item_time_sy); pick(1); });
        sent(() -> { click(main, R.id.item_unit_set); pick(1); });
        sent(() -> { click(main, R.id.item_temp_unit); pick(1); });
        int seconds = DataManager.getDisplayTime();
        sent(() -> { click(main, R.id.item_display_time); pick(4); });
        assertNotEquals(seconds, DataManager.getDisplayTime());
        if (c.equals("MOY")) sent(() -> { click(main, R.id.item_step_length_set); pick(10); });
        // 35 wearing hand and display style rows only store locally.
        click(main, R.id.item_wear_style);
        pick(1);
        assertEquals(1, AppLocalData.getInstance().getWearStyle());
        // 36 health switches: 24-hour heart rate and raise-to-wake for all, blood pressure and oxygen on QC.
        boolean hr = DataManager.isHrDetection();
        sent(() -> toggle(main, R.id.item_hr_detection));
        assertEquals(!hr, DataManager.isHrDetection());
        sent(() -> toggle(main, R.id.item_wrist_bright));
        // UTE resends the screen-on time with raise-to-wake: the one just set.
        if (c.equals("UTE")) assertEquals(DataManager.getDisplayTime(), band.settings.get("offScreenTime"));
        if (c.equals("QC")) {
            boolean bp = DataManager.isBpDetection(), bo = DataManager.isBoDetection();
            sent(() -> toggle(main, R.id.item_pressure));
            sent(() -> toggle(main, R.id.item_oxygen));
            assertEquals(!bp, DataManager.isBpDetection());
            assertEquals(!bo, DataManager.isBoDetection());
        }
        HealthMonitoringActivity health = Robolectric.buildActivity(HealthMonitoringActivity.class).setup().get();
        sent(() -> toggle(health, R.id.item_hr_detection));
        assertEquals(hr, DataManager.isHrDetection());
        // 38 find my band; 39 the phone's time, when the phone's clock is changed (the Device row also asks
        // AMap for a fix, whose client cannot be built here).
        sent(() -> click(main, R.id.item_find_bracelet));
        sent(() -> new BLEBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_TIME_CHANGED)));
        if (!c.equals("QC")) {
            // 33 band language from the list, then following the phone's language (position 0).
            LanguageActivity language = open(main, R.id.item_smartwatch_language, LanguageActivity.class);
            ListView list = language.findViewById(R.id.listview);
            sent(() -> { list.performItemClick(null, 2, 2); idle(2000); });
            assertEquals(2, DataManager.getLanguage());
            assertTrue(language.isFinishing());
            DataManager.setLanguage(0);
            sent(() -> new BLEBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_LOCALE_CHANGED)));
        }
        if (c.equals("UTE")) {
            // 35 the UTE screens that write hand and style; nothing in the app opens them.
            WearStyleActivity wear = Robolectric.buildActivity(WearStyleActivity.class).setup().get();
            ((ListView) wear.findViewById(R.id.listview)).performItemClick(null, 0, 0);
            sent(() -> BandScreens.save(wear));
            assertEquals(0, AppLocalData.getInstance().getWearStyle());
            ShowStyleActivity show = Robolectric.buildActivity(ShowStyleActivity.class).setup().get();
            ((ListView) show.findViewById(R.id.listview)).performItemClick(null, 1, 1);
            sent(() -> BandScreens.save(show));
            assertEquals(1, AppLocalData.getInstance().getShowStyle());
            // 37 anti-lost alert.
            sent(() -> toggle(main, R.id.item_band_lost));
        }
        // 40 shut down (MOY), restart (QC), factory reset (all), each after its confirm dialog.
        if (c.equals("QC")) sent(() -> { click(main, R.id.item_restart_device); confirm(); });
        band.addRecord(Band.HEART, System.currentTimeMillis(), 70);
        click(main, R.id.item_factory);
        confirm();
        idle(2000);
        assertTrue(band.records.isEmpty());
        if (c.equals("MOY")) {
            click(main, R.id.item_shutdown);
            confirm();
            idle(1000);
            assertFalse(band.connected);
        }
        System.out.println("BAND " + c + " " + band.settings + " received " + band.received + " records " + band.records.size());
    }

    private static <T extends android.app.Activity> T open(MainActivity main, int row, Class<T> screen) {
        click(main, row);
        return next(main, screen);
    }

    /** Runs a step and checks that the band got a new or changed setting, or something pushed. */
    private void sent(Runnable step) {
        Map<String, Object> before = new HashMap<>(band.settings);
        int received = band.received.size();
        step.run();
        idle(1000);
        boolean changed = band.received.size() > received;
        for (Map.Entry<String, Object> e : band.settings.entrySet()) changed |= !e.getValue().equals(before.get(e.getKey()));
        System.out.println("SENT " + band.settings.keySet() + " " + band.received.size());
        assertTrue("nothing reached the band", changed);
    }
}
