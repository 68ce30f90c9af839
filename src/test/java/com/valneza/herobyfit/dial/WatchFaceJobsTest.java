/*
 * Drives the watch-face screens of three band makers under Robolectric with native graphics.
 * connect prepares the server, Picasso and the launch preferences, binds a band of the given
 * company code and lets its first sync run; openMarket then walks from MainActivity's Device tab
 * to DailMarketActivity. Each test shapes what the band reports with band.put, clicks rows that
 * row lays out at phone size, and waits with waitUntil or until. It then checks what the band
 * received, its settings, the install button text and DbHelper's dial file list. The @After idle
 * keeps the static click debouncer from swallowing the next test's first click.
 */
package com.valneza.herobyfit.dial;

import static com.valneza.herobyfit.AppTestSupport.bindAndConnect;
import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.AppTestSupport.server;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltenex.ble.conn.bean.CRPCustomizeWatchFaceInfo;
import com.oudmon.ble.base.communication.file.PlateEntity;
import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.UTEWatchFaceCallBack;
import com.valneza.herobyfit.sdk.callback.UTEWatchFaceMarketCallBack;
import com.valneza.herobyfit.sdk.manager.UTEFunctionManager;
import com.valneza.herobyfit.ui.activity.CustomDialActivity;
import com.valneza.herobyfit.ui.activity.DailEditActivity;
import com.valneza.herobyfit.ui.activity.DailMarketActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.fragment.DailMarketFragment;

import com.yc.pedometer.dial.UIFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Band;

