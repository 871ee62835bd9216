/*
 * A NavPageAdapter whose iconOf returns resource id 0 for every item, so no entry gets an icon.
 * Everything else is inherited from the base class.
 */
package app.pages;

import android.content.Context;

import app.banking.NavItem;

import com.banking.bankinglibrary.adapters.NavPageAdapter;

/**
 * The login screen's menu: its entries show as text only.
 */
public class MenuPageAdapter extends NavPageAdapter {
    public MenuPageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int iconOf(NavItem item) {
        return 0;
    }
}
