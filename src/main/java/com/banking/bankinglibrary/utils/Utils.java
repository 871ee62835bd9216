/*
 * Static helpers shared across the app, nearly all reading through the static context, so any call
 * before that field is set throws NullPointerException. Feature flags come from two sources:
 * boolean resources fixed in the build, and ConfigRegistry objects holding the stored institution
 * configuration; isEpoxyLoginEnabled needs both. sendRequest ties ServiceLocator to NetworkService
 * by filing the listener and request under the request id, then starting the service with that id.
 * The log helpers read the stack to tag each entry with the method that called them.
 */
package com.banking.bankinglibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.JSON.LocalizationLabel;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.BioCatchConfiguration;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration;
import com.banking.bankinglibrary.model.request.beans.BaseRequestInfoObj;
import com.banking.bankinglibrary.model.request.beans.GlobalLogInfoObj;
import com.banking.bankinglibrary.services.NetworkService;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;

import app.banking.ConfigRegistry;
import app.core.ServiceLocator;

/**
 * App-wide helpers: resources, feature flags from the stored configuration, formatting, hashing
 * and logging. context is set by the Application before any screen runs.
 */
public final class Utils {
    /**
     * Log tag on every entry written by log, logError and trace.
     */
    private static final String TAG = "BankingApp";

    /**
     * Shared, mutable and unsynchronised; CredentialStore also reads it for the device id.
     */
    public static Context context;

    /** True while the app answers from the demo responses instead of the bank. */
    public static boolean isDemoUser;

    public static String getString(int resId) {
        return context.getResources().getString(resId);
    }

    public static String formatString(int resId, String arg) {
        return context.getResources().getString(resId, arg);
    }

    public static boolean getBoolean(int resId) {
        return context.getResources().getBoolean(resId);
    }

    public static int getInteger(int resId) {
        return context.getResources().getInteger(resId);
    }

    public static int getColorRes(int resId) {
        // Passing a null theme means theme attributes inside the colour resource are not resolved.
        return context.getResources().getColor(resId, null);
    }

