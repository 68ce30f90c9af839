/*
 * Walks the app from the launcher through the guide, the profile, the main screen's tabs and the
 * map screen by sending real touch events to the middle of each control. Each tap first checks
 * every shown, clickable control with an id in the current window, then finds the target among
 * shown views, touches it, and runs the main looper so posted work and timers take effect. Screens
 * are taken from the shadow's queue of started activities, with permission-request intents passed
 * over; results between screens are handed over with receiveResult. The replacement server must be
 * started first, since that is what points the app's URLs at it.
 */
package com.valneza.herobyfit;

import static com.valneza.herobyfit.AppTestSupport.grantRequested;
import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valneza.herobyfit.ui.activity.AboutActivity;
import com.valneza.herobyfit.ui.activity.GaoDeMapsActivity;
import com.valneza.herobyfit.ui.activity.GuidePageActivity;
import com.valneza.herobyfit.ui.activity.LauncherActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.MyGoalsActivity;
import com.valneza.herobyfit.ui.activity.NicknameActivity;
import com.valneza.herobyfit.ui.activity.PersonInfoActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The screens within three touches of the start on a phone of 360 by 740 dp, reached by touch: each
 * control on a screen has a size and lies on the screen, and each touch lands on the control it aims at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    /**
     * The action of the intent that Activity.requestPermissions starts; open drops intents with it
     * so that the next real screen is found.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    @Test
    public void theControlsWithinThreeTouchesOfTheStartAreOnTheScreenAndTakeATouch() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting the server sets the app's base and hosts URLs to its loopback address, so every
        // request made during the walk reaches it.
        AppTestSupport.server();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Runs 2100 ms of main-looper time, timers included, so that the dialog tapped next is
        // already showing.
        idle(2100);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_right);
        GuidePageActivity guide = open(launcher, GuidePageActivity.class);
        tap(guide, R.id.tv_jump);
        PersonInfoActivity profile = open(guide, PersonInfoActivity.class);
        tap(profile, R.id.item_nickname);
        NicknameActivity nickname = open(profile, NicknameActivity.class);
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("Robin");
        // The title tap is what makes the nickname screen set its result. The two activities are
        // not linked, so the next line hands that result code and intent to the profile against
        // the request the profile started.
        tap(nickname, R.id.title_layout);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        // With a nickname set, this title tap moves on to MainActivity, which is opened below.
        tap(profile, R.id.title_layout);
        // Registers Picasso's provider under the app's authority; Picasso gets its context from
        // it, and the main screen loads images through Picasso.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        MainActivity main = open(profile, MainActivity.class);
        idle(1000);
        Dialog permission = ShadowDialog.getLatestDialog();
        tap(permission, R.id.tv_left);
        // waitUntil also lets other threads work, so a second dialog that arrives after network
        // work is waited for, not missed.
        waitUntil(() -> ShadowDialog.getLatestDialog() != permission);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_left);

        tap(main, R.id.tab_mine_page);
        assertTrue(main.findViewById(R.id.tab_mine_page).isSelected());
        int[] items = {R.id.iv_header, R.id.item_my_goals, R.id.item_about};
        List<Class<? extends Activity>> screens = Arrays.asList(PersonInfoActivity.class, MyGoalsActivity.class, AboutActivity.class);
        // Items and screens pair by index: iv_header opens PersonInfoActivity, item_my_goals opens
        // MyGoalsActivity and item_about opens AboutActivity. open fails if a different screen
        // starts.
        for (int i = 0; i < items.length; i++) {
            tap(main, items[i]);
            open(main, screens.get(i));
        }
        tap(main, R.id.tab_device_page);
        tap(main, R.id.view_unbind);
        // The unbind tap must raise a runtime permission prompt; it is refused, so the walk goes
        // on from the device tab with nothing granted.
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        grantRequested(main, false);

        // GO opens the map once everything it asks for is given; its panel closes and opens again by touch
        tap(main, R.id.tab_sport);
        // These three are set before the GO tap so that its checks find overlays allowed, battery
        // optimisation ignored for this package and GPS on. Only the runtime prompt is then left,
        // and grantRequested allows it.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(main, R.id.iv_go);
        grantRequested(main, true);
        GaoDeMapsActivity map = open(main, GaoDeMapsActivity.class);
        // 3100 ms of looper time lets the map screen's timed work run before its controls are
        // touched.
        idle(3100);
        // The panel starts visible, so the first iv_sport tap must hide view_bottom and the second
        // must show it again.
        for (int visible : new int[]{View.GONE, View.VISIBLE}) {
            tap(map, R.id.iv_sport);
            assertEquals(visible, map.findViewById(R.id.view_bottom).getVisibility());
        }
        tap(map, R.id.iv_sport_pause);
        tap(map, R.id.iv_sport_continue);
        assertEquals(View.VISIBLE, map.findViewById(R.id.iv_sport_pause).getVisibility());
    }

    /** The screen that the given one opened, past the permission prompts that it asked for on the way. */
    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent;
        // peek leaves the first other intent in the queue; next then takes it and fails if it is
        // not the expected class.
        while ((intent = shadowOf(from).peekNextStartedActivity()) != null && REQUEST_PERMISSIONS.equals(intent.getAction())) {
            shadowOf(from).getNextStartedActivity();
        }
        return next(from, expected);
    }

    private static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    private static void tap(Dialog dialog, int id) {
        tap(dialog.getWindow().getDecorView(), id);
    }

    /** Checks each control of the window, then touches the middle of the given one as a finger does. */
    private static void tap(View root, int id) {
        // The whole window is checked before each touch, so a control that is misplaced on any
        // visited screen fails the walk.
        checkControls(root, root);
        View control = shown(root, id);
        String name = root.getResources().getResourceEntryName(id);
        assertNotNull(name + " is not shown", control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // A control at (100, 200) that is 300 by 80 px is touched at (250, 240).
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down, then up 50 ms later at the same point, both sent through the root, so the views'
        // own touch handling picks the receiver. A view lying over the control would take the
        // touch instead of it.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Half a second of looper time lets clicks post their work, start screens and show
        // dialogs.
        idle(500);
    }

    /** Every control that the code finds by its id has a size, and lies on the screen unless it can be scrolled to. */
    private static void checkControls(View root, View view) {
        // isShown is false for anything under a hidden parent, so a whole hidden subtree is
        // skipped.
        if (!view.isShown()) return;
        if (view.isClickable() && view.getId() != View.NO_ID) {
            String name = view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // At xhdpi the 360 by 740 dp window is 720 by 1480 px. A 100 px wide view at x 680
            // ends at 780, past 720, and fails unless an ancestor scrolls.
            assertTrue(name + " is off the screen", scrolls(view) || at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) checkControls(root, ((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Walks every ancestor up to the top, so a scrolling container at any depth counts.
     */
    private static boolean scrolls(View view) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof AbsListView || p instanceof RecyclerView || p instanceof ViewPager) return true;
        }
        return false;
    }

    private static View shown(View view, int id) {
        // Depth first, returning the first shown view with the id, or null when none of them is
        // shown.
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
