/*
 * Static tab bar items, each holding an icon, a title string and a numeric id. The pay-bills item
 * is kept in its own field so callers can remove it from the list by reference.
 */
package app.navigation;

import app.banking.NavItem;
import app.banking.NavItemRegistry;

import com.banking.bankinglibrary.R;

import java.util.ArrayList;

/**
 * A class to define the TabBar items
 */
public final class TabBarConfig extends NavItemRegistry {

    /**
     * Pay Bill Tab
     */
    public static final NavItem payBillsTab = new NavItem(R.drawable.icons_bil_72_tab,R.string.tab_NavBarTitle_PayBills,3);

    /**
     * Tabs of the TabBar
     */
    public static final ArrayList<NavItem> tabs = new ArrayList<>();

    static {
        // The order of the adds sets the tab order, with ids 1, 2, 3 and 10.
        tabs.add(new NavItem(R.drawable.icons_acc_72_tab,R.string.NavBarTitle_Accounts,1));
        tabs.add(new NavItem(R.drawable.icons_tra_72_tab,R.string.NavBarTitle_Transfers,2));
        tabs.add(payBillsTab);
        tabs.add(new NavItem(R.drawable.icons_con_72_tab,R.string.NavBarTitle_More,10));
    }
}
