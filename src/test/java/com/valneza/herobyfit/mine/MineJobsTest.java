/*
 * Exercises the Mine tab's screens under Robolectric, with the local server from AppTestSupport
 * and simulated bands. One test finds a newer version on the server, shows its notes and opens the
 * Play Store page. Others drive the storage prompt before the photo album opens, the
 * background-running guide chosen by the phone maker, and the battery and location permission
 * rows. The last two tests send the distance unit and the step length to each maker's band under
 * that maker's own setting key and check the stored values, and the logout in the system settings
 * unbinds the band. Most tests enter through openMine, and runPendingPosts drains the main looper
 * after every test.
 */
package com.valneza.herobyfit.mine;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.valneza.herobyfit.App;
import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.PersonInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.Activity;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.NumberPicker;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.ui.activity.AppProtectActivity;
import com.valneza.herobyfit.ui.activity.BackGroundPermissionsActivity;
import com.valneza.herobyfit.ui.activity.SettingActivity;
import com.valneza.herobyfit.ui.activity.SystemSettingActivity;

import standin.Band;

/** The Mine tab's update check and version label, the background-run guide, the settings screens. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /** ButterKnife lets the next click through only after a post to the main looper: run it before the looper is reset. */
    @After
    public void runPendingPosts() {
        idle(0);
    }

    /**
     * Starts the server, sets App's permission-dialog flag, builds MainActivity and clicks the
     * Mine tab. A short looper run lets the tab switch settle before the caller reads any view.
     */
    private static MainActivity openMine() {
        AppTestSupport.server();
        App.showPermissionDialog = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine_page).performClick();
        idle(100);
        return main;
    }

    @Test
    public void checkUpdateShowsNewVersionAndOpensStore() {
        AppTestSupport.server();
        // Registers a package named com.android.vending, so the store intent opened below can name
        // it as its target package.
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
        MainActivity main = openMine();
        ItemLayout row = main.findViewById(R.id.item_check_update);
        // The label expected once the check finds version 1.1 on the server.
        String label = main.getString(R.string.str_new_version, "1.1");
        // The update check answers asynchronously, so this waits until the row's right-hand text
        // shows the label.
        waitUntil(() -> label.contentEquals(((TextView) row.findViewById(R.id.tv_right)).getText()));
        assertEquals(View.VISIBLE, row.getVisibility());

        row.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(label, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1. Step ranking by country\n2. More watch faces", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Confirming in the dialog starts the store intent, which is read from the application's
        // started activities.
        dialog.findViewById(R.id.tv_right).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The market URI built for this application's package id.
        assertEquals("market://details?id=com.valneza.herobyfit", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }

    @Test
    public void profileHeaderAlbumOpensAfterTheStoragePromptIsAllowed() {
        MainActivity main = openMine();
        main.findViewById(R.id.item_person_info).performClick();
        PersonInfoActivity profile = next(main, PersonInfoActivity.class);
        // Answers the pending permission prompts with false first, so the album can open only
        // after the later grant.
        AppTestSupport.grantRequested(profile, false);
        profile.findViewById(R.id.item_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        // Clears the activities started so far, so the check below sees only what follows the
        // grant.
        shadowOf(profile).clearNextStartedActivities();
        AppTestSupport.grantRequested(profile, true);
        // Once storage is allowed, the album opens as an ACTION_PICK intent.
        assertEquals(Intent.ACTION_PICK, shadowOf(profile).getNextStartedActivity().getAction());
    }

    @Test
    public void appProtectGuideNamesThePhoneMaker() {
        // The manufacturer reported as Xiaomi selects entry 2 of both arr_phone and arr_method.
        ShadowBuild.setManufacturer("Xiaomi");
        MainActivity main = openMine();
        main.findViewById(R.id.item_app_protect).performClick();
        AppProtectActivity guide = next(main, AppProtectActivity.class);
        String xiaomi = guide.getResources().getStringArray(R.array.arr_phone)[2];
        assertEquals(guide.getString(R.string.str_phone, xiaomi), text(guide, R.id.tv_phone));
        assertEquals(guide.getResources().getStringArray(R.array.arr_method)[2], text(guide, R.id.tv_more_method));
        guide.findViewById(R.id.tv_goto_set).performClick();
        // The go-to-settings button only shows a toast with this text.
        assertEquals("去设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundPermissionsAskBatteryThenSettingsAndLocationDeniedLeadsToAppDetails() {
        // Built directly, without the server or MainActivity.
        BackGroundPermissionsActivity screen = Robolectric.buildActivity(BackGroundPermissionsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.listview);
        idle(100);
        // The permission list has five rows once the looper has run.
        assertEquals(5, list.getAdapter().getItemCount());
        // battery row: first tap asks for the permission, the second opens the system screen
        quickSetting(list, 1).performClick();
        // The first tap on row 1 requests the battery-optimisation permission instead of opening
        // any screen.
        assertEquals(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // With the permission granted, the same tap opens the system screen for a result.
        quickSetting(list, 1).performClick();
        Intent battery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        // The shadow PowerManager is told the app now ignores battery optimisations before the
        // result comes back.
        shadowOf((PowerManager) screen.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(screen.getPackageName(), true);
        shadowOf(screen).clearNextStartedActivities();
        // Delivering RESULT_OK makes the screen check the battery state again, which shows row 1's
        // tv_open view.
        shadowOf(screen).receiveResult(battery, Activity.RESULT_OK, null);
        idle(100);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_open).getVisibility());
        // location denied: the dialog leads to the app's details page
        screen.onRequestPermissionsResult(260, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details page is opened for the application's own package.
        assertEquals("package:com.valneza.herobyfit", details.getDataString());
    }

    @Test
    public void settingsSendUnitToEachMakerAndSystemSettingsLogout() {
        AppTestSupport.server();
        MainActivity main = openMine();
        main.findViewById(R.id.item_seting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.item_unit_set).performClick();
        // With no band connected, the unit row shows the "device not connected" toast and no
        // dialog.
        assertEquals(settings.getString(R.string.str_device_unconnect), ShadowToast.getTextOfLatestToast());
        // For each maker, the setting key and the imperial value that band must receive. The
        // values differ in type: MOY gets 1, QC false and UTE 2.
        String[] makers = {"MOY", "QC", "UTE"}, keys = {"metricSystem", "metric", "unit"};
        Object[] imperial = {1, false, 2};
        for (int i = 0; i < 3; i++) {
            String maker = makers[i];
            // Resetting to metric before each maker makes every pass a change from metric to
            // imperial.
            DataManager.setMetric(true);
            Band band = AppTestSupport.bindAndConnect(maker);
            settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settings.findViewById(R.id.item_unit_set).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((NumberPicker) dialog.findViewById(R.id.np_value)).setValue(1);
            // Picker value 1 selects imperial, the second entry of arr_unit_set.
            dialog.findViewById(R.id.tv_confirm).performClick();
            idle(1000);
            // The values are compared with equals, so the band must hold the same boxed type as
            // well as the same value.
            assertEquals(imperial[i], band.settings.get(keys[i]));
            assertFalse(DataManager.isMetric());
            assertEquals(settings.getResources().getStringArray(R.array.arr_unit_set)[1], rightText(settings, R.id.item_unit_set));
            HBManager.getInstance().disconnectDevice();
            // Waits until the disconnect completes before the next maker binds.
            waitUntil(() -> !HBManager.getInstance().isConnected());
        }
        // the hidden system settings: logout with no band connected unbinds at once and opens Main
        SystemSettingActivity system = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // logout is called with a null view, and its confirm dialog is accepted.
        system.logout(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent intent = shadowOf(system).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Main is started with pageType 2, and the stored band address is left empty.
        assertEquals(2, intent.getIntExtra("pageType", 0));
        assertTrue(AppLocalData.getInstance().getAddress().isEmpty());
    }

    @Test
    public void stepLengthAfterAUnitChangeIsSentAndStoredInTheNewUnit() {
        AppTestSupport.server();
        // Starts metric, with a step length of 55.
        DataManager.setMetric(true);
        DataManager.setStepLength(55);
        Band band = AppTestSupport.bindAndConnect("MOY");
        // Five seconds of looper time let the connect and its follow-up work finish.
        idle(5000);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A step-length dialog is opened and cancelled while the unit is still metric, before the
        // unit changes.
        settings.findViewById(R.id.item_step_length_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idle(0);
        settings.findViewById(R.id.item_unit_set).performClick();
        Dialog unit = ShadowDialog.getLatestDialog();
        ((NumberPicker) unit.findViewById(R.id.np_value)).setValue(1);
        // Confirming imperial converts the stored step length. inches reads the converted value.
        unit.findViewById(R.id.tv_confirm).performClick();
        idle(1000);
        int inches = DataManager.getStepLength();
        settings.findViewById(R.id.item_step_length_set).performClick();
        // Confirming the dialog unchanged must send the same converted number to the band and keep
        // it stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle(1000);
        assertEquals(inches, band.settings.get("stepLength"));
        assertEquals(inches, DataManager.getStepLength());
    }

    /**
     * Returns the quick-setting button of a list row. The row's view holder must already be laid
     * out, which is why the test runs the looper first.
     */
    private static View quickSetting(RecyclerView list, int row) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_quick_setting);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the right-hand text of an ItemLayout row.
     */
    private static String rightText(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.tv_right)).getText().toString();
    }
}
