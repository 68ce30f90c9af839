/*
 * Tests under Robolectric for binding a band from the Device tab, keeping it connected, its card,
 * unbinding and the firmware screen. setUp grants permissions, turns Bluetooth and GPS on, starts
 * the keep-alive service and leaves exactly one unsupported band known. Screens are opened only
 * through start(), which records each controller in screens and destroys those already finishing.
 * next() follows the intent that a screen started last. closeAll finishes every recorded screen
 * behind a blank one, both after each test and between maker passes, and dropLocalBroadcasts
 * clears the LocalBroadcastManager singleton. until() drives the main looper while it polls a
 * condition.
 */
package com.valneza.herobyfit.bind;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.herobyfit.App;
import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.keeplive.ForegroundService;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.connect.ConnectManager;
import com.valneza.herobyfit.sdk.manager.ScanManager;
import com.squareup.picasso.Picasso;
import com.valneza.herobyfit.ui.activity.FindDeviceActivity;
import com.valneza.herobyfit.ui.activity.FirmwareUpdateActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Band;

/** Binding a band from the Device tab, keeping it connected, its card, unbinding, firmware screen. */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceTest {

    /**
     * The maker codes, in the order the scan test gives them MAC suffixes: index i gets suffix i +
     * 1, so MOY is 01, QC is 02 and UTE is 03.
     */
    private static final String[] COMPANIES = {"MOY", "QC", "UTE"};
    /**
     * Every controller built by start(), in the order built; start() prunes those that are
     * finishing, and closeAll() finishes the rest.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        // Called first, before any screen, for its effect only; the return value is not used here.
        server();
        app = RuntimeEnvironment.getApplication();
        // Grants location, including background, and the foreground-service permission up front;
        // the scan-waiting test denies the location ones again to make the prompt appear.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Bluetooth and GPS both start on; tests that need them off switch them off themselves.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        setGps(true);
        // Tests see the flag true unless they set it, as the update-check test does with false.
        App.showPermissionDialog = true;
        // Picasso's provider, which the merged manifest declares.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The keep-alive service that App starts with the first screen registers BLEBroadcastReceiver.
        Robolectric.buildService(ForegroundService.class).create();
        // Clears all known bands, then adds Other-Band at suffix 04 to every test; it is not a
        // supported maker, so scan counts leave it out, for example 3 rows when 4 bands exist.
        Band.clear();
        AppTestSupport.addBand("Other-Band", "C0:00:00:00:00:04");
    }

    @Test
    public void scanListsTheSupportedBandsAndBindsTheTappedOneThenReportsIt() {
        // Adds MOY-Band, QC-Band and UTE-Band at C0:00:00:00:00:01, :02 and :03.
        for (int i = 0; i < 3; i++) AppTestSupport.addBand(COMPANIES[i] + "-Band", "C0:00:00:00:00:0" + (i + 1));
        for (String company : COMPANIES) {
            // Each pass starts a new MainActivity; the closeAll at the end of the previous pass
            // has already finished the old screens.
            MainActivity main = deviceTab(start(MainActivity.class, null));
            main.findViewById(R.id.view_add).performClick();
            FindDeviceActivity find = next(main, FindDeviceActivity.class);
            RecyclerView rv = find.findViewById(R.id.recyclerView);
            // the server's list names three makers' bands; Other-Band is not supported and is dropped
            until(() -> rv.getAdapter().getItemCount() == 3);
            assertEquals(View.VISIBLE, find.findViewById(R.id.view_display).getVisibility());
            row(rv, company + "-Band").performClick();
            // The stored address becomes non-empty only once binding completes, so the name and
            // company checks after it read the finished binding.
            until(() -> !TextUtils.isEmpty(AppLocalData.getInstance().getAddress()));
            assertEquals(company + "-Band", AppLocalData.getInstance().getDeviceName());
            assertEquals(company, AppLocalData.getInstance().getCompany());
            // The scan screen opens a new MainActivity after binding; the connected state and the
            // bound layout are checked on that one.
            main = deviceTab(next(find, MainActivity.class));
            assertTrue(HBManager.getInstance().isConnected());
            assertEquals(View.VISIBLE, main.findViewById(R.id.view_bind).getVisibility());
            String mac = AppLocalData.getInstance().getAddress();
            // Polls the server until one report names this maker's band in its types field and
            // carries the stored MAC.
            AppTestSupport.waitUntil(() -> server().getDeviceReports().stream()
                    .anyMatch(r -> r.contains("\"types\":\"" + company + "-Band\"") && r.contains(mac)));
            // The band is disconnected and the binding removed before closeAll, so the next
            // maker's pass starts from an unbound app.
            HBManager.getInstance().disconnectDevice();
            idle(500);
            com.valneza.herobyfit.db.DataManager.removeBindSuccess();
            closeAll();
        }
    }

    @Test
    public void anUpdateCheckDueAfterBindingEndedItsMainShowsNoDialogThere() {
        AppTestSupport.addBand("QC-Band", "C0:00:00:00:00:02");
        // With the flag false, starting MainActivity leaves a dialog up, and its tv_right button
        // is clicked next.
        App.showPermissionDialog = false;
        MainActivity main = start(MainActivity.class, null);
        // OK on the permission prompt checks for an update 15 s later; the server has a newer version
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        deviceTab(main).findViewById(R.id.view_add).performClick();
        FindDeviceActivity find = next(main, FindDeviceActivity.class);
        RecyclerView rv = find.findViewById(R.id.recyclerView);
        // Only QC-Band and the unsupported Other-Band exist, so one row is expected.
        until(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, "QC-Band").performClick();
        until(() -> !TextUtils.isEmpty(AppLocalData.getInstance().getAddress()));
        MainActivity bound = next(find, MainActivity.class);
        // The first MainActivity is destroyed because start() tears down finishing screens when
        // the new one comes up.
        assertTrue(main.isDestroyed());
        // Advances the looper clock by 15 s so the update check started from the prompt falls due
        // while the new MainActivity is up.
        idle(15000);
        long end = System.currentTimeMillis() + 1000;
        // Waits at least 1 s of real time while the looper keeps running; each round sleeps 20 ms,
        // so it ends within about 50 rounds, well under until's 300-round limit.
        until(() -> System.currentTimeMillis() > end);
        // The due update check must leave the new MainActivity running, not finish it.
        assertFalse(bound.isFinishing());
        HBManager.getInstance().disconnectDevice();
        idle(500);
    }

    @Test
    public void theBoundBandReconnectsAfterADropAndWhenBluetoothComesOn() {
        for (String company : COMPANIES) {
            // Each pass binds and connects the maker's band, and disconnects it at the end before
            // the next maker.
            Band band = AppTestSupport.bindAndConnect(company);
            band.setConnected(false);
            until(() -> !HBManager.getInstance().isConnected());
            // No action is taken between the drop and this wait, so the link coming back on both
            // sides shows the app reconnects by itself.
            until(() -> HBManager.getInstance().isConnected() && band.connected);

            // Bluetooth off: the link drops, and no reconnect is tried while it is off
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
            band.setConnected(false);
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
            until(() -> !HBManager.getInstance().isConnected());
            // 5 s of looper time with Bluetooth off; the assertion after it shows no reconnect was
            // made in that time.
            idle(5000);
            assertFalse(company, HBManager.getInstance().isConnected());
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            // Turning Bluetooth back on is announced the same way, and the wait after it expects
            // the link to return on both sides.
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
            until(() -> HBManager.getInstance().isConnected() && band.connected);
            HBManager.getInstance().disconnectDevice();
            idle(500);
        }
    }

    @Test
    public void unbindReturnsTheDeviceTabToItsUnboundLayoutAndClearsTheBand() {
        for (String company : COMPANIES) {
            Band band = AppTestSupport.bindAndConnect(company);
            MainActivity main = deviceTab(start(MainActivity.class, null));
            // While bound, the unbound layout is hidden; it is used below as the signal that
            // unbinding finished.
            assertEquals(View.GONE, main.findViewById(R.id.view_unbind).getVisibility());
            main.findViewById(R.id.item_remove_bind).performClick();
            // The dialog's tv_right button confirms the unbind.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
            // Waits because, with the band connected, the layout changes only after the unbind has
            // gone through.
            until(() -> main.findViewById(R.id.view_unbind).getVisibility() == View.VISIBLE);
            assertFalse(band.connected);
            assertEquals(View.GONE, main.findViewById(R.id.view_bind).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.view_add).getVisibility());
            // Both the address and the company are cleared, not just the link.
            assertTrue(TextUtils.isEmpty(AppLocalData.getInstance().getAddress()));
            assertTrue(TextUtils.isEmpty(AppLocalData.getInstance().getCompany()));
            closeAll();
        }
        // a bound band that is not connected is unbound at once, with no disconnect to wait for
        AppLocalData.getInstance().setDeviceName("QC-Band");
        AppLocalData.getInstance().setAddress("C0:00:00:00:00:02");
        AppLocalData.getInstance().setCompany("QC");
        MainActivity main = deviceTab(start(MainActivity.class, null));
        main.findViewById(R.id.item_remove_bind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // Checked straight after the confirm, with no wait, matching the comment above.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_unbind).getVisibility());
        assertTrue(TextUtils.isEmpty(AppLocalData.getInstance().getAddress()));
    }

    @Test
    public void aBandBoundAfterAnUnbindKeepsItsBindingWhenItDrops() {
        AppTestSupport.bindAndConnect("QC");
        MainActivity main = deviceTab(start(MainActivity.class, null));
        main.findViewById(R.id.item_remove_bind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        until(() -> main.findViewById(R.id.view_unbind).getVisibility() == View.VISIBLE);
        // A second bind, this time of the UTE band, made after the QC band was unbound from the
        // dialog.
        Band band = AppTestSupport.bindAndConnect("UTE");
        band.setConnected(false);
        until(() -> !HBManager.getInstance().isConnected());
        // After the drop, the stored address must still be the UTE band's MAC.
        idle(500);
        assertEquals(band.mac, AppLocalData.getInstance().getAddress());
        HBManager.getInstance().disconnectDevice();
        idle(500);
    }

    @Test
    public void aBandThatDropsBeforeItIsBoundIsConnectedAgain() {
        Band band = AppTestSupport.addBand("QC-Band", "C0:00:00:00:00:02");
        // Connects by MAC and maker code through ConnectManager directly, without the scan screen.
        ConnectManager.getInstance().toManualConnectDevice(band.mac, "QC");
        until(() -> band.connected);
        band.setConnected(false);
        // The 500 ms idle comes before the check, so the band is still down at that point, and the
        // wait after it expects it back without any call from the test.
        idle(500);
        assertFalse(band.connected);
        until(() -> band.connected);
        // Ends the manual connection with the same MAC and maker code used to open it.
        ConnectManager.getInstance().toManualDisconnectDevice(band.mac, "QC");
        idle(500);
    }

    @Test
    public void theCardShowsBatteryFirmwareNameAndTheListImage() {
        StringBuilder list = new StringBuilder();
        for (String company : COMPANIES) {
            // Builds one JSON array in the format the search screen stores, with one entry per
            // maker: its name is the maker code plus "-", its company is the maker code, and its
            // bigUrl points at the test server's files/preview.png. The closing bracket is added
            // when the list is stored.
            list.append(list.length() == 0 ? "[" : ",").append("{\"name\":\"").append(company).append("-\",\"company\":\"")
                    .append(company).append("\",\"bigUrl\":\"").append(server().getBaseUrl()).append("files/preview.png\"}");
        }
        for (String company : COMPANIES) {
            // the supported-device list as the search screen stores it
            AppLocalData.getInstance().setSmartWathDeviceList(list + "]");
            Band band = AppTestSupport.bindAndConnect(company);
            // Battery and firmware are set on the band after it connects; the card must show these
            // values, with the battery as "77%".
            band.battery = 77;
            band.firmware = "V1.2.3";
            MainActivity main = deviceTab(start(MainActivity.class, null));
            TextView battery = main.findViewById(R.id.tv_battery);
            TextView firmware = main.findViewById(R.id.tv_firmware);
            ImageView image = main.findViewById(R.id.iv_device_img);
            // Also waits for Picasso to report a download, so the image must have been fetched
            // from the server URL, and the ImageView must hold a drawable.
            until(() -> "77%".equals(battery.getText().toString()) && "V1.2.3".equals(firmware.getText().toString())
                    && image.getDrawable() != null && Picasso.get().getSnapshot().downloadCount > 0);
            // The card's name is the bound band's full name, for example "QC-Band", not the list
            // entry's "QC-".
            assertEquals(company + "-Band", ((TextView) main.findViewById(R.id.tv_device_name)).getText().toString());
            HBManager.getInstance().disconnectDevice();
            idle(500);
            closeAll();
        }
    }

    @Test
    public void theDeviceCardAndTheFirmwareRowOpenTheFirmwareUpdateScreen() {
        AppTestSupport.bindAndConnect("MOY");
        MainActivity main = deviceTab(start(MainActivity.class, null));
        main.findViewById(R.id.item_firmware_update).performClick();
        // next() asserts that the screen started was FirmwareUpdateActivity and starts it; the
        // same check then repeats for the card.
        next(main, FirmwareUpdateActivity.class);
        main.findViewById(R.id.view_device_info).performClick();
        next(main, FirmwareUpdateActivity.class);
    }

    @Test
    public void scanWaitsForLocationAndBluetoothAndIgnoresTapsWhileBluetoothIsOff() {
        AppTestSupport.addBand("QC-Band", "C0:00:00:00:00:02");
        // no permission yet: the prompt shows; after Allow, location off opens its settings; back with it on, the scan runs
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        setGps(false);
        MainActivity main = deviceTab(start(MainActivity.class, null));
        main.findViewById(R.id.view_add).performClick();
        FindDeviceActivity find = next(main, FindDeviceActivity.class);
        RecyclerView rv = find.findViewById(R.id.recyclerView);
        // The permission request is made asynchronously, so the test waits for it before
        // answering.
        AppTestSupport.waitUntil(() -> shadowOf(find).getLastRequestedPermission() != null);
        // Answers the request with the permissions granted.
        AppTestSupport.grantRequested(find, true);
        Intent[] settings = new Intent[1];
        // Consumes started-for-result intents until one opens the location source settings, and
        // keeps it in a one-element array because the lambda cannot assign a local.
        AppTestSupport.waitUntil(() -> {
            ShadowActivity.IntentForResult started = shadowOf(find).getNextStartedActivityForResult();
            if (started != null && Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(started.intent.getAction())) settings[0] = started.intent;
            return settings[0] != null;
        });
        setGps(true);
        // Returns from settings with RESULT_CANCELED after GPS is already on; the scan then lists
        // only QC-Band, since Other-Band is unsupported.
        shadowOf(find).receiveResult(settings[0], Activity.RESULT_CANCELED, null);
        until(() -> rv.getAdapter().getItemCount() == 1);
        // Bluetooth off: a tap on the row is ignored; the retry turns Bluetooth on and scans when it is on
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // 13 s of looper time pass with Bluetooth off before the tap.
        idle(13000);
        row(rv, "QC-Band").performClick();
        idle(1000);
        // The ignored tap leaves no stored address, and the band with MAC suffix 02 is not
        // connected.
        assertTrue(TextUtils.isEmpty(AppLocalData.getInstance().getAddress()));
        assertFalse(Band.find("C0:00:00:00:00:02").connected);
        // After this click the adapter must report Bluetooth on; the STATE_ON broadcast is then
        // sent by hand so the app reacts to it.
        find.findViewById(R.id.iv_searching).performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle(10);
        // Only 10 ms after the broadcast, a scan must already be running.
        assertTrue(ScanManager.getInstance().isScaning());
        until(() -> rv.getAdapter().getItemCount() == 1 && find.findViewById(R.id.view_display).getVisibility() == View.VISIBLE);
        // leaving the screen stops the scan
        find.onBackPressed();
        // Checked right after onBackPressed, with no idle in between.
        assertFalse(ScanManager.getInstance().isScaning());
    }

    private void setGps(boolean on) {
        // Switches only the GPS provider on the application's LocationManager shadow.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private static MainActivity deviceTab(MainActivity main) {
        // Clicks the tab and then runs the looper for 100 ms so the Device tab is shown before
        // callers look up its views; it returns the same activity so calls can be chained.
        main.findViewById(R.id.tab_device_page).performClick();
        idle(100);
        return main;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the activity; the intent may be null for a plain
        // launch.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        // the screens that finished go away once the new one is up, as on Android
        for (ActivityController<?> c : new ArrayList<>(screens)) {
            if (c.get().isFinishing()) {
                // Takes a finishing screen through pause, stop and destroy, so its onDestroy runs.
                c.pause().stop().destroy();
                screens.remove(c);
            }
        }
        return controller.get();
    }

    /** Starts the activity that the given one started last. */
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the next started intent from the shadow, so each intent is used once; a screen
        // that started nothing gives null and fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The new screen is started with that same intent, so any extras it carries reach it.
        return start(expected, intent);
    }

    /**
     * Closes the app's screens behind a blank one: left open, they would keep their callbacks registered
     * in the app's statics; and the app exits (HBManager.deinit) once its last screen is gone.
     */
    @After
    public void closeAll() {
        // Runs 100 ms of looper time before and after finishing, so pending work settles and the
        // blank screen's start() destroys every finishing screen.
        idle(100);
        for (ActivityController<?> c : screens) c.get().finish();
        // The blank Activity is itself added to screens and is finished by the next closeAll.
        start(Activity.class, null);
        idle(100);
    }

    @After
    public void dropLocalBroadcasts() {
        // On a phone App starts once per process; here each test's App registers the SDK receivers again
        // with the one LocalBroadcastManager, so it is dropped with the test.
        try {
            // Depends on LocalBroadcastManager keeping its singleton in a private static field
            // named mInstance; if that field is missing, reflection fails and the teardown throws
            // an AssertionError.
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            // Setting the static field to null makes the next getInstance call build a new manager
            // with no receivers.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, its clock too, until the condition holds. */
    static void until(BooleanSupplier condition) {
        // The condition is checked before each round, so a condition that already holds returns at
        // once with no idling.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            // Gives up after 301 rounds without success, that is about 30 s of looper time at 100
            // ms a round.
            if (i > 300) throw new AssertionError("timed out waiting");
            idle(100);
            try {
                // The real 20 ms sleep also lets work on other threads move forward in wall time
                // between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static View row(RecyclerView rv, String name) {
        // Measures and lays out the list at exactly 1080 by 1600, so the RecyclerView creates
        // child views; only rows that fit in that area can be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1600);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Matches a row by the text of its tv_name, and the first row whose text equals the
            // name is returned.
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (name.equals(tv.getText().toString())) return rv.getChildAt(i);
        }
        // Fails the test when no laid-out row carries the name.
        throw new AssertionError("no row " + name);
    }
}
