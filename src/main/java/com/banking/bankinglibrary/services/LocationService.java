/*
 * A started, unbindable service that owns one LocationUpdater per start, registered as its
 * listener: the updater reports back through deliverLocation or reportError. Both paths call
 * cleanUp first, then send or show their result and stop the service. cleanUp relies on
 * onStartCommand having created the updater.
 */
package com.banking.bankinglibrary.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.banking.LocationUpdater;
import app.core.ServiceLocator;

import com.banking.bankinglibrary.activities.fragment.LocationFragment;

import listeners.LocationHost;

/**
 * Finds the device's location once and broadcasts it (action ACTION_LOCATION, extras latitude and
 * longitude) or an error (extras errorCode and errorMessage), then stops.
 */
public class LocationService extends Service implements LocationHost {
    public static final String ACTION_LOCATION = "com.banking.bankinglibrary.LOCATION";
    public static final int ERROR_LOCATION_NOT_AVAILABLE = 1001;

    public boolean connected;
    public LocationUpdater locationUpdater;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start builds a new updater, replacing any previous one, and START_NOT_STICKY keeps
        // Android from restarting the service after it is killed.
        locationUpdater = new LocationUpdater(this);
        locationUpdater.listener = this;
        locationUpdater.apiClient.connect();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void deliverLocation(double latitude, double longitude) {
        // Cleaning up first cancels the timeout timer and drops the listener, so no later report
        // can follow the location sent here.
        cleanUp();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_LOCATION)
                .putExtra("latitude", latitude).putExtra("longitude", longitude));
        stopSelf();
    }

    /**
     * Shows the error on the location screen when one is on show, else broadcasts it.
     */
    public void reportError(String message, String title) {
        cleanUp();
        LocationFragment fragment = (LocationFragment) ServiceLocator.getInstance().fragmentRef;
        if (fragment != null) {
            fragment.showError(message, title);
        } else {
            // Receivers tell errors from locations by the errorCode extra on the same action.
            broadcastError(ERROR_LOCATION_NOT_AVAILABLE, message);
        }
        stopSelf();
    }

    public void broadcastError(int code, String message) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_LOCATION)
                .putExtra("errorCode", code).putExtra("errorMessage", message));
    }

    /**
     * Stops waiting: no timeout and no further reports reach this service.
     */
    public void cleanUp() {
        if (locationUpdater.timeoutTimer != null) {
            locationUpdater.timeoutTimer.cancel();
            locationUpdater.timeoutTimer = null;
        }
        locationUpdater.listener = null;
        connected = false;
    }
}
