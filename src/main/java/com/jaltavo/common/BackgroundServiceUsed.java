package com.jaltavo.common;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import java.util.List;
import java.util.Locale;

/**
 * Fills the place fields from the newest last known location and the Geocoder's first address
 * for it. Each field stays "" until known.
 */
public class BackgroundServiceUsed extends Service {

    public static String loc_lat = "", loc_long = "", countryName = "", state = "";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Location location = null;
        try {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // No location permission: the fields stay as they are.
        }
        if (location != null) {
            loc_lat = String.valueOf(location.getLatitude());
            loc_long = String.valueOf(location.getLongitude());
            try {
                List<Address> addresses = new Geocoder(this, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    if (address.getCountryName() != null) countryName = address.getCountryName();
                    if (address.getAdminArea() != null) state = address.getAdminArea();
                }
            } catch (Exception e) {
                // No geocoder backend or no network: country and state stay as they are.
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
