/*
 * Drives the login screen's dialogs through their real click listeners. Covered are the login
 * message dialog and its links, the get-started call action, the locked login form, and two action
 * dialog kinds. The call action first asks for the phone permission and places the call only once
 * the permission is granted. The shared click helper shows a dialog fragment, flushes the fragment
 * transaction, fires AlertDialogClickListener with a kind, and idles the main looper so that
 * posted work has run before the asserts.
 */
package com.banking.bankinglibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.*;

import com.banking.bankinglibrary.activities.*;
import com.banking.bankinglibrary.activities.fragment.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Arrays;

import app.banking.*;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogsTest {
    /** Login message keeps its HTML link; deposit dialog calls the FI if allowed; locked form keeps the locations link. */
    @Test
    public void loginScreenDialogsAndLock() throws Exception {
        // The server is stopped in the finally block, so a failing assertion does not leave it
        // running for the next test.
        BankServer server = BankServer.start();
        try {
            var login = (LoginActivity) AppStart.run(4000);
            LoginMessageDialogs.showLoginMessageDialog(login, new DismissDialogListener2());
            var dialog = ShadowAlertDialog.getLatestAlertDialog();
            TextView message = dialog.findViewById(android.R.id.message);
            assertEquals("Sign in or call 1-800-555-0100. Help", message.getText().toString());
            // getUrls returns the URL spans in text order, so the tel link must come before the
            // help link.
            assertEquals("[tel:18005550100, https://www.example.com/help]", Arrays.stream(message.getUrls()).map(u -> u.getURL()).toList().toString());
            new DismissDialogListener2().onClick(dialog, 0);
            assertFalse(dialog.isShowing());

            shadowOf(login.getPackageManager()).setSystemFeature("android.hardware.telephony", true);
            click(login, new RDCGetStartedFragment(), 2);
            // FragmentActivity packs the requesting fragment's index into the upper 16 bits of the
            // request code. Masking with 0xffff recovers the code the fragment itself asked with.
            assertEquals(5, shadowOf(login).getLastRequestedPermission().requestCode & 0xffff);
            shadowOf(login.getApplication()).grantPermissions("android.permission.CALL_PHONE");
            // The second click happens after CALL_PHONE is granted, so it skips the request and
            // starts an ACTION_CALL intent whose number keeps its dashes.
            click(login, new RDCGetStartedFragment(), 2);
            var call = shadowOf(login.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL + "tel:1-800-555-0100", call.getAction() + call.getData());

            // hideLoginView runs on every LoginFragment the manager holds. The locked form
            // disables login and sign-up but leaves the locations link and the menu usable.
            login.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LoginFragment).forEach(f -> ((LoginFragment) f).hideLoginView());
            assertFalse(login.findViewById(R.id.Btn_Login).isEnabled() || login.findViewById(R.id.sign_up_link).isEnabled());
            assertTrue(login.findViewById(R.id.locations_link).isEnabled() && login.findViewById(R.id.login_menu).isEnabled());
        } finally {
            server.stop();
        }
    }

    /** Kinds 1 and other close the dialog and run its action: the screen closes. */
    @Test
    public void actionDialogsCloseTheirScreen() {
        for (var dialog : new DialogFragment[]{new DialogActionFragment(), new PromptActionFragment()}) {
            var screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // Kind 1 is used for DialogActionFragment and kind 3 for PromptActionFragment; both
            // must dismiss the dialog and finish the hosting activity.
            click(screen, dialog, dialog instanceof DialogActionFragment ? 1 : 3);
            assertTrue(!dialog.isAdded() && screen.isFinishing());
        }
    }

    private static void click(FragmentActivity screen, DialogFragment dialog, int kind) {
        dialog.show(screen.getSupportFragmentManager(), "dialog");
        // show commits its transaction asynchronously. Running the pending transactions now makes
        // getDialog return the created dialog instead of null.
        screen.getSupportFragmentManager().executePendingTransactions();
        // -1 is DialogInterface.BUTTON_POSITIVE.
        new AlertDialogClickListener(dialog, kind).onClick(dialog.getDialog(), -1);
        // Finishing the screen and starting activities are posted to the main looper, so they
        // happen only after this idle.
        ShadowLooper.idleMainLooper();
    }
}
