/*
 * Covers the fingerprint controller: when the enrolment prompt is due and what its buttons record,
 * and how network replies move its state and change the secure vault and preferences. setUp
 * installs a fresh controller as the shared instance, resets the session store's vault, opens
 * secure storage, and makes the shadow biometric manager report a strong sensor so the prompt path
 * can be reached. reply sets a known starting state before each message, so each result comes only
 * from the message's arg1 outcome and arg2 request type.
 */
package app.fingerprint;

import static com.banking.bankinglibrary.fingerprint.FingerPrintState.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Message;

import com.banking.bankinglibrary.AppStart;
import com.banking.bankinglibrary.activities.SettingsActivity;
import com.banking.bankinglibrary.activities.fragment.FingerPrintSettingsFragment;
import com.banking.bankinglibrary.fingerprint.FingerPrintState;
import com.banking.bankinglibrary.model.datacontainer.*;
import com.banking.bankinglibrary.model.request.beans.AlternateCredentialsInfoObj;
import com.google.gson.Gson;
import com.intuit.security.SecureVaultException.SecureVaultErrors;
import com.intuit.security.VaultUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import app.banking.PreferenceStore;
import app.core.ServiceLocator;
import app.network.ServerResponse;
import app.response.UserConfigurationResponseHandler;
import bankserver.BankServer;
import security.*;
import session.AppSession;
import vault.SecureVault;

