/*
 * Checks, under Robolectric, that the Device tab's weather and time rows reach the band. The first
 * test runs each maker in turn. For each one it serves a weather table, grants location, turns GPS
 * on and clicks a row. It then keeps feeding GPS fixes through fix() while polling the band's
 * received list, and checks what DataManager stored, what was pushed and which place the row
 * shows. The PlaceNames shadow, registered through @Config, answers every geocoder lookup. The
 * second test drops the band first and checks that both rows only show the not-connected toast and
 * send nothing.
 */
package com.valneza.herobyfit.bandsettings;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.waitUntil;
import static com.valneza.herobyfit.bandsettings.BandScreens.band;
import static com.valneza.herobyfit.bandsettings.BandScreens.click;
import static com.valneza.herobyfit.bandsettings.BandScreens.rightText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.Band;

/** Weather (for the phone's place, pushed to the band and shown) and the Device-tab time row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherAndTimeTest.PlaceNames.class)
public class WeatherAndTimeTest {

    /**
     * A one-entry JSON array that the test server returns as its weather table; its city "London"
     * is what the first test expects DataManager to keep, and its coordinates lie close to the fix
     * that fix() reports.
     */
    private static final String LONDON = "[{\"longitude\":-0.13,\"latitude\":51.51,\"city\":\"London\",\"temp\":12,"
            + "\"max\":15,\"min\":8,\"tmrMax\":14,\"tmrMin\":7,\"code\":104,\"tmrCode\":100,\"weatherId\":104,\"pm25\":12,\"api\":20}]";

    @Test
    public void weatherAndTimeRowsReachTheBandForEachMaker() {
        // All three makers share one test; each pass finishes its MainActivity and drops its
        // band's link, then waits 2 s, before the next maker's Device tab is built.
        for (String c : new String[]{"MOY", "QC", "UTE"}) {
            MainActivity main = BandScreens.deviceTab(c);
            Band band = band(c);
            // The table is set before the row is clicked, so any weather request that the click
            // starts is answered with this table.
            AppTestSupport.server().setWeatherTable(LONDON);
            LocationManager lm = phoneWithGps();
            // Marks where this pass's traffic starts: the wait needs at least one more item, and
            // the check below reads the item at index before, the first one received after the
            // click.
            int before = band.received.size();
            click(main, R.id.item_weather_forecast);
            // The condition calls fix(lm) on every poll, so a fresh GPS fix goes out each round;
            // fix always returns true, so the && only waits on the band's received count.
            waitUntil(() -> fix(lm) && band.received.size() > before);
            idle(1000);
            assertEquals("London", DataManager.getWeather().getCity());
            // String.valueOf turns whatever object the band received into text, so the check only
            // needs that text to contain "Weather".
            String pushed = String.valueOf(band.received.get(before));
            assertTrue(c + " " + pushed, pushed.contains("Weather"));
            // The GPS fix has no place name, so the row shows the place when the tab is shown again.
            click(main, R.id.tab_home_page);
            click(main, R.id.tab_device_page);
            // The expected text uses PlaceNames's district "Westminster", not the table's
            // "London", so this proves the row's label comes from the geocoder lookup.
            assertEquals(main.getString(R.string.str_now_location, "Westminster"), rightText(main, R.id.item_weather_forecast));
            // 39: the time row sets the band's clock and pushes the weather again.
            band.settings.remove("time");
            int after = band.received.size();
            click(main, R.id.item_smartwatch_time);
            // As with the weather row, a new fix is fed on each poll until the band has received
            // something after the click.
            waitUntil(() -> fix(lm) && band.received.size() > after);
            assertTrue(band.settings.containsKey("time"));
            main.finish();
            // Disconnecting, then idling 2 s, lets the app see the drop before the next maker's
            // band is set up.
            band.setConnected(false);
            idle(2000);
        }
    }

    @Test
    public void rowsWithoutAConnectedBandOnlyShowTheToast() {
        MainActivity main = BandScreens.deviceTab("MOY");
        Band band = band("MOY");
        // The 2 s idle gives the app time to see the drop; the assertion after it makes sure
        // HBManager no longer reports a link before any row is clicked.
        band.setConnected(false);
        idle(2000);
        assertFalse(com.valneza.herobyfit.sdk.HBManager.getInstance().isConnected());
        // With the key gone, its absence after the clicks shows the time row did not set the
        // clock.
        band.settings.remove("time");
        int before = band.received.size();
        click(main, R.id.item_smartwatch_time);
        click(main, R.id.item_weather_forecast);
        // Only the latest toast is read, which is the one from the weather row clicked second; the
        // received count below covers both rows.
        assertEquals(main.getString(R.string.str_device_unconnect), ShadowToast.getTextOfLatestToast());
        assertFalse(band.settings.containsKey("time"));
        assertEquals(before, band.received.size());
    }

    /** The phone's location: permission granted and GPS on. */
    private static LocationManager phoneWithGps() {
        Context app = RuntimeEnvironment.getApplication();
        // Both fine and coarse location are granted on the application's shadow, so location
        // checks in the app pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is switched on; the returned manager is the one that fix() later
        // feeds locations into.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return lm;
    }

    /** A GPS fix near London, as the receiver gives one every so often. */
    private static boolean fix(LocationManager lm) {
        // Latitude 51.5 and longitude -0.12 lie within about 0.01 degrees of the weather table's
        // 51.51, -0.13.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(51.5);
        location.setLongitude(-0.12);
        location.setAccuracy(5);
        // Stamped with the current time, so the fix is as new as each poll that sends it.
        location.setTime(System.currentTimeMillis());
        // The shadow delivers the location to whatever listeners the app has registered on this
        // manager.
        shadowOf(lm).simulateLocation(location);
        return true;
    }

    /** The platform geocoder's answer for any place: its district. */
    @Implements(Geocoder.class)
    public static class PlaceNames {
        /**
         * Reports a geocoder as available, so code that checks isPresent() first goes on to look
         * up the place.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.UK);
            address.setSubLocality("Westminster");
            return Collections.singletonList(address);
        }
    }
}
