/*
 * Single shared logger that writes info and error lines to logcat under the AppLog tag.
 */
package logging;

import android.util.Log;

/**
 * The app's log, written to the Android log.
 */
public final class AppLog {
    public static final AppLog logger = new AppLog();

    public void info(String message) {
        Log.i("AppLog", message);
    }

    public void error(String message) {
        Log.e("AppLog", message);
    }
}
