/*
 * Robolectric tests drive the app's screens, NotifyService, the phone-state listener and band
 * commands, then check what each Band records in `received` and `settings`. Most tests loop over
 * MAKERS, binding and connecting one maker per round and passing its name as the assertion
 * message, so a failure names the maker. Preferences in DataManager and AppLocalData are written
 * before a screen or service is built, because those read them on creation. Content providers
 * registered per test answer the app's SMS, contacts and media queries. The nested shadows replace
 * TelecomManager and Camera only in tests whose @Config names them.
 */
package com.valneza.herobyfit.phone;

import static com.valneza.herobyfit.AppTestSupport.bindAndConnect;
import static com.valneza.herobyfit.AppTestSupport.grantRequested;
import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telecom.TelecomManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.keeplive.ForegroundService;
import com.valneza.herobyfit.manager.RingtoneManager;
import com.valneza.herobyfit.sdk.receiver.BLEBroadcastReceiver;
import com.valneza.herobyfit.ui.activity.MusicPlayActivity;
import com.valneza.herobyfit.ui.activity.PhoneRemindActivity;
import com.valneza.herobyfit.ui.activity.PictureControlActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import android.app.Application;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.SmartMsgOff;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.notification.NotifyService;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.DndMode;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.SmartMsgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.Band;

