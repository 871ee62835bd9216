/*
 * One method that maps a tab id to the NavPageAdapter filling that tab.
 */
package app.tabs;

import com.banking.bankinglibrary.adapters.NavPageAdapter;

/**
 * Builds the page for a tab id.
 */
public interface TabPageProvider {
    NavPageAdapter createTabPage(int id);
}
