/*
 * Runs the app's activities under Robolectric with native graphics. The first test walks the whole
 * first run: it goes from the splash through the agreement, guide and profile to each main tab,
 * checking stored flags, dialogs and started intents. The other tests cover the agreement's links
 * and decline, leaving the splash early, and how the first and last activity start and stop the
 * foreground service.
 */
package com.valneza.herobyfit;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.AppTestSupport.screenshot;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.keeplive.ForegroundService;
import com.valneza.herobyfit.ui.activity.H5ProtocolActivity;
import com.valneza.herobyfit.ui.activity.GuidePageActivity;
import com.valneza.herobyfit.ui.activity.LauncherActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.NicknameActivity;
import com.valneza.herobyfit.ui.activity.PersonInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.Band;

/**
 * The app's start, as Android runs it: App, the splash, the privacy agreement, the first-run guide, the
 * profile form and the main screen. This is also the README's start command: it prints each screen it
 * reaches and saves a screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void firstStartGoesFromSplashThroughAgreementGuideAndProfileToMain() throws Exception {
        AppTestSupport.server();
        // Uses the bundled bands file only when the property is unset, so a run can name another
        // file.
        if (System.getProperty("standin.bands") == null) System.setProperty("standin.bands", "stubs/standin/bands.json");
        Band.loadFromSetting();
        // Registers every band Band.inRange returns with the test support before the app starts.
        for (Band band : Band.inRange()) AppTestSupport.addBand(band);

        // setup runs the activity through create, start, resume and visible; the logo drawable
        // must already be set by then.
        Activity launcher = show(Robolectric.buildActivity(LauncherActivity.class).setup().get(), "1-launcher");
        assertNotNull(((android.widget.ImageView) launcher.findViewById(R.id.view_logo)).getDrawable());
        // Moves past the splash's timed step so the agreement dialog can appear.
        idle(2100);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        screenshotDialog(agreement, "2-agreement");
        // The right button accepts, and the agreed flag must be stored right away.
        agreement.findViewById(R.id.tv_right).performClick();
        idle(100);
        assertTrue(AppLocalData.getInstance().isAgreed());

        Activity guide = show(next(launcher, GuidePageActivity.class), "3-guide");
        guide.findViewById(R.id.btn_start_use).performClick();
        PersonInfoActivity profile = (PersonInfoActivity) show(next(guide, PersonInfoActivity.class), "4-profile");
        profile.findViewById(R.id.item_nickname).performClick();
        NicknameActivity nickname = (NicknameActivity) show(next(profile, NicknameActivity.class), "5-nickname");
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("Robin");
        // This title bar click is what sets the result read below.
        nickname.titleLayout.performClick();
        // Robolectric does not pass results between activities itself. So the nickname screen's
        // result is handed to profile against the intent profile started for it.
        org.robolectric.Shadows.shadowOf(profile).receiveResult(
                org.robolectric.Shadows.shadowOf(profile).getNextStartedActivityForResult().intent,
                org.robolectric.Shadows.shadowOf(nickname).getResultCode(),
                org.robolectric.Shadows.shadowOf(nickname).getResultIntent());
        // Saving the profile stores the nickname and clears the first-install flag, as the next
        // two assertions check.
        profile.titleLayout.performClick();
        assertEquals("Robin", DataManager.getPersonInfo().getNickName());
        assertFalse(AppLocalData.getInstance().isFirstInstallApp());

        // Picasso takes its context from its provider, which Android creates from Picasso's manifest.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, profile.getPackageName() + ".com.squareup.picasso");
        MainActivity main = (MainActivity) show(next(profile, MainActivity.class), "6-main-home");
        // Gives the home tab time to finish loading before the screenshot.
        idle(1000);
        screenshot(main, "6-main-home");
        assertTrue(main.findViewById(R.id.tab_home_page).isSelected());

        // The one-time permission prompt; its left button checks for an update at once, and the
        // server has a newer version: the update dialog's right button opens the store.
        Dialog permission = ShadowDialog.getLatestDialog();
        screenshotDialog(permission, "7-permission");
        // Installs a package under the store's name so that an intent aimed at it can resolve. The
        // assertions below check that the intent names that package.
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(main.getPackageManager()).installPackage(play);
        permission.findViewById(R.id.tv_left).performClick();
        // The update dialog is the first one to replace the permission prompt as the latest
        // dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != permission);
        Dialog update = ShadowDialog.getLatestDialog();
        screenshotDialog(update, "8-update");
        // The title must show the newer version the server reports.
        assertEquals(main.getString(R.string.str_new_version, "1.1"), ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        update.findViewById(R.id.tv_right).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
        assertEquals("com.android.vending", market.getPackage());

        // Tabs and screenshot names pair up by index.
        int[] tabs = {R.id.tab_sport, R.id.tab_device_page, R.id.tab_mine_page};
        String[] names = {"9-main-sport", "10-main-device", "11-main-mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle(500);
            assertTrue(main.findViewById(tabs[i]).isSelected());
            // Selecting another tab must also deselect home.
            assertFalse(main.findViewById(R.id.tab_home_page).isSelected());
            show(main, names[i]);
        }

        // The permission prompt comes once a process.
        Robolectric.buildActivity(MainActivity.class).setup();
        // No new dialog appears and the latest is still the update dialog, so the second
        // MainActivity did not prompt again.
        idle(100);
        assertSame(update, ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementLinksOpenThePagesAndDecliningClosesTheApp() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(2100);
        Dialog agreement = ShadowDialog.getLatestDialog();
        int[] links = {R.id.tv_user_agreement, R.id.tv_privacy_policy};
        // The pageIndex each link must pass to H5ProtocolActivity, in the same order as links.
        int[] pages = {20, 10};
        for (int i = 0; i < links.length; i++) {
            agreement.findViewById(links[i]).performClick();
            Intent page = shadowOf(launcher).getNextStartedActivity();
            assertEquals(H5ProtocolActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i], page.getIntExtra("pageIndex", -1));
        }
        // Opening the links leaves the dialog showing.
        assertTrue(agreement.isShowing());
        // The left button declines: the launcher finishes, the agreement is not stored and no
        // screen is started.
        agreement.findViewById(R.id.tv_left).performClick();
        assertTrue(launcher.isFinishing());
        assertFalse(AppLocalData.getInstance().isAgreed());
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashBeforeItsEndOpensNothing() {
        // Agreed in advance so no dialog waits, and only the splash timer can start a screen.
        AppLocalData.getInstance().setAgreed(true);
        Robolectric.buildActivity(GuidePageActivity.class).setup();  // another screen keeps the process
        // Not made visible: drawing would run the two-second fade at once.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).create().start().resume();
        launcher.get().onBackPressed();
        launcher.pause().stop().destroy();
        // Idling past the timer's length shows that leaving early dropped the pending start.
        idle(2100);
        assertEquals(null, shadowOf(launcher.get()).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("removal")
    public void theFirstActivityStartsTheForegroundServiceAndTheLastStopsItAndEndsTheProcess() {
        App app = (App) RuntimeEnvironment.getApplication();
        // App's AMap location client starts its own service, which a phone runs only if the app declares it.
        waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        assertNotNull(app.getPackageManager().resolveService(shadowOf(app).peekNextStartedService(), 0));
        // Creating the first activity must start ForegroundService.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(ForegroundService.class.getName(), AppTestSupport.nextStartedService(app).getComponent().getClassName());
        // A second activity created and destroyed while the launcher lives neither starts nor
        // stops the service.
        Robolectric.buildActivity(GuidePageActivity.class).setup().destroy();
        assertEquals(null, AppTestSupport.nextStartedService(app));
        assertEquals(null, shadowOf(app).getNextStoppedService());

        // A real System.exit would end the test JVM. The manager allows every permission but turns
        // exit into this known exception.
        SecurityException exit = new SecurityException("System.exit");
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw exit;
            }
        });
        Throwable thrown = null;
        try {
            // Destroying the last activity is expected to reach System.exit.
            launcher.destroy();
        } catch (Throwable t) {
            thrown = t;
        } finally {
            // Removed in finally so later tests run without the manager.
            System.setSecurityManager(null);
        }
        while (thrown != null && thrown != exit) thrown = thrown.getCause();
        assertSame(exit, thrown);
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Prints the class and the path screenshot returns, and returns the activity so calls can
     * nest.
     */
    private static Activity show(Activity activity, String name) {
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + screenshot(activity, name));
        return activity;
    }

    private static void screenshotDialog(Dialog dialog, String name) {
        // Drops the numeric prefix, so "2-agreement" prints as "agreement". The decor view covers
        // the dialog's whole window.
        System.out.println("Screen: " + name.substring(name.indexOf('-') + 1) + " dialog -> " + screenshot(dialog.getWindow().getDecorView(), name));
    }
}
