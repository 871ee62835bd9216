/*
 * Wraps one private SharedPreferences file, opened in the constructor, whose file name
 * Utils.getUserPreferencesName derives from the given name. Each put, remove and clear builds its
 * own editor and calls commit, so a write is done before the call returns. put and getValue are
 * aliases of putString and getString, and clear(key) removes only that one key.
 */
package app.banking;

import android.content.Context;
import android.content.SharedPreferences;

import com.banking.bankinglibrary.utils.Utils;

/**
 * One preferences file, named after the given name (a user id or a store name) through
 * Utils.getUserPreferencesName. Writes are committed at once.
 */
public class McwPrefs {
    public final String name;
    public SharedPreferences prefs;

    public McwPrefs(String name) {
        this.name = name;
        open();
    }

    /** Whether the user has a preferences file with anything in it. */
    public static boolean isConfigured(String userId) {
        // A file that exists but holds no entries counts as not configured, as does a file never
        // written.
        return !Utils.context.getSharedPreferences(Utils.getUserPreferencesName(userId), Context.MODE_PRIVATE)
                .getAll().isEmpty();
    }

    public void open() {
        // Calling open again replaces prefs with the file of the same name.
        prefs = Utils.context.getSharedPreferences(Utils.getUserPreferencesName(name), Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    /** Null when the key is absent. */
    public String getValue(String key) {
        return getString(key);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public void clear(String key) {
        remove(key);
    }
}
