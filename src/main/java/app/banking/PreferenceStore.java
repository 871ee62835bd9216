package app.banking;

import android.content.SharedPreferences;

/**
 * Static wrappers over one SharedPreferences. prefs must be assigned before any call, or a
 * NullPointerException follows.
 */
public final class PreferenceStore {
    public static SharedPreferences prefs;

    public static boolean getBoolean(String str) {
        return prefs.getBoolean(str, false);
    }

    public static boolean getBooleanOr(String str, boolean defaultValue) {
        return prefs.getBoolean(str, defaultValue);
    }

    /**
     * The default comes first and the key second, unlike getBooleanOr; putInt and putLong also
     * take the value first.
     */
    public static int getIntOr(int defaultValue, String str) {
        return prefs.getInt(str, defaultValue);
    }

    public static int getInt(String str) {
        return prefs.getInt(str, 0);
    }

    public static long getLong(String str) {
        return prefs.getLong(str, 0L);
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(String str) {
        return prefs.getString(str, null);
    }

    public static String getStringOr(String str, String defaultValue) {
        return prefs.getString(str, defaultValue);
    }

    public static boolean contains(String str) {
        return prefs.contains(str);
    }

    /**
     * commit writes synchronously and blocks the calling thread.
     */
    public static void putBoolean(String str, boolean value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(str, value);
        edit.commit();
    }

    public static void putInt(int value, String str) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(str, value);
        edit.commit();
    }

    public static void putLong(long value, String str) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(str, value);
        edit.commit();
    }

    public static void putString(String str, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(str, value);
        edit.commit();
    }

    /**
     * A missing key causes no edit or write.
     */
    public static void remove(String str) {
        if (contains(str)) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.remove(str);
            edit.commit();
        }
    }
}
