package com.valneza.herobyfit.dial;

import static com.valneza.herobyfit.AppTestSupport.bindAndConnect;
import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.AppTestSupport.server;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltenex.ble.conn.bean.CRPCustomizeWatchFaceInfo;
import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.greendao.DbHelper;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.ui.activity.DailMarketActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import standin.Band;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceJobsTest {

    /** Binds and connects a band of the maker and lets its first sync end. */
    private static Band connect(String company) {
        server();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        AppLocalData.getInstance().setAgreed(true);
        AppLocalData.getInstance().setFirstInstallApp(false);
        Band band = bindAndConnect(company);
        idle(5000);
        return band;
    }

    /** Opens the dial screen from the Device tab. */
    private static DailMarketActivity openMarket() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_device_page).performClick();
        idle(500);
        main.findViewById(R.id.item_watchface_setting).performClick();
        return next(main, DailMarketActivity.class);
    }

    @Test
    public void moyMarketListsTheStoreAndInstallsADialWithProgress() {
        System.setProperty("standin.moyWatchFaceBase", server().getBaseUrl() + "files/");
        Band band = connect("MOY");
        band.put("supportWatchFace", Arrays.asList(1));
        DailMarketActivity market = openMarket();
        RecyclerView list = market.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        AppTestSupport.screenshot(market, "dial-moy-market");
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).findViewById(R.id.btn_install).performClick();
        waitUntil(() -> band.received.stream().anyMatch(o -> o instanceof CRPCustomizeWatchFaceInfo));
        assertEquals(102, band.settings.get("watchFace"));
        assertEquals(1, DbHelper.getInstance().getDailFileList().size());
    }
}
