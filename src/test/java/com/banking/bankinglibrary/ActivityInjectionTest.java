/*
 * Opens each screen that uses injection through AppStart.show and checks, by reflection, that its
 * base class flag was set while it was created. It then nulls the app's shared component and calls
 * inject() again, to show that a repeat call no longer uses the component. The component is put
 * back after each screen.
 */
package com.banking.bankinglibrary;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.MCWQRSetupActivity;
import com.banking.bankinglibrary.activities.MCWServiceActivity;
import com.banking.bankinglibrary.activities.MFAAddChannelActivity;
import com.banking.bankinglibrary.activities.MFAConfirmIdActivity;
import com.banking.bankinglibrary.activities.MFAPollStatusActivity;
import com.banking.bankinglibrary.activities.PostLoginConditionsActivity;
import com.banking.bankinglibrary.activities.PushNotificationLandingActivity;
import com.banking.bankinglibrary.activities.SettingsActivity;
import com.banking.bankinglibrary.controller.IFSActivityController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.injection.ApplicationComponent;

@RunWith(RobolectricTestRunner.class)
public class ActivityInjectionTest {
    /**
     * Each screen, started from an Intent, is injected through the app's component while it is created
     * (the cast to its callback holds), and a later inject() no longer reaches the component.
     */
    @Test
    public void eachScreenIsInjectedOnceWhenStarted() throws Exception {
        // All of these must implement IFSActivityController, or the cast below throws.
        Class<?>[] screens = {LoginActivity.class, SettingsActivity.class, MCWQRSetupActivity.class,
                MCWServiceActivity.class, MFAAddChannelActivity.class, MFAConfirmIdActivity.class,
                MFAPollStatusActivity.class, PostLoginConditionsActivity.class, PushNotificationLandingActivity.class};
        for (Class<?> screen : screens) {
            IFSActivityController activity = (IFSActivityController) AppStart.show(new Intent(RuntimeEnvironment.getApplication(), screen));
            // The base's one field: its handled / actionTriggered flag.
            assertTrue(screen.getSimpleName(), screen.getSuperclass().getDeclaredFields()[0].getBoolean(activity));
            ApplicationComponent component = BankingApplication.component;
            // With the component null, an inject() that still reached it would fail, so a normal
            // return shows it stays away from the component.
            BankingApplication.component = null;
            try {
                activity.inject();
            } finally {
                // It is restored in finally so the next screen, and later tests, get the real
                // component.
                BankingApplication.component = component;
            }
        }
    }
}
