/*
 * Drives ConfigRegistry.get through the two handlers that store configuration:
 * UnsecuredResponseHandler for the FI configuration and UserConfigurationResponseHandler for the
 * user's. One test walks an empty store, a first response, a replacing response and then a user
 * response. After each step it asserts which sections read as enabled. reply wraps JSON text as a
 * successful server response.
 */
package app.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.banking.bankinglibrary.model.JSON.fiConfiguration.DemoConfiguration;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration;
import com.banking.bankinglibrary.model.JSON.userConfiguration.ProfileStatus;
import com.banking.bankinglibrary.model.JSON.userConfiguration.ProfileStatusConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.ServiceLocator;
import app.network.ServerResponse;
import app.response.UnsecuredResponseHandler;
import app.response.UserConfigurationResponseHandler;

/** ConfigRegistry.get: configuration sections by class, from the FI or the user configuration stored last. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRegistryTest {
    @Test
    public void sectionsComeFromTheConfigurationStoredLast() throws Exception {
        ServiceLocator.getInstance().unsecuredConfig = null; // a new process has read nothing yet
        ConfigStore.unsecuredPreferences.open();
        // Nothing is stored yet, but get still returns a section, with enabled false.
        assertFalse(ConfigRegistry.get(LoginPageConfiguration.class).isEnabled());
        new UnsecuredResponseHandler().parseResponse(reply("{'LoginPageConfiguration': {'enabled': true},"
                + " 'DemoConfiguration': {'enabled': true}}"));
        assertTrue(ConfigRegistry.get(LoginPageConfiguration.class).isEnabled());
        assertTrue(ConfigRegistry.get(DemoConfiguration.class).isEnabled());
        // A section the response leaves out still comes back, with its app ratings off.
        assertFalse(ConfigRegistry.get(FISpecificConfiguration.class).getAppRatings().isEnabled());

        new UnsecuredResponseHandler().parseResponse(reply("{'LoginPageConfiguration': {'enabled': false}}"));
        // The second response replaces the first instead of merging with it: the demo section it
        // omits reads disabled again.
        assertFalse(ConfigRegistry.get(LoginPageConfiguration.class).isEnabled());
        assertFalse(ConfigRegistry.get(DemoConfiguration.class).isEnabled());

        // The user configuration is tied to the current user name, so the name is set before the
        // user response.
        ServiceLocator.getInstance().userName = "carol-key";
        new UserConfigurationResponseHandler().parseResponse(reply("{'navigation': {'items': []},"
                + " 'ProfileStatusConfiguration': {'profileStatuses': [{'type': 'ALTERNATE_CREDENTIAL'}]}}"));
        assertEquals(ProfileStatus.ProfileStatusType.ALTERNATE_CREDENTIAL,
                ConfigRegistry.get(ProfileStatusConfiguration.class).getProfileStatuses().get(0).getType());
    }

    /**
     * Every single quote becomes a double quote so the tests can write JSON inline; payloads
     * therefore cannot hold an apostrophe. getBytes uses the platform charset.
     */
    private static ServerResponse reply(String json) {
        return new ServerResponse(200, "application/json", json.replace('\'', '"').getBytes());
    }
}
