/*
 * Tests how the splash screen loads the unsecured configuration and then opens login. It covers a
 * normal start, a pause and resume before the config arrives, a failed rerun of the fetch after a
 * good start, and a failure before the minimum wait. A failure reaches LoginActivity as a Message
 * extra whose arg1 is the error kind and arg2 the request. freshProcess clears the cached config
 * and reopens its preference store before each test.
 */
package com.banking.bankinglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;

import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.SplashActivity;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration;
import com.banking.bankinglibrary.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.banking.ConfigRegistry;
import app.banking.ConfigStore;
import app.core.ServiceLocator;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoadTest {
    /**
     * The intent extra key under which the splash passes a config failure to login.
     */
    private static final String CONFIG_ERROR = "KEY_ERROR_ON_UNSECURED_CONFIG";

    /** A new process has read no configuration yet. */
    @Before
    public void freshProcess() {
        ServiceLocator.getInstance().unsecuredConfig = null;
        // The preferences are reopened so each test reads its store as a new process would.
        ConfigStore.unsecuredPreferences.open();
    }

    @Test
    public void startLoadsConfigAndOpensLoginWithoutError() throws Exception {
        BankServer server = BankServer.start();
        try {
            Activity login = AppStart.run(5000);
            assertEquals(LoginActivity.class, login.getClass());
            assertFalse(login.getIntent().hasExtra(CONFIG_ERROR));
            // The phone number comes from the FISpecificConfiguration that the bank server
            // returned.
            assertEquals("1-800-555-0100", ConfigRegistry.get(FISpecificConfiguration.class).getPhone().getPhoneNumber());
            assertFalse(ConfigStore.isConfigStale());
        } finally {
            server.stop();
        }
    }

    /** Paused and resumed before the config arrives, with none stored: the splash still hears it. */
    @Test
    public void splashResumedBeforeConfigStillOpensLogin() throws Exception {
        BankServer server = BankServer.start();
        try {
            // The splash is paused and resumed at once, before the config has arrived.
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().resume().get();
            assertEquals(LoginActivity.class, AppStart.pass(splash, 5000).getClass());
        } finally {
            server.stop();
        }
    }

    /** The config arrives, then the bank goes away before the fetch is rerun at 3 s: that failure rides along. */
    @Test
    public void failedRerunReachesLoginAsConfigError() throws Exception {
        BankServer server = BankServer.start();
        Activity splash;
        try {
            // One second with the server up lets the first config arrive. The server is then
            // stopped, so the rerun at 3 s gets a network error.
            splash = AppStart.run(1000);
        } finally {
            server.stop();
        }
        Activity login = AppStart.pass(splash, 4000);
        assertEquals(LoginActivity.class, login.getClass());
        // A Message is Parcelable, so it travels as an intent extra. arg1 holds the error kind and
        // arg2 the request that failed.
        Message error = login.getIntent().getParcelableExtra(CONFIG_ERROR);
        assertEquals(AppConstants.NETWORK_ERROR, error.arg1);
        assertEquals(AppConstants.UNSECURED_CONFIG_REQUEST, error.arg2);
    }

    /** A failure before the 3 s minimum only starts the wait; the delayed route carries it to login. */
    @Test
    public void earlyFailureOpensLoginAfterTheWaitWithoutConfig() throws Exception {
        // Starting and stopping right away leaves no server to answer, so the first fetch fails
        // early.
        BankServer.start().stop();
        // At 2.9 s the 3 s minimum has not passed, so the splash is still in front even though the
        // fetch has already failed.
        Activity splash = AppStart.run(2900);
        assertEquals(SplashActivity.class, splash.getClass());
        Activity login = AppStart.pass(splash, 1000);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(AppConstants.NETWORK_ERROR, ((Message) login.getIntent().getParcelableExtra(CONFIG_ERROR)).arg1);
        // Without a config, login page configuration reads as disabled and the stored config is
        // marked stale.
        assertFalse(ConfigRegistry.get(LoginPageConfiguration.class).isEnabled());
        assertTrue(ConfigStore.isConfigStale());
    }
}
