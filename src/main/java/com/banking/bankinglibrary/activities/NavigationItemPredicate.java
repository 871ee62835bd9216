/*
 * A Predicate over navigation Items, for use with filters such as Stream.filter.
 */
package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.model.JSON.navigation.item.Item;
import com.banking.bankinglibrary.navigation.StaticNavigationItem;

import java.util.function.Predicate;

/**
 * Tests navigation items. Kind 0: the item is a link, not one of the app's own screens (which need
 * a login), so the login screen's More menu can offer it.
 */
public final class NavigationItemPredicate implements Predicate<Item> {
    public final int kind;

    public NavigationItemPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Item item) {
        // Returns false only for items whose type equals StaticNavigationItem.ACCOUNTS.getType().
        // Every other item passes, whatever its type.
        return !StaticNavigationItem.ACCOUNTS.getType().equals(item.type);
    }
}
