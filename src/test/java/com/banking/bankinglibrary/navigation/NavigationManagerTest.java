/*
 * Checks NavigationManager against the navigation section of a user configuration fetched from a
 * local bank server. It covers the item ids and their order, labels, and which activity each item
 * starts, with what flags and source extra. StandInUser.load stores the configuration for a user
 * before the checks, and StandInUser.clear removes it afterwards in the same finally that stops
 * the server.
 */
package com.banking.bankinglibrary.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.banking.bankinglibrary.activities.AppLinkActivity;
import com.banking.bankinglibrary.activities.NavigationItemPredicate;
import com.banking.bankinglibrary.model.JSON.navigation.item.Item;
import com.banking.bankinglibrary.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class NavigationManagerTest {
    /** The next screen started, with its flags and source extra. */
    private static String next() {
        // Pops the next intent recorded by the shadow application, so each call consumes one
        // started activity and returns null when none is left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName() + " " + intent.getFlags() + " " + intent.getStringExtra("source");
    }

    private static List<String> ids(Stream<Item> items) {
        return items.map(item -> item.id).collect(Collectors.toList());
    }

    @Test
    public void opensTheScreenOfAnItemByItemAndByName() throws Exception {
        BankServer server = BankServer.start();
        try {
            StandInUser.load("alice");
            // alice's configuration lists these six items in this order.
            assertEquals(List.of("Accounts", "Transfers", "BillPay", "RDC", "Settings", "Locations"), ids(NavigationManager.getNavigationItems().stream()));
            assertEquals("Deposit", NavigationManager.findItem("RDC").fetchLabel());
            AppLinkActivity activity = Robolectric.buildActivity(AppLinkActivity.class).setup().get();
            // Navigating from an activity starts TransferActivity with no flags and no source.
            NavigationManager.navigateToItem(activity, NavigationManager.findItem("Transfers"));
            assertEquals(".activities.TransferActivity 0 null", next());
            // The lowercase name still finds Settings, and started from the application context
            // the intent carries FLAG_ACTIVITY_NEW_TASK.
            NavigationManager.navigateByName(Utils.context, "settings");
            assertEquals(".activities.SettingsActivity " + Intent.FLAG_ACTIVITY_NEW_TASK + " null", next());
            // The third argument arrives as the source extra.
            NavigationManager.navigate(activity, "Locations", "login_screen");
            assertEquals(".activities.LocationActivity 0 login_screen", next());
            // Accounts has no screen in the app, an unknown name names nothing: neither opens one.
            NavigationManager.navigateByName(Utils.context, "Accounts");
            NavigationManager.navigateByName(Utils.context, "Loans");
            // One null check covers both calls, because next() would return the first intent
            // either of them started.
            assertNull(next());
        } finally {
            StandInUser.clear();
            server.stop();
        }
    }

    @Test
    public void itemsFollowTheStoredConfiguration() throws Exception {
        BankServer server = BankServer.start();
        try {
            StandInUser.load("kim");
            // For kim, NavigationItemPredicate with 0 keeps only the Loans item.
            assertEquals(List.of("Loans"), ids(NavigationManager.getNavigationItems().stream().filter(new NavigationItemPredicate(0))));
            // A configuration without a navigation section has no items.
            StandInUser.load("leo");
            assertEquals(List.of(), ids(NavigationManager.getNavigationItems().stream()));
            assertNull(NavigationManager.findItem("Accounts"));
        } finally {
            // Clearing in finally keeps the stored configuration and user from reaching later
            // tests.
            StandInUser.clear();
            server.stop();
        }
    }
}
