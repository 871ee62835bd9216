/*
 * Prepares login credentials and the per-user secure session store. getAuthToken records the user,
 * password and a new session id in ServiceLocator, then calls isSessionValid. That method points
 * the shared SecureSessionStore at a per-user store name and keeps the store only if it holds both
 * tokens. restoreSession reopens or rebuilds the store after login and writes the login name and
 * salt to the user's SharedPreferences. getUserLoginPreference supplies the stored login name or a
 * fresh unique id.
 */
package app.banking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.banking.bankinglibrary.model.request.beans.AuthTokenInfoObj;
import com.banking.bankinglibrary.utils.Utils;
import com.intuit.security.SecureVaultException;
import com.intuit.security.VaultUtils;

import analytics.AnalyticsTracker;
import security.ComponentRegistry;
import security.SecureSessionStore;
import app.core.ServiceLocator;
import vault.SecureVault;

public final class LoginSessionHelper
{
    public static AuthTokenInfoObj getAuthToken(
            Context context, String userId, final String password) throws com.di.mobilesdk.exceptions.SecurityException
    {
        final AuthTokenInfoObj authTokenInfoObj = new AuthTokenInfoObj();
        // The token carries the normalized user name, while ServiceLocator below keeps the raw
        // userId.
        authTokenInfoObj.setUserName(ConfigCrypto.normalizeUserName(userId));
        authTokenInfoObj.setPassword(password);

        // Must run first, because isSessionValid and both branches below fetch SecureSessionStore
        // from the registry.
        ComponentRegistry.init(context);
        boolean sessionValid;

        ServiceLocator.getInstance().userName = userId;
        ServiceLocator.getInstance().password = password;

        // A fresh session id is made on every call and shared with analytics.
        ServiceLocator.getInstance().sessionId = Utils.getUniqueId();
        AnalyticsTracker.setSessionId(ServiceLocator.getInstance().sessionId);
        // Besides its result, isSessionValid sets the shared store's name and may delete that
        // store.
        sessionValid = isSessionValid(userId, password);

        // Reuse the stored consumer key while the saved session is valid
        if (sessionValid && ServiceLocator.isLoggedIn())
        {
            // The consumer key is read from the session token entry of the store opened by
            // isSessionValid.
            String consumerKey = ComponentRegistry.get(SecureSessionStore.class).read(session.AppSession.sessionTokenKey());
            authTokenInfoObj.setConsumerKey(consumerKey);
        }
        else
        {
            // An empty key means none was found; the token is then returned without a consumer
            // key.
            String consumerKey = "";
            SecureSessionStore secureSessionStore = ComponentRegistry.get(SecureSessionStore.class);


            // When no login preference is stored, this is a new unique id, and the migration
            // password below is derived from it.
            String username = getUserLoginPreference(userId);
            // Try migrate saved Access token first
            String StoreName = "Secure_" + session.AppSession.hash(ConfigCrypto.normalizeUserName(userId));
            // The old store is named Secure_ plus the hash of the normalized user name. The
            // current store name was set by isSessionValid when that normalized name is non-null.
            SecureVaultException.SecureVaultErrors oldSecuredVaultError = VaultUtils.check(StoreName);
            SecureVaultException.SecureVaultErrors securedVaultError1 = VaultUtils.check(secureSessionStore.storeName);

            // Three outcomes: if the old store is absent, nothing happens. If the old store has
            // data and the current one is empty, the token is migrated and the old store deleted.
            // If both have data, the old store is reset.
            if (oldSecuredVaultError != SecureVaultException.SecureVaultErrors.NO_DATA_FOUND)
            {
                // Migrate only when the current store holds no data
                if (securedVaultError1 == SecureVaultException.SecureVaultErrors.NO_DATA_FOUND)
                {
                    try
                    {
                        String key = session.AppSession.hash(username);
                        // The password is the hash of hash(username) joined with the normalized
                        // user name.
                        String migratePassword = session.AppSession.hash(key + ConfigCrypto.normalizeUserName(userId));
                        String[][] result = SecureVault.open(StoreName, migratePassword, username)
                                .fetch(session.AppSession.sessionTokenKey());
                        // The key is taken from the third column of the last fetched row.
                        if (result != null)
                        {
                            // Use the last stored value
                            consumerKey = result[result.length - 1][2];
                        }
                        // Deletion happens only after a successful open and fetch. Any
                        // SecureVaultException resets the old store instead.
                        SecureVault.delete(StoreName);
                    }
                    catch (SecureVaultException sce)
                    {
                        // Reset the old version of Store
                        SecureVault.reset(StoreName);
                        sce.getMessage();
                        Utils.log();
                    }
                }
                else
                {
                    // Reset the old version of Store
                    SecureVault.reset(StoreName);
                }
            }

            // A migration that found nothing leaves the token without a consumer key.
            if (!TextUtils.isEmpty(consumerKey))
            {
                authTokenInfoObj.setConsumerKey(consumerKey);
            }
        }

        return authTokenInfoObj;
    }

