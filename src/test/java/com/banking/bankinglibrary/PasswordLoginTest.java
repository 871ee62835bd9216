/*
 * Types credentials into LoginActivity and checks where each server answer leads. Outcomes include
 * the MFA screens, post-login conditions, alerts for wrong, locked, temporary or disabled users, a
 * deep link, the forgot-password flow, a choice between two saved users, and configuration errors
 * handed over at splash. Every test gets a fresh BankServer and app in start; stop shuts both
 * down. type fills the two fields and clicks login, login also waits with AppStart.pass and
 * returns the class of the screen reached, and alert uses up the message of the latest showing
 * alert.
 */
package com.banking.bankinglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.banking.bankinglibrary.activities.ForgotPasswordActivity;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.MFAAddChannelActivity;
import com.banking.bankinglibrary.activities.MFAConfirmIdActivity;
import com.banking.bankinglibrary.activities.PostLoginConditionsActivity;
import com.banking.bankinglibrary.activities.ReceiptsActivity;
import com.banking.bankinglibrary.activities.fragment.dialogFragments.ChooseUserDialog;
import com.banking.bankinglibrary.components.EditTextMasking;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.navigation.NavigationManager;
import com.banking.bankinglibrary.utils.AppConstants;
import com.intuit.security.SecureVaultException;
import com.intuit.security.VaultUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import app.banking.PreferenceStore;
import app.banking.SessionTimeoutManager;
import app.core.ServiceLocator;
import bankserver.BankServer;
import common.CredentialStore;
import security.ComponentRegistry;
import security.SecureSessionStore;
import session.AppSession;

