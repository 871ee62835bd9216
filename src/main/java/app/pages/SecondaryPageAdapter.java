/*
 * A NavPageAdapter that changes only iconOf: it returns each item's altIconRes where the base
 * class would otherwise choose the icon.
 */
package app.pages;

import android.content.Context;

import app.banking.NavItem;

import com.banking.bankinglibrary.adapters.NavPageAdapter;

/**
 * The second tab bar page; it shows each item's alternate icon.
 */
public class SecondaryPageAdapter extends NavPageAdapter {
    public SecondaryPageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int iconOf(NavItem item) {
        return item.altIconRes;
    }
}
