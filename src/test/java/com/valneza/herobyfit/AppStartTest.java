package com.valneza.herobyfit;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.AppTestSupport.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.ui.activity.GuidePageActivity;
import com.valneza.herobyfit.ui.activity.LauncherActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.NicknameActivity;
import com.valneza.herobyfit.ui.activity.PersonInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        if (System.getProperty("standin.bands") == null) System.setProperty("standin.bands", "stubs/standin/bands.json");
        Band.loadFromSetting();
        for (Band band : Band.inRange()) AppTestSupport.addBand(band);

        Activity launcher = show(Robolectric.buildActivity(LauncherActivity.class).setup().get(), "1-launcher");
        idle(2100);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        screenshotDialog(agreement, "2-agreement");
        agreement.findViewById(R.id.tv_right).performClick();
        idle(100);
        assertTrue(AppLocalData.getInstance().isAgreed());

        Activity guide = show(next(launcher, GuidePageActivity.class), "3-guide");
        guide.findViewById(R.id.btn_start_use).performClick();
        PersonInfoActivity profile = (PersonInfoActivity) show(next(guide, PersonInfoActivity.class), "4-profile");
        profile.findViewById(R.id.item_nickname).performClick();
        NicknameActivity nickname = (NicknameActivity) show(next(profile, NicknameActivity.class), "5-nickname");
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("Robin");
        nickname.titleLayout.performClick();
        org.robolectric.Shadows.shadowOf(profile).receiveResult(
                org.robolectric.Shadows.shadowOf(profile).getNextStartedActivityForResult().intent,
                org.robolectric.Shadows.shadowOf(nickname).getResultCode(),
                org.robolectric.Shadows.shadowOf(nickname).getResultIntent());
        profile.titleLayout.performClick();
        assertEquals("Robin", DataManager.getPersonInfo().getNickName());
        assertFalse(AppLocalData.getInstance().isFirstInstallApp());

        MainActivity main = (MainActivity) show(next(profile, MainActivity.class), "6-main-home");
        idle(1000);
        screenshot(main, "6-main-home");
        assertTrue(main.findViewById(R.id.tab_home_page).isSelected());
    }

    private static Activity show(Activity activity, String name) {
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + screenshot(activity, name));
        return activity;
    }

    private static void screenshotDialog(Dialog dialog, String name) {
        System.out.println("Screen: privacy agreement dialog -> " + screenshot(dialog.getWindow().getDecorView(), name));
    }
}
