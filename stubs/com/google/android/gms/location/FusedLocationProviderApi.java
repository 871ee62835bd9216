/*
 * Stand-in for Google Play services' FusedLocationProviderApi, over Android's LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    /**
     * The newest fix any provider holds, or null; the client must be connected.
     */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    /**
     * Passes the request's number of fixes to the listener on the main thread, until the request expires.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager manager = manager(client);
        android.location.LocationListener relay = new android.location.LocationListener() {
            int left = request.numUpdates;

            @Override
            public void onLocationChanged(Location location) {
                if (--left <= 0) {
                    manager.removeUpdates(this);
                }
                listener.onLocationChanged(location);
            }
        };
        // Fixes come from the single LocationManager provider the priority picks, with no minimum
        // time or distance, unlike Play services, whose fused provider combines sources and paces
        // fixes by the request's interval.
        manager.requestLocationUpdates(request.provider(), 0L, 0f, relay, Looper.getMainLooper());
        new Handler(Looper.getMainLooper()).postDelayed(() -> manager.removeUpdates(relay), request.expirationDuration);
    }

    private static LocationManager manager(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
    }
}
