/*
 * Stand-in for Google Play services' LocationServices: fixes come from Android's LocationManager.
 */
package com.google.android.gms.location;

public final class LocationServices {
    /**
     * A plain string here, not a Play services Api object.
     */
    public static final Object API = "LocationServices.API";
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();
}
