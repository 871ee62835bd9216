/*
 * Manages push notification registration and the per-user records that track it. registerToken
 * sets up the notification channel and fetches a messaging token when none is stored.
 * syncAlertTimestamp and updateAlert choose, from what is saved for the current user, whether to
 * convert a stored alert id, update a known destination id or register anew, and queue the
 * matching task on NSCoordinator's executor. getAlertPrefs supplies the per-user preferences that
 * the other methods read and write, and saveDestination stores a destination id together with its
 * time and new flag.
 */
package app.push;

import androidx.core.app.NotificationManagerCompat;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.banking.McwPrefs;
import session.AppSession;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.notifications.ns.ConvertTask;
import com.banking.bankinglibrary.notifications.ns.NSCoordinator;
import com.banking.bankinglibrary.notifications.ns.UpdateTask;
import com.banking.bankinglibrary.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;

public final class PushRegistry {
    public static void createChannel(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        try {
            // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
            NotificationChannel notificationChannel = new NotificationChannel(Utils.getString(R.string.notification_channel_id), Utils.getString(R.string.push_notification_channel_name), 3);
            notificationChannel.setDescription(Utils.getString(R.string.push_notification_channel_description));
            notificationManagerCompat.createNotificationChannel(notificationChannel);
        } catch (Throwable error) {
            error.getMessage();
            Utils.trace();
        }
    }

