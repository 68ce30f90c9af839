/*
 * Robolectric tests for the app's keep-alive parts, crash capture and debug screens. The first
 * test drives the one-pixel activity, LockActivity's wake-up, NoticeUtil's notification and
 * GuardService's AIDL binder. The second installs CrashHandler over a recording handler and checks
 * that it writes one report and then forwards the throwable. The third opens the QR, server, step,
 * test and message screens directly and checks what each one shows or sends. Screens that load
 * data asynchronously are waited on with waitUntil and idle before their views are read, and the
 * After hook flushes queued work after each test.
 */
package com.valneza.herobyfit.background;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.IMyAidlInterface;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.BarChart;
import com.valneza.herobyfit.db.greendao.entity.StepEntity;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.keeplive.DownloadService;
import com.valneza.herobyfit.keeplive.GuardService;
import com.valneza.herobyfit.notice.NoticeUtil;
import com.valneza.herobyfit.ui.activity.LockActivity;
import com.valneza.herobyfit.ui.activity.MsgTestActivity;
import com.valneza.herobyfit.ui.activity.QRCodeActivity;
import com.valneza.herobyfit.ui.activity.ServerManagerActivity;
import com.valneza.herobyfit.ui.activity.SinglePixelActivity;
import com.valneza.herobyfit.ui.activity.StepActivity;
import com.valneza.herobyfit.ui.activity.TestActivity;
import com.valneza.herobyfit.util.CrashHandler;
import com.valneza.herobyfit.util.ScreenManager;
import com.valneza.herobyfit.util.TimeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import standin.Band;

