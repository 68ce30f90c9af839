/*
 * Robolectric tests for the app's background work: the foreground service with its receiver and
 * repeating alarm, the system broadcasts that reach each maker's band, the time-tick jobs, and UTE
 * battery and firmware answers. Each test starts the service, connects a Band through
 * AppTestSupport, and sends broadcasts on the application. It then lets queued work run with idle
 * or waitUntil before reading the band's settings or the app's stores. clockAt shifts the default
 * time zone so time-driven branches fire at a chosen local minute, and restore puts the zone back
 * after each test.
 */
package com.valneza.herobyfit.background;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Vibrator;

import com.valneza.herobyfit.manager.RingtoneManager;

import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.keeplive.ForegroundService;
import com.valneza.herobyfit.notification.AlarmTimer;
import com.valneza.herobyfit.notification.NotifyService;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.BatteryCallBack;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.RealDataCallBack;
import com.valneza.herobyfit.sdk.receiver.BLEBroadcastReceiver;
import com.valneza.herobyfit.ui.activity.PictureControlActivity;
import com.valneza.herobyfit.ui.activity.QRCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import standin.Band;

/** The keep-alive service, the system events through BLEBroadcastReceiver, the listener re-enable, the makers' plumbing. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * The Robolectric application: every broadcast is sent on it, and every shadow lookup
     * (receivers, started services and activities, permissions) reads it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is made, before any clockAt call, so that restore can put it
     * back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        // clockAt replaces the process-wide default zone; without this, a later test would run on
        // a shifted local clock.
        TimeZone.setDefault(zone);
        idle(0);
    }

    private ServiceController<ForegroundService> startKeepAlive() {
        // Exact alarms are allowed before create, as in the first test, where create leaves a
        // repeating alarm scheduled. The controller comes back created but not destroyed.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        return Robolectric.buildService(ForegroundService.class).create();
    }

    private boolean receiverRegistered() {
        // True when any registered receiver is a BLEBroadcastReceiver. The first test expects true
        // after create and false after destroy.
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof BLEBroadcastReceiver);
    }

    /** The default zone moved so that the local clock now reads the given minute of the day. */
    private static void clockAt(int hour, int minute) {
        // The zone offset is chosen from the current UTC time of day; System.currentTimeMillis
        // itself is left as it is.
        long now = System.currentTimeMillis(), day = 86400000L;
        // The target is 20 seconds into the minute, so the local clock stays on that minute for
        // about 40 seconds afterwards.
        long want = hour * 3600000L + minute * 60000L + 20000L;
        // The double modulo keeps the result in [0, day) even when want is below now % day. For
        // example, 14:00 UTC and a target of 10:30:20 differ by -12,580,000 ms, which becomes
        // 73,820,000.
        long offset = ((want - now % day) % day + day) % day;
        // Offsets above half a day are made negative, keeping them within ±12 hours. Here
        // 73,820,000 - 86,400,000 = -12,580,000 ms, about -3:29:40, so 14:00 UTC reads 10:30:20
        // locally.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "T"));
    }

    @Test
    public void keepAliveServiceRunsFromFirstToLastActivity() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Setting up this activity is what asks for the service, so the started-service intent is
        // read back rather than building the service directly.
        Robolectric.buildActivity(QRCodeActivity.class).setup();
        Intent started = AppTestSupport.nextStartedService(app);
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());
        // Built with the intent the activity sent, so the service runs as the app would start it.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, started).create();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(receiverRegistered());
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Create leaves the repeating timer as the next scheduled alarm, and the action is read
        // from its PendingIntent's saved intent.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmTimer.TIMER_ACTION_REPEATING, shadowOf(alarm.operation).getSavedIntent().getAction());

        // (destroying the last activity stops the service and ends the process: HBManager.deinit calls System.exit)
        service.destroy();
        // Destroy undoes both: the receiver is unregistered and no alarm remains.
        assertFalse(receiverRegistered());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void systemEventsReachEachMakersBand() {
        AppTestSupport.server();
        startKeepAlive();
        PackageManager pm = app.getPackageManager();
        ComponentName listener = new ComponentName(app, NotifyService.class);
        // The same sequence runs once per maker. Each pass ends disconnected, so the next maker's
        // bindAndConnect starts with no link.
        for (String maker : new String[]{"MOY", "QC", "UTE"}) {
            // Every connect toggles the notification listener back on
            pm.setComponentEnabledSetting(listener, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
            Band band = AppTestSupport.bindAndConnect(maker);
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(listener));
            // the repeating timer does the same while connected
            pm.setComponentEnabledSetting(listener, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
            // The repeating alarm's action is sent by hand instead of waiting for the alarm to
            // fire.
            app.sendBroadcast(new Intent(AlarmTimer.TIMER_ACTION_REPEATING));
            idle(0);
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(listener));
            // a zone change sets the band's clock
            band.settings.remove("time");
            app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            idle(1000);
            assertTrue(maker, band.settings.containsKey("time"));
            // Bluetooth off drops the link (and the radio's links with it), on reconnects it
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
            // The band is marked unlinked as well, matching the radio being switched off.
            band.setConnected(false);
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
            idle(100);
            assertFalse(maker, HBManager.getInstance().isConnected());
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
            // Reconnecting is asynchronous: idle lets the delayed work run, then waitUntil polls
            // for the link.
            idle(4000);
            waitUntil(() -> HBManager.getInstance().isConnected());
            // Disconnected on purpose, so the time-change check below takes the not-connected
            // path.
            HBManager.getInstance().disconnectDevice();
            waitUntil(() -> !HBManager.getInstance().isConnected());
            // while disconnected, a time change is dropped
            band.settings.remove("time");
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
            idle(1000);
            assertFalse(band.settings.containsKey("time"));
        }
    }

    @Test
    public void timeTickLocaleVolumeAndPictureActions() {
        AppTestSupport.server();
        startKeepAlive();
        // every 30 minutes the weather is fetched for the last known position
        Location london = new Location(LocationManager.GPS_PROVIDER);
        london.setLongitude(-0.13);
        london.setLatitude(51.51);
        london.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(london);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Local minute 30 falls on a half-hour. The fetch is asynchronous, hence waitUntil on the
        // stored city.
        clockAt(10, 30);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        waitUntil(() -> DataManager.getWeather() != null && "London".equals(DataManager.getWeather().getCity()));
        // at midnight today's step record is started
        String[] steps = new String[1];
        CallBackManager.getInstance().registerRealDataCallBack(new RealDataCallBack.ICallBack() {
            @Override
            public void onSyncStep(int brVer, String s, String distance, String calories, String duration, String date) {
                steps[0] = s;
            }

            public void onSyncHeartRate(int brVer, String rate, long timestamp) {
            }

            public void onSyncBloodPressure(int brVer, String systolic, String diastolic, long timestamp) {
            }

            public void onSyncBloodOxygen(int brVer, String spo2, long timestamp) {
            }
        });
        // At local midnight the tick reports zero steps through the real-data callback.
        clockAt(0, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(100);
        assertEquals("0", steps[0]);

        Band band = AppTestSupport.bindAndConnect("MOY");
        // The locale broadcast is only expected to reach the band while the app follows the system
        // language, so that setting is checked first.
        assertTrue(DataManager.isFollowSystemLanguage());
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        idle(1000);
        assertTrue(band.settings.containsKey("language"));

        // a volume key stops the find-phone ring
        android.net.Uri ring = android.net.Uri.parse("content://media/internal/audio/media/1");
        android.media.RingtoneManager.setActualDefaultRingtoneUri(app, android.media.RingtoneManager.TYPE_RINGTONE, ring);
        // A default ringtone URI is registered with 30,000 ms of media info, so the shadow
        // MediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ring), new ShadowMediaPlayer.MediaInfo(30000, 0));
        RingtoneManager.getInstance().playRingtone();
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // Vibration is the observable sign here that the ring started.
        assertTrue(shadowOf(vibrator).isVibrating());
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle(0);
        assertFalse(shadowOf(vibrator).isVibrating());

        // The receiver's picture action starts PictureControlActivity.
        app.sendBroadcast(new Intent(BLEBroadcastReceiver.ACTION_PICTURE));
        idle(0);
        assertEquals(PictureControlActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uteBatteryAndVersionArriveAsBroadcasts() {
        AppTestSupport.server();
        startKeepAlive();
        Band band = AppTestSupport.bindAndConnect("UTE");
        band.battery = 77;
        // The firmware string the band reports carries the maker prefix.
        band.firmware = "UTE1.2.3";
        int[] battery = new int[1];
        CallBackManager.getInstance().registerBatteryCallBack(new BatteryCallBack.ICallBack() {
            @Override
            public void onSuccess(int value) {
                battery[0] = value;
            }

            @Override
            public void onFail() {
            }
        });
        HBManager.getInstance().getBattery();
        idle(1000);
        assertEquals(77, battery[0]);
        // The stored version is "1.2.3", without the "UTE" prefix the band reported.
        assertEquals("1.2.3", AppLocalData.getInstance().getFirmwareVersion());
    }
}
