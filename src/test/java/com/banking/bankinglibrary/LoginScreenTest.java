/*
 * Exercises LoginActivity under Robolectric against a local BankServer. It covers branding and
 * footer text, the one-page versus two-page pager driven by fingerprint login events, alerts
 * raised from intent extras and on resume, and the quick-balance swipe. start can write a changed
 * FI configuration to a temporary directory named by the bank.data.dir property; the property is
 * set before the server starts, and stopServer clears it after each test. open builds a fresh
 * LoginActivity with boolean extras, while started, alerts and swipe read or drive Robolectric's
 * shadows.
 */
package com.banking.bankinglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.hardware.biometrics.BiometricManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.fragment.FingerprintLoginFragment;
import com.banking.bankinglibrary.activities.fragment.LoginFragment;
import com.banking.bankinglibrary.fingerprint.FingerPrintState;
import com.banking.bankinglibrary.utils.Utils;
import com.biocatch.client.android.sdk.BioCatchClient;
import com.biocatch.client.android.sdk.contract.State;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.banking.PreferenceStore;
import app.fingerprint.LoginEvent;
import bankserver.BankServer;
import biocatch.BioCatchSession;
import session.AppSession;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    /**
     * Assigned in start. Every test calls start, so stopServer can stop it without a null check.
     */
    private BankServer server;

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property makes the next test's server use the default data again unless
        // that test sets it.
        System.clearProperty("bank.data.dir");
    }

    /** Starts the bank stand-in (with the pager layout's configuration if asked) and the app. */
    private LoginActivity start(boolean pager) throws Exception {
        if (pager) {
            // The stub files are read relative to the working directory, and only the copies in
            // the temporary directory are changed.
            Path from = Paths.get("stubs/bankserver"), dir = Files.createTempDirectory("bank");
            Files.copy(from.resolve("users.json"), dir.resolve("users.json"));
            JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(from.resolve("fi-config.json")))).getAsJsonObject();
            // Turns off LoginPageConfiguration for FI DI1234 in the copied configuration; the
            // pager tests run with this setting.
            config.getAsJsonObject("DI1234").getAsJsonObject("LoginPageConfiguration").addProperty("enabled", false);
            Files.write(dir.resolve("fi-config.json"), config.toString().getBytes());
            // Set before BankServer.start below, so the server started next uses the changed copy.
            System.setProperty("bank.data.dir", dir.toString());
        }
        server = BankServer.start();
        return (LoginActivity) AppStart.run(4000);
    }

    private static ActivityController<LoginActivity> open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        for (String extra : extras) {
            // Each name becomes a boolean extra set to true.
            intent.putExtra(extra, true);
        }
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        // setup runs create, start and resume. Idling the main looper lets work posted during
        // those steps, such as alerts, run before the caller asserts.
        ShadowLooper.idleMainLooper();
        return c;
    }

    private static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric queues started intents and this call removes one. A second call returns null
        // unless another screen was started. getShortClassName is relative to the package, which
        // is why the expected names begin with a dot.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** The messages of the alerts showing now, oldest first. */
    private static List<String> alerts() {
        List<String> messages = new ArrayList<>();
        // getShownDialogs also returns dialogs that were dismissed, in the order they were shown.
        // The isShowing filter keeps only the alerts that are still open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                messages.add(shadowOf((AlertDialog) dialog).getMessage().toString());
            }
        }
        return messages;
    }

    /** A swipe through the screen's touch dispatch, from the view's top left corner (+1 px) by dx, dy in 30 ms. */
    private static void swipe(LoginActivity login, View from, float dx, float dy) {
        int[] xy = new int[2];
        from.getLocationInWindow(xy);
        long t = SystemClock.uptimeMillis();
        // Sends four events: DOWN at i=0, MOVE at i=1 and i=2, and UP at i=3, spaced 10 ms apart.
        // With dx 30 and dy 60 the points are offset by 0,0, then 10,20, then 20,40, then 30,60
        // from one pixel inside the view's corner.
        for (int i = 0; i <= 3; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            login.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, xy[0] + 1 + dx * i / 3, xy[1] + 1 + dy * i / 3, 0));
        }
    }

    private static void event(LoginActivity login, String message, FingerPrintState state, int code) {
        // Only the message, the state and the code are set; the other LoginEvent fields are null.
        login.handleLoginEvent(new LoginEvent(null, null, message, state, null, code));
    }

    private static void resume(ActivityController<LoginActivity> c) {
        // Pausing and then resuming runs onResume again, where the screen decides which alerts and
        // controls to show. The idle lets those alerts appear.
        c.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginScreenFromAppStart() throws Exception {
        // The client starts out stopped, so the STARTED assert below shows that the login screen
        // started it.
        BioCatchClient.state = State.STOPPED;
        LoginActivity login = start(false);
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.loginFragment_container_view) instanceof LoginFragment);
        assertEquals("Member FDIC. ", login.depositInsuranceTextView.getText().toString());
        assertEquals(View.GONE, login.brandLogoView.getVisibility()); // no stored logo
        assertEquals(branding.BrandColors.getPrimaryColor(), ((ColorDrawable) login.loginParentView.getBackground()).getColor());
        assertEquals("demo-vendor", BioCatchSession.vendorId);
        assertEquals(State.STARTED, BioCatchClient.state);
        assertEquals(View.GONE, login.getMoreButton().getVisibility()); // no user's navigation yet
        login.getSignUpButton().performClick();
        assertEquals(".activities.RegistrationActivity", started());
        login.getLocationsButton().performClick();
        assertEquals(".activities.LocationActivity", started());

        // With a stored logo URL, a newly opened screen shows the logo and switches to a white
        // background with black footer text.
        PreferenceStore.putString("KEY_LOGIN_IMAGE_CURRENT_URL", server.url() + "images/logo.png");
        login = (LoginActivity) AppStart.pass(open().get(), 1500);
        assertEquals(View.VISIBLE, login.brandLogoView.getVisibility());
        assertEquals(login.whiteColor, ((ColorDrawable) login.loginParentView.getBackground()).getColor());
        assertEquals(login.blackColor, login.depositInsuranceTextView.getCurrentTextColor());
    }

    @Test
    public void pagerLayoutPagesEventsAndSavedState() throws Exception {
        start(true);
        ActivityController<LoginActivity> c = open();
        LoginActivity login = c.get();
        // With the login page configuration off and no enrolled user, the pager has one page and
        // its indicator is INVISIBLE.
        assertEquals(1, login.getLoginPager().getAdapter().getCount());
        assertEquals(View.INVISIBLE, login.getPageIndicator().getVisibility());

        // Together with the next two preferences, this makes fingerprint login available: an
        // enrolled user, a stored fp_iv value, and fingerprint_login as the login to display.
        PreferenceStore.putString(AppSession.enrolledUserPref(), "alice"); // enrolled for biometric login
        PreferenceStore.putString("fp_iv", Base64.encodeToString(new byte[16], 0));
        PreferenceStore.putString("login_to_display", "fingerprint_login");
        // With those preferences in place, a FINGERPRINT_DISABLED event rebuilds the pager. It
        // stores fingerprint_login as the login type, adds a second page, shows the indicator and
        // selects page 1.
        event(login, null, FingerPrintState.FINGERPRINT_DISABLED, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("fingerprint_login", PreferenceStore.getString(AppSession.loginTypePref()));
        assertEquals(2, login.getLoginPager().getAdapter().getCount());
        assertEquals(View.VISIBLE, login.getPageIndicator().getVisibility());
        assertEquals(1, login.getLoginPager().getCurrentItem());
        // AUTHENTICATION_ERROR and, below, USE_PASSWORD both return the pager to page 0.
        event(login, null, FingerPrintState.AUTHENTICATION_ERROR, 7);
        assertEquals(0, login.getLoginPager().getCurrentItem());
        login.getLoginPager().setCurrentItem(1);
        event(login, null, FingerPrintState.USE_PASSWORD, 0);
        assertEquals(0, login.getLoginPager().getCurrentItem());
        // DECRYPTION_ERROR shows its message as an alert, and the positive button closes it.
        event(login, "No key", FingerPrintState.DECRYPTION_ERROR, 0);
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No key", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // AlertDialogClickListener kind 0
        ShadowLooper.idleMainLooper();
        assertFalse(alert.isShowing());

        // The login type preference is set back to username while page 1 is selected. Page 1 is
        // still current after the recreate, so the restored state chooses the page, not the
        // preference.
        PreferenceStore.putString(AppSession.loginTypePref(), "username_login");
        login.getLoginPager().setCurrentItem(1);
        c.recreate();
        ShadowLooper.idleMainLooper();
        login = c.get();
        assertEquals(1, login.getLoginPager().getCurrentItem());
        assertEquals(2, login.getActivityStartCount());
        // After recreation the fingerprint fragment is registered again under its id.
        assertTrue(login.getRegisteredFragment(R.id.fingerprint_login_fragment_id) instanceof FingerprintLoginFragment);
    }

    @Test
    public void footerKinds() throws Exception {
        LoginActivity login = start(false);
        // The code under test reads strings through Utils.context. It is swapped for a wrapper
        // whose Resources answer footer ids from the values map and fall back to the real
        // resources. The finally block restores it for later tests.
        Context app = Utils.context;
        Resources base = app.getResources();
        Map<Integer, String> values = new HashMap<>(); // the FI's footer resources
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return values.getOrDefault(id, base.getString(id));
            }
        };
        Utils.context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
        // Each case gives the systems list, the custom text, the expected visible text and the
        // expected content description. Visible items are abbreviated and end with ". ". Spoken
        // items are spelled out and joined by "." with no space.
        String fdic = "Member FDIC. Insured to $250,000.", fdicSpoken = "Member of the Federal Deposit Insurance Corporation.Insured to $250,000.";
        // The second case matches codes regardless of case and skips empty and unknown entries.
        // The third case adds the custom text without its surrounding spaces.
        String[][] cases = {
                {"NCUA, FDIC", "", "Federally insured by NCUA. Member FDIC. ",
                        "Federally insured by the National Credit Union Administration.Member of the Federal Deposit Insurance Corporation."},
                {"ehl,EHO,,XYZ", "", "Equal Housing Lender. Equal Housing Opportunity. ", "Equal Housing Lender.Equal Housing Opportunity."},
                {"FDIC,CUSTOM", " Insured to $250,000. ", fdic, fdicSpoken},
                {"CUSTOM", "X", fdic, fdicSpoken}}; // one-character custom text makes no footer: the last one stays
        try {
            for (String[] k : cases) {
                values.put(R.string.deposit_insurance_systems, k[0]);
                values.put(R.string.deposit_insurance_systems_custom, k[1]);
                login.refreshLoginUi();
                // The systems list is the assert message, so a failure names its case.
                assertEquals(k[0], k[2], login.depositInsuranceTextView.getText().toString());
                assertEquals(k[0], k[3], login.depositInsuranceTextView.getContentDescription().toString());
            }
        } finally {
            Utils.context = app;
        }
    }

    @Test
    public void intentExtrasKeyboardAndSwitchUser() throws Exception {
        start(false);
        Context app = Utils.context;
        PreferenceStore.putBoolean("FORCE_LOGOUT", true);
        // Each of the three extras adds one alert, in this order. The screen also clears
        // FORCE_LOGOUT and removes the intent's extras, so the alerts are not raised again.
        ActivityController<LoginActivity> c = open("too_many_attempts", "service_stopped", "user_on_hold");
        List<String> expected = new ArrayList<>(Arrays.asList(Utils.getString(R.string.locked_user_alert_message_with_unlock_and_fi_contact_info),
                Utils.getString(R.string.AlertMessage_Service_Stopped), Utils.getString(R.string.ER25108)));
        assertEquals(expected, alerts());
        assertFalse(PreferenceStore.getBoolean("FORCE_LOGOUT"));
        assertNull(c.get().getIntent().getExtras());
        // A timeout intent followed by a resume adds the session timeout alert once. The second
        // resume adds nothing, because the flag has been used up.
        c.newIntent(new Intent().putExtra("timeout", true));
        resume(c);
        expected.add(Utils.getString(R.string.AlertMessage_SessionTimeout));
        assertEquals(expected, alerts());
        resume(c);
        assertEquals(expected, alerts());

        // An input method that is no system app; two saved users
        InputMethodInfo keyboard = new InputMethodInfo("com.example.keys", "com.example.keys.Ime", "Keys", null);
        // This IME is the only enabled input method and is also set as the default, so the default
        // keyboard is not a system app.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(Arrays.asList(keyboard));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, keyboard.getId());
        // A saved ID under both variants of the preference, with both save flags on, gives two
        // saved users. That makes switch_user visible.
        common.CredentialStore.save(AppSession.savedUserIdPref(false), "alice");
        common.CredentialStore.save(AppSession.savedUserIdPref(true), "bob");
        PreferenceStore.putBoolean(AppSession.saveUserIdPref(false), true);
        PreferenceStore.putBoolean(AppSession.saveUserIdPref(true), true);
        ActivityController<LoginActivity> d = open();
        assertEquals(View.VISIBLE, d.get().findViewById(R.id.switch_user).getVisibility());
        assertEquals(expected, alerts()); // biometrics are set up: no warning
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        // The keyboard warning appears only after biometrics report that they cannot authenticate.
        resume(d);
        expected.add(Utils.getString(R.string.AlertMessage_Use_Default_Keyboard));
        assertEquals(expected, alerts());
        // Turning one save flag off leaves a single saved user. After the resume, switch_user is
        // GONE and the keyboard warning is not shown again.
        PreferenceStore.putBoolean(AppSession.saveUserIdPref(true), false);
        resume(d);
        assertEquals(expected, alerts());
        assertEquals(View.GONE, d.get().findViewById(R.id.switch_user).getVisibility());
    }

    @Test
    public void downwardFlingOpensQuickBalanceUnlessTheBoxScrolls() throws Exception {
        start(true);
        LoginActivity login = open().get();
        View footer = login.depositInsuranceTextView, box = login.loginScrollView;
        // Quick balance needs both preferences on.
        PreferenceStore.putBoolean("quick_balance_on", true);
        PreferenceStore.putBoolean("qb_enabled_id", true);
        swipe(login, footer, 30, 60);
        assertEquals(".activities.QuickBalanceActivity", started());
        // Each of these swipes, moving too far sideways, too short, upward or very far down, must
        // start nothing. The offsets are the assert message.
        for (float[] d : new float[][] {{100, 60}, {0, 50}, {0, -60}, {0, 5001}}) {
            swipe(login, footer, d[0], d[1]);
            assertNull(d[0] + "," + d[1], started());
        }
        PreferenceStore.putBoolean("quick_balance_on", false);
        swipe(login, footer, 30, 60);
        assertNull(started());

        PreferenceStore.putBoolean("quick_balance_on", true);
        swipe(login, box, 0, 100); // scrolls the login box, which is taller than its scroll view
        // Scrolling the box sets quickBalanceBlocked, so even a valid swipe right after it starts
        // nothing. After 300 ms of main looper time the block is lifted and the same swipe works
        // again.
        assertTrue(login.quickBalanceBlocked);
        assertNull(started());
        swipe(login, footer, 30, 60);
        assertNull(started());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(login.quickBalanceBlocked);
        swipe(login, footer, 30, 60);
        assertEquals(".activities.QuickBalanceActivity", started());
    }
}
