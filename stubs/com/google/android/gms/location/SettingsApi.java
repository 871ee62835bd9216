/*
 * Stand-in for Google Play services' SettingsApi: the settings suit a request when its provider is
 * enabled; otherwise the user can resolve it in the system location settings, unless the device has
 * no such provider at all.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {
    /**
     * Answers at once from the local LocationManager, whereas Google Play services works the
     * result out asynchronously and offers its own dialog as the resolution.
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
            LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationRequest locationRequest : request.requests) {
            if (!manager.getAllProviders().contains(locationRequest.provider())) {
                return new PendingResult<>(new LocationSettingsResult(
                        new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
            }
            if (!manager.isProviderEnabled(locationRequest.provider())) {
                PendingIntent resolution = PendingIntent.getActivity(client.context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return new PendingResult<>(new LocationSettingsResult(
                        new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, resolution)));
            }
        }
        return new PendingResult<>(new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS)));
    }
}
