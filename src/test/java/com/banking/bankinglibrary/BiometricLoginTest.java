/*
 * Tests biometric login end to end against the bank server, with Robolectric's biometric shadows
 * acting as the sensor. enrol() logs in by password, turns biometric login on in Settings and
 * checks that the issued credential and session token are in the vault. The tests then open a
 * Login subclass that records every LoginEvent. They trigger sensor outcomes through sensor() and
 * check the state, codes, dialog and fallback of each outcome for both login layouts. State is
 * shared through singletons and PreferenceStore, so enrol() resets the controller and vault first.
 */
package com.banking.bankinglibrary;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.SettingsActivity;
import com.banking.bankinglibrary.fingerprint.FingerPrintState;
import com.banking.bankinglibrary.model.datacontainer.AlternateCredentialsDataContainer;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.util.*;

import app.banking.PreferenceStore;
import app.core.ServiceLocator;
import app.fingerprint.FingerPrintController;
import app.fingerprint.LoginEvent;
import bankserver.BankServer;
import security.ComponentRegistry;
import security.SecureSessionStore;
import session.AppSession;
import vault.SecureVault;

@RunWith(RobolectricTestRunner.class)
public class BiometricLoginTest {
    /** The login screen, noting each event its biometric part hands it. */
    public static class Login extends LoginActivity {
        final List<LoginEvent> events = new ArrayList<>();

        @Override
        public void handleLoginEvent(LoginEvent event) {
            events.add(event);
            super.handleLoginEvent(event);
        }

        /**
         * This throws if no event has arrived yet.
         */
        LoginEvent last() {
            return events.get(events.size() - 1);
        }
    }

