/*
 * List adapter for a page of navigation items. The count, items and ids come from the items list,
 * and each row is a TextView showing the item's title with its icon above it. Subclasses can
 * override iconOf to choose another icon.
 */
package com.banking.bankinglibrary.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.banking.NavItem;
import app.tabs.TabPageProvider;

import java.util.ArrayList;

/**
 * A page of navigation items: each item shows as its title with its icon above it.
 */
public class NavPageAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<NavItem> items = new ArrayList<>();
    public TabPageProvider tabPageProvider;

    public NavPageAdapter(Context context) {
        this.context = context;
    }

    /** The icon shown for the item; 0 shows none. */
    protected int iconOf(NavItem item) {
        return item.iconRes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NavItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's own id, not its position.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; any other view is replaced with a
        // new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        NavItem item = items.get(position);
        view.setText(item.titleRes);
        // The order is left, top, right, bottom, so the icon goes in the top slot.
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconOf(item), 0, 0);
        return view;
    }
}
