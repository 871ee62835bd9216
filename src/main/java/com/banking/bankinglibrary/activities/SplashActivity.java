/*
 * Shows the splash screen while startup work and an unsecured configuration request run, then
 * opens LoginActivity. onCreate resets web and vault state, records whether this launch is an
 * install or an upgrade, and sets up analytics. It then starts UnSecuredConfigService with this
 * activity registered for the result. Each result passes through onNetworkEvent and onConfigLoaded
 * to routeAfterDelay, which holds routing until at least 3000 ms after launch by reposting through
 * SplashDelayHandler. After login has started, loginLaunched makes every later result or retry a
 * no-op.
 */
package com.banking.bankinglibrary.activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.Toast;

import com.adobe.adms.measurement.ADMS_MeasurementBase;
import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.services.UnSecuredConfigService;
import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.utils.AppLaunchState;
import com.banking.bankinglibrary.utils.Utils;
import com.di.mobilesdk.exceptions.AppPropertyException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.intuit.security.SecureVaultException;
import com.pulsatehq.internal.features.debug.PulsateDebugLogger;

import java.io.File;

import analytics.AnalyticsTracker;
import app.banking.AppRatingState;
import app.banking.ConfigRegistry;
import app.banking.ConfigStore;
import app.banking.DeviceType;
import app.banking.McwPrefs;
import app.banking.PreferenceStore;
import app.banking.RootDetector;
import callbacks.ConfigLoadListener;
import measurement.MeasurementSession;
import security.SecureStorage;
import app.core.ServiceLocator;
import session.AppSession;
import ui.InflaterFactory;
import vault.VaultCleaner;

public class SplashActivity extends IFSActivityController implements ConfigLoadListener, NetworkEventListener {
    /**
     * Message what value for delayed routes; the handler code posts and removes messages using the
     * literal 0, which matches this value.
     */
    public static final int WHAT_ROUTE = 0;
    /**
     * Set at the very end of onCreate, after the config request starts; routeAfterDelay measures
     * the 3000 ms minimum splash time from it.
     */
    public long launchStartTime;
    /**
     * Set only in openLoginScreen; once it is true, routeAfterDelay returns at once, so late
     * config results or queued retries cannot open login twice.
     */
    public boolean loginLaunched;
    public final ServiceLocator sessionManager = ServiceLocator.getInstance();
    /**
     * Created while the activity is constructed, so the no-argument Handler binds to the main
     * thread's Looper and delayed routes run there.
     */
    public final SplashDelayHandler delayHandler = new SplashDelayHandler();

    /**
     * Turns a delayed message back into a route attempt; msg.obj holds the config result, or null
     * when the message was posted empty.
     */
    public class SplashDelayHandler extends Handler {
        SplashDelayHandler() {
        }

        @Override // android.os.Handler
        public final void handleMessage(Message msg) {
            // A retried route carries its config result, so a config error still reaches login.
            SplashActivity.this.routeAfterDelay((Message) msg.obj);
        }
    }

    /**
     * Routing is always deferred to routeAfterDelay rather than done here directly.
     */
    @Override
    public final void onConfigLoaded(Message msg) {
        routeAfterDelay(msg);
    }

    /**
     * Chooses between waiting, re-requesting configuration and opening login. For example, with
     * launchStartTime at 10000 and a result at 11200, 13000 > 11200, so the message is reposted
     * and retried at about 14200, when routing proceeds.
     */
    public final synchronized void routeAfterDelay(Message msg) {
        if (!this.loginLaunched) {
            // A retry always waits a full 3000 ms, not just the time left until the minimum.
            if (this.launchStartTime + 3000 > System.currentTimeMillis()) {
                this.delayHandler.sendMessageDelayed(this.delayHandler.obtainMessage(0, msg), 3000L);
            } else {
                // Defaults to true, so a missing key counts as a first launch.
                boolean isFirstTimeLaunch = PreferenceStore.getBooleanOr("KEY_IS_FIRST_TIME_LAUNCH", true);
                // Records the current epoxy login setting on every routed launch, first or not.
                PreferenceStore.putBoolean("epoxyLoginConfigEnabled", Utils.isEpoxyLoginEnabled());
                // On the first launch with epoxy login enabled, the flag is cleared and a fresh
                // config request is sent instead of opening login. The next result then takes the
                // else branch, because the flag now reads false.
                if (Utils.isEpoxyLoginEnabled() && isFirstTimeLaunch) {
                    PreferenceStore.putBoolean("KEY_IS_FIRST_TIME_LAUNCH", false);
                    startConfigService();
                } else {
                    openLoginScreen(msg);
                }
            }
        }
    }

