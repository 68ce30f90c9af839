package com.valneza.herobyfit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.constant.ServerConstant;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.connect.ConnectManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.Band;
import standin.server.StandInServer;

/**
 * What the tests and the start command share: the replacement server on loopback, with the app pointed
 * at it, the stand-in bands in range, and ways to let the main looper and the network run.
 */
public final class AppTestSupport {

    private static StandInServer server;

    private AppTestSupport() {
    }

    /** The replacement server from its data file in stubs/, started once per JVM. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer();
                String url = server.start(0);
                ServerConstant.setBaseUrl(url);
                ServerConstant.setHostsUrl(url);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /** Puts a stand-in band in range; Android knows the device by the band's name. */
    public static Band addBand(String name, String mac) {
        return addBand(new Band(name, mac));
    }

    public static Band addBand(Band band) {
        Band.add(band);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(band.mac)).setName(band.name);
        return band;
    }

    /**
     * A band of the maker ("MOY", "QC" or "UTE") in range, bound as FindDeviceActivity binds it and
     * connected through the app's ConnectManager and that maker's SDK.
     */
    public static Band bindAndConnect(String company) {
        Band band = addBand(company + "-Band", "C0:00:00:00:00:0" + ("MOY".equals(company) ? 1 : "QC".equals(company) ? 2 : 3));
        AppLocalData.getInstance().setDeviceName(band.name);
        AppLocalData.getInstance().setAddress(band.mac);
        AppLocalData.getInstance().setCompany(company);
        ConnectManager.getInstance().toManualConnectDevice(band.mac, company);
        waitUntil(() -> HBManager.getInstance().isConnected());
        return band;
    }

    /** The next service that the app started, passing over the one that the AMap location SDK starts itself. */
    public static Intent nextStartedService(Application app) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && intent.getComponent().getClassName().startsWith("com.amap."));
        return intent;
    }

    /** Answers the activity's last permission prompt as the user does: all allowed, or all refused. */
    public static void grantRequested(Activity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // Android takes a new request once this one is answered; left set, the next one is answered at once, empty
        // (Activity.dispatchRequestPermissionsResult clears it)
        ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(100);
    }

    /** Runs the main looper for the given time, timers included. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds, letting other threads (the network) work too. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static File screenshot(Activity activity, String name) {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Draws a window's root view (an activity's or a dialog's) at phone size into target/screens/NAME.png. */
    public static File screenshot(View root, String name) {
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
