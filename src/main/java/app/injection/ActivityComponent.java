/*
 * Implements the banking library's per-activity configuration callbacks for one
 * ApplicationComponent. Each activity passes itself to its callback, and every implementation here
 * returns without doing anything. To give a new activity field a value, fill in the matching
 * method.
 */
package app.injection;

import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.LoginActivityCallback;
import com.banking.bankinglibrary.activities.MCWQRSetupActivity;
import com.banking.bankinglibrary.activities.MCWQRSetupActivityCallback;
import com.banking.bankinglibrary.activities.MCWServiceActivity;
import com.banking.bankinglibrary.activities.MCWServiceActivityCallback;
import com.banking.bankinglibrary.activities.MFAAddChannelActivity;
import com.banking.bankinglibrary.activities.MFAAddChannelActivityCallback;
import com.banking.bankinglibrary.activities.MFAConfirmIdActivity;
import com.banking.bankinglibrary.activities.MFAConfirmIdActivityCallback;
import com.banking.bankinglibrary.activities.MFAPollStatusActivity;
import com.banking.bankinglibrary.activities.MFAPollStatusActivityCallback;
import com.banking.bankinglibrary.activities.PostLoginConditionsActivity;
import com.banking.bankinglibrary.activities.PostLoginConditionsActivityCallback;
import com.banking.bankinglibrary.activities.PushNotificationLandingActivity;
import com.banking.bankinglibrary.activities.PushNotificationLandingActivityCallback;
import com.banking.bankinglibrary.activities.SettingsActivity;
import com.banking.bankinglibrary.activities.SettingsActivityCallback;

/**
 * The component activities are injected from. None of these activities declares an injected field, so
 * each injection sets nothing.
 */
public final class ActivityComponent implements LoginActivityCallback, SettingsActivityCallback,
        MCWQRSetupActivityCallback, MCWServiceActivityCallback, MFAAddChannelActivityCallback,
        MFAConfirmIdActivityCallback, MFAPollStatusActivityCallback, PostLoginConditionsActivityCallback,
        PushNotificationLandingActivityCallback {
    /**
     * The application-wide component this one was made from, available to any callback that needs
     * shared dependencies.
     */
    public final ApplicationComponent component;

    public ActivityComponent(ApplicationComponent component) {
        this.component = component;
    }

    /**
     * Empty: the login activity is passed in but nothing is set on it.
     */
    @Override
    public void configureLogin(LoginActivity activity) {
    }

    /**
     * Receives the SettingsActivity like the other hooks and likewise leaves it unchanged.
     */
    @Override
    public void onSettingsLoaded(SettingsActivity activity) {
    }

    @Override
    public void configureMcwQrSetup(MCWQRSetupActivity activity) {
    }

    @Override
    public void configureMcwService(MCWServiceActivity activity) {
    }

    /**
     * The three MFA hooks (add channel, confirm id, poll status) are empty like the rest, so those
     * activities get nothing from this component.
     */
    @Override
    public void configureMfaAddChannel(MFAAddChannelActivity activity) {
    }

    @Override
    public void configureMfaConfirmId(MFAConfirmIdActivity activity) {
    }

    @Override
    public void configureMfaPollStatus(MFAPollStatusActivity activity) {
    }

    @Override
    public void configurePostLoginConditions(PostLoginConditionsActivity activity) {
    }

    @Override
    public void configurePushNotificationLanding(PushNotificationLandingActivity pushNotificationlandingActivity) {
    }
}