    public static float getDimension(int resId) {
        return context.getResources().getDimension(resId);
    }

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, giving 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int screenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The given colour at 60% opacity, for unselected tab text. */
    public static int getUnselectedColor(int color) {
        // Alpha 153 of 255 is 60%, and the RGB parts are kept, so 0xFF336699 becomes 0x99336699.
        return Color.argb(153, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static Locale getLocale() {
        // Takes the first, most preferred locale of the current configuration.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public static boolean isNullOrEmpty(String s) {
        // True for null as well as for the empty string.
        return TextUtils.isEmpty(s);
    }

    public static String getUniqueId() {
        return UUID.randomUUID().toString();
    }

    /** 16 random bytes, Base64 encoded. */
    public static String generateRandomString() {
        // 16 bytes Base64-encode to 24 characters ending in "==", and NO_WRAP leaves out the
        // trailing line break.
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Hex SHA-256 of the UTF-8 bytes. */
    public static String hash(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a negative byte as its unsigned value, so -1 becomes "ff"; the 32
                // digest bytes give 64 lowercase hex characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    /** Name of the per-user preferences file. */
    public static String getUserPreferencesName(String userId) {
        // The same user id always yields the same 64-character name, and the raw id does not
        // appear in it.
        return hash(userId);
    }

    public static String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives the empty string rather than an exception.
            return "";
        }
    }

    public static boolean isDebugBuild() {
        // Tests the FLAG_DEBUGGABLE bit of the installed app's flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The FI number of an id such as "DI1234", as five digits ("01234"). */
    public static String formatId(String fiid) {
        // Every "DI" is removed before parsing. A value of more than five digits is kept whole,
        // and text that is not an integer throws NumberFormatException.
        return String.format("%05d", Integer.parseInt(fiid.replace("DI", "")));
    }

    /** The amount in the currency of the current locale; "" when it holds no number. */
    public static String formatAmount(String amount) {
        // Keeps digits, dots and minus signs: "$1,234.50" becomes "1234.50", which is then
        // formatted as 1234.5 in the locale's currency.
        String plain = amount == null ? "" : amount.replaceAll("[^0-9.\\-]", "");
        if (plain.isEmpty()) {
            return "";
        }
        // Text left with two dots or a misplaced minus, such as "1.2.3", throws
        // NumberFormatException here.
        return NumberFormat.getCurrencyInstance(getLocale()).format(Double.parseDouble(plain));
    }

    public static String getCurrencySymbol() {
        // The symbol is rendered for the same locale, e.g. "$" for en_US.
        return NumberFormat.getCurrencyInstance(getLocale()).getCurrency().getSymbol(getLocale());
    }

    public static void callPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // Needed because context need not be an Activity, and starting an activity from a
        // non-Activity context requires a new task; ACTION_CALL also needs the CALL_PHONE
        // permission.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Logs the calling method. */
    public static void log() {
        Log.d(TAG, caller());
    }

    /** Logs the calling method as an error. */
    public static void logError() {
        Log.e(TAG, caller());
    }

    /** Logs the calling method at trace level. */
    public static void trace() {
        Log.v(TAG, caller());
    }

    private static String caller() {
        // Index 0 is caller itself and index 1 is log, logError or trace, so index 2 is the method
        // that called those; calling caller from anywhere else would tag the wrong frame.
        return String.valueOf(new Throwable().getStackTrace()[2]);
    }

    public static boolean isLoggingEnabled() {
        return getBoolean(R.bool.logging_enabled);
    }

    public static void setDemoMode(boolean demo) {
        // Only sets the flag; it does not consult isDemoModeAllowed.
        isDemoUser = demo;
    }

    public static boolean isDemoModeAllowed() {
        return getBoolean(R.bool.demo_mode_allowed);
    }

    /** Sends a global log entry to the bank; the listener gets the answer. */
    public static void sendGlobalLog(GlobalLogInfoObj info, NetworkEventListener listener) {
        sendRequest(info, listener);
    }

    /** Queues the request under its id and starts NetworkService on it; the listener gets the reply. */
    public static void sendRequest(BaseRequestInfoObj request, NetworkEventListener listener) {
        ServiceLocator locator = ServiceLocator.getInstance();
        // The listener is filed under the id before the request is queued and the service started,
        // so it is already in place when a reply comes back.
        locator.registerListener(request.getRequestId(), listener);
        locator.sendRequest(request, request.getRequestId());
        Intent intent = new Intent(context, NetworkService.class);
        // NetworkService gets only the id and finds the queued request by it.
        intent.putExtra("requestId", request.getRequestId());
        context.startService(intent);
    }

    // Feature flags from the stored FI configuration.

    public static boolean isLoginPageConfigEnabled() {
        return ConfigRegistry.get(LoginPageConfiguration.class).isEnabled();
    }

    public static boolean isEpoxyLoginEnabled() {
        // && skips the ConfigRegistry lookup when the build flag is off.
        return getBoolean(R.bool.epoxy_login_enabled) && isLoginPageConfigEnabled();
    }

    public static boolean isBioCatchEnabled() {
        return ConfigRegistry.get(BioCatchConfiguration.class).isEnabled();
    }

    public static boolean isForgotLoginEnabled() {
        return ConfigRegistry.get(LoginPageConfiguration.class).getForgotLoginData().isEnabled();
    }

    public static boolean hasFiContactInfo() {
        return !TextUtils.isEmpty(ConfigRegistry.get(FISpecificConfiguration.class).getPhone().getPhoneNumber());
    }

    /** The configured forgot-login page, or the app's forgot-password page without one. */
    public static String getForgotLoginUrl(LoginPageConfiguration configuration) {
        // Both a null configuration and an empty URL fall back to the forgot_password_url
        // resource.
        if (configuration == null || TextUtils.isEmpty(configuration.getForgotLoginData().getUrl())) {
            return getForgotPasswordUrl();
        }
        return configuration.getForgotLoginData().getUrl();
    }

    public static String getForgotPasswordUrl() {
        return getString(R.string.forgot_password_url);
    }

    /** The configured text for a key such as a server error code, or null. */
    public static LocalizationLabel getLocalizationLabel(String key) {
        return ConfigRegistry.get(FISpecificConfiguration.class).getLocalizationLabels().get(key);
    }

    /** The configured label of a navigation item; the id itself without one. */
    public static String getLocalizedNavigationText(String id) {
        LocalizationLabel label = ConfigRegistry.get(FISpecificConfiguration.class).getNavigationLabels().get(id);
        // An empty label counts the same as a missing one, so a navigation item always shows some
        // text.
        return label == null || label.isEmpty() ? id : label.getString();
    }

    // Feature flags from the app's resources.

    public static boolean isTempUserSwitchEnabled() {
        return getBoolean(R.bool.temp_user_switch_enabled);
    }

    public static boolean isLocatorEnabled() {
        return getBoolean(R.bool.locator_enabled);
    }

    public static boolean isLocationsVisible() {
        // Location visibility follows the locator flag exactly.
        return isLocatorEnabled();
    }

    public static boolean isLocationsNavigatedInApp() {
        return getBoolean(R.bool.locations_in_app);
    }

    public static boolean isP2pEnabled() {
        return getBoolean(R.bool.p2p_enabled);
    }

    public static boolean isProductRecommendationEnabled() {
        return getBoolean(R.bool.product_recommendation_enabled);
    }

    public static boolean isPushEnabled() {
        return getBoolean(R.bool.push_enabled);
    }

    public static boolean useAllNavItems() {
        return getBoolean(R.bool.use_all_nav_items);
    }

    public static boolean useAlternateLoginLayout() {
        return getBoolean(R.bool.alternate_login_layout);
    }
}
