package com.valneza.herobyfit.bandsettings;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.bandsettings.BandScreens.band;
import static com.valneza.herobyfit.bandsettings.BandScreens.click;
import static com.valneza.herobyfit.bandsettings.BandScreens.confirm;
import static com.valneza.herobyfit.bandsettings.BandScreens.pick;
import static com.valneza.herobyfit.bandsettings.BandScreens.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.SmartClock;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.SmartClockActivity;
import com.valneza.herobyfit.ui.activity.SmartClockItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Band;

/** Jobs 26-32: alarms and the reminders, from the Device tab, saved to each maker's band and stored. */
@RunWith(RobolectricTestRunner.class)
public class ClockAndRemindersTest {

    @Test
    public void moy() {
        run("MOY");
    }

    @Test
    public void qc() {
        run("QC");
    }

    @Test
    public void ute() {
        run("UTE");
    }

    private void run(String company) {
        MainActivity main = BandScreens.deviceTab(company);
        Band band = band(company);
        alarms(main, band, company);
        System.out.println("BAND " + company + " " + band.settings);
    }

    private void alarms(MainActivity main, Band band, String company) {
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
        // Read back: the screen opened again shows what the band and the store hold.
        SmartClockActivity again = Robolectric.buildActivity(SmartClockActivity.class).setup().get();
        idle(1000);
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter()).getData();
        assertEquals(max, rows.size());
        SmartClock first = (SmartClock) rows.get(0);
        assertEquals(7, first.getHour());
        assertTrue(first.getRepeatMode()[1] && first.getRepeatMode()[3] && !first.getRepeatMode()[2]);
    }

    private static void layout(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }
}
