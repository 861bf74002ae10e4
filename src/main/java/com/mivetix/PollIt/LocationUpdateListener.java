package com.mivetix.PollIt;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.List;
import java.util.Locale;

// Listener that performs reverse geolocation when the location of
// the user is updated and stores the resulting place name
class LocationUpdateListener implements LocationListener {
    final ScreenSlidePagerActivity activity;

    LocationUpdateListener(ScreenSlidePagerActivity screenSlidePagerActivity) {
        activity = screenSlidePagerActivity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The coordinates are cached before geocoding, so they are kept even if the lookup throws.
        UiUtils.lastLatitude = location.getLatitude();
        UiUtils.lastLongitude = location.getLongitude();
        try {
            // retrieve our address from our latitude and longitude coordinates
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            // The geocoder lookup blocks and may throw. Any failure leaves lastPlaceName at its
            // previous value.
            List addresses = geocoder.getFromLocation(UiUtils.lastLatitude, UiUtils.lastLongitude, 1);

            // build our address string from address data
            if (!addresses.isEmpty()) {
                String adminArea = ((Address)addresses.get(0)).getAdminArea();
                // For example, locality Austin and admin area Texas give "Austin, Texas, United
                // States". Without an admin area the result is "Austin, United States".
                UiUtils.lastPlaceName = ((Address)addresses.get(0)).getLocality() + ((adminArea != null) ? ", " + adminArea : "") + ", " + ((Address)addresses.get(0)).getCountryName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override public void onProviderEnabled(String provider) {}

    @Override public void onProviderDisabled(String provider) {}
}