/** Notifications, SMS and calls to the band; phone controls and the camera from the band. */
@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {

    /**
     * One round per maker; in the notification test the first round reuses the "MOY" band bound
     * before the screens are built.
     */
    static final String[] MAKERS = {"MOY", "QC", "UTE"};
    Application app;

    @Before
    public void setUp() {
        // Picasso's provider is set up for every test because the camera test loads its thumbnail
        // through Picasso.
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.server();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @Test
    public void appNotificationsReachTheBandOnlyForAppsSwitchedOn() {
        Band band = bindAndConnect("MOY");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main is given half a second on the clock before its device tab is clicked.
        idle(500);
        main.findViewById(R.id.tab_device_page).performClick();
        idle(500);
        main.findViewById(R.id.item_message_notification).performClick();
        SmartMsgActivity screen = next(main, SmartMsgActivity.class);
        // With listener access still off, the message screen's first started activity is the
        // system's notification-listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        // Access is switched on only after that check, so the switch click below runs with access
        // granted.
        setAccess(true);
        View wechat = screen.findViewById(R.id.item_wechat).findViewById(R.id.sw_selector);
        // The switch is marked pressed before the click, as a finger's tap would leave it.
        wechat.setPressed(true);
        wechat.performClick();
        assertFalse(DataManager.getSmartMsgOff().isWechatOff());

        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        for (String maker : MAKERS) {
            // "MOY" keeps the band bound at the top; each other maker is bound fresh, so each
            // round checks its own band's traffic.
            band = maker.equals("MOY") ? band : bindAndConnect(maker);
            post(service, "com.tencent.mm", "Ann", "wechat hello");
            post(service, "jp.naver.line.android", "Bob", "hi there");
            idle(100);
            assertFalse(maker, show(band.received).contains("wechat hello"));
            // A forwarded message shows up in the band's traffic as "title:text".
            assertTrue(maker, show(band.received).contains("Bob:hi there"));
        }
        // the same WhatsApp message posted twice within 500 ms reaches the band once
        post(service, "com.whatsapp", "Eve", "once");
        post(service, "com.whatsapp", "Eve", "twice");
        idle(100);
        assertTrue(show(band.received).contains("Eve:once"));
        assertFalse(show(band.received).contains("Eve:twice"));
    }

    @Test
    public void noVibrationInQuietHoursAcrossMidnight() {
        Band band = bindAndConnect("UTE");
        DataManager.setSmartMsgOff(new SmartMsgOff());
        // Quiet hours from an hour ago, through midnight, to two hours ago: now lies inside them.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        DndMode quiet = new DndMode();
        quiet.setOpen(true);
        // For hour 10, start is (10+23)%24 = 9 and end is (10+22)%24 = 8, a window from 9 through
        // midnight to 8 that holds 10; for hour 0 it is 23 to 22.
        quiet.setStartHour((hour + 23) % 24);
        quiet.setEndHour((hour + 22) % 24);
        DataManager.setDndMode(quiet);
        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        // Creating the service puts it in the foreground, and its notification has a small icon.
        assertNotNull(shadowOf(service).getLastForegroundNotification().getSmallIcon());
        post(service, "jp.naver.line.android", "Bob", "hi there");
        idle(100);
        // Inside quiet hours the message still goes out; only the vibration entry is missing.
        assertTrue(show(band.received).contains("Bob:hi there"));
        assertFalse(show(band.received).contains("vibration"));
    }

    @Test
    public void newSmsIsForwarded() {
        // Both SMS permissions are granted up front so the service may read the SMS store.
        grant(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        DataManager.setSmartMsgOff(new SmartMsgOff());
        // SmsProvider answers the "sms" authority with its single row.
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        for (String maker : MAKERS) {
            Band band = bindAndConnect(maker);
            // The posted notification's own text is not what the band gets; the forwarded text is
            // the SMS store's row.
            post(service, "com.android.mms", "Carol", "ignored text");
            idle(500);
            assertTrue(maker, show(band.received).contains("see you at 5"));
        }
    }

    @Test
    public void incomingCallShowsContactNameAndEnds() {
        // With a band bound, Main's permission prompt asks for the phone and contacts permissions.
        AppLocalData.getInstance().setAddress("C0:00:00:00:00:01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first shown dialog is the permission prompt; its right button asks for the
        // permissions, which grantRequested then grants.
        ShadowDialog.getShownDialogs().get(0).findViewById(R.id.tv_right).performClick();
        grantRequested(main, true);
        // Contacts are registered only after the permissions are granted.
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        // Android tells the listener registered at the app's start (HBManager.init) the state and the number.
        PhoneStateListener calls = shadowOf(app.getSystemService(TelephonyManager.class)).getListener();
        for (String maker : MAKERS) {
            Band band = bindAndConnect(maker);
            // The ringing number has no dash while the contact's stored number has one, and the
            // band still gets the contact's name with the number.
            calls.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "5551234");
            idle(500);
            assertTrue(maker, show(band.received).contains("Dana:5551234"));
            // Entries counted before hang-up, so exactly one new entry must follow the idle state.
            int n = band.received.size();
            calls.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "5551234");
            idle(500);
            assertEquals(maker, n + 1, band.received.size());
        }
    }


    @Test
    @Config(shadows = RecordingTelecom.class)
    public void bandRejectsCallsFindsThePhoneAndControlsMusic() {
        // An installed package labelled Spotify gives the music screen one player to list.
        shadowOf(app.getPackageManager()).installPackage(player("com.spotify.music", "Spotify"));
        bindAndConnect("MOY");
        MainActivity main = openDeviceTab();
        main.findViewById(R.id.item_music_play).performClick();
        MusicPlayActivity players = next(main, MusicPlayActivity.class);
        ListView list = players.findViewById(R.id.lv_play);
        // The player list fills on its own timing, so the test waits for its single row.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // Choosing the row saves its package as the music player.
        list.performItemClick(null, 0, 0);
        assertEquals("com.spotify.music", DataManager.getMusicPlay().getPackageName());

        Uri ring = Uri.parse("content://media/internal/audio/media/1");
        // The ringtone setting points at this URI, and the shadow player is given a 30-second
        // length for it so it can open that source.
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, ring.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ring), new ShadowMediaPlayer.MediaInfo(30000, 0));
        Robolectric.buildService(ForegroundService.class).create();
        AudioManager audio = app.getSystemService(AudioManager.class);
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        for (String maker : MAKERS) {
            Band band = bindAndConnect(maker);
            // RecordingTelecom.ended is static and keeps counting across rounds, so each round
            // compares with the count it started from.
            int ended = RecordingTelecom.ended;
            band.rejectCall();
            idle(100);
            assertEquals(maker, ended + 1, RecordingTelecom.ended);

            band.findPhone();
            idle(100);
            assertTrue(maker, shadowOf(vibrator).isVibrating());
            assertTrue(maker, ringtone().isPlaying());
            // A volume change broadcast stops the vibration and leaves RingtoneManager with no
            // player.
            app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
            idle(100);
            assertFalse(maker, shadowOf(vibrator).isVibrating());
            assertNull(maker, ringtone());

            // Old key events are cleared so only this round's presses are counted.
            shadowOf(audio).clearDispatchedMediaKeyEvents();
            // Volume is reset to 5 each round, so the expected step and percent are the same for
            // every maker.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
            int volume = 5;
            band.music(Band.PLAY_PAUSE);
            band.music(Band.PREVIOUS);
            band.music(Band.NEXT);
            band.music(Band.VOLUME_UP);
            idle(100);
            List<Integer> keys = new ArrayList<>();
            for (KeyEvent e : shadowOf(audio).getDispatchedMediaKeyEvents()) {
                // Each press dispatches a down and an up event; counting only downs gives one
                // entry per press.
                if (e.getAction() == KeyEvent.ACTION_DOWN) keys.add(e.getKeyCode());
            }
            // VOLUME_UP sends no key event; it shows only as the stream volume going up one step.
            assertEquals(maker, Arrays.asList(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_NEXT), keys);
            assertEquals(maker, volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));  // one press, one step
            // UTE is told the new percent with direction 0, up.
            if (maker.equals("UTE")) assertEquals(Arrays.asList("musicVolume", (volume + 1) * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0), band.received.get(band.received.size() - 1));
        }
    }

    @Test
    public void closingTheDeniedPhonePermissionNoticeSavesTheReminderOff() {
        // A fresh SmartMsgOff is saved so the check reads only what the dialog writes.
        DataManager.setSmartMsgOff(new SmartMsgOff());
        Robolectric.buildActivity(PhoneRemindActivity.class).setup();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        // After the negative button, the saved setting reads isPhoneOff false.
        assertFalse(DataManager.getSmartMsgOff().isPhoneOff());
    }

    @Test
    public void firstConnectionNoticeSavesItsSwitches() {
        bindAndConnect("QC");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        // The notice is the showing dialog that holds the notice switch.
        Dialog notice = noticeDialog();
        // Two switches flipped, then the right button saves them and asks for permissions, granted
        // next.
        notice.findViewById(R.id.sw_notice_switch).performClick();
        notice.findViewById(R.id.sw_bp_detection).performClick();
        notice.findViewById(R.id.tv_right).performClick();
        grantRequested(main, true);
        assertFalse(DataManager.getSmartMsgOff().isWechatOff());
        // Flipping the notice switch leaves WeChat on and phone reminders off; blood-pressure
        // detection ends on.
        assertTrue(DataManager.getSmartMsgOff().isPhoneOff());
        assertTrue(DataManager.getConfigInfo().isBpDetection());
        // Once saved with a connected band, the notice is not shown again, and the
        // notification-listener settings open next.
        assertFalse(AppLocalData.getInstance().isShowPermissionDialog());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void noticeChoiceIsKeptForLaterWhenTheBandIsNotConnected() {
        // A band is stored by name, address and maker but never connected.
        AppLocalData.getInstance().setDeviceName("MOY-Band");
        AppLocalData.getInstance().setAddress("C0:00:00:00:00:01");
        AppLocalData.getInstance().setCompany("MOY");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        noticeDialog().findViewById(R.id.tv_right).performClick();
        // Without a connection the notice stays due and the saved SmartMsgOff string stays empty.
        assertTrue(AppLocalData.getInstance().isShowPermissionDialog());
        assertEquals("", AppLocalData.getInstance().getSmartMsgOff());
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void bandShutterTakesAPhotoIntoTheAlbum() {
        // MediaProvider answers the "media" authority and keeps its rows for the whole test,
        // across all makers.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The camera feature and one camera at index 0 must both exist for the camera screen to
        // open one.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Robolectric.buildService(ForegroundService.class).create();
        // photos counts shots across rounds, matching the album, which also holds earlier rounds'
        // pictures.
        int photos = 0;
        for (String maker : MAKERS) {
            Band band = bindAndConnect(maker);
            Intent opened;
            // "MOY" reaches the camera screen from the device tab after a permission grant; the
            // others through the ACTION_PICTURE broadcast, which starts it from the application
            // context.
            if (maker.equals("MOY")) {
                MainActivity main = openDeviceTab();
                main.findViewById(R.id.item_picture_control).performClick();
                grantRequested(main, true);
                opened = shadowOf(main).getNextStartedActivity();
            } else {
                // the band's side asks for the camera screen
                app.sendBroadcast(new Intent(BLEBroadcastReceiver.ACTION_PICTURE));
                idle(100);
                opened = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(PictureControlActivity.class.getName(), opened.getComponent().getClassName());
            // The screen is built from the very intent that was started, so its extras reach it.
            ActivityController<PictureControlActivity> screen = Robolectric.buildActivity(PictureControlActivity.class, opened).setup();
            PictureControlActivity camera = screen.get();
            SurfaceView preview = camera.findViewById(R.id.camera_preview);
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
            // The fake holder creates no surface itself, so each registered callback is told by
            // hand.
            for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
            idle(100);
            // Each maker reports camera mode under its own settings key.
            String cameraMode = maker.equals("MOY") ? "cameraView" : maker.equals("QC") ? "camera" : "shakeMode";
            assertEquals(maker, true, band.settings.get(cameraMode));

            band.shutter();
            idle(1000);
            photos++;
            String path = AppLocalData.getInstance().getPicturePath();
            // The picture is saved through MediaProvider, so its path is a row URI there.
            assertTrue(maker + " " + path, path.startsWith("content://media/external/images/media/"));
            assertTrue(MediaProvider.file(app, Uri.parse(path)).length() > 0);
            ImageView thumbnail = camera.findViewById(R.id.iv_preview);
            // Picasso decodes on its own threads and batches its results on the clock: let time pass.
            waitUntil(() -> {
                idle(100);
                return thumbnail.getDrawable() != null;
            });

            thumbnail.performClick();
            ImageGridActivity album = next(camera, ImageGridActivity.class);
            // The album's list is the first child of its content view.
            ListView pictures = (ListView) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(maker, photos, pictures.getAdapter().getCount());
            camera.findViewById(R.id.view_left).performClick();
            assertTrue(camera.isFinishing());
            // The finishing screen is driven to destroy so it turns the band's camera mode off.
            screen.pause().stop().destroy();
            idle(100);
            assertEquals(maker, false, band.settings.get(cameraMode));
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aSecondShotWhileThePhotoIsStillBeingTakenKeepsTheCameraScreen() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // BusyCamera never answers, so the first shot stays in progress when the second is
        // pressed.
        PictureControlActivity camera = Robolectric.buildActivity(PictureControlActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.camera_preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        camera.findViewById(R.id.view_camera).performClick();
        idle(100);
        camera.findViewById(R.id.view_camera).performClick();
        idle(100);
        // The refused second shot leaves the screen open.
        assertFalse(camera.isFinishing());
    }

    // ---- helpers ----

    MainActivity openDeviceTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        main.findViewById(R.id.tab_device_page).performClick();
        idle(500);
        return main;
    }

    /**
     * Returns the showing dialog that holds the notice switch; failing the test with an
     * AssertionError if none is found.
     */
    static Dialog noticeDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.sw_notice_switch) != null) return d;
        }
        throw new AssertionError("no notice dialog");
    }

    /**
     * Builds a package with the given name and a fixed label, for the package manager to install.
     */
    static PackageInfo player(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        return info;
    }

    static MediaPlayer ringtone() {
        // Reads RingtoneManager's private player field; null once the ringtone has been released.
        return ReflectionHelpers.getField(RingtoneManager.getInstance(), "mMediaPlayer");
    }

    void setAccess(boolean on) {
        // The secure setting lists listener components as "package/class"; an empty string turns
        // access off.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                on ? app.getPackageName() + "/" + NotifyService.class.getName() : "");
    }

    void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    static void post(NotifyService service, String pkg, String title, String text) {
        // Each post uses channel "c", notification id 1, a null tag and the current time, and
        // calls the service directly with no ranking map.
        Notification n = new Notification.Builder(service, "c").setContentTitle(title).setContentText(text).build();
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis()), null);
    }

    /**
     * Flattens the band's traffic into one string so contains() can search every entry at once.
     */
    static String show(List<Object> received) {
        StringBuilder sb = new StringBuilder();
        for (Object o : received) {
            // Byte arrays are decoded as UTF-8; all other entries use String.valueOf; " | "
            // separates entries.
            sb.append(o instanceof byte[] ? new String((byte[]) o, StandardCharsets.UTF_8) : String.valueOf(o)).append(" | ");
        }
        return sb.toString();
    }

    /** The phone's SMS store: one unread incoming message. */
    public static class SmsProvider extends TestProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"see you at 5", "5550000", null, 0, System.currentTimeMillis(), 1});
            return c;
        }
    }

    /** The phone's contacts: Dana, 555-1234. */
    public static class ContactsProvider extends TestProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String path = uri.getPath();
            if (path.equals("/contacts")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name"});
                c.addRow(new Object[]{"7", "Dana"});
                return c;
            }
            if (path.equals("/data/phones")) {
                MatrixCursor c = new MatrixCursor(new String[]{"data1"});
                c.addRow(new Object[]{"555-1234"});
                return c;
            }
            return new MatrixCursor(projection);
        }
    }

    /** The phone's call service: counts the calls ended through it. */
    @Implements(TelecomManager.class)
    public static class RecordingTelecom extends ShadowTelecomManager {
        /**
         * Static, so it counts across every shadow instance and test; readers compare with an
         * earlier value.
         */
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    /** The camera's sensor: each shot is a real 64x48 JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @RealObject
        Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** A camera still taking its last photo: the picture has not come yet, and another shot is refused. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        /**
         * Set on the first shot and never reset, since no picture callback ever arrives.
         */
        boolean taking;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (taking) throw new RuntimeException("takePicture failed");
            taking = true;
        }
    }

    /** The phone's media store: picture rows, each with its file. */
    public static class MediaProvider extends TestProvider {
        /**
         * Display names in insert order; a row's id is its position counted from 1.
         */
        final List<String> names = new ArrayList<>();

        /**
         * Each row's bytes live in the cache directory as "media-<id>", e.g. "media-1" for the
         * first insert.
         */
        static File file(Context context, Uri uri) {
            return new File(context.getCacheDir(), "media-" + ContentUris.parseId(uri));
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            names.add(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            // The id is the count after adding, so the first insert gets 1, the next 2.
            Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, names.size());
            File file = file(getContext(), row);
            ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            // Registered streams make openOutputStream and openInputStream on the row reach its
            // file.
            resolver.registerOutputStreamSupplier(row, () -> stream(() -> new FileOutputStream(file)));
            resolver.registerInputStreamSupplier(row, () -> stream(() -> new FileInputStream(file)));
            return row;
        }

        /**
         * Wraps any failure to open a stream in an IllegalStateException, as the suppliers cannot
         * throw checked exceptions.
         */
        static <T> T stream(Callable<T> open) {
            try {
                return open.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME});
            for (int i = names.size(); i > 0; i--) c.addRow(new Object[]{i, names.get(i - 1)});
            return c;
        }
    }

    /**
     * Defaults: creation succeeds, no type, no insert, and nothing deleted or updated.
     */
    public abstract static class TestProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
