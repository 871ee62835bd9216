/*
 * Drives a one-shot location request. The constructor builds a Play services client, and
 * onConnected checks the device location settings. The settings callback then either requests one
 * high-accuracy update and starts a 30-second timer, asks the user to change settings, or reports
 * an error. Every callback casts listener to LocationService, so listener must be a
 * LocationService or null. The client must be connected by the caller for onConnected to run.
 */
package app.banking;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.LocationFragment;
import com.banking.bankinglibrary.services.LocationService;
import com.banking.bankinglibrary.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import listeners.FragmentRef;
import listeners.LocationHost;
import app.core.ServiceLocator;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Requests a single location fix through Google Play services and reports the result to the
 * location service.
 */
public final class LocationUpdater
        implements GoogleApiClient.ConnectionCallbacks
        , GoogleApiClient.OnConnectionFailedListener
        , LocationListener
{
    /**
     * Receiver of results. It is never set in this class, and each callback skips reporting while
     * it is null.
     */
    public LocationHost listener;
    public GoogleApiClient apiClient;
    /**
     * Pending 30-second timeout, or null when none is running. Both a location fix and the timeout
     * handler cancel and clear it.
     */
    public Timer timeoutTimer;
    /**
     * Created on the first successful settings check and reused afterwards.
     */
    public LocationTimeoutHandler timeoutHandler;

    public LocationUpdater(final Context context)
    {
        // Registers this object for the connected, suspended and failed callbacks. Only the
        // LocationServices API is added.
        synchronized (this)
        {
            apiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    /**
     * check if location services are enabled
     */
    public void checkLocationSettings()
    {
        // Asks for one high-accuracy fix with a 30-second expiry. The same 30000 ms is used for
        // the timeout timer in SettingsResultCallback.
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setNumUpdates(1);
        request.setExpirationDuration(30000L);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest
                (request);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient,
                builder.build());
        // The settings check is asynchronous. The request is carried into the callback so the same
        // one is used when updates are requested.
        result.setResultCallback(new SettingsResultCallback(request));
    }

    @Override
    public void onConnected(final Bundle bundle)
    {
        // The service is marked connected before the settings check. The check itself runs even
        // when listener is null.
        if (listener != null)
        {
            LocationService service = (LocationService) listener;
            Utils.log();
            service.connected = true;
        }

        // check if location settings is enabled
        checkLocationSettings();
    }

    /**
     * Falls back to the last known location. A missing permission (SecurityException), a
     * disconnected client (IllegalStateException) and the absence of a cached fix all end in the
     * same error report.
     */
    @Override
    public void onConnectionSuspended(final int cause)
    {
        if (listener != null)
        {
            LocationService service = (LocationService) listener;
            Utils.log();
            LocationUpdater updater = service.locationUpdater;
            Location lastLocation;
            try
            {
                // Reads through the service's own updater field rather than this object, so the
                // service's locationUpdater must be non-null here.
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(updater.apiClient);
            }
            catch (SecurityException | IllegalStateException e)
            {
                e.getMessage();
                Utils.log();
                lastLocation = null;
            }

            // A null fix from the API and a caught exception take the same error path.
            if (lastLocation != null)
            {
                service.deliverLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
            }
            else
            {
                service.reportError(Utils.getString(R.string.AlertMessage_Locator_LocationNotAvailable), null);
            }
        }
    }

    @Override
    public void onConnectionFailed(final ConnectionResult result)
    {
        if (listener != null)
        {
            LocationService service = (LocationService) listener;
            Utils.log();
            service.reportError(Utils.getString(R.string.AlertMessage_Locator_LocationNotAvailable), null);
        }
    }

    @Override
    public void onLocationChanged(final Location location)
    {
        // The timeout is cancelled first, so a later timeout does not report an error for a fix
        // that already arrived. The timer is cleared even when no listener is set.
        if (timeoutTimer != null)
        {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        if (listener != null)
        {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LocationService service = (LocationService) listener;
            Utils.log();
            service.deliverLocation(latitude, longitude);
        }
    }

    /**
     * Static, holding its owner only through a weak reference. A collected owner turns the message
     * into a no-op.
     */
    public static final class LocationTimeoutHandler extends Handler
    {

        public final WeakReference<LocationUpdater> ownerRef;

        public LocationTimeoutHandler(final LocationUpdater parentActivity)
        {

            ownerRef = new WeakReference<LocationUpdater>(parentActivity);
        }

        @Override
        public void handleMessage(final Message msg)
        {
            // Only message code 0 is handled; other codes are ignored.
            if (msg.what == 0)
            {
                LocationUpdater owner = ownerRef.get();

                if (owner != null)
                {
                    // Clearing the timer here mirrors onLocationChanged, so timeoutTimer is null
                    // once either path has run.
                    if (owner.timeoutTimer != null)
                    {
                        owner.timeoutTimer.cancel();
                        owner.timeoutTimer = null;
                    }

                    if (owner.listener != null)
                    {
                        LocationService service = (LocationService) owner.listener;
                        Utils.log();
                        service.reportError(Utils.getString(R.string.AlertMessage_Locator_LocationNotAvailable),
                                null);
                    }
                }
            }
        }

    }

    /**
     * Handles the asynchronous settings result for the request it was built with.
     */
    public final class SettingsResultCallback implements ResultCallback<LocationSettingsResult>
    {
        public final WeakReference<LocationUpdater> ownerRef;
        public final LocationRequest request;

        public SettingsResultCallback(final LocationRequest request)
        {
            ownerRef = new WeakReference<LocationUpdater>(LocationUpdater.this);
            this.request = request;
        }

        @Override
        public void onResult(final LocationSettingsResult result)
        {
            LocationUpdater owner = ownerRef.get();

            if (owner != null)
            {
                Status status = result.getStatus();
                // Three branches: SUCCESS starts the update and the timeout, and
                // RESOLUTION_REQUIRED hands the resolution to the fragment's activity. Every other
                // code reports an error.
                switch (status.getStatusCode())
                {
                    case LocationSettingsStatusCodes.SUCCESS:
                        try
                        {
                            // Updates arrive in the owner's onLocationChanged. If this throws
                            // SecurityException, neither the update nor the timer is started, and
                            // only a log call follows.
                            LocationServices.FusedLocationApi.requestLocationUpdates(
                                    owner.apiClient, request, owner);

                            if (owner.timeoutHandler == null)
                            {
                                // Create the handler for location timeout
                                owner.timeoutHandler = new LocationTimeoutHandler(owner);
                            }

                            // Create the timer to put a limit on how long we wait for a location
                            if (owner.timeoutTimer != null)
                            {
                                // Cancelling an existing timer first keeps at most one timeout
                                // pending when settings are checked again.
                                owner.timeoutTimer.cancel();
                            }
                            owner.timeoutTimer = new Timer();
                            TimerTask timeoutTask = new LocationTimeoutTask(owner);

                            // The 30000 ms delay matches the request's expiration duration.
                            owner.timeoutTimer.schedule(timeoutTask, 30000L);
                        }
                        catch (SecurityException e)
                        {
                            e.getMessage();
                            Utils.log();
                        }
                        break;

                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        if (status.hasResolution())
                        {
                            PendingIntent pendingIntent = status.getResolution();
                            if (owner.listener != null)
                            {
                                LocationService service = (LocationService) owner.listener;
                                // The resolution dialog needs an activity, taken from the shared
                                // fragment reference, which is cast to LocationFragment.
                                FragmentRef fragmentRef = ServiceLocator.getInstance().fragmentRef;
                                if (fragmentRef != null)
                                {
                                    // The service is cleaned up before the user is sent to the
                                    // settings dialog. The dialog's outcome returns to that
                                    // activity with request code 11111.
                                    service.cleanUp();
                                    LocationFragment fragment = (LocationFragment) fragmentRef;
                                    try
                                    {
                                        // Ask the user to change the location settings
                                        fragment.getActivity().startIntentSenderForResult(
                                                pendingIntent.getIntentSender(), 11111, null, 0, 0, 0);
                                        // The flag is set only after the intent starts, so a
                                        // SendIntentException leaves it unset and shows an error
                                        // through the fragment instead.
                                        fragment.setAwaitingResolution(true);
                                    }
                                    catch (IntentSender.SendIntentException e)
                                    {
                                        e.getMessage();
                                        Utils.log();
                                        fragment.showError(
                                                Utils.getString(R.string.AlertMessage_Locator_LocationNotAvailable),
                                                null);
                                    }
                                }
                                else
                                {
                                    // Without a fragment there is no activity to show the dialog,
                                    // so the error is broadcast with code 1002.
                                    service.broadcastError(1002,
                                            Utils.getString(R.string.AlertMessage_Locator_LocationNotAvailable));
                                }
                                // The service is stopped in both branches once a listener exists.
                                service.stopSelf();
                            }
                        }
                        else
                        {
                            // A RESOLUTION_REQUIRED status without a resolution is reported like
                            // an unavailable setting.
                            if (owner.listener != null)
                            {
                                ((LocationService) owner.listener).reportError(
                                        Utils.getString(R.string.AlertMessage_Locator_LocationNotAvailable), null);
                            }
                        }
                        break;

                    // SETTINGS_CHANGE_UNAVAILABLE and any code not listed above share this error
                    // report.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    default:
                        if (owner.listener != null)
                        {
                            ((LocationService) owner.listener).reportError(
                                    Utils.getString(R.string.AlertMessage_Locator_LocationNotAvailable), null);
                        }
                        break;
                }

            }
        }

    }
}