    /**
     * Registers this activity for the unsecured config result and starts the service. When a
     * lastTimeStamp is stored, it also queues an empty route message, so login opens after 3000 ms
     * with a null result even if the service never answers.
     */
    public final void startConfigService() {
        this.sessionManager.registerListener(AppConstants.UNSECURED_CONFIG_REQUEST, this);
        startService(new Intent(this, (Class<?>) UnSecuredConfigService.class));
        McwPrefs regDDPreferences = ConfigStore.regDDPreferences;
        if (PreferenceStore.getLong("lastTimeStamp") != 0) {
            this.delayHandler.sendEmptyMessageDelayed(0, 3000L);
        }
    }

    public final void openLoginScreen(Message msg) {
        // Ratings are changed only when FISpecificConfiguration enables app ratings, and then
        // allowed only if a consumer_secret is stored; otherwise ratingsAllowed keeps its previous
        // value.
        if (ConfigRegistry.get(FISpecificConfiguration.class).getAppRatings().isEnabled()) {
            if (PreferenceStore.getString("consumer_secret") != null) {
                AppRatingState.ratingsAllowed = true;
            } else {
                AppRatingState.ratingsAllowed = false;
            }
        }
        // The intent is built with Utils.context rather than this activity.
        Intent intent = new Intent(Utils.context, (Class<?>) LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null result (the empty fallback or a retry of it) and a result whose arg1 is 2002 both
        // open login without the error extra; any other result is attached as a Parcelable Message
        // extra.
        if (msg != null && msg.arg1 != 2002) {
            intent.putExtra("KEY_ERROR_ON_UNSECURED_CONFIG", msg);
        }
        startActivity(intent);
        // Marked before finishing so that queued retries still delivered to routeAfterDelay do
        // nothing.
        this.loginLaunched = true;
        finish();
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity, android.view.KeyEvent.Callback
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Any key other than codes 4 and 3 gets normal dispatch.
        if (event.getKeyCode() != 4 && event.getKeyCode() != 3) {
            return super.dispatchKeyEvent(event);
        }
        // Removing pending what-0 messages matters: otherwise a queued retry could start
        // LoginActivity after the user has already left the splash screen.
        this.delayHandler.removeMessages(0);
        finish();
        return true;
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // All debug flags are switched off before the manager is set up, started and attached to
        // the application; none of this runs when getManager returns null.
        if (AppPreferences.getManager(application) != null) {
            PulsateDebugLogger.LOG_PULSATE = false;
            PulsateDebugLogger.LOG_PULSATE_MANAGER = false;
            PulsateDebugLogger.LOG_PULSATE_USER_MANAGER = false;
            PulsateDebugLogger.LOG_PULSATE_ANALYTICS_MANAGER = false;
            PulsateDebugLogger.LOG_PULSATE_NEW_RELIC = false;
            PulsateDebugLogger.LOG_SESSION_MANAGER = false;
            PulsateDebugLogger.LOG_PULSATE_LIFECYCLE_MANAGER = false;
            PulsateDebugLogger.LOG_ROOM = false;
            PulsateDebugLogger.LOG_PULSATE_DATA_MANAGER = false;
            PulsateDebugLogger.LOG_PULSATE_FCM_MANAGER = false;
            PulsateDebugLogger.LOG_PULSATE_FCM = false;
            PulsateDebugLogger.LOG_PULSATE_FEED_MANAGER = false;
            PulsateDebugLogger.LOG_INBOX_MANAGER = false;
            PulsateDebugLogger.LOG_IN_APP_MANAGER = false;
            PulsateDebugLogger.LOG_LOCATION_MANAGER = false;
            PulsateDebugLogger.LOG_LOCATION_UPDATE = false;
            PulsateDebugLogger.LOG_GEOFENCE_MANAGER = false;
            PulsateDebugLogger.LOG_GEOFENCE_EVENTS = false;
            PulsateDebugLogger.LOG_BEACON_MANAGER = false;
            PulsateDebugLogger.LOG_BEACON_EVENTS = false;
            PulsateDebugLogger.PULSATE_TEST_MODE = false;
            PulsateDebugLogger.UNIT_TEST_MODE = false;
            PulsateDebugLogger.MULTI_LOGIN_MODE = false;
            PulsateDebugLogger.PULSATE_LOG_NETWORK = false;
            AppPreferences.manager.setUp(application);
            AppPreferences.manager.start();
            AppPreferences.manager.attach(application);
        }
        setContentView(R.layout.splash_activity_layout);
        toolbarManager.setNavigationEnabled(false);
        // Only on a fresh start, not a recreation with saved state, are WebView cookies and web
        // storage wiped, session data dropped and secure storage initialised.
        if (savedInstanceState == null) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            WebStorage.getInstance().deleteAllData();
            ServiceLocator.getInstance().sessionData = null;
            try {
                SecureStorage.init(getApplicationContext());
                // The vault is cleared only when the check reports something other than
                // NO_DATA_FOUND, so an empty vault is left alone.
                if (com.intuit.security.VaultUtils.check("EYEPRINT_VAULT") != SecureVaultException.SecureVaultErrors.NO_DATA_FOUND) {
                    VaultCleaner.clear("EYEPRINT_VAULT");
                }
            } catch (Exception e) {
                // A failure in storage setup or vault clearing is swallowed, so startup continues.
                e.getMessage();
                Utils.isLoggingEnabled();
            }
        }

        // Stays false if the resource lookup throws, which skips root detection.
        boolean jailbreakDetectionEnabled = false;
        try {
            jailbreakDetectionEnabled = Utils.getBoolean(R.bool.jailbreak_detection_enabled);
        } catch (Exception e) {
            e.getMessage();
            Utils.isLoggingEnabled();
        }
        // A rooted device sets is_device_rooted to true; nothing here ever writes false back.
        if (jailbreakDetectionEnabled) {
            if (RootDetector.isRooted()) {
                Utils.isLoggingEnabled();
                PreferenceStore.putBoolean("is_device_rooted", true);
            }
        }

        // This preferences file is deleted on every launch where it exists, recreations included.
        File file = new File("/data/data/" + getPackageName() + "/shared_prefs/securedPreferenceFile.xml");
        if (file.exists()) {
            file.delete();
        }

        // The version toast shows only when package info is found; NameNotFoundException is
        // wrapped in AppPropertyException and caught by the outer block, which skips the toast.
        try {
            String myVersionName;
            try {
                PackageManager pm = getPackageManager();
                PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
                myVersionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                throw new AppPropertyException(e);
            }

            Utils.isDebugBuild();
            Toast.makeText(this, "Version " + myVersionName, Toast.LENGTH_SHORT).show();
        } catch (AppPropertyException e) {
            Utils.isLoggingEnabled();
        }

        // With no stored CMA_APP_VERSION, any older preference key marks an upgrade and none marks
        // a new install; the current version is then saved.
        if (!PreferenceStore.contains("CMA_APP_VERSION")) {
            boolean oldValueDetected = PreferenceStore.contains("rememberDevice") || PreferenceStore.contains("RDC_flash_mode") || PreferenceStore.contains("hasActivePR") || PreferenceStore.contains("LOGIN_STATUS") || PreferenceStore.contains(AppSession.saveUserIdPref()) || PreferenceStore.contains("unsecureConfigStatus") || PreferenceStore.contains("updateAcc");

            if (!oldValueDetected) {
                PreferenceStore.putString("app_state", AppLaunchState.APP_NEW_INSTALL.getStateName());
            } else {
                PreferenceStore.putString("app_state", AppLaunchState.APP_UPGRADE.getStateName());
            }
            // There is no saved installed version code so just record that
            PreferenceStore.putString("CMA_APP_VERSION", Utils.getAppVersion());
        } else {
            // A stored version that differs from the running one marks an upgrade and updates the
            // stored version; an equal version leaves app_state as it was.
            if (!PreferenceStore.getString("CMA_APP_VERSION").equals(Utils.getAppVersion())) {
                PreferenceStore.putString("CMA_APP_VERSION", Utils.getAppVersion());
                PreferenceStore.putString("app_state", AppLaunchState.APP_UPGRADE.getStateName());
            }
        }

        if (!DeviceType.isTablet()) {
            getApplicationContext().setTheme(android.R.style.Theme);
        } else {
            LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // LayoutInflater allows setFactory only once, so InflaterFactory is installed only
            // when no factory is set yet.
            if (layoutInflater.getFactory() == null) {
                layoutInflater.setFactory(new InflaterFactory());
            }
        }

        AnalyticsTracker.enabled = getResources().getBoolean(R.bool.enable_analytics);
        String deviceID;
        String deviceName;
        String deviceType;
        String fiID, applicationName, applicationVersion;
        applicationName = getResources().getString(R.string.tracking_rsid);
        applicationVersion = getResources().getString(R.string.tracking_server);
        // An empty string is used when no GUID is held, and the same value becomes the Firebase
        // user id.
        deviceID = ServiceLocator.getInstance().hasGuid ? ServiceLocator.getInstance().guid : "";
        // The fiid resource has DI removed, is parsed as an int and is zero-padded to five digits;
        // for example DI123 gives 123 and then 00123.
        int fiid = Integer.parseInt(getResources().getString(R.string.fiid).replace("DI", ""));
        fiID = String.format("%05d", fiid);
        deviceName = DeviceType.isTablet() ? "Android tablet" : "Android mobile";
        try {
            PackageInfo packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packInfo.versionName;
            // Keeps the version name up to its last '.' character (code 46), so 5.3.1 becomes 5.3;
            // a null or empty name is used as is, and n/a is used when the package is not found.
            deviceType = TextUtils.isEmpty(versionName) ? versionName : versionName.substring(0, versionName.lastIndexOf(46));
        } catch (PackageManager.NameNotFoundException e) {
            deviceType = "n/a";
        }

        // No tracker is configured when the enable_analytics resource is false.
        if (AnalyticsTracker.enabled) {
            if (AnalyticsTracker.adobeEnabled) {
                MeasurementSession.configure(this);
                ADMS_MeasurementBase stats = MeasurementSession.Holder.instance;

                // Initialize Analytics Stats
                stats.b = ADMS_MeasurementBase.b(applicationName);
                stats.c = applicationVersion;
                stats.f = true;
                // The enabled flag is written under the config object's lock.
                synchronized (MeasurementSession.config) {
                    MeasurementSession.config.enabled = true;
                }

                // GUID, FIID, UI type and version go to slots 10 to 13
                stats.q(10, deviceID);
                stats.q(11, fiID);
                stats.q(12, deviceName);
                stats.q(13, deviceType);
                stats.r(10, deviceID);
                stats.r(11, fiID);
                stats.r(12, deviceName);
                stats.r(13, deviceType);

                stats.d = true;
                stats.e = false;
            }

            // The Firebase instance is read after initFirebase and null-checked, so user
            // properties are set only when initialisation produced one.
            AnalyticsTracker.initFirebase(this);

            // Set Firebase user id and user properties
            FirebaseAnalytics firebaseAnalytics = AnalyticsTracker.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.setUserProperty("offline_tracking_enabled", "true");
                AnalyticsTracker.firebaseAnalytics.setUserId(deviceID);
                AnalyticsTracker.firebaseAnalytics.setUserProperty("GUID", deviceID);
                AnalyticsTracker.firebaseAnalytics.setUserProperty("FIID", fiID);
                AnalyticsTracker.firebaseAnalytics.setUserProperty("UI_TYPE", deviceName);
                AnalyticsTracker.firebaseAnalytics.setUserProperty("SRC_VERSION", deviceType);
                AnalyticsTracker.firebaseAnalytics.setUserProperty("ssl", "true");
                AnalyticsTracker.firebaseAnalytics.setUserProperty("debug_logging", "false");
            }
        }
        // The config request starts before launchStartTime is set, so the minimum splash time
        // counts from this point.
        startConfigService();
        this.launchStartTime = System.currentTimeMillis();
    }

    @Override
    public final int getActivityType() {
        return 7;
    }

    @Override
    public final void setUpNavigation() {
    }

    /**
     * Config service results arrive here and go on through onConfigLoaded.
     */
    @Override // com.banking.bankinglibrary.interfaces.NetworkEventListener
    public final void onNetworkEvent(Message message) {
        onConfigLoaded(message);
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        AnalyticsTracker.trackPause();
        // This activity is unregistered from the config result while paused and registered again
        // in onResume.
        this.sessionManager.registerListener(AppConstants.UNSECURED_CONFIG_REQUEST, null);
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.trackResume(this);
        this.sessionManager.registerListener(AppConstants.UNSECURED_CONFIG_REQUEST, this);
    }
}
