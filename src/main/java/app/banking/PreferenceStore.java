/*
 * Static wrapper over one SharedPreferences instance for reading and writing typed values by key.
 * The prefs field must be assigned before any method runs, or every call throws
 * NullPointerException. Getters without an explicit default return false, 0 or null for missing
 * keys, and each writer commits synchronously.
 */
package app.banking;

import android.content.SharedPreferences;

public final class PreferenceStore {
    public static SharedPreferences prefs;

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static boolean getBooleanOr(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * The default comes first and the key second here, unlike getBooleanOr and getStringOr.
     */
    public static int getIntOr(int defaultValue, String key) {
        return prefs.getInt(key, defaultValue);
    }

    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public static long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public static String getString(String key) {
        return prefs.getString(key, null);
    }

    public static String getStringOr(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static boolean contains(String key) {
        return prefs.contains(key);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        // commit() writes to disk before returning, and its success result is discarded.
        edit.commit();
    }

    /**
     * The value comes before the key here, as in putLong.
     */
    public static void putInt(int value, String key) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static void putLong(long value, String key) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void remove(String key) {
        // Missing keys are skipped, so no empty edit is committed.
        if (contains(key)) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.remove(key);
            edit.commit();
        }
    }
}
