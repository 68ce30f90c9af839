/*
 * Robolectric tests run a workout in SportActivity from its countdown through voice prompts, the
 * lock screen, a pause and the discard of a short run, then end a workout on the Google map and
 * open it from history. Private fields sportTime and sportDistance are set by reflection to reach
 * the prompt points without waiting. Workout steps on the map come from SportMapTest's shared
 * helpers. The CSV file is read back after each step to check what was recorded.
 */
package com.valneza.herobyfit.sport;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import com.valneza.herobyfit.keeplive.DaemonService;
import com.valneza.herobyfit.keeplive.DownloadService;
import com.valneza.herobyfit.keeplive.GuardService;
import com.valneza.herobyfit.keeplive.StepService;
import com.valneza.herobyfit.ui.activity.GoogleMapsActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.SingleRecordActivity;
import com.valneza.herobyfit.ui.activity.SportActivity;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The workout screen SportActivity, its countdown, voice prompt, CSV record and keep-alive services. */
@RunWith(RobolectricTestRunner.class)
public class SportActivityTest {

    @Test
    public void workoutStartsServicesWritesCsvSpeaksAndShortRunIsDiscarded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Android binds the real DownloadService; Robolectric is given its binder.
        Intent download = new Intent(app, DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(download, download.getComponent(),
                Robolectric.buildService(DownloadService.class).create().get().onBind(download));
        // sportType 2 is checked again on the saved workout.
        SportActivity sport = Robolectric.buildActivity(SportActivity.class, new Intent().putExtra("sportType", 2)).setup().get();
        TextView goNum = sport.findViewById(R.id.iv_go_num);
        assertEquals("3", goNum.getText().toString());
        // The countdown starts at "3" and shows "GO" after just over three seconds.
        idle(3100);
        assertEquals("GO", goNum.getText().toString());
        // One more second lets the started workout save its entry and first CSV row.
        idle(1000);

        List<MultipleSportEntity> sports = DbHelper.getInstance().getMultipleSports();
        assertEquals(1, sports.size());
        assertEquals(2, sports.get(0).getSportType());
        List<String> started = new ArrayList<>();
        // Drains the started-service queue, so the pause check below sees only services started
        // later.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.toString(), started.containsAll(List.of(DownloadService.class.getName(), StepService.class.getName(), GuardService.class.getName())));
        assertTrue(csvRows(sport).size() >= 1);

        // the five-minute prompt
        Field time = SportActivity.class.getDeclaredField("sportTime");
        time.setAccessible(true);
        // 299 is one second short of five minutes.
        time.setInt(sport, 299);
        waitUntil(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        // the speech engine reports ready
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        assertTrue(spoken(), spoken().contains("5 minutes"));
        // each 500 m passed is spoken, though a fix seldom lands on the mark
        Field distance = SportActivity.class.getDeclaredField("sportDistance");
        distance.setAccessible(true);
        // 512.4 m is past 500 m without landing on it.
        distance.setFloat(sport, 512.4f);
        waitUntil(() -> spoken().contains("kilometres"));
        // Distance back to 0 keeps the run under 100 m for the discard at the end.
        distance.setFloat(sport, 0);

        // locked: a quick swipe whose finger ends past the track's end unlocks when it lifts
        sport.findViewById(R.id.iv_lock).performClick();
        idle(100);
        View lock = sport.findViewById(R.id.lock_screen_view);
        android.graphics.drawable.Drawable thumb = sport.getResources().getDrawable(R.mipmap.icon_logo, null);
        // The thumb's larger side sets the track: the finger starts half a thumb in and the end is
        // half a thumb short of the view's width.
        float max = Math.max(thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight());
        float end = lock.getWidth() - max / 2;
        float x = max / 2;
        touch(lock, MotionEvent.ACTION_DOWN, x);
        // Moves in quarter-thumb steps; for a 1000 px view and a 100 px thumb, from 50 to 950 in
        // 25 px steps.
        while (x + max / 4 < end) {
            touch(lock, MotionEvent.ACTION_MOVE, x += max / 4);
        }
        // The last move and the lift land an eighth of a thumb past the end, 962.5 in that
        // example.
        touch(lock, MotionEvent.ACTION_MOVE, end + max / 8);
        touch(lock, MotionEvent.ACTION_UP, end + max / 8);
        assertEquals(View.GONE, sport.findViewById(R.id.view_lock).getVisibility());

        // pause: the daemon service runs and the CSV records the pause
        sport.findViewById(R.id.iv_sport_pause).performClick();
        idle(100);
        assertEquals(DaemonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The pause is recorded as a row ending in ",1".
        assertTrue(csvRows(sport).get(csvRows(sport).size() - 1).endsWith(",1"));

        // under 100 m the workout and its CSV are discarded
        SportMapTest.endWorkout(sport);
        assertTrue(DbHelper.getInstance().getMultipleSports().isEmpty());
        assertTrue(csvRows(sport).isEmpty());
    }

    /** A workout on the Google map; here, apart from SportMapTest's workouts, as the AMap location SDK hands a workout the last fix of the one before in the JVM. */
    @Test
    public void workoutAbroadIsShownOnTheGoogleMapFromHistory() {
        Application app = RuntimeEnvironment.getApplication();
        SportMapTest.playServicesAndGps(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_sport).performClick();
        idle(500);
        ActivityController<GoogleMapsActivity> screen = SportMapTest.googleWorkout();
        SportMapTest.walk(5, 0.0005, 51.5, -0.12);  // outside China, so the record is shown on the Google map
        SportMapTest.endWorkout(screen);
        // The saved distance is in metres; two decimals of kilometres match the history screen's
        // text.
        String km = String.format("%.2f", DbHelper.getInstance().getMultipleSports().get(0).getSportDistance() / 1000);

        SingleRecordActivity single = SportMapTest.openRecord(main);
        // The record screen holds a GoogleMapFragment among its fragments.
        androidx.fragment.app.Fragment record = single.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.valneza.herobyfit.ui.fragment.GoogleMapFragment).findFirst().get();
        assertTrue(record.getChildFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        assertTrue(((TextView) single.findViewById(R.id.tv_distance)).getText().toString().contains(km));
    }

    /** A touch, then the frame: the view is drawn if it asked to be, as Robolectric draws nothing itself. */
    private static void touch(View view, int action, float x) {
        // Event at y 10 with down time 0; only x changes between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, x, 10, 0));
        idle(16);
        if (shadowOf(view).wasInvalidated()) {
            shadowOf(view).clearWasInvalidated();
            view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
        idle(16);
    }

    private static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /**
     * Returns the CSV's rows without its header line; empty when the directory or file is missing.
     */
    private static List<String> csvRows(SportActivity sport) throws Exception {
        File dir = sport.getExternalFilesDir("csv");
        File file = dir == null ? null : new File(dir, "sport.csv");
        if (file == null || !file.exists()) return new ArrayList<>();
        List<String> lines = new ArrayList<>(Files.readAllLines(file.toPath()));
        if (!lines.isEmpty()) lines.remove(0);
        return lines;
    }
}
