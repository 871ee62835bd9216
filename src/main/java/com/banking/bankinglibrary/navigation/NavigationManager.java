/*
 * Keeps a static, ordered map of the configuration's navigation items that is rebuilt on every
 * lookup, and opens app screens by name. Lookups go through getNavigationItems, which refills the
 * map; opening goes through open, which matches the name against StaticNavigationItem ids or their
 * localized text and starts the activity screenOf gives.
 */
package com.banking.bankinglibrary.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.banking.ConfigStore;

import com.banking.bankinglibrary.activities.BillPayActivity;
import com.banking.bankinglibrary.activities.LocationActivity;
import com.banking.bankinglibrary.activities.ReceiptsActivity;
import com.banking.bankinglibrary.activities.SettingsActivity;
import com.banking.bankinglibrary.activities.TransferActivity;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.JSON.navigation.Navigation;
import com.banking.bankinglibrary.model.JSON.navigation.item.Item;
import com.banking.bankinglibrary.utils.Utils;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Navigation over the items of the user configuration: finds an item and opens its screen.
 */
public final class NavigationManager {
    /** The items of the user configuration's navigation by id, in their order. */
    public static final LinkedHashMap<String, Item> navigationItems = new LinkedHashMap<>();

    /** Reloads the items from the user configuration. */
    public static Collection<Item> getNavigationItems() {
        // Clearing first makes the map mirror only the current configuration; an item dropped from
        // it no longer resolves.
        navigationItems.clear();
        // ConfigStore answers null for a configuration without a navigation section: no items.
        Navigation navigation = ConfigStore.getNavigation();
        if (navigation != null) {
            for (Item item : navigation.items) {
                // A repeated id overwrites the earlier item's value but keeps the earlier position
                // in the order.
                navigationItems.put(item.id, item);
            }
        }
        // This is a live view of the shared map, so a later call empties and refills what the
        // caller holds.
        return navigationItems.values();
    }

    public static Item findItem(String id) {
        // Reloads before every lookup, so findItem sees the current configuration at the cost of
        // rebuilding the map.
        getNavigationItems();
        return navigationItems.get(id);
    }

    public static void navigateToItem(IFSActivityController controller, Item item) {
        open(controller, item.id, null);
    }

    /** Opens the item whose id or localized text is the given name. */
    public static void navigateByName(Context context, String name) {
        open(context, name, null);
    }

    /** Opens the item whose id or localized text is the given name, telling the screen where the user came from. */
    public static void navigate(Activity activity, String name, String source) {
        open(activity, name, source);
    }

    /**
     * Starts the screen of the item named by its id or its localized text where the app has one;
     * an item without a screen opens nothing.
     */
    private static void open(Context context, String name, String source) {
        Class<?> screen = null;
        // Ids match ignoring case, while localized text must match exactly; e.g. "transfers"
        // matches TRANSFERS and yields TransferActivity. The loop does not stop at a match, so the
        // last matching entry decides.
        for (StaticNavigationItem target : StaticNavigationItem.values()) {
            if (target.getId().equalsIgnoreCase(name)
                    || TextUtils.equals(Utils.getLocalizedNavigationText(target.getId()), name)) {
                screen = screenOf(target);
            }
        }
        // Items such as ACCOUNTS or P2P map to no screen, so naming them opens nothing.
        if (screen == null) {
            return;
        }
        Intent intent = new Intent(context, screen).putExtra("source", source);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Class<?> screenOf(StaticNavigationItem target) {
        switch (target) {
            case TRANSFERS:
            case BMA_TRANSFERS:
                return TransferActivity.class;
            case BILLPAY:
                return BillPayActivity.class;
            case SETTINGS:
                return SettingsActivity.class;
            case LOCATIONS:
                return LocationActivity.class;
            case RECEIPTS:
                return ReceiptsActivity.class;
            default:
                return null;
        }
    }
}
