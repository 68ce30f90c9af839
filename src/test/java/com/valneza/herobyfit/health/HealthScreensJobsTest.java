/*
 * Runs the health screens on Robolectric with rows written straight through DbHelper. The first
 * test stores sleep nights, edits the Home cards in EditCardActivity and follows cards into
 * DetailsActivity and KnowActivity. The second registers and logs in against the test server, then
 * uploads and restores data from the Mine tab and reads the global ranking. Helpers write sleep
 * rows, call an adapter's item click listener directly and format the saved card types.
 */
package com.valneza.herobyfit.health;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.adapter.ItemTouchHelperAdapter;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.SleepEntity;
import com.valneza.herobyfit.db.greendao.entity.StepEntity;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.impl.UserModel;
import com.valneza.herobyfit.ui.activity.DetailsActivity;
import com.valneza.herobyfit.ui.activity.EditCardActivity;
import com.valneza.herobyfit.ui.activity.KnowActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.RankActivity;
import com.valneza.herobyfit.ui.fragment.DetailsDateFragment;
import com.valneza.herobyfit.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Detail pages, Home card editing, cloud restore and upload, ranking. */
@RunWith(RobolectricTestRunner.class)
public class HealthScreensJobsTest {

    @Test
    public void tappedCardOpensItsDayAndCardsAreChosenAndReordered() throws Exception {
        // The company code is set before any screen is built.
        AppLocalData.getInstance().setCompany("UTE");
        // Light minutes of 200 make a total of 420 for this night. The two nights below give 405
        // (185 light) and 420.
        night(TimeUtil.getTimeStamp(2), 200);
        // Two nights, of 405 and 420 minutes, two weeks back.
        night(TimeUtil.getWeekStartTimeStamp(2, 1), 185);
        night(TimeUtil.getWeekStartTimeStamp(2, 2), 200);

        // The BP card (row 3) is chosen, and heart rate is moved above sleep; the first row stays.
        EditCardActivity edit = Robolectric.buildActivity(EditCardActivity.class).setup().get();
        RecyclerView rows = edit.findViewById(R.id.recyclerView);
        AppTestSupport.screenshot(edit, "health-edit-cards");
        // Each tap toggles that row's chosen state: row 3 is chosen, and row 0 is tapped as well.
        tap(rows, 3);
        tap(rows, 0);
        ((ItemTouchHelperAdapter) rows.getAdapter()).onItemMove(2, 1);
        edit.titleLayout.performClick();
        assertEquals("[0, 2, 1, 3]", types());
        // The saved list marks both tapped cards as chosen.
        assertTrue(DataManager.getNewCardEdits().get(3).isStatus());
        assertTrue(DataManager.getNewCardEdits().get(0).isStatus());

        // Home's sleep card (now third) opens the sleep page on the day of the last sleep.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // SyncJobsTest.home gives the Home fragment; waiting for 4 cards covers the async load.
        RecyclerView cards = SyncJobsTest.home(main).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> cards.getAdapter().getItemCount() >= 4);
        AppTestSupport.screenshot(main, "health-home-cards");
        // After the reorder, index 2 is the sleep card.
        tap(cards, 2);
        DetailsActivity details = next(main, DetailsActivity.class);
        assertEquals(1, details.getPageType());
        DetailsDateFragment page = (DetailsDateFragment) details.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // dayIndex is private, so reflection reads it. The value 2 matches the night stored at
        // getTimeStamp(2).
        Field dayIndex = DetailsDateFragment.class.getDeclaredField("dayIndex");
        dayIndex.setAccessible(true);
        assertEquals(2, dayIndex.getInt(page));
        // The Week tab, two weeks back, shows the average night.
        ViewGroup tabs = details.findViewById(R.id.date_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Child 0 of the second tab row is clicked twice to step back two weeks.
        for (int w = 0; w < 2; w++) ((ViewGroup) tabs.getChildAt(1)).getChildAt(0).performClick();
        // The average of 405 and 420 is 412.5 minutes, shown as 6h 52min with the half minute
        // dropped.
        assertEquals("6h 52min", ((TextView) details.findViewById(R.id.tv_light_value)).getText().toString());

        // The heart-rate page's help icon opens KnowActivity.
        tap(cards, 1);
        DetailsActivity hr = next(main, DetailsActivity.class);
        hr.findViewById(R.id.iv_know).performClick();
        KnowActivity know = next(hr, KnowActivity.class);
        assertTrue(((RecyclerView) know.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
    }

    /** A night of 200 minutes deep, the given light minutes and 20 awake, stored as a sync does. */
    private static void night(long timeStamp, int light) {
        SleepEntity sleep = new SleepEntity();
        sleep.setTimeStamp(timeStamp);
        // The total is 200 deep plus light plus 20 awake. The details string lists the same three
        // durations in that order, followed by two fixed values.
        sleep.setTotal(220 + light);
        sleep.setDeep(200);
        sleep.setLight(light);
        sleep.setAwake(20);
        sleep.setDetails("[200-1," + light + "-2,20-3,1320,300]");
        DbHelper.getInstance().updateSleep(sleep);
    }

    /** A tap on a row, as the adapter's item click listener gets it. */
    private static void tap(RecyclerView list, int position) {
        // The cast fails for any adapter that is not a BaseQuickAdapter. The list itself is passed
        // as the clicked view.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);
        idle(100);
    }

    private static String types() {
        StringBuilder b = new StringBuilder();
        // The separator is skipped while the builder is still empty.
        DataManager.getNewCardEdits().forEach(c -> b.append(b.length() == 0 ? "" : ", ").append(c.getType()));
        return "[" + b + "]";
    }

    @Test
    public void healthDataGoesUpToTheCloudComesBackAndRanks() throws Exception {
        // The server is obtained before login, since registration reads its mailbox.
        AppTestSupport.server();
        login("eve@example.com");
        StepEntity step = new StepEntity();
        step.setTimeStamp(TimeUtil.getTodayTimestamp());
        step.setSteps(6400);
        step.setDetails("");
        DbHelper.getInstance().updateStep(step);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine_page).performClick();
        idle(100);
        // The Mine row uploads the database through the server.
        main.findViewById(R.id.item_upload_data).performClick();
        // The upload gives no signal that the test watches, so it waits two seconds of wall time.
        long end = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > end);

        // The local row is lost, and restore brings it back with the stored cursors.
        DbHelper.getInstance().clearTodayStepData(TimeUtil.getTodayTimestamp());
        assertNull(DbHelper.getInstance().getStep(TimeUtil.getTodayTimestamp()));
        main.findViewById(R.id.item_sync_data).performClick();
        waitUntil(() -> DbHelper.getInstance().getStep(TimeUtil.getTodayTimestamp()) != null);
        assertEquals(6400, DbHelper.getInstance().getStep(TimeUtil.getTodayTimestamp()).getSteps());
        // The restored user JSON carries the stored sync cursors, such as stepTimeStamp.
        assertTrue(DbHelper.getInstance().getUser().getJson().contains("stepTimeStamp"));

        // The global ranking lists the uploaded steps.
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        rank.findViewById(R.id.tv_global_rank).performClick();
        ListView list = rank.findViewById(R.id.listview);
        // The ranking loads asynchronously, so the test waits for the first entry.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertFalse(list.getAdapter().isEmpty());
    }

    private static void login(String mail) {
        UserModel users = new UserModel();
        boolean[] done = new boolean[1];
        IRequestCallBack<String> codeSent = new IRequestCallBack<String>() {
            // Success and failure both set the flag, so each wait ends either way; the result is
            // not checked here.
            public void onSuccess(String s) { done[0] = true; }
            public void onFail(int code, String message) { done[0] = true; }
        };
        users.getCheckCode(mail, 0, codeSent);
        waitUntil(() -> done[0]);
        // The flag is reset so that the same callback can signal the register step.
        done[0] = false;
        // Registration uses the last code the server mailed to this address.
        users.register(mail, "secret", "com.valneza.herobyfit", AppTestSupport.server().getMailbox().lastCode(mail), codeSent);
        waitUntil(() -> done[0]);
        boolean[] in = new boolean[1];
        users.login(mail, "secret", new IRequestCallBack<Boolean>() {
            public void onSuccess(Boolean b) { in[0] = true; }
            public void onFail(int code, String message) { in[0] = true; }
        });
        waitUntil(() -> in[0]);
    }
}
