package com.banking.bankinglibrary;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.util.Base64;

import androidx.activity.o_2;

import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.fingerprint.FingerPrintState;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.util.*;

import javax.crypto.Cipher;

import app.banking.PreferenceStore;
import app.core.ServiceLocator;
import app.fingerprint.BiometricHelper;
import app.fingerprint.FingerPrintController;
import app.fingerprint.LoginEvent;
import bankserver.BankServer;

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

        LoginEvent last() {
            return events.get(events.size() - 1);
        }
    }

    /** A device with a strong sensor on which the user has enrolled: the secret encrypted under fp_en/fp_iv. */
    private static void enrol(String secret) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FingerPrintController.getInstance().setCanStart(true); // as in a new process, whatever earlier tests locked
        ShadowBiometricManager sensor = Shadow.extract(app.getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        BiometricHelper helper = BiometricHelper.getInstance();
        assertTrue(helper.initCipher(Cipher.ENCRYPT_MODE, null));
        PreferenceStore.putString("fp_en", Base64.encodeToString(helper.cipher.doFinal(secret.getBytes()), 0));
        PreferenceStore.putString("fp_iv", Base64.encodeToString(helper.cipher.getIV(), 0));
        PreferenceStore.putString(o_2.k0(), "enrolled-user");
        PreferenceStore.putString("login_to_display", "fingerprint_login");
    }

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
            assertNull("no prompt without an enrolment", ShadowBiometricPrompt.getCurrentPrompt());
            enrol("the-random-key");
            Login login = (Login) AppStart.show(new Intent(RuntimeEnvironment.getApplication(), Login.class));
            sensor(0);
            assertEquals(FingerPrintState.AUTHENTICATION_SUCCESS, login.last().state);
            assertEquals("the-random-key", login.last().decryptedValue);

            login.onSwitchUser();
            sensor(7); // ERROR_LOCKOUT after failed matches
            assertEquals(FingerPrintState.AUTHENTICATION_ERROR, login.last().state);
            assertEquals(7, login.last().code);
            assertEquals("sensor error 7", login.last().message);
            login.onSwitchUser();
            sensor(13); // "Use password"
            assertEquals(FingerPrintState.USE_PASSWORD, login.last().state);

            PreferenceStore.putString("fp_en", "AAAAAAAAAAAAAAAAAAAAAA==");
            login.onSwitchUser();
            sensor(0);
            assertEquals(FingerPrintState.DECRYPTION_ERROR, login.last().state);
            ShadowAlertDialog dialog = Shadow.extract(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(login.getString(R.string.fingerprint_decryption_error), dialog.getMessage().toString());
            assertEquals(4, login.events.size());
        } finally {
            server.stop();
        }
    }

    /** Pager login screen (no login page configuration): the FingerprintLoginFragment page runs the prompt. */
    @Test
    public void fingerprintPageHandsItsEventsToTheLoginScreen() throws Exception {
        ServiceLocator.getInstance().unsecuredConfig = new JsonObject();
        try {
            enrol("the-random-key");
            Login login = (Login) AppStart.show(new Intent(RuntimeEnvironment.getApplication(), Login.class));
            assertEquals(1, login.getLoginPager().getCurrentItem());
            sensor(7);
            assertEquals(FingerPrintState.AUTHENTICATION_ERROR, login.events.get(0).state);
            assertEquals("back to the password page", 0, login.getLoginPager().getCurrentItem());
        } finally {
            ServiceLocator.getInstance().unsecuredConfig = null;
        }
    }
}
