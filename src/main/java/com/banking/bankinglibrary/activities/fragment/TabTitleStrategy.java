/*
 * Tab configuration strategy for TabLayoutMediator that labels each tab with the adapter's title
 * at the same position.
 */
package com.banking.bankinglibrary.activities.fragment;

import com.banking.bankinglibrary.adapters.FragmentTabAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Gives each tab the title its fragment was added with.
 */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final FragmentTabAdapter adapter;

    public TabTitleStrategy(FragmentTabAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The mediator calls this once per position, so the adapter must supply a title for every
        // page it reports.
        tab.setText(adapter.getTitle(position));
    }
}
