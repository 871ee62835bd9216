/*
 * Exercises ConfigStore against a local BankServer. A login with credentials fetches a per-user
 * configuration, which ConfigStore keeps encrypted in its secure preferences keyed by user.
 * getNavigation then reads it back for whichever user is current in ServiceLocator. A second test
 * checks staleness by comparing the lastTimeStamp preference with a duration from resources.
 */
package app.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.request.beans.ClientCredentialInfoObj;
import com.banking.bankinglibrary.services.NetworkServiceTest;
import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.core.ServiceLocator;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {
    /** Each user's configuration from the bank is kept encrypted under that user and read back as its Navigation. */
    @Test
    public void userConfigurationRoundTripsPerUser() throws Exception {
        ConfigStore.cachedConfig = null; // a new process has read nothing yet
        ConfigStore.secureConfigPreferences.open();
        ServiceLocator locator = ServiceLocator.getInstance();
        // With no current user there is nothing to find.
        locator.userName = null;
        assertFalse(ConfigStore.hasConfig());
        BankServer server = BankServer.start();
        try {
            locator.userName = "alice-key";
            // After a successful login the configuration for the current user key can be read
            // back.
            assertEquals(AppConstants.SUCCESS, credentials("alice"));
            List<String> alice = Arrays.asList("Accounts", "Transfers", "BillPay", "RDC", "Settings", "Locations");
            assertEquals(alice, navigationIds());
            // The stored value under the user key lacks the plain item name, so it is not kept as
            // readable JSON.
            assertFalse(ConfigStore.secureConfigPreferences.getValue("alice-key").contains("Accounts"));

            locator.userName = "bob-key";
            assertEquals(AppConstants.SUCCESS, credentials("bob"));
            assertEquals(Arrays.asList("Accounts", "Transfers", "Settings"), navigationIds());

            ConfigStore.clearSecureConfig();
            assertFalse(ConfigStore.hasConfig());
            // Clearing leaves the current user with no navigation. The first user's configuration
            // still reads back below, so other users' stored entries survive.
            assertTrue(navigationIds().isEmpty());
            locator.userName = "alice-key";
            assertEquals(alice, navigationIds());
        } finally {
            server.stop();
        }
    }

    @Test
    public void configIsStaleWhenNeverLoadedOrOlderThanTheDuration() {
        // Read from resources and used as milliseconds against currentTimeMillis.
        long duration = Long.parseLong(Utils.getString(R.string.stale_config_duration));
        assertTrue(ConfigStore.isConfigStale());
        // The stamp is 60 s inside the window: for a duration D the age is D minus 60000 ms, so
        // the configuration is not stale.
        PreferenceStore.putLong(System.currentTimeMillis() - duration + 60000, "lastTimeStamp");
        assertFalse(ConfigStore.isConfigStale());
        // One millisecond past the window counts as stale.
        PreferenceStore.putLong(System.currentTimeMillis() - duration - 1, "lastTimeStamp");
        assertTrue(ConfigStore.isConfigStale());
    }

    private static int credentials(String user) throws Exception {
        ClientCredentialInfoObj request = new ClientCredentialInfoObj();
        request.setUserName(user);
        request.setPassword("Passw0rd!");
        // arg1 of the message returned by the send helper holds the result code that is compared
        // with AppConstants.SUCCESS.
        return NetworkServiceTest.send(request).arg1;
    }

    private static List<String> navigationIds() {
        // Item ids in navigation order; the expected lists above depend on that order.
        return ConfigStore.getNavigation().items.stream().map(item -> item.id).collect(Collectors.toList());
    }
}
