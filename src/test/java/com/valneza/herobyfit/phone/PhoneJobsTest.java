package com.valneza.herobyfit.phone;

import static com.valneza.herobyfit.AppTestSupport.bindAndConnect;
import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.notification.NotifyService;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.SmartMsgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.Band;

/** Jobs 42-47: notifications, SMS and calls to the band; phone controls and the camera from the band. */
@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {

    static final String[] MAKERS = {"MOY", "QC", "UTE"};
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.server();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @Test
    public void job42_appNotificationsReachTheBandOnlyForAppsSwitchedOn() {
        Band band = bindAndConnect("MOY");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        main.findViewById(R.id.tab_device_page).performClick();
        idle(500);
        main.findViewById(R.id.item_message_notification).performClick();
        SmartMsgActivity screen = next(main, SmartMsgActivity.class);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        setAccess(true);
        View wechat = screen.findViewById(R.id.item_wechat).findViewById(R.id.sw_selector);
        wechat.setPressed(true);
        wechat.performClick();
        assertFalse(DataManager.getSmartMsgOff().isWechatOff());

        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        for (String maker : MAKERS) {
            band = maker.equals("MOY") ? band : bindAndConnect(maker);
            int before = band.received.size();
            post(service, "com.tencent.mm", "Ann", "wechat hello");
            post(service, "com.whatsapp", "Bob", "hi there");
            idle(500);
            System.out.println(maker + " " + show(band.received));
            assertEquals(maker, before + 1, band.received.size());
            assertTrue(maker, show(band.received).contains("Bob:hi there"));
        }
    }

    @Test
    public void job43_newSmsIsForwarded() {
        grant(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        DataManager.setSmartMsgOff(new SmartMsgOff());
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        for (String maker : MAKERS) {
            Band band = bindAndConnect(maker);
            post(service, "com.android.mms", "Carol", "ignored text");
            idle(500);
            System.out.println(maker + " " + show(band.received));
            assertTrue(maker, show(band.received).contains("see you at 5"));
        }
    }

    @Test
    public void job44_incomingCallShowsContactNameAndEnds() {
        grant(AppPermissionsManager.Group.CONTACTS);
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        // Android tells the listener registered at the app's start (HBManager.init) the state and the number.
        PhoneStateListener calls = shadowOf(app.getSystemService(TelephonyManager.class)).getListener();
        for (String maker : MAKERS) {
            Band band = bindAndConnect(maker);
            calls.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "5551234");
            idle(500);
            System.out.println(maker + " " + show(band.received));
            assertTrue(maker, show(band.received).contains("Dana:5551234"));
            int n = band.received.size();
            calls.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "5551234");
            idle(500);
            System.out.println(maker + " " + show(band.received));
            assertEquals(maker, n + 1, band.received.size());
        }
    }

    // ---- helpers ----

    void setAccess(boolean on) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                on ? app.getPackageName() + "/" + NotifyService.class.getName() : "");
    }

    void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    static void post(NotifyService service, String pkg, String title, String text) {
        Notification n = new Notification.Builder(service, "c").setContentTitle(title).setContentText(text).build();
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis()), null);
    }

    static String show(List<Object> received) {
        StringBuilder sb = new StringBuilder();
        for (Object o : received) {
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

    public abstract static class TestProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
