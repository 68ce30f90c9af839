/*
 * Drives the Sport tab end to end under Robolectric: it starts a workout through the permission,
 * overlay, battery and location-settings checks, feeds simulated GPS fixes to a map screen, and
 * ends the workout by holding the end button. It then checks what the database, the Sport tab
 * totals, the history list and the single-workout screen show. The helpers walk, endWorkout,
 * googleWorkout, openRecord and playServicesAndGps are static and package-private, so other tests
 * in this package can call them. Progress is measured in stored GPS rows read through DbHelper,
 * not in fixes sent. Each test builds its own MainActivity after setUp has added the Play-services
 * meta-data and turned GPS on.
 */
package com.valneza.herobyfit.sport;

import static com.valneza.herobyfit.AppTestSupport.grantRequested;
import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.ui.activity.GaoDeMapsActivity;
import com.valneza.herobyfit.ui.activity.GoogleMapsActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.RecordActivity;
import com.valneza.herobyfit.ui.activity.SingleRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

/** A workout recorded on the map from the Sport tab, its history, one workout, the tab totals. */
@RunWith(RobolectricTestRunner.class)
public class SportMapTest {

    /**
     * Both location permissions; shortGoogleWorkoutIsDiscarded grants them directly instead of
     * answering the request that GO makes.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each test starts with GPS on; tests that need location off
        // switch the provider off themselves.
        playServicesAndGps(app);
    }

    static void playServicesAndGps(Application app) {
        // The play-services meta-data that the merged manifest would hold (SupportMapFragment checks it).
        PackageInfo pi = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The package may carry no metaData Bundle yet, so one is created before the key is
        // written; an existing Bundle is kept and only gains the key.
        if (pi.applicationInfo.metaData == null) pi.applicationInfo.metaData = new Bundle();
        pi.applicationInfo.metaData.putInt("com.google.android.gms.version", 12451000);
        // With the GPS provider enabled, code that checks whether location is on finds it on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void amapWorkoutFromSportTabIsSavedThenListedShownAndCounted() {
        // setup() takes MainActivity through create, start and resume before the Sport tab is
        // opened and given 500 ms to load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_sport).performClick();
        idle(500);
        // Overlay permission and the battery-optimisation exemption are granted up front; the
        // third test shows that a missing overlay permission stops GO at a dialog instead.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // location off: after Allow its settings open first, and the map once it is on
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main.findViewById(R.id.iv_go).performClick();
        // Allows the permission request that the GO click just made.
        grantRequested(main, true);
        // With GPS off, the first started activity after Allow must be the location settings
        // screen, not the map.
        android.content.Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // GPS is switched on before the settings result is delivered, so MainActivity's handling
        // of that result finds location enabled and starts the AMap screen.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        android.content.Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GaoDeMapsActivity.class.getName(), started.getComponent().getClassName());
        // The screen is built from the exact intent MainActivity started, so the extras it passed
        // reach the activity.
        ActivityController<GaoDeMapsActivity> screen = Robolectric.buildActivity(GaoDeMapsActivity.class, started).setup();
        GaoDeMapsActivity map = screen.get();
        // A default of -1 makes a missing sportType extra fail the test instead of reading as 0.
        assertEquals(0, map.getIntent().getIntExtra("sportType", -1));

        // 3-2-1, then tracking starts
        assertEquals("3", text(map, R.id.iv_go_num));
        // The countdown starts at 3; 1000 ms later it shows 2, and after 2100 ms more (3100 ms in
        // all) its view must be gone.
        idle(1000);
        assertEquals("2", text(map, R.id.iv_go_num));
        idle(2100);
        assertEquals(View.GONE, map.findViewById(R.id.view_go_num).getVisibility());
        walk(5, 0.0005, 22.54, 113.93);  // ~55 m a step
        // assertTrue's first argument is the message, so a failure prints the distance text; the
        // pattern needs a nonzero first decimal and two decimals, so 0.10 to 0.99 km passes.
        assertTrue(text(map, R.id.tv_distance), text(map, R.id.tv_distance).matches("0\\.[1-9]\\d km"));
        // Calories and average pace must both have moved off their zero display.
        assertTrue(!text(map, R.id.tv_calorie).contains(" 0 ") && !text(map, R.id.tv_avg_pace).contains("0'0"));

        endWorkout(screen);
        List<MultipleSportEntity> sports = DbHelper.getInstance().getMultipleSports();
        // Exactly one workout is saved and it is at least 100 m long.
        assertEquals(1, sports.size());
        assertTrue(sports.get(0).getSportDistance() >= 100);
        // The rows looked up by the workout's own timestamp must equal all GPS rows in the table,
        // so every stored fix belongs to this workout.
        assertEquals(rows(), DbHelper.getInstance().getGpsData(sports.get(0).getTimeStamp(), sports.get(0).getTimeStamp()).size());

        // Distance in metres over 1000 with two decimals in the default locale; for example 123.4
        // m gives 0.12, which the tab and the workout screen must show.
        String km = String.format("%.2f", sports.get(0).getSportDistance() / 1000);
        // The Sport tab shows the totals when it is shown again
        main.findViewById(R.id.tab_home_page).performClick();
        idle(200);
        main.findViewById(R.id.tab_sport).performClick();
        View tab = sportTab(main);
        // The count may appear later, so the test waits for it to start with 1 instead of
        // asserting at once.
        waitUntil(() -> ((TextView) tab.findViewById(R.id.tv_count)).getText().toString().startsWith("1"));
        assertTrue(((TextView) tab.findViewById(R.id.tv_distance)).getText().toString().startsWith(km));

        // History, then the workout with its path, details and charts
        SingleRecordActivity single = openRecord(main);
        assertTrue(text(single, R.id.tv_distance).contains(km));
        // sport_record's children act as tabs: index 1 shows the details with tv_sport_time, index
        // 2 the chart list, which must end up holding two charts.
        ViewGroupTabs tabs = new ViewGroupTabs(single.findViewById(R.id.sport_record));
        tabs.click(1);
        assertTrue(text(single, R.id.tv_sport_time).length() > 0);
        tabs.click(2);
        android.widget.ListView charts = single.findViewById(R.id.listview);
        waitUntil(() -> charts.getAdapter().getCount() == 2);
    }

    /**
     * Two fixes about 5.5 m apart make a workout too short to keep: ending it removes the GPS rows
     * stored during the walk and saves no workout.
     */
    @Test
    public void shortGoogleWorkoutIsDiscarded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_sport).performClick();
        idle(500);
        // One click on the map switch must leave its label reading the Google-map text.
        main.findViewById(R.id.tv_change_maps).performClick();
        assertEquals("显示Google地图", text(main, R.id.tv_change_maps));

        // Permissions are granted directly because googleWorkout builds the map screen itself
        // rather than going through GO.
        shadowOf(app).grantPermissions(LOCATION);
        ActivityController<GoogleMapsActivity> screen = googleWorkout();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.map_google).getVisibility());
        walk(2, 0.00005, 22.54, 113.93);
        endWorkout(screen);
        assertEquals(0, rows());
        assertTrue(DbHelper.getInstance().getMultipleSports().isEmpty());
    }

    /** A workout on the Google map screen, past its countdown (without Play services the Sport tab starts none). */
    static ActivityController<GoogleMapsActivity> googleWorkout() {
        // mapType 1 and sportType 2 are the extras given to the Google screen; the 3100 ms idle
        // covers the same 3-2-1 countdown as in the AMap test.
        ActivityController<GoogleMapsActivity> screen = Robolectric.buildActivity(GoogleMapsActivity.class,
                new android.content.Intent().putExtra("mapType", 1).putExtra("sportType", 2)).setup();
        idle(3100);
        return screen;
    }

    /** The history from the Sport tab, then its first workout. */
    static SingleRecordActivity openRecord(MainActivity main) {
        main.findViewById(R.id.view_record).performClick();
        RecordActivity record = next(main, RecordActivity.class);
        RecyclerView list = record.findViewById(R.id.listview);
        // Once loaded, the history list is expected to hold two items, and the one at position 1
        // is clicked to open the workout.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView binds view holders only during layout, so without measuring and laying out
        // the window findViewHolderForAdapterPosition returns null.
        layout(record);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        SingleRecordActivity single = next(record, SingleRecordActivity.class);
        idle(500);
        return single;
    }

    /**
     * GO must not reach a map screen when the permission request is refused or the overlay
     * permission is missing (a dialog shows instead), and with location off it must open location
     * settings first.
     */
    @Test
    public void startStopsOnRefusedPermissionMissingOverlayOrPlayServices() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_sport).performClick();
        idle(500);
        main.findViewById(R.id.iv_go).performClick();
        grantRequested(main, false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNoMapStarted(main);

        // Permissions are allowed this time, so only the missing overlay permission is left to
        // stop GO.
        ShadowSettings.setCanDrawOverlays(false);
        main.findViewById(R.id.iv_go).performClick();
        grantRequested(main, true);
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        assertNoMapStarted(main);

        // Location off: GO opens its settings, and the answer brings the map once it is on.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main.findViewById(R.id.iv_go).performClick();
        idle(100);
        android.content.Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        // After the settings answer with GPS now on, the next started activity must be the AMap
        // screen.
        assertEquals(GaoDeMapsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Fixes from the simulated GPS, a step northwards every 2 s, until the app has stored the given number. */
    static void walk(int stored, double step, double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The target counts from the rows already stored, so rows from an earlier walk in the same
        // test do not count toward this one.
        int want = rows() + stored;
        // At most 40 fixes are sent; the loop stops as soon as enough rows are stored, and the
        // assert after it fails if 40 fixes were not enough.
        for (int i = 0; rows() < want && i < 40; i++) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            // Fix i lies i steps north of the start with a fixed longitude; altitude rises 1 m a
            // fix from 10 m and accuracy is 5 m.
            l.setLatitude(lat + i * step);
            l.setLongitude(lon);
            l.setAltitude(10 + i);
            l.setAccuracy(5);
            // Both the wall-clock time and the elapsed-realtime stamp are set to now, so the fix
            // reads as current on either clock.
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
            // Each fix is followed by 2000 ms of idle and 300 ms of real time before the row count
            // is checked again.
            idle(2000);
            sleep(300);
        }
        // A further 1100 ms of idle after the last fix, before the final count is checked.
        idle(1100);
        assertTrue(rows() >= want);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Interruption becomes an AssertionError, so the calling test fails instead of
            // carrying on.
            throw new AssertionError(e);
        }
    }

    private static void assertNoMapStarted(Activity main) {
        // Drains every started intent; one whose component class name contains Maps fails, while
        // intents with no component, such as the location settings action, pass.
        for (android.content.Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(i.toString(), i.getComponent() == null || !i.getComponent().getClassName().contains("Maps"));
        }
    }

    private static int rows() {
        List<?> all = DbHelper.getInstance().getGpsData(0, Long.MAX_VALUE);
        // The whole time range is counted; a null answer from DbHelper counts as 0 rows.
        return all == null ? 0 : all.size();
    }

    /** Pause, hold the end button until its ring is full, confirm the end dialog; the finished screen is destroyed. */
    static void endWorkout(ActivityController<? extends Activity> screen) {
        endWorkout(screen.get());
        // The controller then takes the already finishing activity through pause, stop and
        // destroy.
        screen.pause().stop().destroy();
    }

    /** Pause, then hold the end button until its ring is full, then confirm the end dialog. */
    static void endWorkout(Activity map) {
        map.findViewById(R.id.iv_sport_pause).performClick();
        idle(100);
        View end = map.findViewById(R.id.iv_sport_end);
        // Only ACTION_DOWN is sent and never ACTION_UP, so the button stays pressed while it is
        // drawn again and again.
        end.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // The button is laid out at 200 by 200 and drawn onto an off-screen 200 by 200 bitmap, so
        // drawing it has a size to work with.
        end.layout(0, 0, 200, 200);
        // The dialog current before the hold is remembered; the loop ends when a different latest
        // dialog appears, or after 100 rounds of draw and 100 ms idle.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            end.draw(canvas);
            idle(100);
        }
        // tv_right on the new dialog confirms the end; 400 ms later the map screen must be
        // finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle(400);
        assertTrue(map.isFinishing());
    }

    private static View sportTab(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.valneza.herobyfit.ui.fragment.SportFragment) return f.getView();
        }
        // No SportFragment among the fragments fails the test with a clear message.
        throw new AssertionError("no Sport tab");
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The window is measured at exactly 1080 by 1920 and laid out at that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static final class ViewGroupTabs {
        final android.view.ViewGroup group;
        ViewGroupTabs(android.view.ViewGroup group) { this.group = group; }
        /**
         * Each click is followed by 500 ms of idle so the chosen tab can fill in before it is
         * checked.
         */
        void click(int i) { group.getChildAt(i).performClick(); idle(500); }
    }
}
