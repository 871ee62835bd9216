/*
 * Maps a configuration class to its section of the stored JSON and deserializes it with Gson. get
 * picks the source from the class's package name, then looks up the member named by the class's
 * simple name. When the source or the member is absent, it falls back to a fresh instance made by
 * the no-arg constructor. The unsecured JSON is parsed lazily and cached on ServiceLocator under
 * ServiceLocator.LOCK, while the user configuration is decrypted and parsed anew on every call.
 */
package app.banking;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.ServiceLocator;

/**
 * The app's configuration registry: a configuration section by its class. Sections are the
 * members of the stored configuration JSON named after the class (FISpecificConfiguration ...);
 * userConfiguration classes come from the logged-in user's configuration, the others from the
 * unsecured FI configuration. A missing section reads as an empty one.
 */
public final class ConfigRegistry {
    /** True while demo responses are loaded. */
    public static boolean demoResponsesLoaded;
    /** The app context, set by the Application. */
    public static Context context;

    public static <T> T get(Class<T> type) {
        // Example: a class in a package like x.userConfiguration.y reads the user configuration; a
        // class in any other package reads the unsecured one.
        JsonObject root = type.getName().contains(".userConfiguration.") ? userConfig() : unsecuredConfig();
        JsonElement section = root == null ? null : root.get(type.getSimpleName());
        if (section != null) {
            return new Gson().fromJson(section, type);
        }
        try {
            // Needs an accessible no-arg constructor; otherwise the reflective failure is rethrown
            // as IllegalStateException.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Parsed once after each store of the configuration (the handler resets the cache). */
    static JsonObject unsecuredConfig() {
        ServiceLocator locator = ServiceLocator.getInstance();
        synchronized (ServiceLocator.LOCK) {
            if (locator.unsecuredConfig == null) {
                String json = ConfigStore.unsecuredPreferences.getValue("unSecuredPreferenceFile");
                if (json != null) {
                    locator.unsecuredConfig = JsonParser.parseString(json).getAsJsonObject();
                }
            }
            return locator.unsecuredConfig;
        }
    }

    static JsonObject userConfig() {
        return ConfigStore.hasConfig() ? JsonParser.parseString(ConfigStore.getDecryptedConfig()).getAsJsonObject() : null;
    }
}