/**
 * Watch faces: the dial screens of the three makers opened from the Device tab, on the
 * stand-in bands and the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceJobsTest {

    /** Binds and connects a band of the maker and lets its first sync end. */
    private static Band connect(String company) {
        // The server is obtained before binding, because the first sync runs inside bindAndConnect
        // and the idle that follows.
        server();
        // Picasso takes its context from this provider, which Robolectric does not register by
        // itself; dial previews load through Picasso.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // These preferences are set before any activity is built, so MainActivity launches with
        // them in place.
        AppLocalData.getInstance().setAgreed(true);
        AppLocalData.getInstance().setFirstInstallApp(false);
        Band band = bindAndConnect(company);
        idle(5000);
        return band;
    }

    /** Lets ButterKnife's click debouncer (static) re-arm before the next test. */
    @After
    public void settle() {
        idle(100);
    }

    /** Opens the dial screen from the Device tab. */
    private static DailMarketActivity openMarket() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The half-second idle lets the device page show. The visibility check confirms that this
        // maker offers the watch-face entry before it is clicked.
        main.findViewById(R.id.tab_device_page).performClick();
        idle(500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_watchface_setting).getVisibility());
        main.findViewById(R.id.item_watchface_setting).performClick();
        // next returns the activity that main started from the click.
        return next(main, DailMarketActivity.class);
    }

    @Test
    public void moyMarketListsTheStoreAndInstallsADialWithProgress() {
        // The download base is read from this system property, so it is set before connecting and
        // points at the server's files directory.
        System.setProperty("standin.moyWatchFaceBase", server().getBaseUrl() + "files/");
        Band band = connect("MOY");
        DailMarketActivity market = openMarket();
        // A band that names no face types gets no store: the empty view offers a retry.
        until(() -> market.findViewById(R.id.tv_reget) != null);
        // Once the band reports face type 1, the retry fetches the store again, and the list grows
        // to 3 entries.
        band.put("supportWatchFace", Arrays.asList(1));
        market.findViewById(R.id.tv_reget).performClick();
        RecyclerView list = market.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        row(list, 1).findViewById(R.id.btn_install).performClick();
        // A CRPCustomizeWatchFaceInfo among the band's received objects shows that the face was
        // pushed.
        waitUntil(() -> band.received.stream().anyMatch(o -> o instanceof CRPCustomizeWatchFaceInfo));
        assertEquals("100%", buttonText(list, 1));
        AppTestSupport.screenshot(market, "dial-moy-market");
        // The installed face id, 102, reaches both the band's settings and the first dial file
        // record.
        assertEquals(102, band.settings.get("watchFace"));
        assertEquals("moy_face_102.bin", DbHelper.getInstance().getDailFileList().get(0).getFileName());
        // After 600 ms the progress text has reset, so the row reads Install again.
        idle(600);
        assertEquals("Install", buttonText(list, 1));
    }

    @Test
    public void moyDialWhoseDownloadFailsFreesItsRow() {
        // The base points at a directory the server lacks, so the download fails.
        System.setProperty("standin.moyWatchFaceBase", server().getBaseUrl() + "missing/");
        Band band = connect("MOY");
        band.put("supportWatchFace", Arrays.asList(1));
        DailMarketActivity market = openMarket();
        RecyclerView list = market.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 3);
        row(list, 1).findViewById(R.id.btn_install).performClick();
        // A failed download must return the row's button to Install.
        until(() -> "Install".equals(buttonText(list, 1)));
        // The property is cleared so that later tests in the same JVM do not download from the
        // missing path.
        System.clearProperty("standin.moyWatchFaceBase");
    }

    @Test
    public void uteMarketListsTheCatalogueAndSendsADialWithProgress() {
        Band band = connect("UTE");
        // The resolution and maximum dial size are put before the market opens, so they are in
        // place when the screen loads.
        band.put("resolutionWidthHeight", "240*280");
        band.put("dialMaxDataSize", 512000);
        DailMarketActivity market = openMarket();
        RecyclerView list = market.findViewById(R.id.recyclerView);
        idle(2000);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.btn_install).performClick();
        // A send shows up as a List whose first element is "onlineDial".
        waitUntil(() -> band.received.stream().anyMatch(o -> o instanceof List && "onlineDial".equals(((List<?>) o).get(0))));
        waitUntil(() -> buttonText(list, 0).equals("100%"));
        AppTestSupport.screenshot(market, "dial-ute-market");
        // One sent dial leaves exactly one dial file record.
        assertEquals(1, DbHelper.getInstance().getDailFileList().size());
    }

    @Test
    public void uteDialWhoseDownloadFailsIsReportedAsAFailedSend() {
        connect("UTE");
        // A one-element array lets the anonymous listener change a value captured from this
        // method.
        boolean[] failed = {false};
        UTEWatchFaceCallBack.ICallBack listener = new UTEWatchFaceMarketCallBack() {
            @Override
            public void onSuccess(List<UIFile> beans) {
            }

            @Override
            public void onFail() {
            }

            @Override
            public void prepareSendDialData() {
            }

            // Only onSendFail matters here; the other overrides exist to satisfy the interface.
            @Override
            public void onSendFail() {
                failed[0] = true;
            }
        };
        CallBackManager.getInstance().registerUTEWatchFaceCallBack(listener);
        // downloadWatch is called directly with a missing URL, an empty fourth argument and a
        // progress callback that ignores its value.
        UTEFunctionManager.getInstance().downloadWatch(1, server().getBaseUrl() + "missing/ute_face_1.bin", "ute_face_1.bin", "", percentage -> { });
        until(() -> failed[0]);
        // Unregistering keeps this listener from receiving callbacks in later tests.
        CallBackManager.getInstance().unregisterUTEWatchFaceCallBack(listener);
    }

    @Test
    public void uteCustomDialMakesAPictureWithTheTimeIntoADialAndSendsIt() {
        Band band = connect("UTE");
        band.put("resolutionWidthHeight", "240*280");
        DailMarketActivity market = openMarket();
        idle(2000);
        // The custom entry shows a background grid inside the market screen; picking tile 0 opens
        // CustomDialActivity.
        market.findViewById(R.id.tv_dail_custom).performClick();
        idle(500);
        GridView backgrounds = market.findViewById(R.id.xxListView);
        backgrounds.performItemClick(null, 0, 0);
        CustomDialActivity custom = next(market, CustomDialActivity.class);
        GridView colors = custom.findViewById(R.id.xxListView);
        // Colour item 3 is chosen before syncing; position and id are passed as the same number.
        colors.performItemClick(null, 3, 3);
        custom.findViewById(R.id.tv_sync).performClick();
        waitUntil(() -> band.received.stream().anyMatch(o -> o instanceof List && "onlineDial".equals(((List<?>) o).get(0))));
        AppTestSupport.screenshot(custom, "dial-ute-custom");
        // The last received object is the onlineDial list, and its element 2 holds the encoded
        // image. Native graphics mode lets BitmapFactory decode real pixels from it.
        byte[] sent = (byte[]) ((List<?>) band.received.get(band.received.size() - 1)).get(2);
        Bitmap dial = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // 240 by 280 matches the "240*280" resolution the band reported.
        assertEquals(240, dial.getWidth());
        assertEquals(280, dial.getHeight());
        assertEquals(market.getString(R.string.str_set_dial), ShadowToast.getTextOfLatestToast());
        // With the band gone, sync only says so.
        band.setConnected(false);
        // The wait confirms the app has seen the disconnect, and idle(100) re-arms the click
        // debouncer, before sync is pressed again.
        waitUntil(() -> !HBManager.getInstance().isConnected());
        idle(100);
        custom.findViewById(R.id.tv_sync).performClick();
        assertEquals(market.getString(R.string.str_device_unconnect), ShadowToast.getTextOfLatestToast());
    }

    /** As waitUntil, with the main looper's clock running too (timers and delayed posts). */
    private static void until(BooleanSupplier condition) {
        // Each poll advances the main looper by 10 ms, so delayed posts and timers fire while the
        // condition is checked.
        waitUntil(() -> {
            idle(10);
            return condition.getAsBoolean();
        });
    }

    /** A dial tile's ID text. */
    private static String text(View tile) {
        return ((TextView) tile.findViewById(R.id.tv_desc)).getText().toString();
    }

    /** The row at an adapter position, laid out at phone size. */
    private static View row(RecyclerView list, int position) {
        // The list is measured at 1080 by 1920 exactly and then laid out on every call.
        // findViewHolderForAdapterPosition only finds holders that layout has bound, and a fresh
        // layout reflects adapter changes.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String buttonText(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.btn_install)).getText().toString();
    }

    @Test
    public void qcMarketShowsTheBandsPlatesAndTheServersDialsInstallsAndDeletes() {
        Band band = connect("QC");
        // The band starts with one plate, named "builtin", with its flag false.
        band.put("plates", Arrays.asList(new PlateEntity("builtin", false)));
        DailMarketActivity market = openMarket();
        RecyclerView list = market.findViewById(R.id.recyclerView);
        // My watch faces, builtin, Watch face settings, qc_dial_01..03
        until(() -> list.getAdapter().getItemCount() == 6);
        // Row 4 is the second server dial, counting from 0 in the order listed above.
        row(list, 4).findViewById(R.id.btn_install).performClick();
        // 50% is observed while the install is still in progress.
        until(() -> buttonText(list, 4).equals("50%"));
        // The installed plate is added as a row above the server dials. That makes 7 rows and
        // shifts the second server dial from row 4 to row 5.
        until(() -> list.getAdapter().getItemCount() == 7);
        AppTestSupport.screenshot(market, "dial-qc-market");
        // The band's plate list now holds builtin and then the installed dial.
        assertEquals("qc_dial_02", ((List<PlateEntity>) band.settings.get("plates")).get(1).mPlateName);
        idle(600);
        assertEquals("Installed", buttonText(list, 5));
        // Installing an installed dial again does nothing.
        row(list, 5).findViewById(R.id.btn_install).performClick();
        idle(1000);
        assertEquals("Installed", buttonText(list, 5));
        // A second install leaves two plates on the band.
        assertEquals(2, ((List<?>) band.settings.get("plates")).size());
        // Row 2 is the newly installed plate, placed after builtin. Deleting it brings the list
        // back to 6 rows and the band back to one plate.
        android.widget.ImageView delete = row(list, 2).findViewById(R.id.view_delete);
        assertTrue(delete.isShown() && delete.getDrawable() != null);  // a control that shows
        delete.performClick();
        until(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(1, ((List<?>) band.settings.get("plates")).size());
    }

    @Test
    public void localDialsSwitchTheBandsFaceAndTheLayoutEditorOpensWithAnIntItem() throws Exception {
        Band band = connect("MOY");
        // A face downloaded from the market before: its file and its row.
        File bin = RuntimeEnvironment.getApplication().getExternalFilesDir("bin");
        // 9000 zero bytes stand for the face file in the external "bin" directory; face 104 gets a
        // record but no file.
        Files.write(new File(bin, "moy_face_103.bin").toPath(), new byte[9000]);
        DbHelper.getInstance().savePreview("moy_face_103.bin", server().getBaseUrl() + "files/preview.png", 103, "MOY");
        DbHelper.getInstance().savePreview("moy_face_104.bin", server().getBaseUrl() + "files/preview.png", 104, "MOY");
        // Nothing in the app opens DailMarketFragment: it is shown here in the dial screen.
        DailMarketActivity market = openMarket();
        market.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new DailMarketFragment()).commitNow();
        market.findViewById(R.id.tv_local_dail).performClick();
        GridView grid = market.findViewById(R.id.xxListView);
        // Tile 0 is built with no view to recycle; its ID text reads ID-103.
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("ID-103", text(tile));
        tile.findViewById(R.id.btn_install).performClick();
        // while it installs, a tile that scrolls to the other face shows that face
        assertEquals(text(grid.getAdapter().getView(1, null, grid)), text(grid.getAdapter().getView(1, tile, grid)));
        // The settings value is compared through Integer.valueOf because it is held as an object.
        until(() -> Integer.valueOf(103).equals(band.settings.get("watchFace")));

        // Launched as the app's toTargetActivity would, with an int "item".
        Intent intent = new Intent(market, DailEditActivity.class).putExtra("item", 2);
        DailEditActivity edit = Robolectric.buildActivity(DailEditActivity.class, intent).setup().get();
        edit.findViewById(R.id.iv_orange).performClick();
        idle(100);
        TextView date = edit.findViewById(R.id.tv_date);
        // Tapping the orange swatch recolours the date text to color_orange.
        assertEquals(edit.getColor(R.color.color_orange), date.getCurrentTextColor());
        edit.findViewById(R.id.view_time).performClick();
        // The time view opens a dialog whose list gives the positions; the choice is copied into
        // tv_time_position.
        ListView positions = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        positions.performItemClick(null, 1, 1);
        assertEquals(positions.getAdapter().getItem(1), ((TextView) edit.findViewById(R.id.tv_time_position)).getText().toString());
    }
}
