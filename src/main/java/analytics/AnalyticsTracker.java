/*
 * Sends screen views and user actions to Firebase Analytics, tagged with shared static context:
 * the current activity, section and session id. Callers set that context through setActivity,
 * trackResume, trackPause, setSection and setSessionId. trackState and trackEvent both go through
 * log, which reads that context at the moment of the call. initFirebase must run first and enabled
 * must be true, otherwise events are dropped without error.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.analytics.IfsAppSection;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports screens (states) and user actions to Firebase Analytics, with the current screen,
 * section and session. Nothing is sent unless enabled and Firebase is set up.
 */
public final class AnalyticsTracker {
    public static boolean enabled;
    public static boolean adobeEnabled;
    public static FirebaseAnalytics firebaseAnalytics;

    private static Activity activity;
    private static IfsAppSection section;
    private static String sessionId;

    public static void initFirebase(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static void setSection(IfsAppSection current) {
        section = current;
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static void trackResume(Activity current) {
        activity = current;
    }

    public static void trackPause() {
        // Clearing the activity means events logged between a pause and the next resume carry a
        // null screen.
        activity = null;
    }

    public static void trackState(IfsAppState state) {
        log("screen_view", state.name());
    }

    public static void trackEvent(IfsAppEvent event) {
        log("user_action", event.name());
    }

    /**
     * kind becomes the Firebase event name, "screen_view" or "user_action". Any context field that
     * is unset is put into the bundle as a null value.
     */
    private static void log(String kind, String name) {
        if (enabled && firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString("name", name);
            params.putString("screen", activity == null ? null : activity.getClass().getSimpleName());
            params.putString("section", section == null ? null : section.name());
            params.putString("session_id", sessionId);
            firebaseAnalytics.logEvent(kind, params);
        }
    }
}
