/*
 * Builds the page adapter for a numeric page id and fills its items from static navigation lists.
 * The built adapter is kept as currentTabPage. Each constructor stores itself as the static
 * instance, and every page built is given that latest instance as its provider. Nav visibility is
 * reapplied at the start of every build.
 */
package app.navigation;

import android.content.Context;

import app.banking.HomeMenuItems;
import app.banking.NavItemRegistry;
import app.pages.MenuPageAdapter;
import app.pages.PrimaryPageAdapter;
import app.pages.SecondaryPageAdapter;
import app.tabs.TabPageListener;
import app.tabs.TabPageProvider;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.adapters.NavPageAdapter;
import com.banking.bankinglibrary.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

public final class TabPageFactory implements TabPageProvider{
    /**
     * Overwritten by every constructor, so the factory created last wins.
     */
    public static TabPageFactory instance;
    public final Context mContext;
    public NavPageAdapter currentTabPage= null;
    public TabPageListener listener;

    public TabPageFactory(Context context) {
        mContext = context;
        instance = this;
    }

    public final NavPageAdapter createTabPage(int id) {
        NavItemRegistry.applyNavVisibility();
        final Context context = mContext;
        switch (id) {
            case 1001:
                currentTabPage = new PrimaryPageAdapter(context);
                // Removes from the shared static list, so it affects every later page that uses
                // it; removing an absent item does nothing, so repeat calls are harmless.
                if (!Utils.getBoolean(R.bool.bill_pay_enabled)) {
                    TabBarConfig.tabs.remove(TabBarConfig.payBillsTab);
                }
                // Assigns the shared list itself, so later changes to tabs show up in this page.
                currentTabPage.items = TabBarConfig.tabs;
                break;
            case 1002:
                currentTabPage = new SecondaryPageAdapter(context);
                if (!Utils.getBoolean(R.bool.bill_pay_enabled)) {
                    TabBarConfig.tabs.remove(TabBarConfig.payBillsTab);
                }
                currentTabPage.items = TabBarConfig.tabs;
                break;
            case 1003:
                currentTabPage = new MenuPageAdapter(context);
                currentTabPage.items = HomeMenuItems.menuItems;
                break;
            case 1004:
                currentTabPage = new MenuPageAdapter(context);
                // Wraps the single item in a mutable ArrayList rather than the fixed-size
                // singleton list.
                currentTabPage.items = new ArrayList<>(Collections.singletonList(HomeMenuItems.moreItem));
                break;
            case 1005:
                // Uses Utils.context rather than the factory's own context.
                currentTabPage = new NavPageAdapter(Utils.context);
                break;
            case 1006:
                currentTabPage = new NavPageAdapter(context.getApplicationContext());
                // Chooses between all registered items and the visible subset; each list is
                // rebuilt by applyNavVisibility if still null.
                if (Utils.useAllNavItems()) {
                    if (NavItemRegistry.allItems == null) {
                        NavItemRegistry.applyNavVisibility();
                    }
                    currentTabPage.items = NavItemRegistry.allItems;
                } else {
                    if (NavItemRegistry.visibleItems == null) {
                        NavItemRegistry.applyNavVisibility();
                    }
                    currentTabPage.items = NavItemRegistry.visibleItems;
                }
                break;
            default:
                // An unknown id returns the previous page unchanged, which may be null, and does
                // not set its provider.
                return currentTabPage;
        }

        // The provider is the static instance, the factory created last.
        currentTabPage.tabPageProvider = TabPageFactory.instance;
        return currentTabPage;
    }
}