/** The keep-alive pieces, crash capture and the debug screens that nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveAndDebugScreensTest {

    /**
     * The application that every screen, service and shadow lookup in these tests uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void runPendingPosts() {
        // Runs work each test left on the main looper, so it cannot spill into the next test.
        idle(0);
    }

    @Test
    public void keepAlivePiecesRunAsMeant() throws Exception {
        // screen off (SportActivity's receiver): the 1-pixel window; screen on: it is finished
        PowerManager power = app.getSystemService(PowerManager.class);
        // The screen is reported off and stays off through the LockActivity check below.
        shadowOf(power).setIsInteractive(false);
        ScreenManager.getInstance(app).startActivity();
        // ScreenManager starts the activity through the application, so the intent is taken from
        // the app's started-activity queue and used to build it.
        Intent pixel = shadowOf(app).getNextStartedActivity();
        ActivityController<SinglePixelActivity> single = Robolectric.buildActivity(SinglePixelActivity.class, pixel).setup();
        WindowManager.LayoutParams params = single.get().getWindow().getAttributes();
        assertEquals(1, params.width);
        assertEquals(1, params.height);
        // finishActivity has to reach the same instance built above for isFinishing to turn true.
        ScreenManager.getInstance(app).finishActivity();
        assertTrue(single.get().isFinishing());
        // the lock-screen page wakes the screen when a new intent reaches it while it is off
        ActivityController<LockActivity> lock = Robolectric.buildActivity(LockActivity.class).setup();
        assertTrue((lock.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        // The new intent arrives while the screen is still off, which makes the page take a wake
        // lock.
        lock.newIntent(new Intent(app, LockActivity.class));
        assertNotNull(shadowOf(power).getLatestWakeLock());
        // the generic notice
        NoticeUtil.getInstance().init(app);
        NoticeUtil.getInstance().sendNotice();
        idle(300);
        // The notice is looked up by id 100 after idle lets its post run.
        Notification notice = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(100);
        assertEquals("收到一条消息", notice.extras.getString(Notification.EXTRA_TEXT));
        // the keep-alive binder answers through the AIDL interface
        IMyAidlInterface guard = IMyAidlInterface.Stub.asInterface(Robolectric.buildService(GuardService.class).create().get().onBind(new Intent()));
        guard.basicTypes(1, 2L, true, 3f, 4d, "x");
        assertTrue(guard instanceof IMyAidlInterface.Stub);
    }

    @Test
    public void crashIsSavedThenPassedOn() {
        Throwable[] passedOn = new Throwable[1];
        // Set before init, so CrashHandler takes this recording lambda as the handler to pass
        // crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn[0] = e);
        CrashHandler.getInstance().init(app);
        RuntimeException crash = new IllegalStateException("band gone");
        // The handler that init installed is called directly, so the test thread itself does not
        // crash.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(crash, passedOn[0]);
        // Exactly one report file is expected under files/crash.
        File[] reports = new File(app.getFilesDir(), "crash").listFiles();
        assertEquals(1, reports.length);
    }

    @Test
    public void debugScreensDoTheirJob() {
        AppTestSupport.server();
        // QR code of the download page
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        // The QR image must be a bitmap drawable after create.
        assertTrue(((ImageView) qr.findViewById(R.id.iv_code)).getDrawable() instanceof BitmapDrawable);
        // server entries and their flags
        ServerManagerActivity servers = Robolectric.buildActivity(ServerManagerActivity.class).setup().get();
        RecyclerView list = servers.findViewById(R.id.recyclerView);
        // Entries arrive asynchronously. The test waits for all three, then idles so rows are laid
        // out and their view holders exist.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        idle(100);
        TextView flag = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_flag);
        assertEquals("未开通", flag.getText().toString());
        // The click stores the flag; a second instance reading the list again shows the other text
        // on the first entry.
        flag.performClick();
        RecyclerView reloaded = Robolectric.buildActivity(ServerManagerActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitUntil(() -> reloaded.getAdapter().getItemCount() == 3);
        idle(100);
        assertEquals("开通", ((TextView) reloaded.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_flag)).getText().toString());
        // test screens: sample layouts, steps chart
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        test.login(null);
        StepEntity today = new StepEntity();
        // A step record for today is written to the database before StepActivity loads.
        today.setTimeStamp(TimeUtil.getTimeStamp(0));
        today.setSteps(4321);
        DbHelper.getInstance().updateStep(today);
        StepActivity step = Robolectric.buildActivity(StepActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) step.findViewById(R.id.date_tab)).getChildAt(0)).getChildAt(1).performClick();
        // The chart's data list is private, so it is read by reflection.
        List<BarChart.DataModel> bars = ReflectionHelpers.getField(step.findViewById(R.id.bar_chart), "dataList");
        assertEquals(7, bars.size());
        // Today's steps sit at day-of-week minus one, which turns the 1-based day into a list
        // index.
        assertEquals(4321, bars.get(TimeUtil.getDayOfWeekByTimeStamp(today.getTimeStamp()) - 1).value);
        // months back: one bar per day of the month shown
        ViewGroup tabs = step.findViewById(R.id.date_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // Each press moves the chart one month further back. The bar count must match that month's
        // length as TimeUtil reports it, such as 28 or 29 for February.
        for (int back = 1; back <= 12; back++) {
            ((ViewGroup) tabs.getChildAt(1)).getChildAt(0).performClick();
            List<BarChart.DataModel> days = ReflectionHelpers.getField(step.findViewById(R.id.bar_chart), "dataList");
            assertEquals(TimeUtil.getDayOfMonth(back), days.size());
        }
        // a call and an app notification to the band; while disconnected only a toast
        MsgTestActivity msg = Robolectric.buildActivity(MsgTestActivity.class).setup().get();
        ((EditText) msg.findViewById(R.id.et_msg)).setText("hello");
        msg.findViewById(R.id.tv_wx).performClick();
        // Without a link the message is not sent; only the unConnect toast appears.
        assertEquals(msg.getString(R.string.unConnect), ShadowToast.getTextOfLatestToast());
        idle(0);
        Band band = AppTestSupport.bindAndConnect("MOY");
        msg.findViewById(R.id.tv_wx).performClick();
        idle(100);
        idle(0);
        msg.findViewById(R.id.tv_phone).performClick();
        idle(1000);
        // Once connected, the app-notification click and the phone click each reach the band: two
        // messages in total.
        assertEquals(2, band.received.size());
    }
}