    public static boolean isSessionValid(final String userId, final String password) throws com.di.mobilesdk.exceptions.SecurityException
    {
        boolean result = false;
        Utils.log();

        final String username = getUserLoginPreference(userId);
        // No salt for this user means false is returned before the store is touched.
        final String hashSaltDefault = session.AppSession.hashSalt(userId);

        if (TextUtils.isEmpty(hashSaltDefault))
        {
            return false;
        }
        final String hash = session.AppSession.saltedHash(password, hashSaltDefault);

        final SecureSessionStore secureSessionStore = ComponentRegistry.get(SecureSessionStore.class);

        String normalizedUserName = ConfigCrypto.normalizeUserName(userId);
        if (normalizedUserName != null)
        {
            // Set on the shared instance, so getAuthToken later reads this per-user store. A null
            // normalized name keeps whatever name was set before.
            secureSessionStore.storeName = "SecureV2_" + session.AppSession.hash(normalizedUserName);
        }

        if (secureSessionStore.isReady())
        {
            // The salted password hash and login name are passed to save before the validity
            // check.
            secureSessionStore.save(hash, username);
            if (secureSessionStore.isValid())
            {
                final String consumerToken = secureSessionStore.read(session.AppSession.consumerTokenKey());
                final String sessionToken = secureSessionStore.read(session.AppSession.sessionTokenKey());
                if (!TextUtils.isEmpty(sessionToken)
                        && !TextUtils.isEmpty(consumerToken))
                {
                    // The session counts as valid only when the store reports valid and both token
                    // entries are non-empty.
                    result = true;
                }
            }
            if (!result)
            {
                // drop the opened vault and delete the store
                secureSessionStore.vault = null;
                // On failure, the vault reference is dropped and the named store deleted. A store
                // that was not ready is left alone, and false is returned.
                if (!TextUtils.isEmpty(secureSessionStore.storeName))
                {
                    SecureVault.delete(secureSessionStore.storeName);
                }
            }
        }
        return result;
    }

    public static boolean restoreSession(Intent intent, String userId, final String password) throws com.di.mobilesdk.exceptions.SecurityException
    {
        String username = getUserLoginPreference(userId);
        final String hashSaltDefault = session.AppSession.hashSalt(userId);

        // Same salt precondition as isSessionValid.
        if (TextUtils.isEmpty(hashSaltDefault))
        {
            return false;
        }

        final SecureSessionStore secureSessionStore = ComponentRegistry.get(SecureSessionStore.class);
        final String hash = session.AppSession.saltedHash(password, hashSaltDefault);

        //If store is open, invalid and can't be saved then reset the store
        if (secureSessionStore.isReady() && !secureSessionStore.isValid() && !secureSessionStore.save(hash, username)
                && !TextUtils.isEmpty(secureSessionStore.storeName))
        {
            // The save call in the condition runs only when the store is ready and invalid,
            // because && short-circuits. The reset follows only when that save failed and the
            // store has a name.
            SecureVault.reset(secureSessionStore.storeName);
        }

        // A store that is not ready is restored. On failure, the user's preferences are wiped and
        // the login preference reread, now a fresh unique id, for one retry.
        if (!secureSessionStore.isReady() && !secureSessionStore.restore(userId, hash, username))
        {
            clearUserPreferences(intent, userId);

            // Retry with the login preference read again after clearing
            username = getUserLoginPreference(userId);
            if (!secureSessionStore.restore(userId, hash, username))
            {
                //It will remove all the user related data if retry restore also failed
                clearUserPreferences(intent, userId);
                // A second failure clears the preferences again and reports failure.
                return false;
            }
        }

        // Reached with a restored or already-ready store. If it is still invalid, one save attempt
        // decides the outcome.
        if (!secureSessionStore.isValid())
        {
            //Store is not valid, so try to save it again
            if (!secureSessionStore.save(hash, username))
            {
                //remove the user's extra as the session could not be saved
                intent.removeExtra("KEY_USER_ID" + session.AppSession.hash(userId));
                // Only the intent extra is removed on this path; the user's preferences are kept.
                return false;
            }
        }

        final SharedPreferences preferences = Utils.context.getSharedPreferences(
                Utils.getUserPreferencesName(userId), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        // Login name and salt are written in two separate edits, each committed synchronously.
        editor.putString("userLoginPreference", username);
        editor.commit();

        editor = preferences.edit();
        editor.putString("salt_for_hash", hashSaltDefault);
        editor.commit();

        // Stores the current business flag under lastLoginTypeWasBma.
        boolean isLastLoginTypeBusiness = ServiceLocator.getInstance().isBusiness;

        PreferenceStore.putBoolean("lastLoginTypeWasBma", isLastLoginTypeBusiness);

        return true;
    }

    public static void clearUserPreferences(Intent intent, final String userID)
            throws com.di.mobilesdk.exceptions.SecurityException
    {
        // Remove the user's extra and erase the user's preferences
        intent.removeExtra("KEY_USER_ID" + session.AppSession.hash(userID));
        // The removed extra is keyed by KEY_USER_ID followed by the hashed user id, the same key
        // restoreSession removes.
        final SharedPreferences userPreferences = Utils.context.getSharedPreferences(
                Utils.getUserPreferencesName(userID), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = userPreferences.edit();
        // Clears every entry of this user's preference file, including the login name and salt.
        editor.clear();
        editor.commit();
    }

    public static String getUserLoginPreference(final String userID)
            throws com.di.mobilesdk.exceptions.SecurityException
    {
        String username = null;
        // A null userID skips both reads and returns null.
        if (userID != null)
        {
            if (McwPrefs.isConfigured(userID))
            {
                SharedPreferences preferences = Utils.context.getSharedPreferences(Utils
                        .getUserPreferencesName(userID), Context.MODE_PRIVATE);
                username = preferences.getString("userLoginPreference", null);
            }

            if (Utils
                    .isNullOrEmpty(username))
            {
                // A missing or empty stored name is replaced by a fresh unique id. That id is not
                // saved here, so repeated calls can give different values.
                username = Utils.getUniqueId();
            }
        }
        Utils.log();
        return username;
    }
}
