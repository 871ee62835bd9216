/*
 * Holds named preference stores and an in-memory copy of the current user's decrypted
 * configuration. getDecryptedConfig decrypts the per-user entry once and caches it in
 * cachedConfig. hasConfig and getNavigation read through that cache, and clearSecureConfig drops
 * both the stored entry and the cache. These synchronized static methods share the class lock, so
 * the cache is filled, read and cleared under it.
 */
package app.banking;

import android.text.TextUtils;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.JSON.PostConversionAdapterFactory;
import com.banking.bankinglibrary.model.JSON.navigation.Navigation;
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer;
import com.banking.bankinglibrary.utils.Utils;

import app.core.ServiceLocator;

import java.util.HashMap;

/**
 * Centralized access to persisted configuration and config overrides.
 */
public final class ConfigStore
{

    public static final HashMap overrides = new HashMap();
    public static final McwPrefs regDDPreferences = new McwPrefs("regDDPreferenceFile");
    public static final McwPrefs unsecuredPreferences = new McwPrefs("unSecuredPreferenceFile");
    public static final McwPrefs secureConfigPreferences = new McwPrefs("secureconfigfile");

    /**
     * Decrypted configuration, or null when not loaded yet or when decryption failed. A null value
     * makes the next getDecryptedConfig call try again.
     */
    public static String cachedConfig;

    public static boolean isConfigStale()
    {
        long lastFetchTime = PreferenceStore.getLong("lastTimeStamp");
        long time = System.currentTimeMillis() - lastFetchTime;
        // The config is stale when more milliseconds have passed since the stored timestamp than
        // the duration resource allows. That resource is parsed as a long on every call, so a
        // non-numeric value throws NumberFormatException.
        return time > Long.parseLong(Utils.getString(R.string.stale_config_duration));
    }

    public static synchronized void clearSecureConfig()
    {
        String userId = session.AppSession.currentUserId();
        secureConfigPreferences.clear(userId);
        cachedConfig = null;
    }

    public static String getStringOrDefault(final int defaultMsgID, final String key)
    {
        // The key is trimmed before lookup. A missing value falls back to the string resource
        // defaultMsgID.
        String s = regDDPreferences.getValue(key.trim());
        return s == null ? Utils.getString(defaultMsgID) : s;
    }

    public static synchronized String getDecryptedConfig()
    {
        // Once filled, the cache is returned until clearSecureConfig resets it, whatever
        // currentUserId later returns.
        if (cachedConfig == null)
        {
            try
            {
                String userId = session.AppSession.currentUserId();
                String encryptedData = secureConfigPreferences.getValue(userId);
                cachedConfig = ConfigCrypto.decrypt(encryptedData, ServiceLocator.getInstance().guid);
            }
            catch (Exception e)
            {
                // Any decryption failure leaves the cache null, so hasConfig reports no config.
                cachedConfig = null;
                e.getMessage();
            }
        }
        return cachedConfig;
    }

    public static synchronized Navigation getNavigation()
    {
        Navigation navigation = new Navigation();
        // Without a config, an empty Navigation is returned rather than null.
        if (hasConfig())
        {
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            PostConversionAdapterFactory factory = new PostConversionAdapterFactory();
            builder.registerTypeAdapterFactory(factory);
            UserConfigurationDataContainer userConfigurationDataContainer = null;
            userConfigurationDataContainer = (UserConfigurationDataContainer) builder.create()
                    .fromJson(getDecryptedConfig(), UserConfigurationDataContainer.class);
            try
            {
                // A failure reading the navigation, including a null container, keeps the empty
                // default.
                navigation = userConfigurationDataContainer.getNavigation();
            }
            catch (Exception e)
            {
                e.getMessage();
            }
        }
        return navigation;
    }

    public static synchronized boolean hasConfig()
    {
        if (TextUtils.isEmpty(session.AppSession.currentUserId()))
        {
            return false;
        }

        // Calling this may fill the decrypted cache as a side effect.
        return !TextUtils.isEmpty(getDecryptedConfig());
    }

    public static void setOverride(String key, String value)
    {
        // A repeated key replaces the earlier value.
        overrides.put(key, value);
    }

}
