/*
 * Static helpers shared by login and deep-link code. Preference key names depend on the business
 * or consumer mode read from ServiceLocator at call time, so a mode switch changes which keys
 * later calls use. Salts are created once per user and kept in PreferenceStore. Deep links are
 * turned into parameter maps, tracked with Firebase Analytics when that is enabled and set, and
 * sent to the global log.
 */
package session;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.utils.Utils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Map.Entry;

import analytics.AnalyticsTracker;
import app.banking.DeepLinkUtils;
import app.banking.PreferenceStore;
import app.core.ServiceLocator;
import security.HasherKey;

/**
 * The app's session helpers: the current user id, preference and vault key names (per business
 * or consumer mode), hashing and deep-link tracking. An instance holds the app context.
 */
public class AppSession {
    public final Context context;

    public AppSession(Context context, int kind) {
        this.context = context;
    }

    /** The current user id (the encrypted id the user logged in with), or null. */
    public static String currentUserId() {
        return ServiceLocator.getInstance().userName;
    }

    /** Vault key of the session token (consumer key). */
    public static String sessionTokenKey() {
        return "session_token";
    }

    /** Vault key of the consumer token. */
    public static String consumerTokenKey() {
        return "consumer_token";
    }

    /** Vault key of the alternate credential value. */
    public static String alternateCredentialKey() {
        return "alternate_credential";
    }

    /** The hasher over the session store's keys. */
    public static Class<HasherKey> keyHasher() {
        return HasherKey.class;
    }

    /** Name of the vault that keeps the biometric enrolment. */
    public static String biometricVaultName() {
        return "BIOMETRIC_VAULT";
    }

    /** Preference key of the user id enrolled for biometric login. */
    public static String enrolledUserPref() {
        return "fp_enrolled_user";
    }

    /** Preference key of the biometric enrolment salt. */
    public static String enrolmentSaltPref() {
        return "fp_salt";
    }

    /** Preference key of the biometric enrolment key. */
    public static String enrolmentKeyPref() {
        return "fp_key";
    }

    /** Preference key of the login type of the current mode. */
    public static String loginTypePref() {
        // With isBusiness true this gives "business_login_type", otherwise "consumer_login_type";
        // the two preference sets never overlap.
        return loginTypePref(ServiceLocator.getInstance().isBusiness);
    }

    public static String loginTypePref(boolean business) {
        return business ? "business_login_type" : "consumer_login_type";
    }

    /** Preference key of the save-user-id choice of the current mode. */
    public static String saveUserIdPref() {
        return saveUserIdPref(ServiceLocator.getInstance().isBusiness);
    }

    public static String saveUserIdPref(boolean business) {
        return business ? "business_save_user_id" : "consumer_save_user_id";
    }

    /** Preference key of the saved user id of the current mode. */
    public static String savedUserIdPref() {
        return savedUserIdPref(ServiceLocator.getInstance().isBusiness);
    }

    public static String savedUserIdPref(boolean business) {
        return business ? "business_saved_user_id" : "consumer_saved_user_id";
    }

    /** Hex SHA-256. */
    public static String hash(String s) {
        return Utils.hash(s);
    }

    /** The user's hash salt, made and kept on first use. */
    public static String hashSalt(String userId) {
        // The user id is hashed before use, so the key is "hash_salt_" followed by the hash of the
        // id, not the raw id.
        String key = "hash_salt_" + hash(userId);
        String salt = PreferenceStore.getString(key);
        // The first call makes and stores a random salt; later calls return the stored one, so
        // salted hashes stay comparable across logins.
        if (salt == null) {
            salt = Utils.generateRandomString();
            PreferenceStore.putString(key, salt);
        }
        return salt;
    }

    /** The salted hash of a password. */
    public static String saltedHash(String password, String salt) {
        // The salt is prepended: salt "ab" and password "pw" hash "abpw".
        return hash(salt + password);
    }

    public static String base64(byte[] bytes) {
        // NO_WRAP keeps the output on one line without line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Tracking parameters of a link: the link and its query parameters. */
    public static Hashtable<String, String> linkParams(Uri uri) {
        Hashtable<String, String> params = new Hashtable<>();
        // Put first, so a query parameter named deep_link later overwrites this entry.
        params.put("deep_link", uri.toString());
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if (value != null) {
                params.put(name, value);
            }
        }
        return params;
    }

    /** The link's host and whether its destination is available. */
    public static Map<String, String> linkAvailability(Uri uri, Boolean available) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a missing host or a null flag into the text "null" rather than
        // failing.
        params.put("deep_link_host", String.valueOf(uri.getHost()));
        params.put("destination_available", String.valueOf(available));
        return params;
    }

    /** Tracks a followed link with its parameters. */
    public static void trackLink(Hashtable<String, String> params) {
        // Tracking is skipped unless analytics is enabled and its instance exists; each entry
        // becomes a string parameter of the "deep_link" event.
        if (AnalyticsTracker.enabled && AnalyticsTracker.firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            for (Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            AnalyticsTracker.firebaseAnalytics.logEvent("deep_link", bundle);
        }
    }

    /** Tracks a link that leads nowhere in the app. */
    public static void trackUnknownLink(Uri uri) {
        // Unknown links are tracked with the same "deep_link" event and parameters as followed
        // links.
        trackLink(linkParams(uri));
    }

    /** Sends the link to the bank's global log. */
    public static void logLink(Uri uri, NetworkEventListener listener) {
        Utils.sendGlobalLog(DeepLinkUtils.createLogInfo(uri), listener);
    }
}
