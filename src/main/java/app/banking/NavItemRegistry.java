/*
 * Holds the app's navigation items and builds the lists shown in the navigation grid. The static
 * block creates nine items and keeps them in navItems. applyNavVisibility copies that list, drops
 * each item whose feature flag or stored setting is off, and sorts the rest. It then fills
 * visibleItems and allItems, padding each with the filler item until its length is a multiple of
 * three. Both lists are replaced on each call, so it must run before either is read.
 */
package app.banking;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class NavItemRegistry {
    public static final NavItem payBillsItem;
    public static final NavItem depositItem;
    public static final NavItem p2pItem;
    public static final NavItem offersItem;
    public static final NavItem locatorItem;
    public static final NavItem websiteItem;
    public static final NavItem fillerItem;
    /**
     * Master list in declaration order; applyNavVisibility copies it and never changes it.
     */
    public static final ArrayList navItems;
    /**
     * Replaced on each applyNavVisibility call and null until the first one.
     */
    public static ArrayList visibleItems;
    /**
     * Ends up with the same sorted items and padding as visibleItems.
     */
    public static ArrayList allItems;

    static {
    	// The accounts, transfers and contact-us items are kept only as locals because no setting
    	// removes them, so they are always shown.
    	NavItem accountsItem = new NavItem(R.drawable.icon_accounts, R.drawable.icon_accounts, R.string.NavBarTitle_Accounts, 1);
    	NavItem transfersItem = new NavItem(R.drawable.icon_transfers, R.drawable.icon_transfers, R.string.NavBarTitle_Transfers, 2);
        payBillsItem = new NavItem(R.drawable.icon_billpay, R.drawable.icon_bills, R.string.NavBarTitle_PayBills, 3);
        depositItem = new NavItem(R.drawable.icon_check_dp, R.drawable.icon_check_dp, R.string.NavBarTitle_deposit, 4);
        p2pItem = new NavItem(R.drawable.icon_p2p, R.drawable.icon_p2p, R.string.NavBarTitle_P2P, 5);
        offersItem = new NavItem(R.drawable.icon_pr, R.drawable.icon_pr, R.string.NavBarTitle_Offers, 6);
        locatorItem = new NavItem(R.drawable.icon_location, R.drawable.icon_location, R.string.NavBarTitle_Locator, 7);
        NavItem contactUsItem = new NavItem(R.drawable.icon_more, R.drawable.icon_more, R.string.NavBarTitle_ContactUs, 8);
        websiteItem = new NavItem(R.drawable.icon_web, R.drawable.icon_web, R.string.NavBarTitle_Website, 9);
        // Placeholder used only to pad the grid; it is never added to navItems.
        fillerItem = new NavItem(R.drawable.icon_no_item, R.drawable.icon_no_item, R.string.noitem, -1);
        navItems = new ArrayList();
        navItems.add(accountsItem);
        navItems.add(transfersItem);
        navItems.add(payBillsItem);
        navItems.add(depositItem);
        navItems.add(p2pItem);
        navItems.add(offersItem);
        navItems.add(locatorItem);
        navItems.add(contactUsItem);
        navItems.add(websiteItem);
    }

    public static void applyNavVisibility() {
        boolean billPayEnabled = Utils.getBoolean(R.bool.bill_pay_enabled);
        boolean defaultWebsiteEnabled = Utils.getBoolean(R.bool.default_website_enabled);
        boolean depositEnabled = Utils.getBoolean(R.bool.deposit_enabled);
        boolean personToPersonEnabled = Utils.isP2pEnabled();
        boolean productRecommendationEnabled = Utils.isProductRecommendationEnabled();
        // Offers are shown only when the feature is enabled and the stored hasActivePR flag is
        // true; a missing flag reads as false through PreferenceStore.
        boolean showProductRecommendation = productRecommendationEnabled && PreferenceStore.getBoolean("hasActivePR");
        // Removals act on this working copy, so navItems stays whole for later calls.
        ArrayList tempNavItems = new ArrayList(navItems);
        if (!Utils.isLocatorEnabled()) {
            tempNavItems.remove(locatorItem);
        }
        if (!billPayEnabled) {
            tempNavItems.remove(payBillsItem);
        }
        if (!defaultWebsiteEnabled) {
            tempNavItems.remove(websiteItem);
        }
        if (!showProductRecommendation) {
            tempNavItems.remove(offersItem);
        }
        if (!depositEnabled) {
            tempNavItems.remove(depositItem);
        }
        if (!personToPersonEnabled) {
            tempNavItems.remove(p2pItem);
        }
        // Sorting uses NavItem's natural ordering, so NavItem must be Comparable, and the final
        // order does not depend on the order of the removals.
        Collections.sort(tempNavItems);
        tempNavItems.size();
        visibleItems = new ArrayList();
        // Pads the grid with filler items up to a multiple of three.
        int fillerCount = 0;
        // For example, 7 remaining items give 7 % 3 = 1, so 2 fillers bring the list to 9; 6 items
        // need no fillers.
        if (tempNavItems.size() % 3 != 0) {
            fillerCount = 3 - (tempNavItems.size() % 3);
        }
        for (int index = 0; index < tempNavItems.size(); index++) {
        	NavItem navItem;
            navItem = (NavItem) tempNavItems.get(index);
            visibleItems.add(navItem);
        }
        System.err.println("!@# filler count = " + fillerCount + " -- -" + tempNavItems.size());
        for (int index = 0; index < fillerCount; index++) {
            visibleItems.add(fillerItem);
        }
        // allItems is built from an array copy of the same sorted list, so it gets the same items
        // as visibleItems.
        Object[] navItemsArray = tempNavItems.toArray();
        allItems = new ArrayList();
        for (int index = 0; index < navItemsArray.length; index++) {
        	NavItem navItem;
            navItem = (NavItem) navItemsArray[index];
            allItems.add(navItem);
        }
        // Same padding rule as above, applied to the array length.
        int allFillerCount = 0;
        if (navItemsArray.length % 3 != 0) {
            allFillerCount = 3 - (navItemsArray.length % 3);
        }
        int added = 0;
        while (added < allFillerCount) {
            allItems.add(fillerItem);
            added++;
        }
    }
}
