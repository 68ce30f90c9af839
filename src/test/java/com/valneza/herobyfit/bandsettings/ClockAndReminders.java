package com.valneza.herobyfit.bandsettings;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.bandsettings.BandScreens.band;
import static com.valneza.herobyfit.bandsettings.BandScreens.click;
import static com.valneza.herobyfit.bandsettings.BandScreens.confirm;
import static com.valneza.herobyfit.bandsettings.BandScreens.pick;
import static com.valneza.herobyfit.bandsettings.BandScreens.save;
import static com.valneza.herobyfit.bandsettings.BandScreens.setting;
import static com.valneza.herobyfit.bandsettings.BandScreens.toggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.ui.activity.DndModeActivity;
import com.valneza.herobyfit.ui.activity.DrinkWaterRemindActivity;
import com.valneza.herobyfit.ui.activity.HeartRateRemindActivity;
import com.valneza.herobyfit.ui.activity.LongsitRemindActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.PhysiologicalCycleActivity;
import com.valneza.herobyfit.ui.activity.WashHandRemindActivity;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.ui.activity.SmartClockActivity;
import com.valneza.herobyfit.ui.activity.SmartClockItemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Band;

/**
 * Alarms and the reminders, from the Device tab, saved to each maker's band and stored. One
 * subclass a maker, so that each runs in a JVM of its own (the app's callback lists are static).
 */
public abstract class ClockAndReminders {

    protected abstract String company();

    @Test
    public void alarmsAndRemindersAreSavedToTheBandAndStored() {
        String company = company();
        MainActivity main = BandScreens.deviceTab(company);
        Band band = band(company);
        alarms(main, band, company);
        // 27 sedentary reminder, every maker.
        LongsitRemindActivity longsit = open(main, R.id.item_longsit_remind, LongsitRemindActivity.class);
        toggle(longsit, R.id.item_total);
        assertSaved(band, longsit);
        assertTrue(DataManager.getLongsitRemind().isOpen());
        // 32 do-not-disturb 22:00-07:00, every maker.
        DndModeActivity dnd = open(main, R.id.item_dnd_mode, DndModeActivity.class);
        toggle(dnd, R.id.item_total);
        click(dnd, R.id.item_start_time);
        pick(22, 0);
        assertSaved(band, dnd);
        assertTrue(DataManager.getDndMode().isOpen());
        assertEquals(22, DataManager.getDndMode().getStartHour());
        if (company.equals("QC")) {
            // 28 drink water: QC turns it into drink alarms on the band.
            DrinkWaterRemindActivity drink = open(main, R.id.item_drink_water_remind, DrinkWaterRemindActivity.class);
            toggle(drink, R.id.item_total);
            click(drink, R.id.item_count);
            pick(2);
            click(drink, R.id.item_period);
            pick(44);
            assertSaved(band, drink);
            assertTrue(DataManager.getDrinkWaterRemind().isOpen());
            // 3 reminders 45 minutes apart from 10:30: the third at 12:00.
            JsonObject third = setting(band, "drinkAlarm.2").getAsJsonObject();
            assertEquals(12 * 60, third.get("hour").getAsInt() * 60 + third.get("minute").getAsInt());
            // The count lowered to 1: the band's third reminder is switched off.
            drink = open(main, R.id.item_drink_water_remind, DrinkWaterRemindActivity.class);
            click(drink, R.id.item_count);
            pick(0);
            assertSaved(band, drink);
            assertEquals(0, setting(band, "drinkAlarm.2").getAsJsonObject().get("enable").getAsInt());
        } else {
            // 29 heart-rate alarm and 30 menstrual cycle: MOY and UTE. Their rows are hidden once a band is bound
            // (functions 28/34 and 25 are false for every maker); the rows' own handlers still open them.
            HeartRateRemindActivity hr = open(main, R.id.item_heart_rate_remind, HeartRateRemindActivity.class);
            click(hr, R.id.item_hr_remind_max);
            pick(150);
            assertSaved(band, hr);
            assertEquals(180, DataManager.getHeartRateRemind().getMax());
            PhysiologicalCycleActivity cycle = open(main, R.id.item_physiological_cycle, PhysiologicalCycleActivity.class);
            toggle(cycle, R.id.item_total);
            assertSaved(band, cycle);
            assertTrue(DataManager.getPhysiologicalCycle().isOpen());
            // The cycle length (28 days) is sent as such, beside the 5-day duration.
            assertEquals(28, company.equals("MOY") ? setting(band, "physiologcalPeriod").getAsJsonObject().get("physiologcalPeriod").getAsInt()
                    : setting(band, "physiologicalPeriod").getAsJsonArray().get(2).getAsInt());
        }
        if (company.equals("MOY")) {
            // 31 hand wash, MOY only; nothing in the app opens its screen.
            WashHandRemindActivity wash = Robolectric.buildActivity(WashHandRemindActivity.class).setup().get();
            toggle(wash, R.id.item_total);
            click(wash, R.id.item_remind_count);
            pick(3);
            click(wash, R.id.item_interval_time);
            pick(14);
            assertSaved(band, wash);
            assertTrue(DataManager.getWashHandRemind().isOpen());
            JsonObject sent = setting(band, "handWashingReminder").getAsJsonObject();
            assertEquals(4, sent.get("count").getAsInt());
            assertEquals(15, sent.get("period").getAsInt());
        }
        main.recreate();
        System.out.println("BAND " + company + " " + band.settings);
    }

