/*
 * Tests LocationService and its LocationUpdater under Robolectric, with the shadow LocationManager
 * acting as the device. Every outcome reaches the test as a local broadcast on ACTION_LOCATION,
 * gathered in reports, so each check asserts exactly one location or one error. start runs the
 * service as the system would. unconnected builds one whose client never connected, so the updater
 * callbacks can be driven by hand.
 */
package app.banking;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.banking.bankinglibrary.AppStart;
import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LocationActivity;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.fragment.LocationFragment;
import com.banking.bankinglibrary.services.LocationService;
import com.google.android.gms.common.ConnectionResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.core.ServiceLocator;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdaterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system LocationManager: through it the tests switch providers and location on
     * or off, set the last known fix and push new fixes.
     */
    private final ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    private final List<Intent> reports = new ArrayList<>();
    /**
     * Holds every service from start, so tearDown can cancel timers that are still pending.
     */
    private final List<LocationService> started = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reports.add(intent);
        }
    };

    @Before
    public void setUp() {
        // With no fragment registered, the service has no screen to ask, and the error-broadcast
        // tests rely on that.
        ServiceLocator.getInstance().fragmentRef = null;
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        device.setProviderEnabled(GPS_PROVIDER, true);
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(LocationService.ACTION_LOCATION));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        for (LocationService service : started) {
            // The timer is null once a fix or a timeout has ended the wait. One still set is
            // cancelled so it cannot report into a later test.
            if (service.locationUpdater.timeoutTimer != null) {
                service.locationUpdater.timeoutTimer.cancel();
            }
        }
    }

    /** Starts LocationService as the system does and lets the main looper run (connect, settings check, request). */
    private LocationService start() {
        // startCommand with flags 0 and start id 1 delivers the start as the system would.
        LocationService service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1).get();
        started.add(service);
        return service;
    }

    /** A LocationService whose client is not connected, as when Play services fail or drop the connection. */
    private LocationService unconnected() {
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        service.locationUpdater = new LocationUpdater(service);
        // The service listens to its own updater, so callbacks end in broadcasts just as in a
        // started service.
        service.locationUpdater.listener = service;
        return service;
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private void assertLocation(double latitude, double longitude) {
        assertEquals(1, reports.size());
        // Missing extras read as 0; the coordinates must match within 1e-9 degrees.
        assertEquals(latitude, reports.get(0).getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(longitude, reports.get(0).getDoubleExtra("longitude", 0), 1e-9);
    }

    private void assertError(int code) {
        assertEquals(1, reports.size());
        // A missing errorCode reads 0, so the check fails unless a code was sent. Every error
        // carries the same not-available message.
        assertEquals(code, reports.get(0).getIntExtra("errorCode", 0));
        assertEquals(app.getString(R.string.AlertMessage_Locator_LocationNotAvailable),
                reports.get(0).getStringExtra("errorMessage"));
    }

    @Test
    public void deviceFixReachesService() {
        LocationService service = start();
        assertTrue(service.connected);
        device.simulateLocation(fix(40.7128, -74.0060));
        // Idling the main looper lets the pushed fix be delivered before the checks.
        ShadowLooper.idleMainLooper();
        assertLocation(40.7128, -74.0060);
        // The fix has also ended the wait: the timer is cleared and the service stops itself.
        assertNull(service.locationUpdater.timeoutTimer);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void noFixIn30sReportsTimeout() throws Exception {
        LocationService service = start();
        // In simulated time, 29 s bring nothing; 31 s in all pass the 30 s limit and bring the
        // timeout error.
        AppStart.pass(null, 29000);
        assertTrue(reports.isEmpty());
        AppStart.pass(null, 2000);
        assertError(LocationService.ERROR_LOCATION_NOT_AVAILABLE);
        assertNull(service.locationUpdater.timeoutTimer);
    }

    @Test
    public void locationOffWithoutScreenBroadcastsError() {
        device.setLocationEnabled(false);
        LocationService service = start();
        // No screen is registered, so the service broadcasts this code itself, stops, and leaves
        // no listener on the device.
        assertError(1002);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(device.getLocationUpdateListeners().isEmpty());
    }

    /**
     * Locations opened from the login screen: the device's fix reaches the service. With location off the
     * screen sends the user to the settings, and back there the fix comes.
     */
    @Test
    public void locationOffWithScreenAsksUserThenLocates() throws Exception {
        BankServer server = BankServer.start();
        try {
            // The login screen is reached within 4 s of simulated time while the server runs.
            LoginActivity login = (LoginActivity) AppStart.run(4000);
            login.getLocationsButton().performClick();
            Activity locations = AppStart.pass(login, 300);
            assertEquals(LocationActivity.class, locations.getClass());
            device.simulateLocation(fix(40.7128, -74.0060));
            AppStart.pass(locations, 300);
            assertLocation(40.7128, -74.0060);
        } finally {
            server.stop();
        }
        reports.clear();
        device.setLocationEnabled(false);
        ActivityController<LocationActivity> screen = Robolectric.buildActivity(LocationActivity.class).setup();
        Activity activity = screen.get();
        LocationFragment fragment = (LocationFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        // The screen starts LocationService, but Robolectric only records that start, so the test
        // runs one itself below.
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        LocationService service = start();
        // With the screen present, the service hands the problem to the activity as an
        // intent-sender request instead of broadcasting.
        assertEquals(11111, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertTrue(fragment.awaitingResolution);
        // The service stops without any report, and the location settings screen is opened.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(reports.isEmpty());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        device.setLocationEnabled(true);
        // Coming back from the settings with location on clears the waiting flag.
        screen.pause().resume();
        assertFalse(fragment.awaitingResolution);
        AppStart.pass(activity, 300);
        device.simulateLocation(fix(51.5072, -0.1276));
        AppStart.pass(activity, 300);
        assertLocation(51.5072, -0.1276);

        // The settings screen cannot be opened: the screen shows the error.
        device.setLocationEnabled(false);
        // Makes any launch of the intent sender throw.
        shadowOf(activity).setThrowIntentSenderException(true);
        start();
        assertFalse(fragment.awaitingResolution);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.AlertMessage_Locator_LocationNotAvailable),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Still the single earlier fix: this failure shows a dialog and sends no broadcast.
        assertEquals(1, reports.size());
    }

    @Test
    public void settingsThatCannotBeChangedReportError() {
        // Without the GPS provider the settings check cannot pass, so the error is broadcast.
        device.removeProvider(GPS_PROVIDER);
        start();
        assertError(LocationService.ERROR_LOCATION_NOT_AVAILABLE);
    }

    @Test
    public void connectionFailureReportsError() {
        LocationService service = unconnected();
        // Called by hand; the main looper is then idled so the report is delivered.
        service.locationUpdater.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        ShadowLooper.idleMainLooper();
        assertError(LocationService.ERROR_LOCATION_NOT_AVAILABLE);
    }

    @Test
    public void suspensionFallsBackToLastLocation() {
        // The client is not connected, so no last location can be read: the error is reported.
        LocationService service = unconnected();
        service.locationUpdater.onConnectionSuspended(1);
        ShadowLooper.idleMainLooper();
        assertError(LocationService.ERROR_LOCATION_NOT_AVAILABLE);

        reports.clear();
        device.setLastKnownLocation(GPS_PROVIDER, fix(48.8566, 2.3522));
        // A started, connected service can read the last known fix, so the suspension reports that
        // fix instead of an error.
        service = start();
        service.locationUpdater.onConnectionSuspended(1);
        ShadowLooper.idleMainLooper();
        assertLocation(48.8566, 2.3522);
    }
}
