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
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

import standin.Band;

/** Job 41 (weather for the phone's place, pushed to the band and shown) and job 39's Device-tab time row. */
@RunWith(RobolectricTestRunner.class)
public class WeatherAndTimeTest {

    private static final String LONDON = "[{\"longitude\":-0.13,\"latitude\":51.51,\"city\":\"London\",\"temp\":12,"
            + "\"max\":15,\"min\":8,\"tmrMax\":14,\"tmrMin\":7,\"code\":4,\"tmrCode\":1,\"weatherId\":4,\"pm25\":12,\"api\":20}]";

    @Test
    public void weatherAndTimeRowsReachTheBandForEachMaker() {
        for (String c : new String[]{"MOY", "QC", "UTE"}) {
            MainActivity main = BandScreens.deviceTab(c);
            Band band = band(c);
            AppTestSupport.server().setWeatherTable(LONDON);
            phoneAt(51.5, -0.12, "Westminster");
            int before = band.received.size();
            try { java.lang.reflect.Field f = com.valneza.herobyfit.map.LocationUtil.class.getDeclaredField("mAMapLocationClient"); f.setAccessible(true);
            ((com.amap.api.location.AMapLocationClient) f.get(com.valneza.herobyfit.map.LocationUtil.getInstance())).setLocationListener(l -> System.out.println("DBG fix " + l.getErrorCode() + " " + l.getErrorInfo() + " " + l.getLocationDetail() + " " + l.getLatitude()));
            } catch (Exception e) { throw new RuntimeException(e); }
            click(main, R.id.item_weather_forecast);
            for (int i = 0; i < 20; i++) { idle(1000); phoneAt(51.5, -0.12, "Westminster"); try { Thread.sleep(300); } catch (Exception e) { } }
            waitUntil(() -> band.received.size() > before);
            idle(1000);
            assertEquals("London", DataManager.getWeather().getCity());
            assertTrue(c + " " + band.received, band.received.get(before).getClass().getSimpleName().contains("Weather"));
            assertTrue(rightText(main, R.id.item_weather_forecast).contains("Westminster"));
            // 39: the time row sets the band's clock and fetches the weather again.
            band.settings.remove("time");
            int after = band.received.size();
            click(main, R.id.item_smartwatch_time);
            waitUntil(() -> band.received.size() > after);
            assertTrue(band.settings.containsKey("time"));
            main.finish();
            band.setConnected(false);
            idle(2000);
        }
    }

    @Test
    public void rowsWithoutAConnectedBandOnlyShowTheToast() {
        MainActivity main = BandScreens.deviceTab("MOY");
        Band band = band("MOY");
        band.setConnected(false);
        idle(2000);
        assertFalse(com.valneza.herobyfit.sdk.HBManager.getInstance().isConnected());
        band.settings.remove("time");
        int before = band.received.size();
        click(main, R.id.item_smartwatch_time);
        click(main, R.id.item_weather_forecast);
        assertEquals(main.getString(R.string.str_device_unconnect), ShadowToast.getTextOfLatestToast());
        assertFalse(band.settings.containsKey("time"));
        assertEquals(before, band.received.size());
    }

    /** The phone's place as Android reports it: permission granted, providers on, a fix, and its address. */
    private static void phoneAt(double lat, double lon, String district) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(p, true);
        }
        shadowOf(lm).simulateLocation(location);
        Address address = new Address(Locale.UK);
        address.setSubLocality(district);
        address.setLatitude(lat);
        address.setLongitude(lon);
        shadowOf(new android.location.Geocoder(app)).setFromLocation(Collections.singletonList(address));
    }
}