    public static void registerToken(Context context, OnCompleteListener<String> onCompleteListener) {
        if (Utils.isPushEnabled()) {
            createChannel(context);
            // A token is requested only when none is stored; TokenCompleteListener is attached
            // first, then the caller's listener on the same task.
            if (TextUtils.isEmpty(NSCoordinator.getPushToken())) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener()).addOnCompleteListener(onCompleteListener);
            }
        }
    }

    public static boolean syncAlertTimestamp() {
        if (Utils.isPushEnabled()) {
            Context context = Utils.context;
            if (context != null) {
                long timestamp = 0;
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                if (sharedPreferences != null && sharedPreferences.contains("KEY_PN_SYNC_TIMESTAMP")) {
                    timestamp = sharedPreferences.getLong("KEY_PN_SYNC_TIMESTAMP", 0L);
                }
                // A missing or zero stored timestamp falls back to the current time.
                if (0 == timestamp) {
                    timestamp = System.currentTimeMillis();
                }
                String token = NSCoordinator.getPushToken();
                // Returns true only when a task was queued for a stored token; disabled push, no
                // context or an empty token give false.
                if (!TextUtils.isEmpty(token)) {
                    updateAlert(timestamp, context, token);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when AppSession.currentUserId() gives an empty name; every caller must handle null.
     */
    public static McwPrefs getAlertPrefs() {
        String prefsName = AppSession.currentUserId();
        if (!TextUtils.isEmpty(prefsName)) {
            return new McwPrefs(prefsName);
        }
        return null;
    }

    public static String getAlertId() {
        McwPrefs alertPrefs = getAlertPrefs();
        // No user and no stored alert id both give an empty string, which updateAlert treats as
        // having no alert id.
        if (alertPrefs == null || !alertPrefs.contains("KEY_USER_ALERT_ID")) {
            return "";
        }
        return alertPrefs.getString("KEY_USER_ALERT_ID");
    }

    public static String getDestinationId() {
        McwPrefs alertPrefs = getAlertPrefs();
        String storedId = (alertPrefs == null || !alertPrefs.contains("KEY_FCM_DEST_ID")) ? null : alertPrefs.getString("KEY_FCM_DEST_ID");
        // Absent and empty ids both map to the ID_NOT_SET marker, so callers compare against that
        // one value.
        return TextUtils.isEmpty(storedId) ? "ID_NOT_SET" : storedId;
    }

    public static boolean hasDestinationId() {
        return !"ID_NOT_SET".equals(getDestinationId());
    }

    public static boolean isDestinationUnset() {
        McwPrefs alertPrefs = getAlertPrefs();
        // True only when the key exists and holds an empty value or the marker in any letter case;
        // a missing key gives false here, though getDestinationId still returns the marker.
        return alertPrefs != null && alertPrefs.contains("KEY_FCM_DEST_ID") && "ID_NOT_SET".equalsIgnoreCase(getDestinationId());
    }

    public static void updateAlert(long timestamp, Context context, String destination) {
        Utils.trace();
        // The timestamp is saved first, so the next syncAlertTimestamp reuses it whichever branch
        // runs.
        saveSyncTimestamp(context, timestamp);
        // Demo users always send the demo destination resource instead of the given token.
        if (Utils.isDemoUser) {
            destination = Utils.getString(R.string.demo_user_push_destination);
        }
        // Checks run in order: a stored alert id wins, then a known destination id, otherwise
        // registration.
        if (!TextUtils.isEmpty(getAlertId())) {
            Utils.trace();
            String alertId = getAlertId();
            NSCoordinator coordinator = NSCoordinator.getInstance();
            coordinator.getClass();
            ConvertTask convertTask = new ConvertTask(timestamp, coordinator, alertId, destination);
            NSCoordinator.NSEnum nsEnum = NSCoordinator.NSEnum.CONVERT;
            coordinator.pending.remove(nsEnum);
            coordinator.executor.execute(convertTask);
        } else if (hasDestinationId()) {
            Utils.trace();
            String destinationId = getDestinationId();
            NSCoordinator coordinator = NSCoordinator.getInstance();
            coordinator.getClass();
            UpdateTask updateTask = new UpdateTask(timestamp, coordinator, destination, destinationId);
            NSCoordinator.NSEnum nsEnum = NSCoordinator.NSEnum.UPDATE;
            coordinator.pending.remove(nsEnum);
            coordinator.executor.execute(updateTask);
        } else {
            Utils.trace();
            // With no id at all, a token fetch starts and an update is still queued with the
            // ID_NOT_SET marker; DataMapper(0) serves only as a completion listener that takes no
            // action.
            registerToken(context, new DataMapper(0));
            NSCoordinator coordinator = NSCoordinator.getInstance();
            coordinator.getClass();
            UpdateTask updateTask = new UpdateTask(timestamp, coordinator, destination, "ID_NOT_SET");
            NSCoordinator.NSEnum nsEnum = NSCoordinator.NSEnum.UPDATE;
            coordinator.pending.remove(nsEnum);
            coordinator.executor.execute(updateTask);
        }
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // The app-wide KEY_ALERT_ID and KEY_ALERT_VERSION are removed together, only when
            // KEY_ALERT_ID exists; apply writes asynchronously.
            if (sharedPreferences != null && sharedPreferences.contains("KEY_ALERT_ID")) {
                Utils.trace();
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.remove("KEY_ALERT_VERSION");
                edit.remove("KEY_ALERT_ID");
                edit.apply();
            }
        }
    }

    public static boolean clearPendingKeys() {
        boolean cleared;
        McwPrefs alertPrefs = getAlertPrefs();
        // Returns false when there is no current user, since nothing could be cleared.
        if (alertPrefs != null) {
            alertPrefs.remove("KEY_FCM_UPDATED");
            alertPrefs.remove("KEY_FCM_DEST_ID");
            alertPrefs.remove("KEY_FCM_DESTINATION_NEW");
            Utils.trace();
            cleared = true;
        } else {
            cleared = false;
        }
        return cleared;
    }

    public static void saveSyncTimestamp(Context context, long timestamp) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                Utils.trace();
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Stored in the app-wide preferences, not per user, so all accounts share this
                // timestamp.
                edit.putLong("KEY_PN_SYNC_TIMESTAMP", timestamp);
                edit.apply();
            }
        }
    }

    public static boolean saveDestination(String destinationId, boolean isNew, long timestamp) {
        boolean timestampSaved;
        // Disabled push or the ID_NOT_SET marker stores nothing and returns false.
        if (!Utils.isPushEnabled() || "ID_NOT_SET".equals(destinationId)) {
            return false;
        }
        McwPrefs alertPrefs = getAlertPrefs();
        if (alertPrefs != null) {
            Utils.trace();
            // The time is committed before the id is written, and each later step runs only if the
            // one before it succeeded.
            SharedPreferences.Editor edit = alertPrefs.prefs.edit();
            edit.putLong("KEY_FCM_UPDATED", timestamp);
            edit.commit();
            timestampSaved = true;
        } else {
            timestampSaved = false;
        }
        boolean destinationSaved = false;
        if (timestampSaved) {
            // getAlertPrefs is called again for each step, so each write goes to whatever user is
            // current at that moment.
            McwPrefs alertPrefs2 = getAlertPrefs();
            destinationSaved = alertPrefs2 != null;
            if (destinationSaved) {
                alertPrefs2.putString("KEY_FCM_DEST_ID", destinationId);
            }
        }
        if (destinationSaved) {
            McwPrefs alertPrefs3 = getAlertPrefs();
            if (alertPrefs3 != null) {
                Utils.trace();
                alertPrefs3.putBoolean("KEY_FCM_DESTINATION_NEW", isNew);
            }
            // True once the id is stored, even if the new flag could not be written.
            return true;
        }
        return false;
    }
}
