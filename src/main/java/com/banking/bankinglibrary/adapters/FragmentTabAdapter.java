/*
 * Supplies the pages of a ViewPager2's tabs. Tabs are added in order with addFragment, which
 * appends to four parallel lists, so one position indexes the id, arguments, class and title of
 * the same tab. When the pager needs a page, createFragment builds it by reflection. If the
 * fragment is an IFSFragmentController, it also registers it with the activity under the tab's id.
 */
package com.banking.bankinglibrary.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.controller.IFSFragmentController;

import java.util.ArrayList;

/**
 * The tabs of a screen's pager: each tab's fragment is made from its class and arguments and
 * registered with the screen under the tab's id.
 */
public class FragmentTabAdapter extends FragmentStateAdapter {
    public final IFSActivityController activity;
    /**
     * The four lists must stay the same length and order. Change them only through addFragment.
     */
    public final ArrayList<Integer> ids = new ArrayList<>();
    public final ArrayList<Bundle> arguments = new ArrayList<>();
    public final ArrayList<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public FragmentTabAdapter(IFSActivityController activity) {
        super(activity);
        this.activity = activity;
    }

    public void addFragment(int id, Bundle args, Class<? extends Fragment> fragmentClass, String title) {
        ids.add(id);
        arguments.add(args);
        fragmentClasses.add(fragmentClass);
        titles.add(title);
    }

    public String getTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment createFragment(int position) {
        // Fragment.instantiate needs a public no-argument constructor, and it sets the arguments
        // bundle on the new fragment.
        Fragment fragment = Fragment.instantiate(activity, fragmentClasses.get(position).getName(), arguments.get(position));
        if (fragment instanceof IFSFragmentController) {
            // The pager can create a page again after destroying it. The new fragment then
            // replaces the old one under the same id.
            activity.registerFragment((IFSFragmentController) fragment, ids.get(position));
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragmentClasses.size();
    }
}
