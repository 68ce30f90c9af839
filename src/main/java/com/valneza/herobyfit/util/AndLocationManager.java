package com.valneza.herobyfit.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.valneza.herobyfit.sdk.HBManager;

import java.util.List;

/**
 * The platform's last known position (no AMap), and the place name for it.
 */
public class AndLocationManager {

    /**
     * The newest last-known fix over all providers, or null when there is none or location
     * permission is missing.
     */
    public static Location getLocation() {
        Context context = HBManager.getInstance().getApplication();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            LogUtil.e("AndLocationManager.getLocation: " + e.getMessage());
        }
        return best;
    }

    /**
     * The most specific place name of the last known fix (district, city, province, then
     * country), or an empty string when it is unknown.
     */
    public static String getLastAddress() {
        Location location = getLocation();
        if (location == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            Geocoder geocoder = new Geocoder(HBManager.getInstance().getApplication());
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            Address address = addresses.get(0);
            String[] names = {address.getSubLocality(), address.getLocality(), address.getAdminArea(), address.getCountryName()};
            for (String name : names) {
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        } catch (Exception e) {
            LogUtil.e("AndLocationManager.getLastAddress: " + e.getMessage());
        }
        return "";
    }
}