/** Password login typed into the login screen, against the bank's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    private BankServer server;
    /**
     * Tests reassign this whenever they open a new LoginActivity, so that type and login act on
     * the screen in front.
     */
    private Activity screen;

    @Before
    public void start() throws Exception {
        server = BankServer.start();
        screen = AppStart.run(4000);
    }

    @After
    public void stop() {
        server.stop();
        SessionTimeoutManager.getInstance().cancelTimer(); // the MFA timer of this process ends with it
    }

    private void type(String user, String password) {
        ((EditText) screen.findViewById(R.id.Edt_UserId)).setText(user);
        ((EditText) screen.findViewById(R.id.Edt_Password)).setText(password);
        screen.findViewById(R.id.Btn_Login).performClick();
    }

    private Class<?> login(String user, String password) throws Exception {
        type(user, password);
        // The class of the screen returned by AppStart.pass shows where the login went.
        return AppStart.pass(screen, 1500).getClass();
    }

    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when there is no alert or the latest one is already closed. It dismisses
        // the alert before reading it, so a second call with no new alert returns null.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        dialog.dismiss();
        // String.valueOf turns a null message into "null" instead of throwing.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void knownUserLogsInThroughMfaOrStraightAndSavesTheId() throws Exception {
        // An empty field takes the focus and nothing is sent.
        type("", "Passw0rd!");
        // An empty user ID moves the focus to that field; below, an empty password does the same
        // for its field and leaves the login button enabled.
        assertTrue(screen.findViewById(R.id.Edt_UserId).hasFocus());
        type("alice", "");
        assertTrue(screen.findViewById(R.id.Edt_Password).hasFocus() && screen.findViewById(R.id.Btn_Login).isEnabled());
        // No service was started, so neither empty field caused a request.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        // The switch is turned on before the first login and off before the second. The first
        // user's ID is therefore saved and the MFA timeout is armed, and the second login clears
        // the saved ID.
        screen.findViewById(R.id.login_save_userid_switch).performClick();
        assertEquals(MFAConfirmIdActivity.class, login("alice", "Passw0rd!"));
        assertEquals("alice", CredentialStore.load(AppSession.savedUserIdPref()));
        assertEquals(SessionTimeoutManager.MFA_TIMEOUT_MS, SessionTimeoutManager.getInstance().timeoutMs);
        screen.findViewById(R.id.login_save_userid_switch).performClick();
        assertEquals(MFAAddChannelActivity.class, login("bob", "Passw0rd!"));
        assertNull(CredentialStore.load(AppSession.savedUserIdPref()));
        // Reaching an MFA screen does not log the user in. Only the third user reaches post-login
        // conditions, with the session logged in and the login screen finishing.
        assertFalse(ServiceLocator.isLoggedIn());
        assertEquals(PostLoginConditionsActivity.class, login("carol", "Passw0rd!"));
        assertTrue(ServiceLocator.isLoggedIn() && screen.isFinishing());
        // The credentials exchange loaded carol's navigation: a bank link from outside opens its screen.
        assertEquals("[Accounts, Transfers, BillPay, Receipts, RDC, Settings]", items());
        // The package manager resolves the browsable link to its declared activity. Run through
        // AppStart with the logged-in navigation, the link opens ReceiptsActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/ql/pers/receipts")).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo info = screen.getPackageManager().queryIntentActivities(link, 0).get(0).activityInfo;
        assertEquals(ReceiptsActivity.class, AppStart.pass(AppStart.show(link.setClassName(info.packageName, info.name)), 2000).getClass());
        // Then kim, in the same run: kim's own vault and navigation.
        screen = AppStart.show(new Intent(screen, LoginActivity.class));
        assertEquals(PostLoginConditionsActivity.class, login("kim", "Passw0rd!"));
        assertEquals("[Accounts, Transfers, NYDIG, Loans]", items());
        assertNotEquals(SecureVaultException.SecureVaultErrors.NO_DATA_FOUND, VaultUtils.check(ComponentRegistry.get(SecureSessionStore.class).storeName));
    }

    private static String items() {
        // The call is made only to fill NavigationManager.navigationItems, whose keys are read
        // next.
        NavigationManager.getNavigationItems();
        return NavigationManager.navigationItems.keySet().toString();
    }

    @Test
    public void wrongPasswordAlertsAndTheThirdLocksTheUser() throws Exception {
        // The second attempt's alert is never read. The third attempt's alert is the locked-user
        // message.
        login("alice", "wrong1");
        assertEquals("The user ID or password you entered is incorrect.", alert());
        login("alice", "wrong2");
        login("alice", "wrong3");
        String locked = text(R.string.locked_user_alert_message_with_unlock_and_fi_contact_info);
        assertEquals(locked, alert());
        // Once the user is locked, even the right password gets the locked alert. The dialog is
        // read directly instead of through alert(), so it stays open for the Unlock click.
        login("alice", "Passw0rd!");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(locked, String.valueOf(shadowOf(dialog).getMessage()));
        // Its Unlock button opens the forgot-login page.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ForgotPasswordActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void serverErrorCodesTakeTheirBranches() throws Exception {
        // Each of these users gets a different error from the server, and alert() closes each one
        // before the next login.
        login("erin", "Passw0rd!");
        assertEquals(text(R.string.temporary_password_alert_message_with_unlock_and_fi_contact_info), alert());
        login("frank", "Passw0rd!");
        assertEquals(text(R.string.temporary_password_alert_message_with_fi_contact_info_only), alert());
        login("heidi", "Passw0rd!");
        assertEquals(text(R.string.AlertMessage_ServiceUnavailable), alert());
        login("ivan", "Passw0rd!");
        assertEquals("Mobile access is not enabled for your account. Please contact us.", alert());
        // A mobile-access-required reply (2017 to request 1022) reaching the waiting login screen shows its alert.
        type("ivan", "Passw0rd!");
        // The reply is delivered under AppConstants.timeout while the login typed just before is
        // still waiting.
        ServiceLocator.getInstance().deliver(AppConstants.timeout, Message.obtain(null, 0, 2017, 1022));
        ShadowLooper.idleMainLooper();
        assertEquals(text(R.string.AlertMessage_MobileAccessRequired), alert());
        // The no-MFA code retries with the credentials and completes the login.
        assertEquals(PostLoginConditionsActivity.class, login("grace", "Passw0rd!"));
        assertTrue(ServiceLocator.isLoggedIn());
        assertEquals("[Accounts, Settings]", items());
    }

    @Test
    public void demoUserLogsInWithNoServer() throws Exception {
        // The server is stopped first, so demo1 logs in with any password and no server at all.
        server.stop();
        assertEquals(PostLoginConditionsActivity.class, login("demo1", "anything"));
        assertTrue(ServiceLocator.isLoggedIn());
    }

    @Test
    public void forgotLinkAndTemporaryCredentialsLogIn() throws Exception {
        screen.findViewById(R.id.forgot_login_btn).performClick();
        Intent forgot = started();
        assertEquals(ForgotPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        // The forgot link opens the web page in ForgotPasswordActivity and passes a header map
        // that includes offering_id.
        assertEquals("https://www.example.com/forgot-login", forgot.getStringExtra("WEBVIEW_REQUEST_URL"));
        assertTrue(((Map<?, ?>) forgot.getSerializableExtra("KEY_WEBVIEW_REQUEST_HEADER")).containsKey("offering_id"));

        // A local broadcast with a temporary user and password makes the open login screen log in
        // with them; here that leads to MFA.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("FORGOT_PASSWORD_ACTION")
                .putExtra("KEY_TEMP_USERNAME", "alice").putExtra("KEY_LOGIN_WITH_TEMP_CREDENTIALS", "Passw0rd!"));
        assertEquals(MFAConfirmIdActivity.class, AppStart.pass(screen, 1500).getClass());

        // The same extras delivered through onNewIntent also log in, this time reaching post-login
        // conditions.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen, new Intent(screen, LoginActivity.class)
                .putExtra("KEY_TEMP_USERNAME", "carol").putExtra("KEY_LOGIN_WITH_TEMP_CREDENTIALS", "Passw0rd!"));
        assertEquals(PostLoginConditionsActivity.class, AppStart.pass(screen, 1500).getClass());
    }

    @Test
    public void twoSavedUsersAreOfferedAndTheChosenOneLogsIn() throws Exception {
        // Saved IDs under both preference variants, with both flags on, make the newly opened
        // login screen offer ChooseUserDialog with one row per user.
        CredentialStore.save(AppSession.savedUserIdPref(false), "carol");
        CredentialStore.save(AppSession.savedUserIdPref(true), "alice");
        PreferenceStore.putBoolean(AppSession.saveUserIdPref(false), true);
        PreferenceStore.putBoolean(AppSession.saveUserIdPref(true), true);
        screen = AppStart.show(new Intent(screen, LoginActivity.class));
        ChooseUserDialog dialog = (ChooseUserDialog) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("ChooseUserBottomSheetDialogFragment");
        assertEquals(2, ((ViewGroup) dialog.getView()).getChildCount());
        ((ViewGroup) dialog.getView()).getChildAt(1).performClick();
        // Choosing the second row fills the masked user field, and getUnmaskedText returns the ID
        // in full.
        assertEquals("alice", ((EditTextMasking) screen.findViewById(R.id.Edt_UserId)).getUnmaskedText());
        ((EditText) screen.findViewById(R.id.Edt_Password)).setText("Passw0rd!");
        screen.findViewById(R.id.Btn_Login).performClick();
        assertEquals(MFAConfirmIdActivity.class, AppStart.pass(screen, 1500).getClass());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.switch_user).getVisibility());
    }

    @Test
    public void splashConfigErrorsShowTheirAlerts() throws Exception {
        ErrorDataContainer error = new ErrorDataContainer();
        error.setErrorType("USER_ERROR");
        // Every message below carries 1001 as arg2, which is the key this error container is
        // stored under.
        ServiceLocator.getInstance().putErrorContainer(1001, error);
        // Each case gives the message's arg1, the error code resource (0 means an empty code) and
        // the expected alert. With 2008, the error code decides between the app-update and
        // OS-update alerts.
        int[][] cases = {{2016, 0, R.string.AlertMessage_ServiceUnavailable},
                {2008, R.string.app_update_error_code, R.string.AlertMessage_AppUpdateRequired},
                {2008, R.string.os_update_error_code, R.string.AlertMessage_OSUpdateRequired},
                {2007, 0, R.string.AlertMessage_NetworkErrorInternet}};
        for (int[] c : cases) {
            error.setErrorCode(c[1] == 0 ? "" : text(c[1]));
            Message message = Message.obtain(null, 0, c[0], 1001);
            AppStart.show(new Intent(screen, LoginActivity.class).putExtra("KEY_ERROR_ON_UNSECURED_CONFIG", message));
            assertEquals(text(c[2]), alert());
        }
        error.setErrorCode(null);
        // A null error code is passed with no assertion, so this only requires that the screen
        // opens without throwing.
        AppStart.show(new Intent(screen, LoginActivity.class).putExtra("KEY_ERROR_ON_UNSECURED_CONFIG", Message.obtain(null, 0, 2008, 1001)));
    }
}