    /**
     * On a device with a strong sensor, carol logs in with her password twice, then turns biometric login on in
     * Settings and the sensor matches: the bank issues the credential, kept in the vault with the session token.
     */
    private static void enrol() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FingerPrintController.getInstance().setCanStart(true); // as in a new process, whatever earlier tests locked
        // Clearing the session store's vault makes enrolment start from an empty vault.
        ComponentRegistry.get(SecureSessionStore.class).vault = null;
        ShadowBiometricManager sensor = Shadow.extract(app.getSystemService(BiometricManager.class));
        // A sensor that can authenticate at the strong class, so the app offers biometric login.
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        Activity login = AppStart.run(4000);
        // The loop's update step opens a new login screen after the first attempt, so the second
        // login runs on a new screen in the same session.
        for (int i = 0; i < 2; i++, login = AppStart.show(new Intent(app, LoginActivity.class))) { // the second goes on in the first's session
            ((EditText) login.findViewById(R.id.Edt_UserId)).setText("carol");
            ((EditText) login.findViewById(R.id.Edt_Password)).setText("Passw0rd!");
            login.findViewById(R.id.Btn_Login).performClick();
            AppStart.pass(login, 1500);
        }
        FragmentActivity settings = (FragmentActivity) AppStart.show(new Intent(app, SettingsActivity.class));
        // A click on the first fragment's view turns biometric login on and starts the enrolment
        // prompt. The looper is idled so the prompt exists before sensor(0) answers it.
        settings.getSupportFragmentManager().getFragments().get(0).requireView().performClick();
        ShadowLooper.idleMainLooper();
        sensor(0);
        AppStart.pass(settings, 1500);
        assertEquals(FingerPrintState.ENROLLMENT_SUCCESS, FingerPrintController.getInstance().getState().state);
        assertEquals(AppSession.currentUserId(), PreferenceStore.getString(AppSession.enrolledUserPref()));
        // The login prompt count is expected to be 2 after the two password logins above.
        assertEquals(2, PreferenceStore.getInt("FP_LOGIN_PROMPT"));
        String issued = ((AlternateCredentialsDataContainer) ServiceLocator.getInstance()
                .getDataContainer(AlternateCredentialsDataContainer.class.getName())).getList().get(0).getValue();
        // The vault is opened with the enrolment key and salt that enrolment stored in
        // PreferenceStore. Index [0][2] in the fetch result is the third column of the first row,
        // which holds the value.
        SecureVault vault = SecureVault.open(AppSession.biometricVaultName(), PreferenceStore.getString(AppSession.enrolmentKeyPref()), PreferenceStore.getString(AppSession.enrolmentSaltPref()));
        assertEquals(issued, vault.fetch(AppSession.alternateCredentialKey())[0][2]);
        // the login's session token, which the bank took as the consumer key
        assertEquals(ComponentRegistry.get(SecureSessionStore.class).read(AppSession.sessionTokenKey()), vault.fetch(AppSession.sessionTokenKey())[0][2]);
    }

    /**
     * 0 means a match. Any other number is passed on as a prompt error code with the message
     * "sensor error N". The looper is idled so the callback reaches the login screen before the
     * caller checks it.
     */
    private static void sensor(int error) {
        if (error == 0) {
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        } else {
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(error, "sensor error " + error);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Epoxy login screen (the bank's configuration): BiometricFragment runs the prompt. */
    @Test
    public void matchedSensorLogsInWithTheDecryptedCredential() throws Exception {
        BankServer server = BankServer.start();
        try {
            assertEquals(LoginActivity.class, AppStart.run(5000).getClass());
            // Before enrolment no prompt is shown at all, so getCurrentPrompt is null.
            assertNull("no prompt without an enrolment", ShadowBiometricPrompt.getCurrentPrompt());
            enrol();
            // Showing the login screen after enrolment starts the prompt at once, so sensor(0) can
            // answer it.
            Login login = (Login) AppStart.show(new Intent(RuntimeEnvironment.getApplication(), Login.class));
            sensor(0);
            assertEquals(FingerPrintState.AUTHENTICATION_SUCCESS, login.last().state);
            assertEquals(PreferenceStore.getString(AppSession.enrolmentKeyPref()), login.last().decryptedValue); // the key that opens the vault

            // onSwitchUser is called before each of the later sensor answers so that a new prompt
            // is there for them.
            login.onSwitchUser();
            sensor(7); // ERROR_LOCKOUT after failed matches
            assertEquals(FingerPrintState.AUTHENTICATION_ERROR, login.last().state);
            assertEquals(7, login.last().code);
            assertEquals("sensor error 7", login.last().message);
            login.onSwitchUser();
            sensor(13); // "Use password"
            assertEquals(FingerPrintState.USE_PASSWORD, login.last().state);

            // With fp_en replaced, the next match ends in DECRYPTION_ERROR and the
            // fingerprint_decryption_error alert.
            PreferenceStore.putString("fp_en", "AAAAAAAAAAAAAAAAAAAAAA==");
            login.onSwitchUser();
            sensor(0);
            assertEquals(FingerPrintState.DECRYPTION_ERROR, login.last().state);
            ShadowAlertDialog dialog = Shadow.extract(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(login.getString(R.string.fingerprint_decryption_error), dialog.getMessage().toString());
            // Four events in all: success, error 7, use password and decryption error.
            assertEquals(4, login.events.size());

            FingerPrintController.clearFingerprintData(); // as on the bank's un-enrolment reply
            AppStart.show(new Intent(RuntimeEnvironment.getApplication(), Login.class));
            assertNull("cleared: no biometric login", ShadowBiometricPrompt.getCurrentPrompt());
        } finally {
            server.stop();
        }
    }

    /** Pager login screen (no login page configuration): the FingerprintLoginFragment page runs the prompt. */
    @Test
    public void fingerprintPageHandsItsEventsToTheLoginScreen() throws Exception {
        BankServer server = BankServer.start();
        try {
            enrol();
            // An empty unsecured config has no login page configuration, so the pager layout is
            // used. Its page 1 is the fingerprint page.
            ServiceLocator.getInstance().unsecuredConfig = new JsonObject();
            Login login = (Login) AppStart.show(new Intent(RuntimeEnvironment.getApplication(), Login.class));
            assertEquals(1, login.getLoginPager().getCurrentItem());
            sensor(7);
            assertEquals(FingerPrintState.AUTHENTICATION_ERROR, login.events.get(0).state);
            // The fingerprint page passes the error to the login screen, which moves the pager
            // back to page 0.
            assertEquals("back to the password page", 0, login.getLoginPager().getCurrentItem());
        } finally {
            // It is reset in finally so later tests load the config from the server again.
            ServiceLocator.getInstance().unsecuredConfig = null;
            server.stop();
        }
    }
}
