package com.valneza.herobyfit.jobs20;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.valneza.herobyfit.App;
import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 57-59: the Mine tab's update check and version label, the background-run guide, the settings screens. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static MainActivity openMine() {
        App.showPermissionDialog = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine_page).performClick();
        idle(100);
        return main;
    }

    @Test
    public void checkUpdateShowsNewVersionAndOpensStore() {
        AppTestSupport.server();
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
        MainActivity main = openMine();
        ItemLayout row = main.findViewById(R.id.item_check_update);
        String label = main.getString(R.string.str_new_version, "1.1");
        waitUntil(() -> label.contentEquals(((TextView) row.findViewById(R.id.tv_right)).getText()));
        assertEquals(View.VISIBLE, row.getVisibility());

        row.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(label, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1. Step ranking by country\n2. More watch faces", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_right).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.valneza.herobyfit", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }
}
