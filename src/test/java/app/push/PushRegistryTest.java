/*
 * Drives PushRegistry and the NSCoordinator singleton against the bank server. It covers token
 * registration, creating and updating a push destination, converting an alert id, failed updates
 * and disabled push. Per-user alert prefs hang off ServiceLocator's userName, and app-wide values
 * live in the package-named SharedPreferences. The test registers itself on the event bus to
 * collect CreateDestinationSuccessEvent posts. Coordinator work runs on its executor, so each test
 * calls drain() before it checks results, and runs the main looper for token callbacks.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.notifications.ns.NSCoordinator;
import com.banking.bankinglibrary.notifications.ns.NSEventEnum;
import com.banking.bankinglibrary.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.ServiceLocator;
import app.notifications.events.CreateDestinationSuccessEvent;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class PushRegistryTest {
    /**
     * Copy-on-write, so the subscriber can add to it while the test reads it, with no locking.
     */
    private final List<CreateDestinationSuccessEvent> events = new CopyOnWriteArrayList<>();
    private BankServer server;
    private SharedPreferences appPrefs;

    /**
     * Both create and update replies come in as this event type; the type field tells them apart.
     */
    @Subscribe
    public void on(CreateDestinationSuccessEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown.
        server = BankServer.start();
        // Mode 0 is private mode; PushRegistry keeps the token, sync timestamp and legacy alert
        // keys in this file.
        appPrefs = Utils.context.getSharedPreferences(Utils.context.getPackageName(), 0);
        // Alert prefs are per user, and getAlertPrefs returns null for an empty user name, so
        // every test starts with a named user.
        ServiceLocator.getInstance().userName = "alice";
        // The coordinator is a process-wide singleton, so pending work left by an earlier test is
        // cleared here.
        NSCoordinator.getInstance().pending.clear();
        Utils.getEventBus().register(this);
    }

    @After
    public void tearDown() {
        // Tests also reset the isDemoUser flag and stop the server here, so state does not reach
        // the next test.
        Utils.getEventBus().unregister(this);
        Utils.isDemoUser = false;
        server.stop();
    }

    /** Waits until the coordinator has run every task queued so far. */
    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        NSCoordinator.getInstance().executor.execute(done::countDown);
        // A task that never runs fails the test after 10 s instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void registrationStoresTokenThenSyncCreatesAndUpdatesDestination() throws Exception {
        List<Object> calls = new CopyOnWriteArrayList<>();
        // The callback gets the token task's result; running the main looper below delivers it.
        PushRegistry.registerToken(Utils.context, task -> calls.add(task.getResult()));
        shadowOf(Looper.getMainLooper()).idle();
        String token = NSCoordinator.getPushToken();
        assertNotNull(token);
        assertEquals(List.of(token), calls);
        // Registration also creates the bank_alerts notification channel.
        assertNotNull(Utils.context.getSystemService(NotificationManager.class).getNotificationChannel("bank_alerts"));

        // It returns true only when a token is stored. The destination request itself runs on the
        // coordinator, hence drain().
        assertTrue(PushRegistry.syncAlertTimestamp());
        drain();
        String id = PushRegistry.getDestinationId();
        assertTrue(id, id.startsWith("D"));
        // A newly created destination is marked with KEY_FCM_DESTINATION_NEW = true.
        assertTrue(PushRegistry.getAlertPrefs().prefs.getBoolean("KEY_FCM_DESTINATION_NEW", false));
        assertEquals(NSEventEnum.CREATE_DESTINATION, events.get(0).type);
        assertEquals(token, events.get(0).destination.token);

        // A new token reaches the same destination; a stored token is not asked for again.
        appPrefs.edit().putString("KEY_FCM_TOKEN", "token-2").commit();
        // A token is already stored, so registerToken must not fetch one again. The size check
        // below shows the callback is not called a second time.
        PushRegistry.registerToken(Utils.context, task -> calls.add(task.getResult()));
        // A destination id is stored now, so this sync updates that destination rather than
        // creating one. The NEW flag goes back to false, and the event carries token-2 with the
        // same id.
        assertTrue(PushRegistry.syncAlertTimestamp());
        drain();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        assertEquals(id, PushRegistry.getDestinationId());
        assertFalse(PushRegistry.getAlertPrefs().prefs.getBoolean("KEY_FCM_DESTINATION_NEW", true));
        assertEquals(NSEventEnum.UPDATE_DESTINATION, events.get(1).type);
        assertEquals("token-2", events.get(1).destination.token);
        assertEquals(id, events.get(1).destination.id);
    }

    @Test
    public void alertIdConvertsBeforeStoredDestinationAndLegacyKeysGo() throws Exception {
        // The order of setup matters. A stored destination D-old and a user alert id A77 exist,
        // and legacy keys sit in the app prefs.
        PushRegistry.saveDestination("D-old", false, 1L);
        PushRegistry.getAlertPrefs().putString("KEY_USER_ALERT_ID", "A77");
        appPrefs.edit().putString("KEY_ALERT_ID", "x").putString("KEY_ALERT_VERSION", "1").commit();
        // A demo user sends the demo_user_push_destination string as the token instead of the
        // device token passed in.
        Utils.isDemoUser = true;

        // With an alert id present, the conversion runs first. It clears the alert id and the
        // legacy keys and creates a new destination in place of D-old. Its timestamp, 1234, is
        // saved both as the sync time and as KEY_FCM_UPDATED.
        PushRegistry.updateAlert(1234L, Utils.context, "device-token");
        drain();
        assertEquals(1234L, appPrefs.getLong("KEY_PN_SYNC_TIMESTAMP", 0));
        assertFalse(appPrefs.contains("KEY_ALERT_ID") || appPrefs.contains("KEY_ALERT_VERSION"));
        assertEquals("", PushRegistry.getAlertId());
        assertNotEquals("D-old", PushRegistry.getDestinationId());
        assertEquals(events.get(0).destination.id, PushRegistry.getDestinationId());
        assertEquals(NSEventEnum.CREATE_DESTINATION, events.get(0).type);
        assertEquals(Utils.getString(R.string.demo_user_push_destination), events.get(0).destination.token);
        assertEquals(1234L, PushRegistry.getAlertPrefs().prefs.getLong("KEY_FCM_UPDATED", 0));
    }

    @Test
    public void failedUpdateIsKeptPendingAndNothingSaved() throws Exception {
        // A D404 destination with update time 1; the update sent for it fails.
        PushRegistry.saveDestination("D404", false, 1L);
        PushRegistry.updateAlert(5L, Utils.context, "device-token");
        drain();
        // The failed request stays in the coordinator's pending map under UPDATE for a later
        // retry. The id and the time stay as they were, and no event is posted.
        assertTrue(NSCoordinator.getInstance().pending.containsKey(NSCoordinator.NSEnum.UPDATE));
        assertEquals("D404", PushRegistry.getDestinationId());
        assertEquals(1L, PushRegistry.getAlertPrefs().prefs.getLong("KEY_FCM_UPDATED", 0));
        assertTrue(events.isEmpty());
    }

    @Test
    public void destinationGettersAndEmptyUser() {
        // ID_NOT_SET is the marker for no destination, so saving it reports false.
        assertFalse(PushRegistry.saveDestination("ID_NOT_SET", true, 1L));
        // An empty stored id counts as unset. clearPendingKeys reports true when it removes it,
        // and after that the destination no longer reads as unset.
        PushRegistry.getAlertPrefs().putString("KEY_FCM_DEST_ID", "");
        assertTrue(PushRegistry.isDestinationUnset());
        assertFalse(PushRegistry.hasDestinationId());
        assertTrue(PushRegistry.clearPendingKeys());
        assertFalse(PushRegistry.isDestinationUnset());
        assertFalse(PushRegistry.syncAlertTimestamp()); // no token stored

        // With no user name every getter falls back: no prefs, an empty alert id and ID_NOT_SET.
        // Every write reports false.
        ServiceLocator.getInstance().userName = "";
        assertNull(PushRegistry.getAlertPrefs());
        assertEquals("", PushRegistry.getAlertId());
        assertEquals("ID_NOT_SET", PushRegistry.getDestinationId());
        assertFalse(PushRegistry.isDestinationUnset());
        assertFalse(PushRegistry.clearPendingKeys());
        assertFalse(PushRegistry.saveDestination("D1", true, 1L));
    }

    @Test
    public void pushDisabledDoesNothing() throws Exception {
        Context real = Utils.context;
        Resources base = real.getResources();
        // It answers false for push_enabled only and passes every other boolean to the real
        // resources.
        Resources off = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public boolean getBoolean(int id) {
                return id != R.bool.push_enabled && super.getBoolean(id);
            }
        };
        // PushRegistry reads the push_enabled flag through Utils.context, so swapping the context
        // turns push off even though registerToken is handed the real context.
        Utils.context = new ContextWrapper(real) {
            @Override
            public Resources getResources() {
                return off;
            }
        };
        try {
            PushRegistry.registerToken(real, task -> { });
            // With push off, a stored token still does not lead to a sync or a saved destination.
            appPrefs.edit().putString("KEY_FCM_TOKEN", "token").commit();
            assertFalse(PushRegistry.syncAlertTimestamp());
            assertFalse(PushRegistry.saveDestination("D1", true, 1L));
            drain();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // It is restored in finally so later tests see the real resources even if an assertion
            // fails.
            Utils.context = real;
        }
        // Nothing ran: no channel was made, the token written above is untouched, and no sync time
        // or destination was stored.
        assertNull(real.getSystemService(NotificationManager.class).getNotificationChannel("bank_alerts"));
        assertEquals("token", NSCoordinator.getPushToken());
        assertFalse(appPrefs.contains("KEY_PN_SYNC_TIMESTAMP"));
        assertEquals("ID_NOT_SET", PushRegistry.getDestinationId());
    }
}