@RunWith(RobolectricTestRunner.class)
public class FingerPrintControllerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private FingerPrintController controller;

    @Before
    public void setUp() {
        // Replaced in every test so that state from an earlier test does not carry over through
        // the shared instance.
        controller = FingerPrintController.instance = new FingerPrintController();
        ComponentRegistry.get(SecureSessionStore.class).vault = null;
        SecureStorage.init(app); // as the app's start does
        ShadowBiometricManager sensor = Shadow.extract(app.getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    /**
     * One-slot array so that the lambda in prompt can record the last answer given.
     */
    private final boolean[] answer = new boolean[1];

    private boolean prompt(Context screen) {
        // Returns whether a prompt was shown; the callback receives the user's answer when a
        // button is clicked.
        return FingerPrintController.showFingerprintPrompt(screen, condition -> answer[0] = condition);
    }

    private AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Idling the main looper lets the posted click handling finish before the caller asserts.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void promptShowsWhenDue() throws Exception {
        Context screen = AppStart.show(new Intent(app, SettingsActivity.class));
        long day = 86400000L;
        assertFalse("no install or upgrade recorded", prompt(screen));
        PreferenceStore.putString("app_state", "new_install");
        assertTrue(prompt(screen));
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt(screen));
        assertSame("not shown twice", first, ShadowAlertDialog.getLatestAlertDialog());
        // Later records the prompt date, so the prompt is not due again until more than 30 days
        // have passed.
        click(AlertDialog.BUTTON_NEUTRAL); // later
        assertFalse(answer[0]);
        assertFalse(prompt(screen));
        // Exactly 30 days back is not yet due; 31 days back is.
        PreferenceStore.putLong(System.currentTimeMillis() - 30 * day, "FP_LOGIN_PROMPT_DATE");
        assertFalse(prompt(screen));
        PreferenceStore.putLong(System.currentTimeMillis() - 31 * day, "FP_LOGIN_PROMPT_DATE");
        assertTrue(prompt(screen));
        // Once due again, a new dialog is built rather than the first one being reused.
        assertNotSame(first, click(AlertDialog.BUTTON_POSITIVE));
        assertTrue(answer[0]);
        assertFalse("answered", prompt(screen));

        // the bank's user configuration marks the credential inactive: enrolment wiped, prompt due
        ServiceLocator.getInstance().userName = "user-1";
        // Single quotes are swapped for double so that the JSON parses; the INACTIVE status on
        // ALTERNATE_CREDENTIAL is what makes the next prompt check wipe the enrolment.
        new UserConfigurationResponseHandler().parseResponse(new ServerResponse(200, "application/json",
                "{'ProfileStatusConfiguration':{'profileStatuses':[{'type':'ALTERNATE_CREDENTIAL','status':{'reason':'INACTIVE'}}]}}"
                        .replace('\'', '"').getBytes()));
        PreferenceStore.putString("consumer_bio_id", "AC1");
        SecureVault.open(AppSession.biometricVaultName(), "key", "salt").put(AppSession.alternateCredentialKey(), "secret");
        // The check removes the bio id, sets username login and empties the biometric vault, and
        // still shows the prompt.
        assertTrue(prompt(screen));
        assertFalse(PreferenceStore.contains("consumer_bio_id"));
        assertEquals("username_login", PreferenceStore.getString(AppSession.loginTypePref(false)));
        assertEquals(SecureVaultErrors.NO_DATA_FOUND, VaultUtils.check(AppSession.biometricVaultName()));
        // The negative button closes the dialog; its answer is not checked here.
        click(AlertDialog.BUTTON_NEGATIVE);
    }

    private FingerPrintState reply(int outcome, int type) {
        // Every reply starts from AUTHENTICATION_SUCCESS, so an unchanged state means the reply
        // left the state alone.
        controller.setState(new LoginEvent("enc", "iv", null, AUTHENTICATION_SUCCESS, null, 0));
        Message msg = Message.obtain();
        msg.arg1 = outcome;
        msg.arg2 = type;
        controller.onNetworkEvent(msg);
        return controller.getState().state;
    }

    /**
     * Stores an error container under the request type, then sends outcome 2008, so the state
     * comes from the status and code in that container.
     */
    private FingerPrintState error(int type, int status, String code) {
        ErrorDataContainer error = new ErrorDataContainer();
        error.setHttpStatusCode(status);
        error.setErrorCode(code);
        ServiceLocator.getInstance().putErrorContainer(type, error);
        return reply(2008, type);
    }

    @Test
    public void replyCodes() throws Exception {
        controller.setView(new FingerPrintSettingsFragment());
        BankServer server = BankServer.start();
        try {
            // no one is logged in at the bank: 401
            controller.setState(new LoginEvent("enc", "iv", null, AUTHENTICATION_SUCCESS, null, 0));
            // The request goes to the local bank server with no one logged in; running the
            // settings screen for 1 s lets the 401 reply arrive and be handled.
            controller.sendAlternateCredentialRequest("key", new AlternateCredentialsInfoObj());
            AppStart.pass(AppStart.show(new Intent(app, SettingsActivity.class)), 1000);
            assertEquals(TIMEOUT_ERROR, controller.getState().state);
        } finally {
            server.stop();
        }
        // Enrolment (1058) errors with HTTP 400 and these codes map to ENROLLMENT_ERROR;
        // un-enrolment (1060) accepts a longer list.
        for (String code : new String[] {"25140", "26345", "25105"}) {
            assertEquals(ENROLLMENT_ERROR, error(1058, 400, code));
        }
        for (String code : new String[] {"25141", "26345", "25140", "25105"}) {
            assertEquals(UNENROLLMENT_ERROR, error(1060, 400, code));
        }
        // An HTTP 401 maps to a timeout even with a code that is listed for un-enrolment.
        assertEquals(TIMEOUT_ERROR, error(1060, 401, "25141"));
        assertEquals("not a listed code", AUTHENTICATION_SUCCESS, error(1058, 400, "25141"));
        // Outcome 2004 gives the error state of the request type, 1058 or 1060.
        assertEquals(ENROLLMENT_ERROR, reply(2004, 1058));
        assertEquals(UNENROLLMENT_ERROR, reply(2004, 1060));

        // refresh (1114) re-stores the bank's credential in the vault the stored key and salt open
        PreferenceStore.putString(AppSession.enrolmentKeyPref(), "key");
        PreferenceStore.putString(AppSession.enrolmentSaltPref(), "salt");
        SecureVault.open(AppSession.biometricVaultName(), "key", "salt").put(AppSession.alternateCredentialKey(), "old");
        ServiceLocator.getInstance().putDataContainer(new Gson().fromJson(
                "{list:[{type:FINGERPRINT,id:AC7,value:new}]}", AlternateCredentialsDataContainer.class));
        // Outcome 2002 is success; for 1114 the controller opens the vault with the stored key and
        // salt and overwrites the credential and its id.
        reply(2002, 1114);
        SecureVault vault = SecureVault.open(AppSession.biometricVaultName(), "key", "salt");
        // In the fetched rows, the first row's third column holds the stored value.
        assertEquals("new", vault.fetch(AppSession.alternateCredentialKey())[0][2]);
        assertEquals("AC7", vault.fetch("AlternateCredentialId")[0][2]);

        // un-enrol (1060) wipes the vault, the bio ids and the biometric login type
        PreferenceStore.putString("business_bio_id", "AC7");
        PreferenceStore.putString(AppSession.loginTypePref(true), "fingerprint_login");
        reply(2002, 1060);
        assertEquals(SecureVaultErrors.NO_DATA_FOUND, VaultUtils.check(AppSession.biometricVaultName()));
        assertFalse(PreferenceStore.contains("business_bio_id"));
        assertEquals("username_login", PreferenceStore.getString(AppSession.loginTypePref(true)));
    }
}