    private static <T extends Activity> T open(MainActivity main, int row, Class<T> screen) {
        click(main, row);
        return next(main, screen);
    }

    /** Saves the screen: the band gets a new or changed setting and the screen closes on its success. */
    private static void assertSaved(Band band, TitleActivity screen) {
        Map<String, Object> before = new HashMap<>(band.settings);
        int received = band.received.size();
        save(screen);
        boolean changed = band.received.size() > received;
        for (Map.Entry<String, Object> e : band.settings.entrySet()) changed |= !e.getValue().equals(before.get(e.getKey()));
        System.out.println("SAVED " + screen.getClass().getSimpleName() + " " + band.settings);
        assertTrue(screen.getClass().getSimpleName(), changed);
        assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }

    private void alarms(MainActivity main, Band band, String company) {
        // A MOY band that holds no alarm (factory settings): its screen shows what the band holds, none, and the add row.
        if (company.equals("MOY")) band.settings.keySet().removeIf(key -> key.startsWith("alarmClock."));
        click(main, R.id.item_smart_clock);
        SmartClockActivity clocks = next(main, SmartClockActivity.class);
        idle(1000);
        RecyclerView list = clocks.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int max = HBManager.getInstance().getSupportMaxClockCount();
        System.out.println("CLOCKS " + company + " rows=" + adapter.getData().size() + " max=" + max + " footer=" + adapter.hasFooterLayout());
        // Add up to the maker's maximum: the add footer goes away there.
        while (adapter.hasFooterLayout()) {
            adapter.getFooterLayout().getChildAt(0).performClick();
            idle(300);
        }
        assertEquals(max, adapter.getData().size());
        // Long-press deletes a row after the confirm dialog; the footer comes back.
        layout(list);
        list.findViewHolderForAdapterPosition(max - 1).itemView.performLongClick();
        idle(300);
        confirm();
        assertEquals(max - 1, adapter.getData().size());
        assertTrue(adapter.hasFooterLayout());
        adapter.getFooterLayout().getChildAt(0).performClick();
        idle(300);
        assertEquals(max, adapter.getData().size());
        // Edit the first alarm: 07:30 on Monday and Wednesday.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(300);
        SmartClockItemActivity item = next(clocks, SmartClockItemActivity.class);
        click(item, R.id.item_set_time);
        pick(7, 30);
        click(item, R.id.item_repeat);
        LinearLayout week = ShadowDialog.getLatestDialog().findViewById(R.id.ll_week);
        week.getChildAt(1).performClick();
        week.getChildAt(3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        item.titleLayout.performClick();
        shadowOf(clocks).receiveResult(shadowOf(clocks).getNextStartedActivityForResult().intent,
                shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
        save(clocks);
        System.out.println("BAND after clocks " + band.settings);
        assertTrue(clocks.isFinishing());
        List<SmartClock> stored = DataManager.getSmartClocks();
        assertEquals(max, stored.size());
        assertEquals(7, stored.get(0).getHour());
        assertEquals(30, stored.get(0).getMinute());
        // Read back: the screen opened again shows what the band and the store hold; on MOY, whose alarms
        // are read from the band, the first one changed there to 06:30 and the third switched on.
        if (company.equals("MOY")) band.put("alarmClock.0", Map.of("id", 0, "hour", 6, "minute", 30, "repeatMode", 10));
        if (company.equals("MOY")) band.put("alarmClock.2", Map.of("id", 2, "hour", 8, "enable", true));
        SmartClockActivity again = Robolectric.buildActivity(SmartClockActivity.class).setup().get();
        idle(1000);
        list = again.findViewById(R.id.recyclerView);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(max, rows.size());
        SmartClock first = (SmartClock) rows.get(0);
        assertEquals(company.equals("MOY") ? 6 : 7, first.getHour());
        assertTrue(first.getRepeatMode()[1] && first.getRepeatMode()[3] && !first.getRepeatMode()[2]);
        if (!company.equals("QC")) {
            // Deleting alarms and saving closes the screen and switches their slots off on the band: on MOY the
            // last alarm, on UTE every alarm, after which the screen shows none.
            for (int left = max; left > (company.equals("MOY") ? max - 1 : 0); left--) {
                layout(list);
                list.findViewHolderForAdapterPosition(left - 1).itemView.performLongClick();
                idle(300);
                confirm();
            }
            save(again);
            assertTrue(again.isFinishing());
            if (company.equals("MOY")) {
                assertFalse(setting(band, "alarmClock.2").getAsJsonObject().get("enable").getAsBoolean());
            } else {
                for (int slot = 1; slot <= 3; slot++) assertEquals(Arrays.asList((byte) 0, 0, 0, false, 20), band.settings.get("alarm" + slot));
                list = Robolectric.buildActivity(SmartClockActivity.class).setup().get().findViewById(R.id.recyclerView);
                assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
            }
        }
    }

    private static void layout(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }
}
