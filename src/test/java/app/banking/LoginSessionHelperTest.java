/*
 * Tests how LoginSessionHelper handles per-user secure stores, which SecureSessionStore holds
 * through ComponentRegistry. A user is identified by CredentialStore.encrypt of the name with the
 * device ANDROID_ID, and each user has a preferences file. The first test restores, validates and
 * switches sessions, then shows that a wrong password after a restart wipes that user's data. The
 * second seeds an old-style SecureVault and checks that building the login request migrates its
 * token once and empties it.
 */
package app.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.banking.bankinglibrary.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.intuit.security.VaultUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.CredentialStore;
import security.ComponentRegistry;
import security.SecureSessionStore;
import session.AppSession;
import vault.SecureVault;

@RunWith(RobolectricTestRunner.class)
public class LoginSessionHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String id = CredentialStore.encrypt("bob",
            Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    /**
     * Mode 0 is MODE_PRIVATE; the file name comes from the per-user preferences naming.
     */
    private final SharedPreferences userPrefs = context.getSharedPreferences(Utils.getUserPreferencesName(id), 0);

    /** The consumer key of the login request as it is sent to the bank. */
    private String consumerKey() throws Exception {
        // Serialises the login request with Gson and reads consumerKey. Gson leaves out null
        // fields, so an absent key gives null.
        JsonElement key = new Gson().toJsonTree(LoginSessionHelper.getAuthToken(context, id, "Passw0rd!"))
                .getAsJsonObject().get("consumerKey");
        return key == null ? null : key.getAsString();
    }

    @Test
    public void restoredSessionIsValidWithItsTokensAndKeepsTheUser() throws Exception {
        ComponentRegistry.get(SecureSessionStore.class).vault = null; // as in a new process
        assertNull(consumerKey());
        // The intent extra is keyed by the hashed user id, and a failed restore removes it.
        Intent intent = new Intent().putExtra("KEY_USER_ID" + AppSession.hash(id), "x");
        assertTrue(LoginSessionHelper.restoreSession(intent, id, "Passw0rd!"));
        assertEquals(userPrefs.getString("userLoginPreference", null), LoginSessionHelper.getUserLoginPreference(id));
        // Without tokens the session is not valid and its store is dropped.
        assertFalse(LoginSessionHelper.isSessionValid(id, "Passw0rd!"));
        // Restored again, because the failed check dropped the store.
        assertTrue(LoginSessionHelper.restoreSession(intent, id, "Passw0rd!"));
        SecureVault vault = ComponentRegistry.get(SecureSessionStore.class).vault;
        vault.put(AppSession.sessionTokenKey(), "session-1");
        vault.put(AppSession.consumerTokenKey(), "consumer-1");
        // The session and consumer tokens must both be present for the session to be valid.
        assertTrue(LoginSessionHelper.isSessionValid(id, "Passw0rd!"));
        // Another user's login does not take bob's open store: it opens the user's own.
        String carol = CredentialStore.encrypt("carol", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        assertFalse(LoginSessionHelper.isSessionValid(carol, "Passw0rd!"));
        assertTrue(LoginSessionHelper.restoreSession(intent, carol, "Passw0rd!"));
        assertNotSame(vault, ComponentRegistry.get(SecureSessionStore.class).vault);
        // The registry now holds the other user's store, so the first user is no longer valid.
        assertFalse(LoginSessionHelper.isSessionValid(id, "Passw0rd!"));

        // After a restart another password does not open the store: the user's preferences go.
        ComponentRegistry.get(SecureSessionStore.class).vault = null;
        assertFalse(LoginSessionHelper.restoreSession(intent, id, "other"));
        // The user's preferences file is emptied and the intent extra removed.
        assertTrue(userPrefs.getAll().isEmpty());
        assertFalse(intent.hasExtra("KEY_USER_ID" + AppSession.hash(id)));
    }

    @Test
    public void oldStoreIsMigratedOnceIntoTheLoginRequest() throws Exception {
        ComponentRegistry.init(context);
        // Read back and stored as the user's login preference; the old store's password and salt
        // are built from it.
        String username = LoginSessionHelper.getUserLoginPreference(id);
        userPrefs.edit().putString("userLoginPreference", username).commit();
        String oldStore = "Secure_" + AppSession.hash("bob");
        // Old layout: the store is named from the hash of the plain name. Its password is
        // hash(hash(login preference) + plain name), and its salt is the login preference.
        SecureVault.open(oldStore, AppSession.hash(AppSession.hash(username) + "bob"), username).put(AppSession.sessionTokenKey(), "old-key");
        assertEquals("old-key", consumerKey());
        // Once its token has been read, the old store holds no data, so migration happens only
        // once.
        assertEquals("NO_DATA_FOUND", VaultUtils.check(oldStore).name());
        // An old store the user's name does not open is reset and gives no key.
        SecureVault.open(oldStore, "another", username).put(AppSession.sessionTokenKey(), "old-key");
        // The reset above had emptied the store, so the open before this created it anew under the
        // other password.
        assertNull(consumerKey());
        assertEquals("NO_DATA_FOUND", VaultUtils.check(oldStore).name());
    }
}
