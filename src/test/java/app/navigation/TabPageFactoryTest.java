/*
 * Checks which navigation items each tab page holds and how NavItemRegistry filters the item grid
 * and pads it, under different feature flags. useFlags replaces Utils.context with a wrapper whose
 * Resources take boolean values from the test's map before the real resources. A test can
 * therefore change a feature between calls without restarting the app. Tab pages are built by
 * TabPageFactory for an app started while the local bank server runs.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;
import android.content.res.Resources;

import com.banking.bankinglibrary.AppStart;
import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.adapters.NavPageAdapter;
import com.banking.bankinglibrary.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.banking.NavItem;
import app.banking.NavItemRegistry;
import app.banking.PreferenceStore;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class TabPageFactoryTest {
    private final Map<Integer, Boolean> flags = new HashMap<>();

    /** Feature settings over the app's resources: each set flag replaces the resource's value. */
    private void useFlags() {
        Resources base = Utils.context.getResources();
        // Built from the base's assets, metrics and configuration, so every lookup other than
        // getBoolean behaves as the app's own.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public boolean getBoolean(int id) {
                // The map comes first; ids it does not hold fall through to the resource value.
                return flags.containsKey(id) ? flags.get(id) : super.getBoolean(id);
            }
        };
        // Set after AppStart.run in the first test, so start-up sees the real resources and only
        // later reads of Utils.context see the overrides.
        Utils.context = new ContextWrapper(Utils.context) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    private static String page(NavPageAdapter page) {
        return page.getClass().getSimpleName() + ids(page.items);
    }

    private static String ids(List<?> items) {
        // Each id is prefixed by a space, so an empty list gives the empty string.
        return items.stream().map(item -> " " + ((NavItem) item).id).collect(Collectors.joining());
    }

    @Test
    public void tabPagesHoldTheItemsOfTheFeatureSettings() throws Exception {
        BankServer server = BankServer.start();
        try {
            TabPageFactory factory = new TabPageFactory(AppStart.run(4000));
            useFlags();
            assertEquals("PrimaryPageAdapter 1 2 3 10", page(factory.createTabPage(1001)));
            // The factory records the page it made last and sets itself as that page's provider.
            assertEquals(factory, factory.currentTabPage.tabPageProvider);
            // Location (locator on), sign-up (the stand-in's registration URL), more.
            assertEquals("MenuPageAdapter 6 8 12", page(factory.createTabPage(1003)));
            assertEquals("MenuPageAdapter 12", page(factory.createTabPage(1004)));
            assertEquals("NavPageAdapter", page(factory.createTabPage(1005)));
            assertEquals("NavPageAdapter 1 2 3 4 5 7 8 9 -1", page(factory.createTabPage(1006)));
            flags.put(R.bool.bill_pay_enabled, false);
            assertEquals("SecondaryPageAdapter 1 2 10", page(factory.createTabPage(1002)));
            flags.put(R.bool.use_all_nav_items, true);
            // With bill pay off, item 3 drops out and the list is padded with -1 to nine entries,
            // three rows of three.
            assertEquals("NavPageAdapter 1 2 4 5 7 8 9 -1 -1", page(factory.createTabPage(1006)));
            // An unknown type returns the current page rather than a new one.
            assertEquals(factory.currentTabPage, factory.createTabPage(7));
        } finally {
            server.stop();
        }
    }

    @Test
    public void gridDropsDisabledFeaturesAndPadsToRowsOfThree() {
        useFlags();
        for (int flag : new int[] {R.bool.bill_pay_enabled, R.bool.default_website_enabled, R.bool.deposit_enabled,
                R.bool.p2p_enabled, R.bool.locator_enabled, R.bool.product_recommendation_enabled}) {
            // Every listed feature is off except product recommendation.
            flags.put(flag, flag == R.bool.product_recommendation_enabled);
        }
        PreferenceStore.putBoolean("hasActivePR", false);
        NavItemRegistry.applyNavVisibility();
        // Product recommendation also needs hasActivePR, so only 1, 2 and 8 remain; three items
        // fill one row, so no padding is added.
        assertEquals(" 1 2 8", ids(NavItemRegistry.visibleItems));
        PreferenceStore.putBoolean("hasActivePR", true);
        NavItemRegistry.applyNavVisibility();
        // With an active recommendation, item 6 joins, and the four items are padded with two -1
        // to six.
        assertEquals(" 1 2 6 8 -1 -1", ids(NavItemRegistry.visibleItems));
        assertEquals(" 1 2 6 8 -1 -1", ids(NavItemRegistry.allItems));
        flags.put(R.bool.product_recommendation_enabled, false);
        NavItemRegistry.applyNavVisibility();
        // allItems is rebuilt as well, not only visibleItems, and it loses the recommendation and
        // its padding.
        assertEquals(" 1 2 8", ids(NavItemRegistry.allItems));
    }
}
