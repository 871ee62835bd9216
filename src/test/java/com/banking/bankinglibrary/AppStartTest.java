/*
 * Starts the app twice against the bank server and checks that each start ends on the login
 * screen. It checks the version toast and that the first start records a new install with its
 * version. The second start must not treat the same build as an upgrade.
 */
package com.banking.bankinglibrary;

import static org.junit.Assert.assertEquals;

import com.banking.bankinglibrary.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.banking.PreferenceStore;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startReachesLoginScreen() throws Exception {
        BankServer server = BankServer.start();
        try {
            assertEquals(LoginActivity.class, AppStart.run(5000).getClass());
            // The launch shows the version as a toast; this checks the latest one.
            assertEquals("Version 1.0.0", ShadowToast.getTextOfLatestToast());
            // The first start stores app_state new_install together with the version now
            // installed.
            assertEquals("new_install 1.0.0", PreferenceStore.getString("app_state") + " " + PreferenceStore.getString("CMA_APP_VERSION"));
            // A second start of the same build is no upgrade.
            assertEquals(LoginActivity.class, AppStart.run(4000).getClass());
            // PreferenceStore keeps its values between the two starts within this test, so this
            // shows that the stored version matching the build keeps the state as it was.
            assertEquals("new_install", PreferenceStore.getString("app_state"));
        } finally {
            server.stop();
        }
    }
}
