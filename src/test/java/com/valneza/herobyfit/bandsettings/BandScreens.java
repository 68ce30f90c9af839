package com.valneza.herobyfit.bandsettings;

import static com.valneza.herobyfit.AppTestSupport.idle;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.base.TitleActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.Band;

/** Shared steps of the band-settings tests: a band of a maker bound and connected, Main open on the Device tab. */
final class BandScreens {

    private BandScreens() {
    }

    /** Binds and connects a band of the maker, lets its first sync end, and opens Main on the Device tab. */
    static MainActivity deviceTab(String company) {
        AppTestSupport.server();
        // Picasso's provider, which the merged manifest declares.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        AppLocalData.getInstance().setAgreed(true);
        AppLocalData.getInstance().setFirstInstallApp(false);
        AppTestSupport.bindAndConnect(company);
        idle(5000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        main.findViewById(R.id.tab_device_page).performClick();
        idle(500);
        return main;
    }

    static Band band(String company) {
        for (Band b : Band.inRange()) if (b.name.startsWith(company)) return b;
        throw new AssertionError(company);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(500);
    }

    /** Flips the switch inside a switch row as a finger does (pressed). */
    static void toggle(Activity activity, int rowId) {
        CompoundButton sw = activity.findViewById(rowId).findViewById(R.id.sw_selector);
        sw.setPressed(true);
        sw.performClick();
        sw.setPressed(false);
        idle(500);
    }

    /** Turns the latest picker dialog's wheels to the positions (left/right, or the one wheel) and confirms. */
    static void pick(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] ids = positions.length == 2 ? new int[]{R.id.np_left, R.id.np_right} : new int[]{R.id.np_value};
        for (int i = 0; i < ids.length; i++) ((NumberPicker) dialog.findViewById(ids[i])).setValue(positions[i]);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle(500);
    }

    /** Presses the right-hand button of the latest common dialog. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle(500);
    }

    /** Presses save in the title bar and lets the send and the band's answer run. */
    static void save(TitleActivity activity) {
        activity.titleLayout.performClick();
        idle(3000);
    }

    static boolean finished(Activity activity) {
        return activity.isFinishing();
    }

    /** A setting the band holds, as JSON, to read the fields of its SDK's bean. */
    static JsonElement setting(Band band, String name) {
        return new Gson().toJsonTree(band.settings.get(name));
    }

    static String rightText(Activity activity, int rowId) {
        return ((android.widget.TextView) activity.findViewById(rowId).findViewById(R.id.tv_right)).getText().toString();
    }
}
